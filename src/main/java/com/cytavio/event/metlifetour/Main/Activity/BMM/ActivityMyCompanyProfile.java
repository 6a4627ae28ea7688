/*
 * Shows the user's company profile as three vertical lists, each with its own
 * MyCompanyProfileAdapter instance, plus a company name row and an apply text. Tapping the name
 * row opens ActivityCompanySearch. Back leaves with the default cancelled result, and apply
 * finishes with RESULT_OK for a caller that used startActivityForResult.
 */
package com.cytavio.event.metlifetour.Main.Activity.BMM;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytavio.event.metlifetour.Main.Adapter.BMM.MyCompanyProfileAdapter;
import com.cytavio.event.metlifetour.R;

public class ActivityMyCompanyProfile extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code with which this screen's profile rows open ActivityEditMyCompanyProfile.
     */
    public static final int CHANGE_COMPANY_PROFILE = 711;

    ImageView backButton;
    LinearLayout companyNameLayout;
    TextView applyText;
    RecyclerView profileRecycler;
    RecyclerView participateRecycler;
    RecyclerView participantRecycler;
    MyCompanyProfileAdapter profileAdapter;
    MyCompanyProfileAdapter participateAdapter;
    MyCompanyProfileAdapter participantAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_company_proifle);

        backButton = (ImageView) findViewById(R.id.backBtnImgView);
        // It is tinted black directly rather than from stored theme colours.
        backButton.setColorFilter(Color.BLACK);
        backButton.setOnClickListener(this);

        companyNameLayout = (LinearLayout) findViewById(R.id.companyNameLinear);
        companyNameLayout.setOnClickListener(this);

        profileRecycler = (RecyclerView) findViewById(R.id.myCompanyProfileRecyclerView);
        profileRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The three lists share the adapter class but not the instance, so each one keeps its own
        // rows.
        profileAdapter = new MyCompanyProfileAdapter(this);
        profileRecycler.setAdapter(profileAdapter);

        participateRecycler = (RecyclerView) findViewById(R.id.myCompanyParticipateRecyclerView);
        participateRecycler.setLayoutManager(new LinearLayoutManager(this));
        participateAdapter = new MyCompanyProfileAdapter(this);
        participateRecycler.setAdapter(participateAdapter);

        participantRecycler = (RecyclerView) findViewById(R.id.participantProfileRecycler);
        participantRecycler.setLayoutManager(new LinearLayoutManager(this));
        participantAdapter = new MyCompanyProfileAdapter(this);
        participantRecycler.setAdapter(participantAdapter);

        applyText = (TextView) findViewById(R.id.profileApplyTxtView);
        applyText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtnImgView:
                onBackPressed();
                break;
            case R.id.companyNameLinear:
                // The search screen is started without a request code, so no result comes back
                // from it to this activity.
                startActivity(new Intent(this, ActivityCompanySearch.class));
                break;
            case R.id.profileApplyTxtView:
                // setResult must come before finish for the caller to receive RESULT_OK. Leaving
                // through onBackPressed delivers RESULT_CANCELED instead.
                setResult(RESULT_OK);
                finish();

                break;
        }
    }
}
