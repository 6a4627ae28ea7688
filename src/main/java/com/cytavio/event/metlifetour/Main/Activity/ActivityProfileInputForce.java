/*
 * Makes the user fill in the event's required profile fields before the main screen opens.
 * onCreate loads the profile keys and current values into two collections shared with
 * ProfileRecyclerAdapter. Edit screens started with request code 300 return changed values as
 * "tempProfileMap", which are merged into the same map. Confirming checks each required key and
 * sends the whole map as JSON; on success it clears this event's force-profile flag and opens
 * ActivityMain as a new task.
 */
package com.cytavio.event.metlifetour.Main.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cytavio.event.metlifetour.Main.Adapter.ProfileRecyclerAdapter;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.ProfileKeysModel;
import com.cytavio.event.metlifetour.RestAPI.Model.ProfileResponseModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The profile an event requires before its main screen: the edit screens return their changes
 * ("tempProfileMap") here, and confirming saves them once every required field is filled.
 */
public class ActivityProfileInputForce extends AppCompatActivity {
    SharedPreferenceUtil prefs;
    /**
     * Filled once from the server reply and empty until it arrives, so a confirm before then
     * checks no fields.
     */
    ArrayList<ProfileKeysModel> keys = new ArrayList<>();
    /**
     * Values by key, as text, shared with the adapter: server values first, with edits merged over
     * them.
     */
    HashMap<String, String> profileValues = new HashMap<>();
    ProfileRecyclerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_input_force);
        prefs = new SharedPreferenceUtil(this);

        ((TextView) findViewById(R.id.profileConfirmTxt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveProfile();
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.profileRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProfileRecyclerAdapter(this, keys, profileValues);
        recyclerView.setAdapter(adapter);

        RetrofitUtil.restAPIService.getProfile(prefs.getUserEventToken(), EtcUtil.getLocale(this)).enqueue(new Callback<ProfileResponseModel>() {
            @Override
            public void onResponse(Call<ProfileResponseModel> call, Response<ProfileResponseModel> response) {
                if (response.code() == 200) {
                    // addAll without clear is enough because this request is sent once, from
                    // onCreate.
                    keys.addAll(response.body().getProfileKeys());
                    for (Map.Entry<String, Object> entry : response.body().getResult().getProfilesMap().entrySet()) {
                        profileValues.put(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ProfileResponseModel> call, Throwable t) {
                Log.e("getProfile", "" + t.getMessage());
            }
        });
    }

    private void saveProfile() {
        for (ProfileKeysModel key : keys) {
            String value = profileValues.get(key.getKey());
            // A missing key and an empty string both count as unfilled. The first required key
            // found unfilled shows a toast naming that key and stops the save, so later keys are
            // not checked.
            if (key.isRequired() && (value == null || "".equals(value))) {
                Toast.makeText(this, getString(R.string.profile_input_hint, key.getKey()), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // new JSONObject(profileValues) sends every entry in the map, not just the keys listed in
        // keys.
        RetrofitUtil.restAPIService.editProfile(prefs.getUserEventToken(), EtcUtil.getLocale(this), new JSONObject(profileValues)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    // Records the forced profile as done for the stored event id before leaving.
                    prefs.setForceProfile(prefs.getEventId(), false);
                    Intent intent = new Intent(ActivityProfileInputForce.this, ActivityMain.class);
                    if (getIntent().getStringExtra("featureType") != null) {
                        intent.putExtra("featureType", getIntent().getStringExtra("featureType"));
                    }
                    // NEW_TASK together with CLEAR_TASK removes every activity in the task, this
                    // one included, so back from the main screen cannot return here. featureType
                    // is passed on when this screen's intent carried one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(ActivityProfileInputForce.this, R.string.forgot_pw_fail, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(ActivityProfileInputForce.this, R.string.forgot_pw_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 300 is the request code ProfileRecyclerAdapter uses for its edit screens. putAll
        // overwrites values for existing keys and adds new ones. The unchecked cast assumes the
        // extra is a HashMap<String, String>.
        if (requestCode == 300 && resultCode == RESULT_OK && data != null && data.getSerializableExtra("tempProfileMap") != null) {
            profileValues.putAll((HashMap<String, String>) data.getSerializableExtra("tempProfileMap"));
            adapter.notifyDataSetChanged();
        }
    }
}
