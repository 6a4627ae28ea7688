/*
 * Lists connected attachment features as rows with a rounded thumbnail and a title. Rows whose
 * feature id is non-empty open the attachment detail screen, passing the id as "attachmentFileId".
 * Both the image and the click listener are reset in their else branches, so a recycled row shows
 * no thumbnail or click action left from another item.
 */
package com.cytavio.event.metlifetour.Main.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityAttachmentFileDetail;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.ConnectFeatureModel;

import java.util.ArrayList;

public class ConnectFeatureFileAdapter extends RecyclerView.Adapter<ConnectFeatureFileAdapter.ConnectFeatureFileHolder> {
    Context context;
    ArrayList<ConnectFeatureModel> features;

    public ConnectFeatureFileAdapter(Context context, ArrayList<ConnectFeatureModel> features){
        this.context = context;
        this.features = features;
    }

    @NonNull
    @Override
    public ConnectFeatureFileAdapter.ConnectFeatureFileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attachfile,parent,false);

        return new ConnectFeatureFileAdapter.ConnectFeatureFileHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ConnectFeatureFileAdapter.ConnectFeatureFileHolder holder, int position) {
        final ConnectFeatureModel feature = features.get(position);

        //이미지
        if(feature.getFeatureThumbnailUrl() != null && !"".equals(feature.getFeatureThumbnailUrl())){
            // Glide's RoundedCorners takes its radius in pixels, so 14 is not scaled by screen
            // density.
            Glide.with(context).load(feature.getFeatureThumbnailUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(14))).into(holder.attachmentImage);
        } else {
            // clear cancels any pending load into this view and empties it, so a recycled row does
            // not show another item's thumbnail.
            Glide.with(context).clear(holder.attachmentImage);
        }

        //파일명
        holder.fileNameText.setText(feature.getFeatureTitle());

        //상세페이지 이동
        if(feature.getFeatureId() != null && !"".equals(feature.getFeatureId())){
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent fileViewIntent = new Intent(context, ActivityAttachmentFileDetail.class);
                    fileViewIntent.putExtra("attachmentFileId",feature.getFeatureId());
                    // The detail screen is started from the adapter's constructor context.
                    context.startActivity(fileViewIntent);
                }
            });
        } else {
            // Removing the listener stops a recycled row from opening the previous item's detail
            // screen.
            holder.itemLayout.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return features.size();
    }

    /**
     * Holds the row container, thumbnail and file name views for one attachment row.
     */
    class ConnectFeatureFileHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        ImageView attachmentImage;
        TextView fileNameText;

        public ConnectFeatureFileHolder(@NonNull View itemView) {
            super(itemView);

            itemLayout = itemView.findViewById(R.id.itemFileRelative);
            attachmentImage = itemView.findViewById(R.id.attachmentFileImg);
            fileNameText = itemView.findViewById(R.id.fileNameTxtView);
        }
    }
}
