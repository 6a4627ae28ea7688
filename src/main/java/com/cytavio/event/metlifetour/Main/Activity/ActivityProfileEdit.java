/*
 * Shows the user's event profile. The keys arrive as an intent extra, while the values come from
 * the server through loadProfile into a map shared with ProfileRecyclerAdapter; the name and round
 * profile image are set from the same reply. Tapping the image picks a picture and passes it to
 * ActivityImageCrop. Returning from the crop, or from a key's edit screen, with RESULT_OK reloads
 * the profile. The remaining rows open the seat info, blocked users and help center screens.
 */
package com.cytavio.event.metlifetour.Main.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cytavio.event.metlifetour.Main.Adapter.ProfileRecyclerAdapter;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.ProfileKeysModel;
import com.cytavio.event.metlifetour.RestAPI.Model.ProfileResponseModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's profile in the event (the event's profile keys, each opening its edit screen), the
 * profile image, and the settings screens: seat info, blocked users, help center.
 */
public class ActivityProfileEdit extends AppCompatActivity implements View.OnClickListener {
    // ProfileRecyclerAdapter starts every edit screen with 300.
    private static final int EDIT_PROFILE = 300;
    /**
     * Request codes for the gallery pick and the crop, which run in that order.
     */
    private static final int PICK_IMAGE = 310;
    private static final int CROP_IMAGE = 311;

    SharedPreferenceUtil prefs;
    ArrayList<ProfileKeysModel> keys;
    /**
     * Key-to-value map shared by reference with the adapter, refilled in place by loadProfile.
     */
    HashMap<String, String> profileValues = new HashMap<>();
    ProfileRecyclerAdapter adapter;
    ImageView profileImage;
    TextView nameText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);
        prefs = new SharedPreferenceUtil(this);

        keys = getIntent().getParcelableArrayListExtra("profileKeysList");
        // A missing extra becomes an empty list, so the adapter still gets a list and simply shows
        // no rows.
        if (keys == null) {
            keys = new ArrayList<>();
        }
        nameText = (TextView) findViewById(R.id.profileEditNameTxtView);
        // The name from the intent is shown at once and replaced by the server's name when
        // loadProfile succeeds.
        nameText.setText(getIntent().getStringExtra("userName"));
        ((TextView) findViewById(R.id.profileEditIdTxtView)).setText(getIntent().getStringExtra("userId"));

        profileImage = (ImageView) findViewById(R.id.profileEditImgView);
        profileImage.setOnClickListener(this);
        findViewById(R.id.backbtnImgView).setOnClickListener(this);
        findViewById(R.id.seatInfoRelative).setOnClickListener(this);
        findViewById(R.id.blockUserRelative).setOnClickListener(this);
        findViewById(R.id.helpCenterRelative).setOnClickListener(this);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.profileRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new ProfileRecyclerAdapter(this, keys, profileValues);
        recyclerView.setAdapter(adapter);

        loadProfile();
    }

    private void loadProfile() {
        RetrofitUtil.restAPIService.getProfile(prefs.getUserEventToken(), EtcUtil.getLocale(this)).enqueue(new Callback<ProfileResponseModel>() {
            @Override
            public void onResponse(Call<ProfileResponseModel> call, Response<ProfileResponseModel> response) {
                if (response.code() == 200) {
                    // Cleared first so that keys the server no longer returns do not linger.
                    // String.valueOf turns each value into text, and a null value becomes the text
                    // "null".
                    profileValues.clear();
                    for (Map.Entry<String, Object> entry : response.body().getResult().getProfilesMap().entrySet()) {
                        profileValues.put(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                    nameText.setText(response.body().getResult().getName());
                    // The image URL is the "profileImg" entry of the same map. circleCropTransform
                    // rounds the image, and a failed load shows profile_icon_basic.
                    Glide.with(ActivityProfileEdit.this).load(profileValues.get("profileImg"))
                            .apply(RequestOptions.circleCropTransform().error(R.drawable.profile_icon_basic)).into(profileImage);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ProfileResponseModel> call, Throwable t) {
                Log.e("getProfile", "" + t.getMessage());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backbtnImgView:
                onBackPressed();
                break;
            case R.id.profileEditImgView:
                Intent pickIntent = new Intent(Intent.ACTION_PICK);
                pickIntent.setType("image/*");
                startActivityForResult(pickIntent, PICK_IMAGE);
                break;
            case R.id.seatInfoRelative:
                Intent seatIntent = new Intent(this, ActivitySeatInfo.class);
                seatIntent.putExtra("movePage", "profileEdit");
                startActivity(seatIntent);
                break;
            case R.id.blockUserRelative:
                startActivity(new Intent(this, ActivityBlockUserList.class));
                break;
            case R.id.helpCenterRelative:
                startActivity(new Intent(this, ActivityHelpCenter.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled pick, is ignored. Past this check, data is read
        // only in the PICK_IMAGE branch.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PICK_IMAGE:
                Intent cropIntent = new Intent(this, ActivityImageCrop.class);
                // The picked image's content Uri goes to the crop screen, whose result comes back
                // here as CROP_IMAGE.
                cropIntent.putExtra("photoFile", data.getData());
                cropIntent.putExtra("from", "profileEdit");
                startActivityForResult(cropIntent, CROP_IMAGE);
                break;
            case EDIT_PROFILE:
            case CROP_IMAGE:
                // Neither result's data is read here. The screen re-reads the profile from the
                // server instead of patching its map.
                loadProfile();
                break;
        }
    }
}
