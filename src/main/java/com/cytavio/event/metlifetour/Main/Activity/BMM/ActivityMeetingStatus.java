/*
 * Shows a meeting status screen with one control, a back icon tinted black that returns to the
 * previous screen.
 */
package com.cytavio.event.metlifetour.Main.Activity.BMM;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

public class ActivityMeetingStatus extends AppCompatActivity implements View.OnClickListener {

    SharedPreferenceUtil prefs;
    ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_status);
        prefs = new SharedPreferenceUtil(this);

        backButton = (ImageView) findViewById(R.id.backBtnImgView);
        backButton.setOnClickListener(this);
        // The tint is fixed black rather than taken from the stored theme colours that the header
        // screens use.
        backButton.setColorFilter(Color.BLACK);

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
