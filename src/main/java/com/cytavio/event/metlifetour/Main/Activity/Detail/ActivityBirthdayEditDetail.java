/*
 * Lets the user pick a birthday, then either hands it back to the caller or saves it to the
 * server. onCreate reads the profile key and the whole profile map from the extras, and presets
 * the picker from "oldValue" when that value has the yyyy-MM-dd form. On confirm, updateBirthday
 * writes the picked date into the map. When the event forces profile entry, the map goes back to
 * the caller as "tempProfileMap" with no request. Otherwise the whole map is sent to editProfile,
 * and a success dialog closes the screen with RESULT_OK.
 */
package com.cytavio.event.metlifetour.Main.Activity.Detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytavio.event.metlifetour.Main.Dialog.ConfirmDialog;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Editor of the birthday field: the picked date ("yyyy-MM-dd") is stored under the "key" extra.
 */
public class ActivityBirthdayEditDetail extends AppCompatActivity implements View.OnClickListener {
    DatePicker datePicker;
    String profileKey = "";
    /**
     * Replaced in onCreate by the caller's map, which holds every profile field. editProfile
     * receives this whole map, not only the birthday.
     */
    HashMap<String, String> profileKeyMap = new HashMap<>();
    SharedPreferenceUtil prefs;
    private ConfirmDialog confirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday_edit_detail);
        prefs = new SharedPreferenceUtil(this);
        profileKey = getIntent().getStringExtra("key");
        profileKeyMap = (HashMap<String, String>) getIntent().getSerializableExtra("profileKeyMap");

        ((ImageView) findViewById(R.id.backbtnImgView)).setOnClickListener(this);
        ((TextView) findViewById(R.id.confirmEditTxt)).setOnClickListener(this);
        datePicker = (DatePicker) findViewById(R.id.birthdayDatePicker);

        String oldValue = getIntent().getStringExtra("oldValue");
        // Only four, two and two digits split by dashes are parsed; any other value leaves the
        // picker on its default date. For example, "1990-07-15" gives updateDate(1990, 6, 15),
        // because DatePicker months start at 0.
        if (oldValue != null && oldValue.matches("\\d{4}-\\d{2}-\\d{2}")) {
            String[] date = oldValue.split("-");
            datePicker.updateDate(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
        }
    }

    private void updateBirthday() {
        // Adds 1 back to the zero-based month. For example, year 1990, month 6 and day 5 give
        // "1990-07-05", and Locale.US keeps ASCII digits whatever the device language.
        profileKeyMap.put(profileKey, String.format(Locale.US, "%04d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
        // In the forced-profile flow, nothing is sent from here. The updated map goes back to the
        // caller in the result intent, and the caller decides what to do with it.
        if (prefs.getForceProfile(prefs.getEventId())) {
            Intent intent = new Intent();
            intent.putExtra("tempProfileMap", profileKeyMap);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        RetrofitUtil.restAPIService.editProfile(prefs.getUserEventToken(), EtcUtil.getLocale(this), new JSONObject(profileKeyMap)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-200 reply or a failure shows nothing and keeps the screen open, with no
                // result set.
                if (response.code() == 200) {
                    confirmDialog = new ConfirmDialog(ActivityBirthdayEditDetail.this);
                    confirmDialog.setConfirmDialogText(getString(R.string.modify_profile_success));
                    confirmDialog.setConfirmDialogImg(R.drawable.check_circle_selected);
                    confirmDialog.setConfirmDialogImgColor(Color.parseColor(prefs.getKeyColor()));
                    confirmDialog.setBtnBackgroundColor(Color.parseColor(prefs.getBgColor()));
                    // finish runs on dismiss, so the screen closes however the dialog is closed,
                    // and only after the user has seen it.
                    confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                    confirmDialog.show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backbtnImgView:
                onBackPressed();
                break;
            case R.id.confirmEditTxt:
                updateBirthday();
                break;
        }
    }
}
