/*
 * Lists the events the user has joined and the open events in two lists, both filled from one
 * getEventList reply and each drawn by its own adapter. The request uses the user token when one
 * is stored and the guest token otherwise. It runs in onCreate and again in onRestart, which also
 * updates the login entry's visibility. Both adapters call back accessToEventRoom, which sends the
 * user to a code input, to a login, or straight into the event, depending on the access type.
 */
package com.cytavio.event.metlifetour.Main.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.cytavio.event.metlifetour.Main.Activity.Login.ActivityLogin;
import com.cytavio.event.metlifetour.Main.Adapter.EventListAdapter;
import com.cytavio.event.metlifetour.Main.Adapter.MyJoinedEventAdapter;
import com.cytavio.event.metlifetour.Main.Listener.ForceLoginListener;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.EventInfoModel;
import com.cytavio.event.metlifetour.RestAPI.Model.ResponseModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.ParsingEvent;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The event list: the events the user joined on top, then every open event.
 */
public class ActivitySelectEvent extends AppCompatActivity implements ForceLoginListener {
    private SharedPreferenceUtil sharedPreferenceUtil;
    /**
     * Shared by reference with its adapter and refilled in place on each load, like
     * joinedEventList below.
     */
    private ArrayList<EventInfoModel> eventList = new ArrayList<>();
    private ArrayList<EventInfoModel> joinedEventList = new ArrayList<>();
    private EventListAdapter eventListAdapter;
    private MyJoinedEventAdapter joinedEventAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_event);
        sharedPreferenceUtil = new SharedPreferenceUtil(this);

        RecyclerView joinedRecyclerView = (RecyclerView) findViewById(R.id.joinedEventRecyclerView);
        joinedRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        joinedEventAdapter = new MyJoinedEventAdapter(this, joinedEventList, this);
        joinedRecyclerView.setAdapter(joinedEventAdapter);

        RecyclerView eventRecyclerView = (RecyclerView) findViewById(R.id.eventRecyclerView);
        eventRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        eventListAdapter = new EventListAdapter(this, eventList, this);
        eventRecyclerView.setAdapter(eventListAdapter);

        View loginView = findViewById(R.id.loginTxtView);
        // The login entry is visible only while no user token is stored.
        loginView.setVisibility("".equals(sharedPreferenceUtil.getUserToken()) ? View.VISIBLE : View.GONE);
        loginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ActivitySelectEvent.this, ActivityLogin.class));
            }
        });

        loadEventList();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the login: show the list and the login entry for the new state.
        findViewById(R.id.loginTxtView).setVisibility("".equals(sharedPreferenceUtil.getUserToken()) ? View.VISIBLE : View.GONE);
        loadEventList();
    }

    private void loadEventList() {
        // Falls back to the guest token, which ActivityIntro stores, when the user token is empty.
        String token = "".equals(sharedPreferenceUtil.getUserToken()) ? sharedPreferenceUtil.getGuestToken() : sharedPreferenceUtil.getUserToken();
        RetrofitUtil.restAPIService.getEventList(token, EtcUtil.getLocale(this)).enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                if (response.code() == 200) {
                    // Both lists are cleared before filling, so a reload replaces rather than
                    // appends. A null list in the reply leaves that list empty, and both adapters
                    // are then redrawn. A reply other than 200 keeps the previous lists.
                    eventList.clear();
                    joinedEventList.clear();
                    if (response.body().getEventList() != null) {
                        eventList.addAll(response.body().getEventList());
                    }
                    if (response.body().getJoinedEventList() != null) {
                        joinedEventList.addAll(response.body().getJoinedEventList());
                    }
                    eventListAdapter.notifyDataSetChanged();
                    joinedEventAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ResponseModel> call, Throwable t) {
                Log.e("getEventList", "" + t.getMessage());
            }
        });
    }

    /** The access type is "public", "private" (a code) or "user". */
    @Override
    public void accessToEventRoom(String eventRoomId, String accessType) {
        // "private" opens the code input, with its colors passed as hex strings. "user" without a
        // stored user token opens the login with this event id. Everything else joins through
        // ParsingEvent: "public", "user" once logged in, and any unknown type.
        if ("private".equals(accessType)) {
            Intent intent = new Intent(this, ActivityInputCode.class);
            intent.putExtra("containerBgColor", colorText(R.color.white));
            intent.putExtra("containerBgTextColor", colorText(R.color.cytavioBlack));
            intent.putExtra("containerKeyColor", colorText(R.color.cytavioRed));
            intent.putExtra("containerKeyTextColor", colorText(R.color.white));
            startActivity(intent);
        } else if ("user".equals(accessType) && "".equals(sharedPreferenceUtil.getUserToken())) {
            Intent intent = new Intent(this, ActivityLogin.class);
            intent.putExtra("eventId", eventRoomId);
            intent.putExtra("previousPage", "intro");
            startActivity(intent);
        } else {
            new ParsingEvent(this, eventRoomId).joinEvent();
        }
    }

    private String colorText(int colorRes) {
        // getColor returns an ARGB int. Masking with 0xFFFFFF drops the alpha byte, and %06X
        // writes the rest as six upper-case hex digits with leading zeros, so 0xFF00A0FF becomes
        // "#00A0FF".
        return String.format("#%06X", 0xFFFFFF & getResources().getColor(colorRes));
    }
}
