/*
 * Shows the signed-in user's notifications and marks them read. onCreate tints the title bar,
 * builds the adapter over the notifications list and loads it only when a user token is stored.
 * loadNotificationData clears and refills the list from the server and switches between the
 * recycler and an empty-state layout. isLoading marks a reload or read-all in flight and is
 * checked before several further reloads. change, the listener method handed to the adapter, marks
 * one item read, then reloads if idle and opens the linked timeline post or board item. The
 * read-all control marks everything read and reloads.
 */
package com.cytavio.event.metlifetour.Main.Activity.Detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytavio.event.metlifetour.Main.Activity.ActivityBase;
import com.cytavio.event.metlifetour.Main.Adapter.NotificationAdapter;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.ConnectFeatureModel;
import com.cytavio.event.metlifetour.RestAPI.Model.NotificationResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.NotificationResultModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityNotification extends ActivityBase implements View.OnClickListener, NotificationAdapter.NotiChangeListener {

    SharedPreferenceUtil prefUtil;
    RelativeLayout titleBar;
    TextView titleTxt;
    ImageView backButton;
    TextView readClearTxt;
    RelativeLayout noNotificationLayout;
    RecyclerView notificationRecycler;

    NotificationAdapter adapter;
    /**
     * Handed to the adapter at creation and afterwards only cleared and appended to, never
     * reassigned.
     */
    ArrayList<NotificationResultModel> notifications = new ArrayList<>();

    /**
     * Set at the start of a reload or read-all and cleared on every reply or failure; read-all,
     * change and movePage check it before starting a reload.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        this.activity_type = 2;

        prefUtil = new SharedPreferenceUtil(ActivityNotification.this);
        titleBar = (RelativeLayout) findViewById(R.id.titleBarRelative);
        noNotificationLayout = (RelativeLayout) findViewById(R.id.noNotificationRelative);
        if(!"".equals(prefUtil.getBgColor()))
            titleBar.setBackgroundColor(Color.parseColor(prefUtil.getBgColor()));

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if(!"".equals(prefUtil.getBgColor()))
                getWindow().setStatusBarColor(Color.parseColor(prefUtil.getBgColor()));
        }

        if("#000000".equals(prefUtil.getStatusTextColorBg())) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

        titleTxt = (TextView) findViewById(R.id.notiTitleTxtView);

        backButton = (ImageView) findViewById(R.id.backBtnImgView);
        backButton.setOnClickListener(this);

        // Unlike the background colour, the text colour is parsed without an emptiness check, so
        // it must hold a colour Color.parseColor accepts.
        titleTxt.setTextColor(Color.parseColor(prefUtil.getBgTextColor()));
        backButton.setColorFilter(Color.parseColor(prefUtil.getBgTextColor()));

        readClearTxt = (TextView) findViewById(R.id.readClearTxtView);
        readClearTxt.setOnClickListener(this);

        notificationRecycler = (RecyclerView) findViewById(R.id.notificationRecycler);
        notificationRecycler.setLayoutManager(new LinearLayoutManager(ActivityNotification.this));
        adapter = new NotificationAdapter(ActivityNotification.this, notifications, prefUtil.getUserEventToken(), ActivityNotification.this, prefUtil);
        notificationRecycler.setAdapter(adapter);

        // With no user token nothing is requested and the list stays empty.
        if(!"".equals(prefUtil.getUserEventToken())) {
            loadNotificationData();
        }
    }

    private void loadNotificationData() {
        isLoading = true;
        // Clearing and notifying before the request empties the screen at once, so old rows are
        // not shown while the reply is pending.
        notifications.clear();
        adapter.notifyDataSetChanged();
        notificationRecycler.removeAllViews();

        RetrofitUtil.restAPIService.getNotificationList(prefUtil.getUserEventToken(), EtcUtil.getLocale(ActivityNotification.this))
                .enqueue(new Callback<NotificationResponseModel>() {
                    @Override
                    public void onResponse(Call<NotificationResponseModel> call, Response<NotificationResponseModel> response) {
                        if(response.code() == 200) {
                            for(NotificationResultModel result : response.body().getResult()) {
                                notifications.add(result);
                            }

                            adapter.notifyDataSetChanged();

                            // An empty result hides the recycler and shows the no-notifications
                            // layout.
                            if(adapter.getItemCount() > 0) {
                                noNotificationLayout.setVisibility(View.GONE);
                                notificationRecycler.setVisibility(View.VISIBLE);
                            } else {
                                noNotificationLayout.setVisibility(View.VISIBLE);
                                notificationRecycler.setVisibility(View.GONE);
                            }

                            isLoading = false;
                        } else {
                            // Non-200 replies and failures also clear isLoading, so a later tap
                            // can retry.
                            isLoading = false;
                        }
                    }

                    @Override
                    public void onFailure(Call<NotificationResponseModel> call, Throwable t) {
                        Log.e("notiListErr", "" + t.getMessage());
                        isLoading = false;
                    }
                });
    }

    @Override
    public void change(String notiId, final ConnectFeatureModel connectFeatureModel) {
        RetrofitUtil.restAPIService.setNotificationItemRead(prefUtil.getUserEventToken(), EtcUtil.getLocale(ActivityNotification.this), notiId)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if(response.code() == 200) {
                            if(!isLoading) {
                                loadNotificationData();
                                movePage(connectFeatureModel);
                            } else {
                                movePage(connectFeatureModel);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
    }

    private void movePage(ConnectFeatureModel connectFeatureModel) {
        // A null model or type leads to neither navigation nor reload.
        if (connectFeatureModel != null && connectFeatureModel.getFeatureType() != null) {
            Intent moveIntent = null;
            // Example: type "board" with an item id opens the board item screen under
            // "bulletinId". A "timeline" type passes it as "postId". Any other type reloads the
            // list if idle instead of opening a page.
            switch (connectFeatureModel.getFeatureType()) {
                case "timeline":
                    moveIntent = new Intent(ActivityNotification.this, ActivityTimelineDetail.class);
                    moveIntent.putExtra("postId", connectFeatureModel.getItemId());
                    startActivity(moveIntent);
                    break;
                case "board":
                    moveIntent = new Intent(ActivityNotification.this, ActivityBoardItemDetail.class);
                    moveIntent.putExtra("bulletinId", connectFeatureModel.getItemId());
                    startActivity(moveIntent);
                    break;
                default:
                    if (!isLoading) loadNotificationData();
                    break;
            }
        }
    }

    private void readAllNotification() {
        isLoading = true;
        RetrofitUtil.restAPIService.setAllNotificationRead(prefUtil.getUserEventToken(), EtcUtil.getLocale(ActivityNotification.this))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if(response.code() == 200) {
                            // Cleared first because loadNotificationData sets it again itself for
                            // the reload.
                            isLoading = false;
                            loadNotificationData();
                        } else {
                            isLoading = false;
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        isLoading = false;
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.backBtnImgView :
                onBackPressed();
                break;

            case R.id.readClearTxtView :
                // Taps are ignored while a load or read-all is in flight.
                if(!isLoading) readAllNotification();
                break;
        }
    }
}
