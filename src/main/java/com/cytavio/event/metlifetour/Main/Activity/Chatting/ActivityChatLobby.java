/*
 * Connects to SendBird and only then fills the two-page chat pager. onCreate wires the two tab
 * labels, then connects with the ID kept in SharedPreferenceUtil. On success it sets the current
 * user's nickname and profile image from the "userName" and "profileImg" extras, and it sets the
 * pager's adapter inside that update callback. Tab taps only move the pager to page 0 or 1.
 */
package com.cytavio.event.metlifetour.Main.Activity.Chatting;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.cytavio.event.metlifetour.Main.Adapter.Chatting.ChatViewPagerAdapter;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;
import com.sendbird.android.SendBird;
import com.sendbird.android.SendBirdException;
import com.sendbird.android.User;

/**
 * Chat lobby: connects to SendBird as the stored chat user with the name and image given by the
 * menu, then pages between the user's group chats and the open chats.
 */
public class ActivityChatLobby extends AppCompatActivity implements View.OnClickListener {

    /**
     * Has no adapter until both SendBird callbacks have run.
     */
    ViewPager chatViewPager;
    TextView normalChatTabTxtView, openChatTabTxtView;
    SharedPreferenceUtil sharedPreferenceUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_lobby);

        sharedPreferenceUtil = new SharedPreferenceUtil(this);
        chatViewPager = (ViewPager) findViewById(R.id.chatViewPager);
        normalChatTabTxtView = (TextView) findViewById(R.id.normalChatTabTxtView);
        normalChatTabTxtView.setOnClickListener(this);
        openChatTabTxtView = (TextView) findViewById(R.id.openChatTabTxtView);
        openChatTabTxtView.setOnClickListener(this);

        final String userName = getIntent().getStringExtra("userName");
        final String profileImg = getIntent().getStringExtra("profileImg");

        // If the connection fails, the error is logged and the pager keeps no adapter. It then
        // shows no pages, and tab taps have nothing to switch between.
        SendBird.connect(sharedPreferenceUtil.getSendBirdId(), new SendBird.ConnectHandler() {
            @Override
            public void onConnected(User user, SendBirdException e) {
                if (e != null) {
                    Log.e("SendBirdConnect", e.getMessage() + "");
                    return;
                }
                SendBird.updateCurrentUserInfo(userName, profileImg, new SendBird.UserInfoUpdateHandler() {
                    @Override
                    public void onUpdated(SendBirdException e) {
                        if (e != null) {
                            Log.e("SendBirdUserInfo", e.getMessage() + "");
                        }
                        // The adapter is set even when the profile update failed, so a rejected
                        // nickname or image still opens the lobby. The page count of 2 covers the
                        // two indices used by the tabs.
                        chatViewPager.setAdapter(new ChatViewPagerAdapter(getSupportFragmentManager(), 2));
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The normal chat tab shows page 0 and the open chat tab shows page 1. Any new tab needs
        // an index below the adapter's page count.
        switch (view.getId()) {
            case R.id.normalChatTabTxtView:
                chatViewPager.setCurrentItem(0);
                break;
            case R.id.openChatTabTxtView:
                chatViewPager.setCurrentItem(1);
                break;
        }
    }
}
