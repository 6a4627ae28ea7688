/*
 * Builds a participant detail screen with a blurred background photo and a circular portrait, both
 * loaded from the same fixed remote image. The name, job, info list and description views are
 * bound in onCreate and not filled here. The back image closes the screen.
 */
package com.cytavio.event.metlifetour.Main.Activity.Detail;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.cytavio.event.metlifetour.R;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ActivityParticipantDetail extends AppCompatActivity implements View.OnClickListener {

    ImageView backImg;
    ImageView blurPhoto;
    ImageView participantPhoto;
    TextView nameTxt;
    TextView jobTxt;
    RecyclerView infoRecycler;
    TextView descTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_participant_detail);

        backImg = (ImageView) findViewById(R.id.participantBackImg);
        backImg.setOnClickListener(ActivityParticipantDetail.this);

        blurPhoto = (ImageView) findViewById(R.id.userBlurPhoto);
        participantPhoto = (ImageView) findViewById(R.id.participantPhoto);
        nameTxt = (TextView) findViewById(R.id.participantNameTxtView);
        jobTxt = (TextView) findViewById(R.id.participantJobTxtView);
        infoRecycler = (RecyclerView) findViewById(R.id.partiInfoRecycler);
        infoRecycler.setLayoutManager(new LinearLayoutManager(ActivityParticipantDetail.this));
        descTxt = (TextView) findViewById(R.id.participantDescTxtView);

        // Glide applies a MultiTransformation in the order listed, so the image is blurred with
        // radius 60 before it is center-cropped to the view.
        MultiTransformation multiTransformations = new MultiTransformation(new BlurTransformation(60),
                new CenterCrop());
        Glide.with(ActivityParticipantDetail.this)
                .load("https://cdn.pixabay.com/photo/2017/11/14/13/06/kitty-2948404_1280.jpg")
                .apply(RequestOptions.bitmapTransform(multiTransformations))
                .into(blurPhoto);


        // The same image, cropped to a circle for the portrait.
        Glide.with(ActivityParticipantDetail.this)
                .load("https://cdn.pixabay.com/photo/2017/11/14/13/06/kitty-2948404_1280.jpg")
                .apply(RequestOptions.circleCropTransform())
                .into(participantPhoto);
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener.
        switch(v.getId()) {
            case R.id.participantBackImg :
                onBackPressed();
                break;
        }
    }
}
