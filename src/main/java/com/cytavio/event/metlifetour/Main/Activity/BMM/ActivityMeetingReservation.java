/*
 * Shows a meeting reservation screen whose close icon and cancel text both leave it through
 * onBackPressed.
 */
package com.cytavio.event.metlifetour.Main.Activity.BMM;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytavio.event.metlifetour.R;

public class ActivityMeetingReservation extends AppCompatActivity implements View.OnClickListener {

    ImageView closeButton;
    TextView cancelText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_reservation);

        closeButton = (ImageView) findViewById(R.id.reservationCloseImg);
        closeButton.setOnClickListener(this);
        cancelText = (TextView) findViewById(R.id.reservationCancelTxtView);
        cancelText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both cases do the same thing. Neither sets a result or confirms anything, so dismissing
        // the screen is their only effect, and the caller sees the default cancelled result.
        switch (v.getId()) {
            case R.id.reservationCloseImg:
                onBackPressed();
                break;
            case R.id.reservationCancelTxtView:
                onBackPressed();
                break;
        }
    }
}
