/*
 * Shows one company's detail screen: a header coloured from stored theme values, an info text
 * whose URLs become tappable links, and two vertical lists filled by CompanyProfileAdapter and
 * CompanyChargePersonAdapter. All setup happens once in onCreate, which reads colours from
 * SharedPreferenceUtil and applies each one only when it is non-empty. onClick then routes the two
 * clickable views: the back icon goes back and the apply text opens ActivityMeetingSchedule.
 */
package com.cytavio.event.metlifetour.Main.Activity.BMM;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytavio.event.metlifetour.Main.Adapter.BMM.CompanyChargePersonAdapter;
import com.cytavio.event.metlifetour.Main.Adapter.BMM.CompanyProfileAdapter;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;
import com.cytavio.event.metlifetour.Util.StringUtil;

public class ActivityCompanyDetail extends AppCompatActivity implements View.OnClickListener {

    SharedPreferenceUtil prefs;

    RelativeLayout headerLayout;
    ImageView backButton;
    TextView titleText;
    ImageView logoImage;
    TextView infoText;
    RecyclerView infoRecycler;
    RecyclerView chargePersonRecycler;
    TextView applyButton;

    CompanyProfileAdapter profileAdapter;
    CompanyChargePersonAdapter chargePersonAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_detail);
        prefs = new SharedPreferenceUtil(this);

        headerLayout = (RelativeLayout) findViewById(R.id.companyDetailHeaderRelative);
        // The empty check keeps Color.parseColor from receiving an empty string, which it rejects
        // with an IllegalArgumentException. With no stored colour, the layout's own background
        // stays.
        if (!"".equals(prefs.getBgColor())) {
            headerLayout.setBackgroundColor(Color.parseColor(prefs.getBgColor()));
        }

        backButton = (ImageView) findViewById(R.id.backBtnImgView);
        backButton.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.detailTitleTxtView);
        logoImage = (ImageView) findViewById(R.id.companyLogoImg);
        infoText = (TextView) findViewById(R.id.companyInfoTxtView);

        // One stored text colour tints both the back icon and the title, so they match each other
        // on the header background set above.
        if (!"".equals(prefs.getBgTextColor())) {
            backButton.setColorFilter(Color.parseColor(prefs.getBgTextColor()));
            titleText.setTextColor(Color.parseColor(prefs.getBgTextColor()));
        }

        // The source is the text already in the layout. URLs are turned into link markup first,
        // line feeds into HTML breaks second, and the result is then parsed into spans.
        String text = StringUtil.changeUrlTextToHyperlink(this, infoText.getText().toString());
        text = StringUtil.replaceLineFeedWithHtml(text);
        infoText.setText(StringUtil.spannedText(text));
        infoText.setClickable(true);
        // Without LinkMovementMethod the link spans would be drawn but would not react to taps.
        // Links are shown in blue whatever the theme colours are.
        infoText.setMovementMethod(LinkMovementMethod.getInstance());
        infoText.setLinkTextColor(Color.BLUE);

        infoRecycler = (RecyclerView) findViewById(R.id.companyInfoRecyclerView);
        infoRecycler.setLayoutManager(new LinearLayoutManager(this));
        profileAdapter = new CompanyProfileAdapter(this);
        infoRecycler.setAdapter(profileAdapter);

        chargePersonRecycler = (RecyclerView) findViewById(R.id.chargePersonRecyclerView);
        chargePersonRecycler.setLayoutManager(new LinearLayoutManager(this));
        chargePersonAdapter = new CompanyChargePersonAdapter(this);
        chargePersonRecycler.setAdapter(chargePersonAdapter);

        applyButton = (TextView) findViewById(R.id.applyBtnTxtView);
        applyButton.setOnClickListener(this);
        if (!"".equals(prefs.getKeyColor())) {
            // SRC_IN replaces the colour of the background drawable but keeps its outline and
            // alpha, so the button keeps its shape and takes the key colour. Its text colour comes
            // from the background text colour, not from a key text colour.
            applyButton.getBackground().setColorFilter(Color.parseColor(prefs.getKeyColor()), PorterDuff.Mode.SRC_IN);
        }
        if (!"".equals(prefs.getBgTextColor())) {
            applyButton.setTextColor(Color.parseColor(prefs.getBgTextColor()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtnImgView:
                onBackPressed();
                break;
            // Opens the schedule screen on top of this one. This activity stays on the back stack,
            // so going back from the schedule returns here.
            case R.id.applyBtnTxtView:
                startActivity(new Intent(this, ActivityMeetingSchedule.class));
                break;
        }
    }
}
