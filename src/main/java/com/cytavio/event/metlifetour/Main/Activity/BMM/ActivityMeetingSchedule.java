/*
 * Lets the user pick a meeting date from a horizontal, snapping strip, with a vertical list from
 * MeetingScheduleAdapter below it. onCreate themes the header from stored colours and sizes date
 * items so three fit the screen width less 64dp. It also wires MeetingDateAdapter back to this
 * activity as its ClickDateItemListener. When a date is tapped, clickItem scrolls it into view and
 * then smoothly snaps it into place using the same LinearSnapHelper that handles flings.
 */
package com.cytavio.event.metlifetour.Main.Activity.BMM;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytavio.event.metlifetour.Main.Adapter.BMM.MeetingDateAdapter;
import com.cytavio.event.metlifetour.Main.Adapter.BMM.MeetingScheduleAdapter;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

public class ActivityMeetingSchedule extends AppCompatActivity implements View.OnClickListener, MeetingDateAdapter.ClickDateItemListener {

    SharedPreferenceUtil prefs;

    RelativeLayout headerLayout;
    ImageView backButton;
    TextView titleText;
    RecyclerView dateRecycler;
    RecyclerView scheduleRecycler;

    MeetingDateAdapter dateAdapter;
    MeetingScheduleAdapter scheduleAdapter;
    LinearLayoutManager dateLayoutManager;
    SnapHelper snapHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_schedule);

        prefs = new SharedPreferenceUtil(this);

        headerLayout = (RelativeLayout) findViewById(R.id.meetingApplyHeaderRelative);
        if (!"".equals(prefs.getBgColor())) {
            headerLayout.setBackgroundColor(Color.parseColor(prefs.getBgColor()));
        }

        backButton = (ImageView) findViewById(R.id.backBtnImgView);
        backButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.detailTitleTxtView);

        if (!"".equals(prefs.getBgTextColor())) {
            backButton.setColorFilter(Color.parseColor(prefs.getBgTextColor()));
            titleText.setTextColor(Color.parseColor(prefs.getBgTextColor()));
        }

        dateRecycler = (RecyclerView) findViewById(R.id.meetingApplyDateRecycler);
        dateLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        dateRecycler.setLayoutManager(dateLayoutManager);
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        int marginPadding = (int) EtcUtil.convertDpToPixel(64f, this);
        // Integer division rounds down. For example, on a screen 1080 px wide where 64dp converts
        // to 192 px, each date item is (1080 - 192) / 3 = 296 px.
        int dateItemWidth = (displayWidth - marginPadding) / 3;

        dateAdapter = new MeetingDateAdapter(this, dateItemWidth, this);
        dateRecycler.setAdapter(dateAdapter);

        // LinearSnapHelper settles the strip after a fling so that the item nearest the centre
        // lines up with the centre.
        snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(dateRecycler);

        scheduleRecycler = (RecyclerView) findViewById(R.id.meetingScheduleRecycler);
        scheduleAdapter = new MeetingScheduleAdapter(this);
        scheduleRecycler.setLayoutManager(new LinearLayoutManager(this));
        scheduleRecycler.setAdapter(scheduleAdapter);
    }

    @Override
    public void clickItem(final int position) {
        // Jumping first gets the target item laid out, since findViewByPosition returns null for
        // items that are not laid out.
        dateLayoutManager.scrollToPosition(position);
        // Posting to the main thread's queue defers the lookup until after the pending layout
        // pass. Looking the view up right away could still return null.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                View targetView = dateLayoutManager.findViewByPosition(position);
                // If the view is still null, the tap only leaves the item scrolled into view,
                // without snapping.
                if (targetView == null) {
                    Log.e("snap", "Cant find target View for initial Snap");
                    return;
                }
                // The result is the x and y distance the strip must move to centre the tapped
                // item. If both are zero the item is already centred, and no scroll starts.
                int[] result = snapHelper.calculateDistanceToFinalSnap(dateLayoutManager, targetView);
                if (result[0] != 0 || result[1] != 0)
                    dateRecycler.smoothScrollBy(result[0], result[1]);
            }
        });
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
