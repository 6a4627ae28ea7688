/*
 * Feeds the side menu's RecyclerView from two parallel lists: rows are drawn from subItemList,
 * whose size sets the count, while a tap passes the subMenuList entry at the same position to the
 * SubmenuSelectListener. Each bind sets title, icon, arrow, divider and click listener afresh,
 * since holders are recycled.
 */
package com.cytavio.event.metlifetour.Main.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cytavio.event.metlifetour.Main.Listener.SubmenuSelectListener;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.MenuModel;
import com.cytavio.event.metlifetour.Util.IconPackFactory;

import java.util.ArrayList;

/**
 * The side menu's rows: each shows an entry of subItemList and reports the menu at its position in
 * subMenuList to the host.
 */
public class SubMenuAdapter extends RecyclerView.Adapter<SubMenuAdapter.SubMenuHolder> {
    Context context;
    ArrayList<MenuModel> subMenuList;
    ArrayList<MenuModel> subItemList;
    SubmenuSelectListener selectListener;

    public SubMenuAdapter(Context context, ArrayList<MenuModel> subMenuList, ArrayList<MenuModel> subItemList, SubmenuSelectListener selectListener) {
        this.context = context;
        this.subMenuList = subMenuList;
        this.subItemList = subItemList;
        this.selectListener = selectListener;
    }

    @NonNull
    @Override
    public SubMenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SubMenuHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_submenu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SubMenuHolder holder, final int position) {
        MenuModel item = subItemList.get(position);
        holder.titleText.setText(item.getTitle());
        // The arrow marks a group entry, matched without regard to case; INVISIBLE rather than
        // GONE keeps the arrow's space, so titles line up either way.
        holder.arrowImage.setVisibility("group".equalsIgnoreCase(item.getType()) ? View.VISIBLE : View.INVISIBLE);
        // Divider hidden only on the last row: with 5 items, position 4 gets GONE and positions 0
        // to 3 show it.
        holder.dividerView.setVisibility(position == subItemList.size() - 1 ? View.GONE : View.VISIBLE);
        // The icon name is mapped to an image through IconPackFactory and loaded with Glide, then
        // tinted a fixed grey regardless of the icon's own colours.
        Glide.with(context).load(new IconPackFactory().getIcon(item.getIcon())).into(holder.iconImage);
        holder.iconImage.setColorFilter(Color.parseColor("#535353"), PorterDuff.Mode.SRC_IN);
        // A new listener is set on each bind so a recycled row reports the position it now shows,
        // captured as the final parameter.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectListener.onSubmenuClicked(subMenuList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Only subItemList decides how many rows exist; subMenuList is read solely by position on
        // tap.
        return subItemList.size();
    }

    class SubMenuHolder extends RecyclerView.ViewHolder {
        ImageView iconImage;
        TextView titleText;
        RelativeLayout itemLayout;
        ImageView arrowImage;
        View dividerView;

        public SubMenuHolder(View itemView) {
            super(itemView);
            iconImage = (ImageView) itemView.findViewById(R.id.subMenuImg);
            titleText = (TextView) itemView.findViewById(R.id.subMenuTitle);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.subMenuItem);
            arrowImage = (ImageView) itemView.findViewById(R.id.rightArrow);
            dividerView = itemView.findViewById(R.id.itemDividerView);
        }
    }
}
