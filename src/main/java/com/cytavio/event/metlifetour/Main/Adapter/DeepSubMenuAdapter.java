/*
 * Renders menu items as rows with a tinted icon and a title, and opens ActivitySubMenu with the
 * item's details when a row is tapped. Each bind turns the item's icon name into a drawable id
 * through IconPackFactory, loads it with Glide and tints it. The click handler copies type,
 * session id, title and description into the intent. It adds the image list, text and web URL only
 * when the item's data calls for them. The status color extra comes from SharedPreferenceUtil,
 * which onBindViewHolder recreates on every bind.
 */
package com.cytavio.event.metlifetour.Main.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cytavio.event.metlifetour.Main.Activity.ActivitySubMenu;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.ImageUrlModel;
import com.cytavio.event.metlifetour.RestAPI.Model.ItemMenuModel;
import com.cytavio.event.metlifetour.Util.IconPackFactory;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;

public class DeepSubMenuAdapter extends RecyclerView.Adapter<DeepSubMenuAdapter.DeepSubMenuHolder>{
    Context context;
    ArrayList<ItemMenuModel> menuItems;
    SharedPreferenceUtil prefUtil;

    public DeepSubMenuAdapter(Context context, ArrayList<ItemMenuModel> menuItems) {
        this.context = context;
        this.menuItems = menuItems;
    }

    @NonNull
    @Override
    public DeepSubMenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_submenu,parent,false);
        DeepSubMenuHolder holder = new DeepSubMenuHolder(rowView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final DeepSubMenuHolder holder, int position) {
        // Rebuilt on each bind; the click handler reads the field when tapped, not at bind time.
        prefUtil = new SharedPreferenceUtil(context);
        final ItemMenuModel menuItem = menuItems.get(position);

        holder.titleText.setText(menuItem.getTitle());

        // The right arrow is hidden for every row of this list.
        holder.arrowImage.setVisibility(View.INVISIBLE);

        // The divider is GONE only under the last row and set back to VISIBLE elsewhere, because
        // holders are reused across positions.
        if(position == menuItems.size()-1){
            holder.dividerView.setVisibility(View.GONE);
        }else{
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        IconPackFactory iconFactory = new IconPackFactory();
        int iconId = iconFactory.getIcon(menuItem.getIcon());

        Glide.with(context)
                .load(iconId)
                .into(holder.iconImage);
        // SRC_IN draws the fixed color inside the icon's shape, replacing the drawable's own
        // colors.
        holder.iconImage.setColorFilter(Color.parseColor("#535353"), PorterDuff.Mode.SRC_IN);

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivitySubMenu.class);
                intent.putExtra("statusColor", prefUtil.getBgColor());
                intent.putExtra("type", menuItem.getType());
                intent.putExtra("sessionId", menuItem.getSessionId());
                intent.putExtra("title", menuItem.getTitle());
                intent.putExtra("body", menuItem.getDescription());
                // The images are copied one by one into a new ArrayList, the type
                // putParcelableArrayListExtra takes. The extra is left out when the item has no
                // image list.
                if(menuItem.getImageUrl() != null) {
                    ArrayList<ImageUrlModel> imageList = new ArrayList<>();

                    for (ImageUrlModel imageUrlModel : menuItem.getImageUrl()) {
                        imageList.add(imageUrlModel);
                    }
                    intent.putParcelableArrayListExtra("imageUrlList", imageList);
                }

                // A case-insensitive substring match, so any type containing "textcontent", such
                // as "TextContent", gets the text extra. getType must not be null here, or this
                // throws.
                if(menuItem.getType().toLowerCase().contains("textcontent")){
                    Log.e("textContent", ""+menuItem.getText());
                    intent.putExtra("text", menuItem.getText());
                }

                // Added only when present, so the intent has no webUrl key for items without one.
                if(menuItem.getWeburl() != null){
                    intent.putExtra("webUrl", menuItem.getWeburl());
                }
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    class DeepSubMenuHolder extends RecyclerView.ViewHolder{
        ImageView iconImage;
        TextView titleText;
        RelativeLayout itemLayout;
        ImageView arrowImage;
        View dividerView;

        public DeepSubMenuHolder(View itemView) {
            super(itemView);

            iconImage = itemView.findViewById(R.id.subMenuImg);
            titleText = itemView.findViewById(R.id.subMenuTitle);
            itemLayout = itemView.findViewById(R.id.subMenuItem);
            arrowImage = itemView.findViewById(R.id.rightArrow);
            dividerView = itemView.findViewById(R.id.itemDividerView);

        }
    }
}
