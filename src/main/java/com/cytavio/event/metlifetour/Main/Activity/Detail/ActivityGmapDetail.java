/*
 * Lists the titles of the map pins passed in the "pinPointList" parcelable extra, with a back
 * button. onCreate copies each pin's title into the titles list, passes that list to a GmapAdapter
 * and attaches the adapter to a vertical RecyclerView.
 */
package com.cytavio.event.metlifetour.Main.Activity.Detail;

import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.cytavio.event.metlifetour.Main.Activity.ActivityBase;
import com.cytavio.event.metlifetour.Main.Adapter.GmapAdapter;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.MapPinPointModel;

import java.util.ArrayList;

public class ActivityGmapDetail extends ActivityBase implements View.OnClickListener {

    ArrayList<MapPinPointModel> pinPoints = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();

    ImageView backButtonImage;

    RecyclerView recyclerView;
    GmapAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gmap_detail);

        activity_type = 2;

        // Replaces the empty initial list with the list from the intent; only each pin's title is
        // read below.
        pinPoints = getIntent().getParcelableArrayListExtra("pinPointList");

        // The white status bar needs the light status bar flag (API 23) so dark icons stay
        // readable on it; below that the status bar keeps the theme's colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));

            View view = getWindow().getDecorView();
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        backButtonImage = (ImageView)findViewById(R.id.backBtnImgView);
        backButtonImage.setColorFilter(getResources().getColor(R.color.cytavioBlack), PorterDuff.Mode.SRC_IN);
        backButtonImage.setOnClickListener(this);

        recyclerView = (RecyclerView)findViewById(R.id.recyclerGmapDetail);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built on the titles list before that list is filled; it is filled and
        // notified below, then attached.
        adapter = new GmapAdapter(this, titles);

        // Clears the list so it holds only titles from this intent's pins.
        titles.clear();

        // Titles are added in pin order, so titles index i holds the title of pinPoints index i.
        for (MapPinPointModel model : pinPoints) {
            titles.add(model.getTitle());
        }

        adapter.notifyDataSetChanged();

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtnImgView:
                onBackPressed();
                break;
        }
    }
}
