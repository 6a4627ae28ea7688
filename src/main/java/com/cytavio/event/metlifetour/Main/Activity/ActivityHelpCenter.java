/*
 * Shows the help-center menu and loads the terms texts once, asynchronously, when the screen is
 * created. The response is sorted by type into four string fields. Row taps read those fields when
 * they open the terms web-view screen, so a tap made before the response arrives, or after a
 * failed request, passes an empty string. Other rows go back, open a web-content sub-menu screen,
 * or open the open-source screen.
 */
package com.cytavio.event.metlifetour.Main.Activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cytavio.event.metlifetour.Main.Activity.Login.ActivityTermsWebview;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.TermsResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.TermsResultModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityHelpCenter extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created in onCreate before loadTerms runs, because the terms request reads the guest token
     * from it.
     */
    private SharedPreferenceUtil sharedPreferenceUtil;

    /**
     * Each text stays "" until the response has an entry of the matching type; nothing resets it
     * afterwards.
     */
    private String termsOfService = "";
    private String privacyTerms = "";
    private String thirdPartyTerms = "";
    private  String marketingTerms = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);

        // The white status bar needs the light status bar flag so its icons draw dark; both calls
        // are kept to API 23 and up, where that flag exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        sharedPreferenceUtil = new SharedPreferenceUtil(this);

        ImageView backBtn = (ImageView)findViewById(R.id.backBtnImgView);
        backBtn.setColorFilter(getResources().getColor(R.color.cytavioBlack), PorterDuff.Mode.SRC_IN);
        backBtn.setOnClickListener(this);
        RelativeLayout hompageRelative = (RelativeLayout)findViewById(R.id.companyHomepageRelative);
        hompageRelative.setOnClickListener(this);
        RelativeLayout termsRelative = (RelativeLayout)findViewById(R.id.termsRelative);
        termsRelative.setOnClickListener(this);
        RelativeLayout privacyRelative = (RelativeLayout)findViewById(R.id.privacyRelative);
        privacyRelative.setOnClickListener(this);
        RelativeLayout marketingRelative = (RelativeLayout)findViewById(R.id.marketingRelative);
        marketingRelative.setOnClickListener(this);
        RelativeLayout policyRelative = (RelativeLayout)findViewById(R.id.policyRelative);
        policyRelative.setOnClickListener(this);
        RelativeLayout openSourceRelative = (RelativeLayout)findViewById(R.id.openSourceRelative);
        openSourceRelative.setOnClickListener(this);

        // Runs last in onCreate, so every click listener is already attached while the request is
        // in flight.
        loadTerms();
    }

    // 이용약관 데이터 받아오기
    private void loadTerms(){

        // Sends the guest token, the device locale and the package name; the enqueued callback
        // runs later, on the main thread.
        Call<TermsResponseModel> call = RetrofitUtil.restAPIService.getTermsList(sharedPreferenceUtil.getGuestToken(), EtcUtil.getLocale(this), getPackageName());
        call.enqueue(new Callback<TermsResponseModel>() {
            @Override
            public void onResponse(Call<TermsResponseModel> call, Response<TermsResponseModel> response) {

                // Only 2xx responses are parsed; any other status leaves all four texts as they
                // were.
                if(response.isSuccessful()){
                    for(TermsResultModel model : response.body().getResult()){
                        // Types are matched as exact, case-sensitive strings, and unknown types
                        // are ignored. If a type appears twice, the later entry wins; for example,
                        // two "tos" entries leave the second one's text in termsOfService.
                        switch (model.getType()){
                            case "tos" :
                                termsOfService = model.getMainText();
                                break;
                            case "privacy" :
                                privacyTerms = model.getMainText();
                                break;
                            case "thirdParty" :
                                thirdPartyTerms = model.getMainText();
                                break;
                            case "marketing" :
                                marketingTerms = model.getMainText();
                                break;
                        }
                    }

                } else {
                    // The status code is concatenated with "" so Log.e receives a String.
                    Log.e("TermsErr", response.code()+"");
                }
            }

            @Override
            public void onFailure(Call<TermsResponseModel> call, Throwable t) {
                // Appending "" turns a null message into the text "null", so the log call always
                // gets a non-null string.
                Log.e("TermsErr", t.getMessage()+"");
            }
        });
    }

    @Override
    public void onClick(View view) {

        // Ids not listed here do nothing.
        switch (view.getId()){
            case R.id.backBtnImgView :
                onBackPressed();
                break;
            case R.id.companyHomepageRelative :
                // The sub-menu screen is opened in web-content mode with an empty status color and
                // the homepage address under the "webUrl" key.
                Intent intent = new Intent(this, ActivitySubMenu.class);
                intent.putExtra("type", "webcontent");
                intent.putExtra("statusColor", "");
                intent.putExtra("webUrl", "https://www.company.example");
                startActivity(intent);
                break;
            case R.id.termsRelative :
                // The viewer reads the text under "termsMainText"; it is whatever the field holds
                // at the moment of the tap.
                Intent termsIntent = new Intent(this,ActivityTermsWebview.class);
                termsIntent.putExtra("termsMainText",termsOfService);
                startActivity(termsIntent);
                break;
            case R.id.privacyRelative  :
                Intent privacyIntent = new Intent(this, ActivityTermsWebview.class);
                privacyIntent.putExtra("termsMainText",thirdPartyTerms);
                startActivity(privacyIntent);
                break;
            case R.id.marketingRelative  :
                Intent marketingIntent = new Intent(this, ActivityTermsWebview.class);
                marketingIntent.putExtra("termsMainText",marketingTerms);
                startActivity(marketingIntent);
                break;
            case R.id.policyRelative  :
                Intent policyIntent = new Intent(this, ActivityTermsWebview.class);
                policyIntent.putExtra("termsMainText",privacyTerms);
                startActivity(policyIntent);
                break;
            case R.id.openSourceRelative :
                // No extras are passed; the open-source screen needs no input from here.
                startActivity(new Intent(this, ActivityOpenSource.class));
                break;
        }

    }
}
