/*
 * Shows the signed-in user's blocked users in a list and lets them unblock one after confirming a
 * dialog. onCreate wires the views and starts loadBlockedUserList, which fetches the list over
 * Retrofit, fills the list the adapter shares, and then lets setView choose between the list and
 * the empty-result text. Tapping a row calls blockedUserSelect, which opens a confirmation dialog.
 * Confirming calls releaseBlockedUser, and a 200 reply from that call reloads the whole list. The
 * isLoading flag is shared by both requests and blocks a second unblock while a call is in flight.
 */
package com.cytavio.event.metlifetour.Main.Activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytavio.event.metlifetour.Main.Adapter.BlockedUserRecyclerAdapter;
import com.cytavio.event.metlifetour.Main.Dialog.TwoBtnDialog;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.BlockUserResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.BlockUserResultModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click handler for the back button and as the adapter's selection listener, so
 * row taps come back through blockedUserSelect.
 */
public class ActivityBlockUserList extends ActivityBase implements View.OnClickListener, BlockedUserRecyclerAdapter.BlockedUserSelectListener {

    private ImageView backBtnImgView;
    private RecyclerView blockedUserRecycler;
    BlockedUserRecyclerAdapter blockedUserAdapter;
    private SharedPreferenceUtil sharedPreferenceUtil;
    private ArrayList<BlockUserResultModel> blockedUserList = new ArrayList<>();
    /**
     * True from the moment a list or release request is sent until its callback runs.
     * blockedUserSelect reads it to drop confirmations made in that window.
     */
    private boolean isLoading = false;
    private TextView blockedUserResultTxtView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_user_list);
        activity_type = 2;

        sharedPreferenceUtil = new SharedPreferenceUtil(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            // Dark status icons on the white bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        backBtnImgView = findViewById(R.id.backBtnImgView);
        backBtnImgView.setColorFilter(getResources().getColor(R.color.cytavioBlack));
        backBtnImgView.setOnClickListener(this);

        blockedUserRecycler = findViewById(R.id.blockedUserRecycler);
        blockedUserRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given this same blockedUserList instance, so the clear and add calls
        // below change what it shows once notifyDataSetChanged is called.
        blockedUserAdapter = new BlockedUserRecyclerAdapter(this, blockedUserList, this);
        blockedUserRecycler.setAdapter(blockedUserAdapter);

        blockedUserResultTxtView = findViewById(R.id.blockedUserResultTxtView);

        // The first load runs as soon as the screen is built, so the list is fetched again each
        // time this activity is created.
        loadBlockedUserList();

    }

    /**
     * Empties the list, then asks the server for the blocked users and refills it asynchronously.
     * The request is sent only when the stored event token is not the empty string; otherwise the
     * list stays empty and isLoading stays true.
     */
    private void loadBlockedUserList() {
        isLoading = true;
        // Clearing before the request means rows from a previous load never mix with the new
        // result, such as the reload after an unblock.
        blockedUserList.clear();
        blockedUserAdapter.notifyDataSetChanged();

        if (!"".equals(sharedPreferenceUtil.getUserEventToken())) {
            Call<BlockUserResponseModel> call = RetrofitUtil.restAPIService.blockedUserList(
                    sharedPreferenceUtil.getUserEventToken()
                    , EtcUtil.getLocale(this)
            );
            call.enqueue(new Callback<BlockUserResponseModel>() {
                @Override
                public void onResponse(Call<BlockUserResponseModel> call, Response<BlockUserResponseModel> response) {
                    // Any code other than 200 adds nothing, so setView below then shows the
                    // empty-result text.
                    if (response.code() == 200) {
                        for (BlockUserResultModel model : response.body().getResult()) {
                            blockedUserList.add(model);
                        }
                    }

                    isLoading = false;

                    blockedUserAdapter.notifyDataSetChanged();

                    setView();

                }

                @Override
                public void onFailure(Call<BlockUserResponseModel> call, Throwable t) {
                    // On network failure the list stays cleared (the adapter was told) but
                    // setView is not run.
                    isLoading = false;
                }
            });
        }
    }

    /**
     * Uses the adapter's count, not the list field, to decide visibility. Zero items hides the
     * recycler and shows the result text, and one or more does the opposite.
     */
    private void setView() {
        if (blockedUserAdapter.getItemCount() > 0) {
            blockedUserRecycler.setVisibility(View.VISIBLE);
            blockedUserResultTxtView.setVisibility(View.GONE);
        } else {
            blockedUserRecycler.setVisibility(View.GONE);
            blockedUserResultTxtView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the unblock request for one user id. On success the list is fetched again rather than
     * the row being removed locally.
     */
    private void releaseBlockedUser(String releaseUserId) {
        isLoading = true;
        Call<ResponseBody> call = RetrofitUtil.restAPIService.releaseUser(
                sharedPreferenceUtil.getUserEventToken()
                , releaseUserId
                , EtcUtil.getLocale(this)
        );

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    // The flag is cleared just before the reload because loadBlockedUserList sets
                    // it again straight away, so it stays true until the reload's callback runs.
                    isLoading = false;
                    loadBlockedUserList();
                } else {
                    isLoading = false;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                isLoading = false;
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtnImgView:
                onBackPressed();
                break;
        }
    }

    /**
     * Row taps from the adapter land here. The confirm button colours are read from stored
     * preference strings through Color.parseColor.
     */
    @Override
    public void blockedUserSelect(final String userId) {
        final TwoBtnDialog dialog = new TwoBtnDialog(this);
        dialog.setConfirmDialogText(getResources().getString(R.string.report_user_list_check));
        dialog.setConfirmBtnText(getResources().getString(R.string.confirm));
        dialog.setConfirmBtnColor(Color.parseColor(sharedPreferenceUtil.getKeyColor()));
        dialog.setConfirmBtnTextColor(Color.parseColor(sharedPreferenceUtil.getKeyTextColor()));
        dialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
        dialog.setOnConfirmListener(new TwoBtnDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                // A confirmation made while any request is still running is dismissed without
                // sending another release.
                if (!isLoading)
                    releaseBlockedUser(userId);
            }
        });
        dialog.setOnCancelListener(new TwoBtnDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
