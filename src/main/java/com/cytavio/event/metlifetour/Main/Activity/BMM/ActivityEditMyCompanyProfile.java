/*
 * Shows the edit screen for the user's own company profile. Its only wired control is a back icon,
 * tinted black, that leaves the screen.
 */
package com.cytavio.event.metlifetour.Main.Activity.BMM;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.cytavio.event.metlifetour.R;

public class ActivityEditMyCompanyProfile extends AppCompatActivity implements View.OnClickListener {

    ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_my_company_profile);

        // The id here is backbtnImgView, with a lowercase b, unlike the backBtnImgView of the
        // other screens. It must match this layout's own id.
        backButton = (ImageView) findViewById(R.id.backbtnImgView);
        backButton.setOnClickListener(this);
        backButton.setColorFilter(Color.BLACK);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backbtnImgView:
                onBackPressed();
                break;
        }
    }
}
