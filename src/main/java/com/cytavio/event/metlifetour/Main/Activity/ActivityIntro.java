/*
 * Gets a guest token from the server for this package and locale, stores it, and then either
 * rejoins the event saved in preferences or opens the event list. The token request is
 * asynchronous, so both of its callbacks run after onCreate returns. Any reply other than 200, and
 * any network failure, ends in the same blocking error dialog, whose only way out closes the app's
 * first screen.
 */
package com.cytavio.event.metlifetour.Main.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.cytavio.event.metlifetour.Main.Dialog.ConfirmDialog;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.AppInfoModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.ParsingEvent;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: gets the app's guest token, then opens the event list. When no token can be had
 * the app cannot go on, so the user is told and the screen closes.
 */
public class ActivityIntro extends AppCompatActivity {
    /**
     * Built in onCreate and then read or written by the request callbacks and by moveNextPage.
     */
    private SharedPreferenceUtil sharedPreferenceUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        sharedPreferenceUtil = new SharedPreferenceUtil(this);

        RetrofitUtil.restAPIService.getGuestToken(getPackageName(), EtcUtil.getLocale(this)).enqueue(new Callback<AppInfoModel>() {
            @Override
            public void onResponse(Call<AppInfoModel> call, Response<AppInfoModel> response) {
                // Only 200 counts as success. The token is stored before moveNextPage runs because
                // the event list reads it back from preferences to load its events.
                if (response.code() == 200) {
                    sharedPreferenceUtil.setGuestToken(response.body().getToken());
                    moveNextPage();
                } else {
                    showErrorDialog();
                }
            }

            @Override
            public void onFailure(Call<AppInfoModel> call, Throwable t) {
                Log.e("getGuestToken", "" + t.getMessage());
                showErrorDialog();
            }
        });
    }

    /** A stored event is entered again; otherwise the event list opens. */
    private void moveNextPage() {
        // An event id other than the empty string goes to ParsingEvent's joinEvent. The early
        // return means the intro is not finished on this path, unlike the event-list path below.
        if (!"".equals(sharedPreferenceUtil.getEventId())) {
            new ParsingEvent(this, sharedPreferenceUtil.getEventId()).joinEvent();
            return;
        }
        startActivity(new Intent(this, ActivitySelectEvent.class));
        finish();
    }

    private void showErrorDialog() {
        final ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
        confirmDialog.setConfirmDialogText(getString(R.string.forgot_pw_fail));
        // The dialog is not cancelable, so it stays until confirmed. Confirming dismisses it and
        // then finishes the activity.
        confirmDialog.setCancelable(false);
        confirmDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
            @Override
            public void onConfirm() {
                confirmDialog.dismiss();
                finish();
            }
        });
        confirmDialog.show();
    }
}
