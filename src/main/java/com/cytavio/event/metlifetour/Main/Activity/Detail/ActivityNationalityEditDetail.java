/*
 * Lets the user choose a nationality in a country picker and stores it in the profile map the
 * caller passed in. onCreate reads the map and a lookup key from the intent and preselects the
 * stored country code, or "KR" when none is stored. Confirm runs updateNationality. In
 * forced-profile mode it returns the edited map to the caller; otherwise it sends the whole map to
 * the server and closes on a 200 reply. Back closes with RESULT_OK and no data.
 */
package com.cytavio.event.metlifetour.Main.Activity.Detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hbb20.CountryCodePicker;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityNationalityEditDetail extends AppCompatActivity implements View.OnClickListener {

    CountryCodePicker countryPicker;
    TextView confirmButton;
    ImageView backButton;
    TextView descTxt;
    /**
     * Key whose stored value preselects the picker; updateNationality writes under the literal
     * "nationality" key whatever this holds.
     */
    String profileKey = "";
    HashMap<String, String> profileKeyMap = new HashMap<String, String>();
    SharedPreferenceUtil prefUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nationality_edit_detail);

        prefUtil = new SharedPreferenceUtil(ActivityNationalityEditDetail.this);
        profileKey = getIntent().getStringExtra("key");
        // Replaces the empty map created at field init, so the caller must send "profileKeyMap":
        // the lookup below dereferences it.
        profileKeyMap = (HashMap<String, String>) (getIntent().getSerializableExtra("profileKeyMap"));

        confirmButton = (TextView) findViewById(R.id.confirmEditTxt);
        confirmButton.setOnClickListener(ActivityNationalityEditDetail.this);
        backButton = (ImageView) findViewById(R.id.backbtnImgView);
        backButton.setColorFilter(getResources().getColor(R.color.cytavioBlack));
        backButton.setOnClickListener(ActivityNationalityEditDetail.this);

        descTxt = (TextView) findViewById(R.id.descTxtView);
        descTxt.setText(getString(R.string.profile_input_hint, getString(R.string.nationality)));

        countryPicker = (CountryCodePicker) findViewById(R.id.countrySelector);

        // A null or empty stored code falls to the "KR" default. Both branches turn off the
        // picker's auto-detection so a detected country does not replace the choice.
        if(profileKeyMap.get(profileKey) != null && !"".equals(profileKeyMap.get(profileKey))) {
            countryPicker.setCountryForNameCode(profileKeyMap.get(profileKey));
            countryPicker.setDefaultCountryUsingNameCode(profileKeyMap.get(profileKey));
            countryPicker.setAutoDetectedCountry(false);
        } else {
            countryPicker.setDefaultCountryUsingNameCode("KR");
            countryPicker.setAutoDetectedCountry(false);
        }

        // The stored key colour must be a string Color.parseColor accepts; otherwise it throws
        // IllegalArgumentException.
        countryPicker.setDialogSearchEditTextTintColor(Color.parseColor(prefUtil.getKeyColor()));
        countryPicker.getTextView_selectedCountry().setTypeface(ResourcesCompat.getFont(ActivityNationalityEditDetail.this, R.font.notosans_kr_bold));
        countryPicker.setDialogTypeFace(ResourcesCompat.getFont(ActivityNationalityEditDetail.this, R.font.notosans_kr_regular));
    }

    private void updateNationality() {
        // The picker's name code, the same kind of code as the "KR" default.
        String nationality = countryPicker.getSelectedCountryNameCode();
        profileKeyMap.put("nationality", nationality);

        // In forced-profile mode the edited map goes back to the caller as "tempProfileMap"
        // instead of being sent.
        if(prefUtil.getForceProfile(prefUtil.getEventId())) {
            Intent forceProfileIntent = new Intent();
            forceProfileIntent.putExtra("tempProfileMap", profileKeyMap);
            setResult(RESULT_OK, forceProfileIntent);
            finish();
            return;
        }


        // The JSON is built from the whole map, so every profile field in it is sent, not just
        // nationality.
        JSONObject jsonObject = new JSONObject(profileKeyMap);

        RetrofitUtil.restAPIService.editProfile(prefUtil.getUserEventToken(), EtcUtil.getLocale(ActivityNationalityEditDetail.this), jsonObject)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Only status 200 closes the screen. Any other status, or a network
                        // failure, leaves it open with no message, so confirm can be tapped again.
                        if(response.code() == 200) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.confirmEditTxt :
                updateNationality();
                break;

            case R.id.backbtnImgView :
                // Back reports RESULT_OK, the same code as a successful save, but with no data
                // attached.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
