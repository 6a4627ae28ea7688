/*
 * Shows the user's own meeting schedule: a themed header, a horizontal strip of snapping dates
 * sized three to a screen, and a vertical list from MyMeetingScheduleAdapter, which receives the
 * shared preferences helper. After the first layout, a one-shot global layout listener paints the
 * date at adapter position 1 with the key colour and white text. Tapping a date scrolls and snaps
 * it the same way as on the meeting schedule screen. The profile icon opens
 * ActivityMyCompanyProfile for a result.
 */
package com.cytavio.event.metlifetour.Main.Activity.BMM;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytavio.event.metlifetour.Main.Adapter.BMM.MeetingDateAdapter;
import com.cytavio.event.metlifetour.Main.Adapter.BMM.MyMeetingScheduleAdapter;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

public class ActivityMyBMMProfile extends AppCompatActivity implements View.OnClickListener, MeetingDateAdapter.ClickDateItemListener {

    /**
     * Request code passed with ActivityMyCompanyProfile from onClick.
     */
    public static final int COMPANY_PROFILE_CHANGE = 900;

    SharedPreferenceUtil prefs;

    RelativeLayout headerLayout;
    ImageView backButton;
    ImageView profileImage;
    TextView titleText;
    RecyclerView dateRecycler;
    RecyclerView scheduleRecycler;

    MeetingDateAdapter dateAdapter;
    LinearLayoutManager dateLayoutManager;
    SnapHelper snapHelper;
    MyMeetingScheduleAdapter scheduleAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bmm_profile);

        prefs = new SharedPreferenceUtil(this);
        headerLayout = (RelativeLayout) findViewById(R.id.bmmScheduleHeaderRelative);

        backButton = (ImageView) findViewById(R.id.backBtnImgView);
        backButton.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.detailTitleTxtView);

        if (!"".equals(prefs.getBgColor())) {
            headerLayout.setBackgroundColor(Color.parseColor(prefs.getBgColor()));
        }

        if (!"".equals(prefs.getBgTextColor())) {
            backButton.setColorFilter(Color.parseColor(prefs.getBgTextColor()));
            titleText.setTextColor(Color.parseColor(prefs.getBgTextColor()));
        }

        profileImage = (ImageView) findViewById(R.id.setProfileImg);
        profileImage.setOnClickListener(this);
        profileImage.setColorFilter(Color.BLACK);

        dateRecycler = (RecyclerView) findViewById(R.id.myScheduleDateRecycler);

        // The helper is attached before the layout manager is set. The snap calculations in
        // clickItem run later, when both are in place.
        snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(dateRecycler);

        dateLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        dateRecycler.setLayoutManager(dateLayoutManager);
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        int marginPadding = (int) EtcUtil.convertDpToPixel(64f, this);
        // This is the same sizing as on the schedule screen: three items fill the width minus
        // 64dp, rounded down. For example, (1080 - 192) / 3 = 296 px when 64dp is 192 px.
        int dateItemWidth = (displayWidth - marginPadding) / 3;

        dateAdapter = new MeetingDateAdapter(this, dateItemWidth, this);
        dateRecycler.setAdapter(dateAdapter);
        // It is registered after setAdapter, so the first layout pass has date views for the
        // listener to find.
        dateRecycler.getViewTreeObserver().addOnGlobalLayoutListener(viewTreeListener());

        scheduleRecycler = (RecyclerView) findViewById(R.id.myScheduleListRecycler);
        scheduleRecycler.setLayoutManager(new LinearLayoutManager(this));
        scheduleAdapter = new MyMeetingScheduleAdapter(this, prefs);
        scheduleRecycler.setAdapter(scheduleAdapter);

    }

    private ViewTreeObserver.OnGlobalLayoutListener viewTreeListener() {

        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // Position 1 is the second date item. Its view holder exists only once that item
                // has been laid out, which is why this work waits for a layout callback.
                RecyclerView.ViewHolder firstH = dateRecycler.findViewHolderForAdapterPosition(1);
                View targetView = firstH.itemView;
                RelativeLayout rl = (RelativeLayout) targetView.findViewById(R.id.scheduleDateRelative);
                // SRC_IN replaces the colour of the background drawable while keeping its shape,
                // which marks this date as the highlighted one.
                rl.getBackground().setColorFilter(Color.parseColor(prefs.getKeyColor()), PorterDuff.Mode.SRC_IN);
                ViewGroup vg = (ViewGroup) targetView;
                // The item view is taken as a ViewGroup whose first child is a LinearLayout. Only
                // the direct TextView children of that layout turn white, so text nested deeper
                // keeps its colour.
                LinearLayout ll = (LinearLayout) vg.getChildAt(0);

                for (int i = 0; i < ll.getChildCount(); i++) {
                    if (ll.getChildAt(i) instanceof TextView) {
                        ((TextView) ll.getChildAt(i)).setTextColor(Color.WHITE);
                    }
                }
                // Without removal, the listener would repaint on every layout pass. The listener is
                // only removed if every step above succeeds.
                dateRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtnImgView:
                onBackPressed();
                break;
            case R.id.setProfileImg:
                // ActivityMyCompanyProfile returns RESULT_OK under this request code when its
                // apply text is tapped, and the default cancelled result when left with back.
                startActivityForResult(new Intent(this, ActivityMyCompanyProfile.class), COMPANY_PROFILE_CHANGE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void clickItem(final int position) {
        // Jumping first gets the item laid out. The snap then runs on a posted runnable, once
        // findViewByPosition can return the view.
        dateLayoutManager.scrollToPosition(position);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                View targetView = dateLayoutManager.findViewByPosition(position);
                if (targetView == null) {
                    Log.e("snap", "Cant find target View for initial Snap");
                    return;
                }
                int[] result = snapHelper.calculateDistanceToFinalSnap(dateLayoutManager, targetView);
                // A nonzero x or y distance means the item is off centre, so a smooth scroll moves
                // it by exactly that amount.
                if (result[0] != 0 || result[1] != 0)
                    dateRecycler.smoothScrollBy(result[0], result[1]);
            }
        });
    }
}
