/*
 * Shows one map pin read from the "mapItem" parcelable extra. It tints the header with the stored
 * background colour and shows the pin's title in both the header and the name view. It loads the
 * linked feature's thumbnail twice with Glide: once circle-cropped as the photo, once blurred as
 * the backdrop behind it.
 */
package com.cytavio.event.metlifetour.Main.Activity.Detail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cytavio.event.metlifetour.Main.Activity.ActivityBase;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.MapPinPointModel;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ActivityGmapItemDetail extends ActivityBase implements View.OnClickListener {

    ImageView backButtonImage;
    ImageView photoImage;
    ImageView blurPhotoImage;

    TextView headerTitleText;
    TextView nameText;

    RelativeLayout headerLayout;

    MapPinPointModel mapItem;

    SharedPreferenceUtil preferenceUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gmap_item_detail);

        activity_type = 2;

        preferenceUtil = new SharedPreferenceUtil(this);

        // Every view set up below reads from this item: its title and its connect feature's
        // thumbnail URL.
        mapItem = getIntent().getParcelableExtra("mapItem");

        headerLayout = (RelativeLayout)findViewById(R.id.headerRelative);
        // The header color comes from the stored background color string; an empty one keeps the
        // layout's color.
        if (!"".equals(preferenceUtil.getBgColor())) {
            // The stored string must parse as a colour; otherwise Color.parseColor throws
            // IllegalArgumentException.
            headerLayout.setBackgroundColor(Color.parseColor(preferenceUtil.getBgColor()));
        }

        backButtonImage = (ImageView)findViewById(R.id.backBtnImgView);
        backButtonImage.setOnClickListener(this);

        headerTitleText = (TextView)findViewById(R.id.headerTitleTxtView);
        // The same title appears in the header and again in the name view set at the end of
        // onCreate.
        headerTitleText.setText(mapItem.getTitle());

        photoImage = (ImageView)findViewById(R.id.gMapItemPhoto);

        blurPhotoImage = (ImageView)findViewById(R.id.gMapItemBlurPhoto);

        // An empty URL skips both loads, so both image views keep whatever the layout gives them.
        String photoUrl = mapItem.getConnectFeature().getFeatureThumbnailUrl();

        if (!"".equals(photoUrl)) {
            // Circle crop turns the thumbnail into a round photo.
            Glide.with(this).load(mapItem.getConnectFeature().getFeatureThumbnailUrl()).apply(RequestOptions.circleCropTransform()).into(photoImage);
            // The same image blurred with radius 60 fills the backdrop view, so the round photo
            // sits on a soft version of itself.
            Glide.with(this).load(photoUrl).apply(RequestOptions.bitmapTransform(new BlurTransformation(60))).into(blurPhotoImage);
        }

        nameText = (TextView)findViewById(R.id.gMapNameTxtView);
        nameText.setText(mapItem.getTitle());
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so it is the only case handled.
        switch (v.getId()) {
            case R.id.backBtnImgView:
                onBackPressed();
                break;
        }
    }
}
