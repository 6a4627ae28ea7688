/*
 * Binds ConnectFeatureModel entries to the info-list item layout. Each tapped row starts
 * ActivityInfolistDetail, passing the feature id as the "infoItemId" extra. Only the list
 * reference is kept, and its current size is the row count.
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

import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityInfolistDetail;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.ConnectFeatureModel;

import java.util.ArrayList;

/**
 * Shows one row per feature with its title; a tap opens that feature's info-list detail.
 */
public class ParticipantAdapter extends RecyclerView.Adapter<ParticipantAdapter.ParticipantHolder> {


    Context context;
    ArrayList<ConnectFeatureModel> features;

    public ParticipantAdapter(Context context, ArrayList<ConnectFeatureModel> features) {
        this.context = context;
        this.features = features;
    }

    @Override
    public ParticipantHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_connectfeature_infolist,viewGroup,false);
        return new ParticipantAdapter.ParticipantHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ParticipantHolder holder, int i) {
        // final lets the anonymous listener capture the feature, so each tap uses the model from
        // this holder's most recent bind.
        final ConnectFeatureModel feature = features.get(i);
        holder.itemText.setText(feature.getFeatureTitle());

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityInfolistDetail.class);
                intent.putExtra("infoItemId", feature.getFeatureId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return features.size();
    }

    class ParticipantHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemLayout;
        TextView itemText;

        public ParticipantHolder(View itemView) {
            super(itemView);

            // The click target is the whole RelativeLayout row, not just the title text.
            itemLayout = itemView.findViewById(R.id.itemFileRelative);
            itemText = itemView.findViewById(R.id.infolistItemTxtView);
        }
    }
}
