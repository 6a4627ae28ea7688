/*
 * Lays out ten date cells of a fixed width in a RecyclerView, hides the first and last, and
 * reports taps on the others by position to a ClickDateItemListener. getItemViewType marks the two
 * edge positions with negative types. onCreateViewHolder applies the width given at construction
 * to every cell. onBindViewHolder then uses the holder's type to choose between hiding the cell
 * and wiring its click.
 */
package com.cytavio.event.metlifetour.Main.Adapter.BMM;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytavio.event.metlifetour.R;

public class MeetingDateAdapter extends RecyclerView.Adapter<MeetingDateAdapter.MeetingDateHolder> {

    public MeetingDateAdapter(Context context, int width, ClickDateItemListener dateItemListener) {
        this.context = context;
        this.itemWidth = width;
        this.dateItemListener = dateItemListener;
    }

    Context context;
    /**
     * This width in pixels is written into each inflated cell's layout params, replacing the
     * layout's own width.
     */
    int itemWidth;
    ClickDateItemListener dateItemListener;

    @Override
    public int getItemViewType(int position) {
        int dateType;
        // Positions 0 and 9 get -1 and -2, and the base adapter returns 0 for all others, so a
        // non-negative type means a real date cell.
        if(position == 0) dateType = -1;
        else if(position == 9) dateType = -2;
        else dateType = super.getItemViewType(position);

        return dateType;
    }

    @NonNull
    @Override
    public MeetingDateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == -1) {

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule_date, parent, false);
            // Layout params exist here because inflate was given the parent with attachToRoot
            // false.
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.width = itemWidth;
            v.setLayoutParams(layoutParams);
            return new MeetingDateHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule_date, parent, false);
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.width = itemWidth;
            v.setLayoutParams(layoutParams);
            return new MeetingDateHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MeetingDateHolder holder, int position) {
        // Separate view types keep the holders for positions 0 and 9 in their own recycled pool,
        // so a hidden cell is never reused for a real date.
        if(holder.getItemViewType() >= 0) {
            holder .scheduleDateRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position 4 reports 4, and the edge positions never report, so the listener
                    // only ever sees 1 to 8.
                    dateItemListener.clickItem(position);
                }
            });
        } else {
            // INVISIBLE keeps the cell's space, so the two edge cells act as blank padding around
            // the real dates.
            holder.scheduleDateRelative.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return 10;
    }

    class MeetingDateHolder extends RecyclerView.ViewHolder {
        RelativeLayout scheduleDateRelative;
        TextView scheduleDateNum, scheduleDateTxt;

        public MeetingDateHolder(View v) {
            super(v);

            scheduleDateRelative = v.findViewById(R.id.scheduleDateRelative);
            scheduleDateNum = v.findViewById(R.id.scheduleDateNum);
            scheduleDateTxt = v.findViewById(R.id.scheduleDateTxt);
        }
    }

    /**
     * Implemented by the screen that owns the adapter, which receives the tapped position.
     */
    public interface ClickDateItemListener{
        void clickItem(int position);
    }
}
