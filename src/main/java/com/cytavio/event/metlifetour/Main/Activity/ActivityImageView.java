/*
 * Shows one remote image full screen in a zoomable PhotoView. The address comes from the
 * "imageUrl" extra, and Glide decodes it as ARGB_8888, sized to the screen's pixel width while
 * keeping the image's original height.
 */
package com.cytavio.event.metlifetour.Main.Activity;

import android.os.Bundle;
import android.util.DisplayMetrics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.cytavio.event.metlifetour.R;

public class ActivityImageView extends ActivityBase {

    PhotoView photoView;
    String imageUrl = "";
    int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);

        // Set right after super.onCreate so ActivityBase code that runs later sees the value 2.
        activity_type = 2;

        photoView = (PhotoView)findViewById(R.id.photoImageView);
        imageUrl = getIntent().getStringExtra("imageUrl");

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;

        // The width is fixed to the screen width in pixels while the height stays at
        // Target.SIZE_ORIGINAL.
        Glide.with(this)
                .load(imageUrl)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .apply(RequestOptions.overrideOf(screenWidth, Target.SIZE_ORIGINAL))
                .into(photoView);
    }
}
