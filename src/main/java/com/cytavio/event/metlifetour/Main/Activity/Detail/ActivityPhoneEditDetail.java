/*
 * Edits one phone-number entry of a profile map handed in through the intent, using a country
 * picker that supplies the dialling code and reports whether the typed number is valid. onCreate
 * unpacks the map and key, pre-fills the field and wires the picker. The picker's validity
 * callback keeps phoneNumberValid current, and onClick only lets the confirm button reach
 * updatePhoneNum while that flag is true. updatePhoneNum writes "<code> <number>" back into the
 * map. It then either returns the map to the caller or sends it to the server, depending on the
 * event's forced-profile setting.
 */
package com.cytavio.event.metlifetour.Main.Activity.Detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

public class ActivityPhoneEditDetail extends AppCompatActivity implements View.OnClickListener {

    EditText phoneNumberEdit;
    ImageView clearIcon;
    CountryCodePicker countryPicker;
    TextView confirmButton;
    ImageView backButton;
    SharedPreferenceUtil prefs;

    /**
     * Whole profile as key/value strings. onCreate replaces it with the map from the intent, and
     * after the edit it is sent or returned in full.
     */
    HashMap<String,String> profileKeyMap = new HashMap<>();
    String profileKey = "";
    String phoneNumber = "";
    /**
     * Set only by the picker's validity listener, so it stays false until the picker reports a
     * valid number for the selected country.
     */
    boolean phoneNumberValid = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_edit_detail);
        prefs = new SharedPreferenceUtil(this);

        profileKeyMap = (HashMap<String,String>)getIntent().getSerializableExtra("profileKeyMap");
        profileKey = getIntent().getStringExtra("key");
        // A stored phone value is read as country code, a space, then the number, and only the
        // part after the first space goes in the field; e.g. "+82 1012345678" shows "1012345678".
        if(profileKeyMap.get(profileKey) != null) {
            phoneNumber = profileKeyMap.get(profileKey).split(" ")[1];
        }

        backButton = (ImageView) findViewById(R.id.backbtnImgView);
        backButton.setColorFilter(getResources().getColor(R.color.cytavioBlack));
        backButton.setOnClickListener(this);

        phoneNumberEdit = (EditText) findViewById(R.id.inputPhoneNumber);
        phoneNumberEdit.setText(phoneNumber);
        clearIcon = (ImageView) findViewById(R.id.allClearIcon);
        clearIcon.setOnClickListener(this);
        confirmButton = (TextView) findViewById(R.id.confirmEditTxt);
        confirmButton.setOnClickListener(this);

        countryPicker = (CountryCodePicker) findViewById(R.id.countryPicker);
        // Starts the picker on the device locale's country rather than on the code found in the
        // stored entry.
        countryPicker.detectLocaleCountry(true);
        countryPicker.getTextView_selectedCountry().setTextColor(getResources().getColor(R.color.cytavioBlack));
        countryPicker.getTextView_selectedCountry().setTypeface(ResourcesCompat.getFont(ActivityPhoneEditDetail.this,R.font.notosans_kr_bold));
        countryPicker.setDialogSearchEditTextTintColor(Color.parseColor(prefs.getKeyColor()));
        // Linking the field lets the picker check its text against the selected country and drive
        // the validity listener below.
        countryPicker.registerCarrierNumberEditText(phoneNumberEdit);
        countryPicker.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
            @Override
            public void onValidityChanged(boolean isValidNumber) {
                phoneNumberValid = isValidNumber;
            }
        });
    }

    private void updatePhoneNum(){
        String phoneNum = "";
        // Drops one leading zero before the code is prefixed; e.g. "01012345678" with +82 selected
        // is saved as "+82 1012345678".
        if(String.valueOf(phoneNumberEdit.getText().toString().charAt(0)).equals("0")){
            phoneNum = phoneNumberEdit.getText().toString().substring(1);
        }else{
            phoneNum = phoneNumberEdit.getText().toString();
        }
        String afterPhone = countryPicker.getSelectedCountryCodeWithPlus() + " " + phoneNum;
        profileKeyMap.put(profileKey,afterPhone);
        JSONObject editJson;

        // With a forced profile for the current event nothing is sent here; the updated map goes
        // back as "tempProfileMap" for the caller to handle.
        if(prefs.getForceProfile(prefs.getEventId())){
            Intent intent = new Intent();
            intent.putExtra("tempProfileMap",profileKeyMap);
            setResult(RESULT_OK,intent);
            finish();
        }else {
            // The full map is serialised, so every profile field is resent, not only the phone
            // entry.
            editJson = new JSONObject(profileKeyMap);
            RetrofitUtil.restAPIService.editProfile(prefs.getUserEventToken(), EtcUtil.getLocale(ActivityPhoneEditDetail.this), editJson).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Only a 200 response closes the screen; any other code or a network failure
                    // leaves it open with the failure toast.
                    if (response.code() == 200) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Toast.makeText(ActivityPhoneEditDetail.this,"fail",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(ActivityPhoneEditDetail.this,"fail",Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backbtnImgView:
                onBackPressed();
                break;
            case R.id.allClearIcon:
                phoneNumberEdit.setText("");
                break;
            case R.id.confirmEditTxt:
                // A number the picker has not reported valid only shows the toast and keeps the
                // screen open.
                if(phoneNumberValid){
                    updatePhoneNum();
                }else{
                    Toast.makeText(ActivityPhoneEditDetail.this,"fail",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
