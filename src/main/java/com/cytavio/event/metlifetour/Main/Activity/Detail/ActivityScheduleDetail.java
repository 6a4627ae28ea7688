/*
 * Loads one schedule entry and lets a signed-in user bookmark it. getScheduleItem fetches raw
 * JSON, takes its "result" object and maps it with Gson to ScheduleItemResultModel. setViews then
 * shows the title, the start to end time in the stored time zone, the place, the description, the
 * star state and the participants. A successful bookmark request reloads the entry, so the star
 * follows the server's state. Back is not overridden, so leaving sets no result.
 */
package com.cytavio.event.metlifetour.Main.Activity.Detail;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytavio.event.metlifetour.Main.Activity.ActivityBase;
import com.cytavio.event.metlifetour.Main.Adapter.ParticipantAdapter;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.ConnectFeatureModel;
import com.cytavio.event.metlifetour.RestAPI.Model.ScheduleItemResultModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One schedule entry ("scheduleId"): time, place, description and its linked participants; the
 * star toggles the bookmark.
 */
public class ActivityScheduleDetail extends ActivityBase implements View.OnClickListener {
    SharedPreferenceUtil prefs;
    String scheduleId;
    ImageView starIcon;
    TextView titleText, timeText, placeText, descText;
    /**
     * Shared by reference with participantAdapter; setViews empties and refills it on each load.
     */
    ArrayList<ConnectFeatureModel> participants = new ArrayList<>();
    ParticipantAdapter participantAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_detail);
        prefs = new SharedPreferenceUtil(this);
        scheduleId = getIntent().getStringExtra("scheduleId");

        // An empty stored colour keeps the header colour set in the layout.
        if (!"".equals(prefs.getBgColor())) {
            findViewById(R.id.headerRelative).setBackgroundColor(Color.parseColor(prefs.getBgColor()));
        }
        findViewById(R.id.backBtnImgView).setOnClickListener(this);
        starIcon = (ImageView) findViewById(R.id.scheduleStarIcon);
        starIcon.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.scheduleTitleTxtView);
        timeText = (TextView) findViewById(R.id.scheduleTimeTxtView);
        placeText = (TextView) findViewById(R.id.schedulePlaceTxtView);
        descText = (TextView) findViewById(R.id.scheduleDescTxtView);

        RecyclerView participantRecycler = (RecyclerView) findViewById(R.id.scheduleParticipantRecycler);
        participantRecycler.setLayoutManager(new LinearLayoutManager(this));
        participantAdapter = new ParticipantAdapter(this, participants);
        participantRecycler.setAdapter(participantAdapter);
        getScheduleItem();
    }

    private void getScheduleItem() {
        // Uses the user's own token when there is one and falls back to the event token when it is
        // empty, so a user who is not signed in can still view the entry.
        String token = "".equals(prefs.getUserEventToken()) ? prefs.getEventToken() : prefs.getUserEventToken();
        RetrofitUtil.restAPIService.getScheduleItem(token, EtcUtil.getLocale(this), scheduleId)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.code() == 200) {
                            try {
                                // The body is read as one string and parsed by hand down to
                                // "result". Any parse or mapping error, a missing "result" key
                                // included, is caught and logged, and the views keep what they
                                // showed before.
                                JSONObject result = new JSONObject(response.body().string()).getJSONObject("result");
                                setViews(new Gson().fromJson(result.toString(), ScheduleItemResultModel.class));
                            } catch (Exception e) {
                                Log.e("ScheduleERR", String.valueOf(e.getMessage()));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.e("ScheduleERR", String.valueOf(t.getMessage()));
                    }
                });
    }

    private void setViews(ScheduleItemResultModel schedule) {
        titleText.setText(schedule.getTitle());
        // Each end is passed through EtcUtil.convertedServerDate with the stored time zone and
        // joined with " ~ ". The text format of each end comes from that helper.
        timeText.setText(EtcUtil.convertedServerDate(schedule.getStartDt(), prefs.getTimeZone())
                + " ~ " + EtcUtil.convertedServerDate(schedule.getEndDt(), prefs.getTimeZone()));
        placeText.setText(schedule.getPlace());
        descText.setText(schedule.getDescription());
        // A bookmarked entry shows the filled star, tinted with the key colour. Otherwise the grey
        // outline is shown with its filter cleared, so an earlier tint does not stay after the
        // state flips.
        if (schedule.isBookmark()) {
            starIcon.setImageResource(R.drawable.gray_star_icon);
            starIcon.setColorFilter(Color.parseColor(prefs.getKeyColor()), PorterDuff.Mode.SRC_IN);
        } else {
            starIcon.setImageResource(R.drawable.btn_star_outline_a5a5a5);
            starIcon.clearColorFilter();
        }
        // The list is cleared before the refill, so a reload after a bookmark does not list anyone
        // twice.
        participants.clear();
        participants.addAll(schedule.getConnectFeature());
        participantAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtnImgView:
                onBackPressed();
                break;
            case R.id.scheduleStarIcon:
                // Without a user token the star does nothing. The reply body is not read; a 200
                // just reloads the entry, and that reload sets the star.
                if (!"".equals(prefs.getUserEventToken())) {
                    RetrofitUtil.restAPIService.postScheduleBookmark(prefs.getUserEventToken(), EtcUtil.getLocale(this), scheduleId)
                            .enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    if (response.code() == 200) {
                                        getScheduleItem();
                                    }
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    Log.e("ScheduleERR", String.valueOf(t.getMessage()));
                                }
                            });
                }
                break;
        }
    }
}
