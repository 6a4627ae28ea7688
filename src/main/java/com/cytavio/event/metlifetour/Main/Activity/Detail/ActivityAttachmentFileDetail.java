/*
 * Shows one attachment entry and lets a signed-in user bookmark it. onCreate tints the header with
 * the stored background colour, wires the back button and the star, binds the file list to a
 * RecyclerView, then calls getFileItem. getFileItem fetches the entry and fills in the title,
 * subtitle, star look and file list. A successful bookmark request calls getFileItem again, so the
 * star follows the server's state rather than a local flip. Leaving by either back path always
 * finishes with RESULT_OK.
 */
package com.cytavio.event.metlifetour.Main.Activity.Detail;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytavio.event.metlifetour.Main.Activity.ActivityBase;
import com.cytavio.event.metlifetour.Main.Adapter.AttachmentItemFileAdapter;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.AttachmentItemResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.AttachmentItemResultModel;
import com.cytavio.event.metlifetour.RestAPI.Model.AttachmentResultModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One attachment ("attachmentFileId") with its files; the star toggles the bookmark, and back
 * returns RESULT_OK so the list reloads.
 */
public class ActivityAttachmentFileDetail extends ActivityBase implements View.OnClickListener {
    SharedPreferenceUtil prefs;
    String attachmentFileId;
    ImageView starIcon;
    TextView titleText, descText;
    /**
     * Shared by reference with fileAdapter; each load empties and refills it.
     */
    ArrayList<AttachmentItemResultModel> files = new ArrayList<>();
    AttachmentItemFileAdapter fileAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachment_file_detail);
        prefs = new SharedPreferenceUtil(this);
        attachmentFileId = getIntent().getStringExtra("attachmentFileId");

        // An empty stored colour keeps the header colour set in the layout.
        if (!"".equals(prefs.getBgColor())) {
            findViewById(R.id.headerRelative).setBackgroundColor(Color.parseColor(prefs.getBgColor()));
        }
        ((TextView) findViewById(R.id.detailTitleTxtView)).setText(getIntent().getStringExtra("menuTitle"));
        findViewById(R.id.backBtnImgView).setOnClickListener(this);
        starIcon = (ImageView) findViewById(R.id.attachmentStarIcon);
        starIcon.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.attachmentTitleTxt);
        descText = (TextView) findViewById(R.id.attachmentDescTxt);

        RecyclerView fileRecycler = (RecyclerView) findViewById(R.id.attachmentFileRecycler);
        fileRecycler.setLayoutManager(new LinearLayoutManager(this));
        fileAdapter = new AttachmentItemFileAdapter(this, files);
        fileRecycler.setAdapter(fileAdapter);
        getFileItem();
    }

    private void getFileItem() {
        // Uses the user's own token when there is one. An empty one falls back to the event token,
        // so a user who is not signed in can still view the entry; for example,
        // getUserEventToken() "" leads to getEventToken().
        String token = "".equals(prefs.getUserEventToken()) ? prefs.getEventToken() : prefs.getUserEventToken();
        RetrofitUtil.restAPIService.getAttachmentFileItem(token, EtcUtil.getLocale(this), attachmentFileId)
                .enqueue(new Callback<AttachmentItemResponseModel>() {
                    @Override
                    public void onResponse(Call<AttachmentItemResponseModel> call, Response<AttachmentItemResponseModel> response) {
                        // Only a 200 response updates the screen. Other codes and network failures
                        // leave the content already shown.
                        if (response.code() == 200) {
                            AttachmentResultModel item = response.body().getResult();
                            titleText.setText(item.getTitle());
                            descText.setText(item.getSubTitle());
                            // A bookmarked entry shows the filled star, tinted with the key colour
                            // through SRC_IN, which keeps the drawable's shape and alpha.
                            // Otherwise the grey outline is shown with its filter cleared, so a
                            // tint from an earlier bookmarked state does not carry over after a
                            // reload.
                            if (item.isBookmark()) {
                                starIcon.setImageResource(R.drawable.gray_star_icon);
                                starIcon.setColorFilter(Color.parseColor(prefs.getKeyColor()), PorterDuff.Mode.SRC_IN);
                            } else {
                                starIcon.setImageResource(R.drawable.btn_star_outline_a5a5a5);
                                starIcon.clearColorFilter();
                            }
                            // The list is cleared before the refill, so a reload after a bookmark
                            // does not list the files twice.
                            files.clear();
                            files.addAll(item.getFileList());
                            fileAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<AttachmentItemResponseModel> call, Throwable t) {
                        Log.e("AttachDetailERR", String.valueOf(t.getMessage()));
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // The back button goes through here too, so both ways out return the same result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtnImgView:
                onBackPressed();
                break;
            case R.id.attachmentStarIcon:
                // Without a user token the star does nothing. The request carries no target state;
                // the reloaded entry decides how the star looks.
                if (!"".equals(prefs.getUserEventToken())) {
                    RetrofitUtil.restAPIService.bookmarkAttachment(prefs.getUserEventToken(), EtcUtil.getLocale(this), attachmentFileId)
                            .enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    if (response.code() == 200) {
                                        getFileItem();
                                    }
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    Log.e("AttachDetailERR", String.valueOf(t.getMessage()));
                                }
                            });
                }
                break;
        }
    }
}
