/*
 * Fills a grid of gallery thumbnails and opens ActivityGalleryDetail for the tapped post. Each
 * thumbnail is loaded at one third of imageSize in each direction and center-cropped, so three
 * thumbnails side by side span imageSize pixels. The detail screen is started through
 * fragmentGallery with request code 1500, so its result goes to that fragment's onActivityResult
 * rather than to the adapter.
 */
package com.cytavio.event.metlifetour.Main.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityGalleryDetail;
import com.cytavio.event.metlifetour.Main.Fragment.FragmentGallery;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.GalleryResultModel;
import com.cytavio.event.metlifetour.Util.GridImageView;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryHolder> {
    Context context;
    int imageSize;
    ArrayList<GalleryResultModel> galleryItems;
    private FragmentGallery fragmentGallery;
    String menuTitle;

    public GalleryAdapter(Context context, int imageSize, String menuTitle, ArrayList<GalleryResultModel> list, FragmentGallery fragmentGallery){
        this.context = context;
        this.imageSize = imageSize;
        this.menuTitle = menuTitle;
        this.galleryItems = list;
        this.fragmentGallery = fragmentGallery;
    }

    @NonNull
    @Override
    public GalleryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent,false);
        GalleryHolder holder = new GalleryHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryHolder holder, int position) {
        GalleryResultModel item = galleryItems.get(position);
        // Only the post id is captured for the click handler, not the whole item.
        final String postId = item.get_id();
        // Integer division drops the remainder: an imageSize of 1080 gives 360 by 360, and 1000
        // gives 333 by 333.
        Glide.with(context).load(item.getThumbUrl()).apply(RequestOptions.overrideOf(imageSize/3, imageSize/3).centerCrop()).into(holder.imageView);

        holder.galleryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityGalleryDetail.class);
                intent.putExtra("postId", postId);
                intent.putExtra("menuTitle", menuTitle);
                // Starting from the fragment rather than from context routes the result to
                // FragmentGallery under code 1500, which that fragment has to match.
                fragmentGallery.startActivityForResult(intent, 1500);
            }
        });

    }

    @Override
    public int getItemCount() {
        return galleryItems.size();
    }

    class GalleryHolder extends RecyclerView.ViewHolder{
        LinearLayout galleryLayout;
        /**
         * A GridImageView from the app's Util package receives the Glide load.
         */
        GridImageView imageView;

        public GalleryHolder(View itemView) {
            super(itemView);

            galleryLayout = itemView.findViewById(R.id.galleryLinear);
            imageView = itemView.findViewById(R.id.galleryItem);
        }
    }
}
