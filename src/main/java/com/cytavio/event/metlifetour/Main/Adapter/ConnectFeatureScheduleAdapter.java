/*
 * Shows a list of ConnectFeatureModel entries as rows that each display a title and open
 * ActivityScheduleDetail when tapped. onCreateViewHolder inflates item_connectfeature_schedule,
 * and the holder looks up its three views once. onBindViewHolder then fills a recycled holder from
 * featureList by position. The list is kept by reference, so binds read whatever the caller's list
 * holds at that moment, and getItemCount follows its current size.
 */
package com.cytavio.event.metlifetour.Main.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityScheduleDetail;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.ConnectFeatureModel;

import java.util.ArrayList;

public class ConnectFeatureScheduleAdapter extends RecyclerView.Adapter <ConnectFeatureScheduleAdapter.ConnectFeatureScheduleHolder>{ //스케쥴
    /**
     * Used as the source Context for startActivity in each row's click handler.
     */
    Context context;
    ArrayList<ConnectFeatureModel> featureList;

    public ConnectFeatureScheduleAdapter(Context context, ArrayList<ConnectFeatureModel> featureList){
        this.context = context;
        this.featureList = featureList;
    }

    @NonNull
    @Override
    public ConnectFeatureScheduleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_connectfeature_schedule, parent, false);
        ConnectFeatureScheduleHolder holder = new ConnectFeatureScheduleHolder(convertView);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ConnectFeatureScheduleHolder holder, int position) {
        final ConnectFeatureModel feature = featureList.get(position);

        // The divider is hidden only under the last row. The else branch matters because holders
        // are recycled, and one that was last before may now sit mid-list. With 3 items, position
        // 2 hides it and positions 0 and 1 show it.
        if(position == featureList.size() - 1){
            holder.borderView.setVisibility(View.INVISIBLE);
        }else{
            holder.borderView.setVisibility(View.VISIBLE);
        }

        holder.titleText.setText(feature.getFeatureTitle());

        // The handler captures the feature bound here, so each row opens its own entry even after
        // the holder is rebound.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityScheduleDetail.class);
                // The feature's id is passed under the "scheduleId" extra key.
                intent.putExtra("scheduleId", feature.getFeatureId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return featureList.size();
    }

    class ConnectFeatureScheduleHolder extends RecyclerView.ViewHolder{
        TextView titleText;
        RelativeLayout itemLayout;
        View borderView;

        public ConnectFeatureScheduleHolder(View itemView) {
            super(itemView);

            itemLayout = itemView.findViewById(R.id.itemFileRelative);
            titleText = itemView.findViewById(R.id.scheduleTitleTxtView);
            borderView = itemView.findViewById(R.id.itemBorder);

        }
    }
}
