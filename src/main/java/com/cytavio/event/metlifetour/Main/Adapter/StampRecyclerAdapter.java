/*
 * Binds one row per StampResultModel: the title, plus a selected tick tinted with the key colour
 * when the stamp is joined, or a plain unselected tick otherwise.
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
import android.widget.TextView;

import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.StampResultModel;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;

/**
 * The stamps of one session: a joined stamp shows the tick in the key colour.
 */
public class StampRecyclerAdapter extends RecyclerView.Adapter<StampRecyclerAdapter.StampHolder> {
    Context context;
    /**
     * Held by reference, not copied; changes to the caller's list show once the adapter is
     * notified.
     */
    ArrayList<StampResultModel> stamps;

    public StampRecyclerAdapter(Context context, ArrayList<StampResultModel> stamps, String sessionId) {
        this.context = context;
        this.stamps = stamps;
    }

    @NonNull
    @Override
    public StampHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StampHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stamp, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StampHolder holder, int position) {
        StampResultModel stamp = stamps.get(position);
        holder.titleText.setText(stamp.getTitle());
        if (stamp.isJoin()) {
            holder.stampImage.setImageResource(R.drawable.check_circle_selected);
            // SRC_IN paints the drawable's opaque pixels wholly in the key colour, read from
            // preferences on each bind, so a colour change shows on the next rebind.
            holder.stampImage.setColorFilter(Color.parseColor(new SharedPreferenceUtil(context).getKeyColor()), PorterDuff.Mode.SRC_IN);
        } else {
            holder.stampImage.setImageResource(R.drawable.check_circle_unselected);
            // Cleared because holders are recycled: without it a row reused from a joined stamp
            // would keep the tint on the unselected icon.
            holder.stampImage.clearColorFilter();
        }
    }

    @Override
    public int getItemCount() {
        return stamps.size();
    }

    /**
     * Caches the icon and title views so findViewById runs once per holder, not per bind.
     */
    class StampHolder extends RecyclerView.ViewHolder {
        ImageView stampImage;
        TextView titleText;

        StampHolder(View view) {
            super(view);
            stampImage = (ImageView) view.findViewById(R.id.stampItemImg);
            titleText = (TextView) view.findViewById(R.id.stampItemTitleTxtView);
        }
    }
}
