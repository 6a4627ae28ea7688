/*
 * Edits one text field of a profile map handed in through the intent; the field is chosen by the
 * "key" extra. onCreate unpacks the map, pre-fills the input and sets the title, hint and keyboard
 * type for the key. A text watcher keeps the erase button visible only while the field has text.
 * doEditProfile, reached from the confirm button, checks the input and writes it into the map. It
 * then either returns the map to the caller or sends it to the server, depending on the event's
 * forced-profile setting, and keeps the success dialog in a field so onDestroy can close it.
 */
package com.cytavio.event.metlifetour.Main.Activity.Detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cytavio.event.metlifetour.Main.Dialog.ConfirmDialog;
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

public class ActivityProfileEditDetail extends AppCompatActivity implements View.OnClickListener {

    ImageView backButton;
    TextView titleText, descText;
    EditText inputEdit;
    ImageView eraseButton;
    TextView confirmText;
    String profileKey = "";
    HashMap<String,String> profileKeyMap = new HashMap<>();
    /**
     * Held so onDestroy can dismiss it if the activity goes away while the dialog is showing.
     */
    private ConfirmDialog confirmDialog;
    SharedPreferenceUtil prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit_detail);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // The light-status-bar flag draws dark icons so they stay readable on the white bar.
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        prefs = new SharedPreferenceUtil(ActivityProfileEditDetail.this);
        // Only an explicit empty key keeps the empty defaults; a missing extra is not equal to ""
        // and is copied in.
        if(!"".equals(getIntent().getStringExtra("key"))){
            profileKey = getIntent().getStringExtra("key");
            profileKeyMap = (HashMap<String,String>)getIntent().getSerializableExtra("profileKeyMap");
        }

        inputEdit = (EditText)findViewById(R.id.profileItemEdit);
        confirmText = (TextView)findViewById(R.id.confirmEditTxt);
        confirmText.setOnClickListener(this);
        descText = (TextView)findViewById(R.id.descTxtView);

        backButton = (ImageView)findViewById(R.id.backbtnImgView);
        backButton.setOnClickListener(this);
        backButton.setColorFilter(getResources().getColor(R.color.cytavioBlack), android.graphics.PorterDuff.Mode.SRC_ATOP);
        eraseButton = (ImageView)findViewById(R.id.profileEraseBtn);
        eraseButton.setOnClickListener(this);
        titleText = (TextView)findViewById(R.id.profileEditDetailTitle);
        titleText.setText(profileKey);

        // The default hint names the raw key; the switch at the end of onCreate replaces it for
        // most keys.
        descText.setText(getString(R.string.profile_input_hint,profileKey));
        if(profileKey.equals("name")){
            titleText.setText(R.string.name);
            // For "name" the oldValue extra fills the field first, but a non-empty map entry for
            // the key, set just below, overwrites it.
            if(!"".equals(getIntent().getStringExtra("oldValue"))){
                inputEdit.setText(getIntent().getStringExtra("oldValue"));
            }
        }

        //set content
        if(profileKeyMap.get(profileKey) != null) {
            if(!"".equals(profileKeyMap.get(profileKey))){
                inputEdit.setText(profileKeyMap.get(profileKey));
            }
        }

        // Sets the erase button once for the pre-filled text; the watcher takes over for later
        // edits.
        if(inputEdit.getText().toString().length() == 0){
            eraseButton.setVisibility(View.GONE);
        }else{
            eraseButton.setVisibility(View.VISIBLE);
        }

        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This runs with the text before the edit, so its result can be stale;
                // onTextChanged runs next with the new text and sets the final state.
                if(s.length() > 0){
                    eraseButton.setVisibility(View.VISIBLE);
                }else{
                    eraseButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() > 0){
                    eraseButton.setVisibility(View.VISIBLE);
                }else{
                    eraseButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs after the watcher is attached, so the setText calls for address, age and company
        // also update the erase button. Birthday, nationality and phone only change the title and
        // keep the raw-key hint, and a key not listed shows itself as the title.
        switch(profileKey){
            case "address":
                titleText.setText(R.string.address);
                inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                descText.setText(getString(R.string.profile_input_hint,getString(R.string.address)));
                // Loads the map value again, replacing whatever the earlier steps put in the
                // field.
                inputEdit.setText(profileKeyMap.get("address"));
                break;
            case "age":
                titleText.setText(R.string.age);
                inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                descText.setText(getString(R.string.profile_input_hint,getString(R.string.age)));
                inputEdit.setText(profileKeyMap.get("age"));
                break;
            case "birthday":
                titleText.setText(R.string.birth_date);
                break;
            case "company":
                titleText.setText(R.string.company);
                inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                descText.setText(getString(R.string.profile_input_hint,getString(R.string.company)));
                inputEdit.setText(profileKeyMap.get("company"));
                break;
            case "email":
                titleText.setText(getString(R.string.email));
                // Only the keyboard changes here; the address format is checked when the user
                // confirms.
                inputEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                descText.setText(getString(R.string.profile_input_hint,getString(R.string.email)));
                break;
            case "group":
                titleText.setText(getString(R.string.group));
                descText.setText(getString(R.string.profile_input_hint,getString(R.string.group)));
                break;
            case "name":
                titleText.setText(R.string.name);
                descText.setText(getString(R.string.profile_input_hint,getString(R.string.name)));
                break;
            case "nationality":
                titleText.setText(R.string.nationality);
                break;
            case "phone":
                titleText.setText(R.string.phone);
                break;
            case "position":
                titleText.setText(R.string.position);
                descText.setText(getString(R.string.profile_input_hint,getString(R.string.position)));
                break;
            default:
                titleText.setText(profileKey);
                descText.setText(getString(R.string.profile_input_hint,profileKey));
                break;
        }
    }

    private void doEditProfile(){
        if(inputEdit.getText().toString().length() <= 0){
            Toast.makeText(ActivityProfileEditDetail.this,R.string.no_contents,Toast.LENGTH_SHORT).show();
            return;
        }else{
            if("email".equals(profileKey)) {
                if (!Patterns.EMAIL_ADDRESS.matcher(inputEdit.getText().toString()).matches()) {
                    Toast.makeText(this, getString(R.string.wrong_email_pattern), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        // The value is stored exactly as typed, without trimming, under the key it was loaded
        // from.
        profileKeyMap.put(profileKey,inputEdit.getText().toString());
        JSONObject editJson;
        // With a forced profile for the current event, the map goes back as "tempProfileMap";
        // nothing is sent and no success dialog is shown.
        if(prefs.getForceProfile(prefs.getEventId())){
            Intent intent = new Intent();
            intent.putExtra("tempProfileMap",profileKeyMap);
            setResult(RESULT_OK,intent);
            finish();
        }else {
            // The whole map is serialised, so every profile field is resent, not only the edited
            // one.
            editJson = new JSONObject(profileKeyMap);
            RetrofitUtil.restAPIService.editProfile(prefs.getUserEventToken(), EtcUtil.getLocale(ActivityProfileEditDetail.this), editJson).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.code() == 200) {
                        confirmDialog = new ConfirmDialog(ActivityProfileEditDetail.this);
                        confirmDialog.setConfirmDialogText(getString(R.string.modify_profile_success));
                        confirmDialog.setConfirmDialogImg(R.drawable.check_circle_selected);
                        confirmDialog.setConfirmDialogImgColor(Color.parseColor(prefs.getKeyColor()));
                        confirmDialog.setBtnBackgroundColor(Color.parseColor(prefs.getBgColor()));
                        confirmDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                            @Override
                            public void onConfirm() {
                                confirmDialog.dismiss();
                            }
                        });
                        // The screen closes only once the success dialog is dismissed; a failure
                        // leaves it open with a message.
                        confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                        confirmDialog.show();
                    } else {
                        // A non-200 answer and a network failure show the same toast and leave the
                        // screen open for another try.
                        Toast.makeText(ActivityProfileEditDetail.this, R.string.forgot_pw_fail, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(ActivityProfileEditDetail.this, R.string.forgot_pw_fail, Toast.LENGTH_SHORT).show();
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
            case R.id.profileEraseBtn:
                inputEdit.setText("");
                break;
            case R.id.confirmEditTxt:
                doEditProfile();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Closing the dialog here keeps its window from outliving the activity; its dismiss
        // listener then also runs.
        if(confirmDialog != null && confirmDialog.isShowing()){
            confirmDialog.dismiss();
        }
        super.onDestroy();
    }
}
