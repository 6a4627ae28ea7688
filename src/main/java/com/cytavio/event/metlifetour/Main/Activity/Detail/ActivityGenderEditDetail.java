/*
 * Lets the user pick one of three gender options, highlights the pick, and on confirm saves it
 * into the profile map. onCreate reads the "key" and "profileKeyMap" extras and preselects a row
 * from the map's "gender" entry. Row clicks update both the highlight and the gender field, and
 * confirm runs updateGender. That method either hands the map back to the caller or sends it to
 * the server, closing the screen on HTTP 200.
 */
package com.cytavio.event.metlifetour.Main.Activity.Detail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class ActivityGenderEditDetail extends AppCompatActivity implements View.OnClickListener {

    LinearLayout maleLinear;
    LinearLayout femaleLinear;
    LinearLayout otherGenderLinear;

    TextView maleTxt;
    TextView femaleTxt;
    TextView otherGenderTxt;
    TextView genderConfirmTxt;

    ImageView backButtonImage;

    SharedPreferenceUtil preferenceUtil;

    /**
     * Holds "m", "f" or "x" after a row click, otherwise the value preloaded from the map; null or
     * "" means nothing is chosen yet.
     */
    String gender = "";
    /**
     * Map key under which the chosen gender is written; it comes from the intent and is used only
     * in updateGender.
     */
    String genderKey = "";
    HashMap<String, String> profileKeyMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender_edit_detail);

        preferenceUtil = new SharedPreferenceUtil(this);

        genderKey = getIntent().getStringExtra("key");
        profileKeyMap = (HashMap<String, String>) getIntent().getSerializableExtra("profileKeyMap");

        // A missing "gender" entry returns null, which is not equal to "", so gender becomes null;
        // the null check before the switch then skips the preselect.
        if (!"".equals(profileKeyMap.get("gender"))) {
            gender = profileKeyMap.get("gender");
        } else {
            gender = "";
        }

        backButtonImage = (ImageView)findViewById(R.id.backbtnImgView);
        backButtonImage.setColorFilter(getResources().getColor(R.color.cytavioBlack));
        backButtonImage.setOnClickListener(this);

        maleLinear = (LinearLayout)findViewById(R.id.maleLinear);
        maleLinear.setOnClickListener(this);
        femaleLinear = (LinearLayout)findViewById(R.id.femaleLinear);
        femaleLinear.setOnClickListener(this);
        otherGenderLinear = (LinearLayout)findViewById(R.id.otherGenderLinear);
        otherGenderLinear.setOnClickListener(this);

        maleTxt = (TextView)findViewById(R.id.maleTxt);
        femaleTxt = (TextView)findViewById(R.id.femaleTxt);
        otherGenderTxt = (TextView)findViewById(R.id.otherGenderTxt);

        genderConfirmTxt = (TextView)findViewById(R.id.genderConfirmTxt);
        genderConfirmTxt.setOnClickListener(this);

        if (gender != null) {
            // Lower-casing lets "M" or "F" preselect too. Any value other than m/f/x highlights no
            // row but stays in gender, so confirming without a click still submits it.
            switch (gender.toLowerCase()) {
                case "m":
                    setMale();
                    break;
                case "f":
                    setFemale();
                    break;
                case "x":
                    setOtherGender();
                    break;
            }
        }
    }

    /**
     * SRC_IN tints the row background with the key colour and the label takes the same colour; the
     * other two rows lose their filter and go grey, so only one row looks selected.
     * Color.parseColor throws IllegalArgumentException if the stored key colour is not a valid
     * colour string.
     */
    private void setMale() {
        maleLinear.getBackground().setColorFilter(Color.parseColor(preferenceUtil.getKeyColor()), PorterDuff.Mode.SRC_IN);
        maleTxt.setTextColor(Color.parseColor(preferenceUtil.getKeyColor()));

        femaleLinear.getBackground().clearColorFilter();
        femaleTxt.setTextColor(Color.parseColor("#A5A5A5"));

        otherGenderLinear.getBackground().clearColorFilter();
        otherGenderTxt.setTextColor(Color.parseColor("#A5A5A5"));
    }

    /**
     * Same pattern as setMale, with the female row highlighted.
     */
    private void setFemale() {
        femaleLinear.getBackground().setColorFilter(Color.parseColor(preferenceUtil.getKeyColor()), PorterDuff.Mode.SRC_IN);
        femaleTxt.setTextColor(Color.parseColor(preferenceUtil.getKeyColor()));

        maleLinear.getBackground().clearColorFilter();
        maleTxt.setTextColor(Color.parseColor("#A5A5A5"));

        otherGenderLinear.getBackground().clearColorFilter();
        otherGenderTxt.setTextColor(Color.parseColor("#A5A5A5"));
    }

    /**
     * Same pattern as setMale, with the other-gender row highlighted.
     */
    private void setOtherGender() {
        otherGenderLinear.getBackground().setColorFilter(Color.parseColor(preferenceUtil.getKeyColor()), PorterDuff.Mode.SRC_IN);
        otherGenderTxt.setTextColor(Color.parseColor(preferenceUtil.getKeyColor()));

        femaleLinear.getBackground().clearColorFilter();
        femaleTxt.setTextColor(Color.parseColor("#A5A5A5"));

        maleLinear.getBackground().clearColorFilter();
        maleTxt.setTextColor(Color.parseColor("#A5A5A5"));
    }

    /**
     * With no selection (null or empty gender) confirm does nothing and the screen stays open.
     */
    private void updateGender() {
        if (gender != null && !"".equals(gender)) {

            // Writes into the map received from the intent, so both the returned map and the
            // request body carry the new value.
            profileKeyMap.put(genderKey, gender);

            // When the profile is required for this event, the map goes back to the caller as
            // "tempProfileMap" and nothing is sent to the server.
            if (preferenceUtil.getForceProfile(preferenceUtil.getEventId())) {
                Intent intent = new Intent();
                intent.putExtra("tempProfileMap", profileKeyMap);
                setResult(RESULT_OK, intent);
                finish();
                return;
            }

            // Each map entry becomes a string field of the JSON body, e.g. a map {key→"f"} becomes
            // {"key":"f"}.
            JSONObject object = new JSONObject(profileKeyMap);

            RetrofitUtil.restAPIService.editProfile(preferenceUtil.getUserEventToken(), EtcUtil.getLocale(this), object).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Only status 200 closes the screen; any other status leaves it open so the
                    // user can confirm again.
                    if (response.code() == 200) {

                        // No data intent is attached here, unlike the required-profile path that
                        // returns "tempProfileMap".
                        setResult(RESULT_OK);
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backbtnImgView:
                onBackPressed();
                break;
            // The highlight changes first, then the letter that updateGender will store is set.
            case R.id.maleLinear:
                setMale();
                gender = "m";
                break;
            case R.id.femaleLinear:
                setFemale();
                gender = "f";
                break;
            case R.id.otherGenderLinear:
                setOtherGender();
                gender = "x";
                break;
            case R.id.genderConfirmTxt:
                updateGender();
                break;
        }
    }
}
