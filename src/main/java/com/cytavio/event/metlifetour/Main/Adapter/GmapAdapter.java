/*
 * Shows a list of plain strings as tappable rows and acts as a picker. Tapping a row puts its
 * title and position into a result Intent, sets RESULT_OK on the hosting activity and finishes it.
 * The context must be an Activity, because the click handler casts it to set the result and close
 * the screen.
 */
package com.cytavio.event.metlifetour.Main.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytavio.event.metlifetour.R;

import java.util.ArrayList;

public class GmapAdapter extends RecyclerView.Adapter<GmapAdapter.GmapHolder> {

    Context context;
    ArrayList<String> items;

    public GmapAdapter(Context context, ArrayList<String> items){
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public GmapHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gmap_detail, parent, false);
        return new GmapHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GmapHolder holder, final int position) {
        // The title and the position are captured at bind time, so the result reports the row
        // exactly as it was shown.
        final String title = items.get(position);
        holder.itemText.setText(title);

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent data = new Intent();
                data.putExtra("title", title);
                // The position is zero-based; for example, tapping the third row returns 2
                // alongside its title.
                data.putExtra("position", position);
                ((Activity)context).setResult(Activity.RESULT_OK, data);
                ((Activity)context).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the caller's list directly, so an empty list shows no rows.
        return items.size();
    }

    class GmapHolder extends RecyclerView.ViewHolder {

        LinearLayout itemLayout;
        TextView itemText;

        public GmapHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.gmapDetailItemLinear);
            itemText = view.findViewById(R.id.gMapItemTxtView);
        }
    }
}
