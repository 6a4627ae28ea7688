/*
 * Runs the event join as three steps chained through callbacks. joinEvent shows the loading dialog
 * and fetches the Firebase instance-id token. requestJoin sends that token, with the user or guest
 * token, to the join endpoint. moveNext stores the answer through SharedPreferenceUtil, subscribes
 * the push topic and hands over to ActivitySeatInfo, and any non-200 answer or network failure
 * goes to showError instead. Both outcomes close the loading dialog, and only success finishes the
 * calling activity.
 */
package com.cytavio.event.metlifetour.Util;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import com.cytavio.event.metlifetour.Main.Activity.ActivitySeatInfo;
import com.cytavio.event.metlifetour.Main.Dialog.ConfirmDialog;
import com.cytavio.event.metlifetour.Main.Dialog.LoadingDialog;
import com.cytavio.event.metlifetour.Main.SettingModule;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.EventDetailModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Joins an event: stores what the event screens read (tokens, event, theme, flags, seat list),
 * subscribes its push topic and opens the seat info screen, which moves on to the page the event
 * asks for.
 */
public class ParsingEvent {
    /**
     * The activity that started the join; it owns both dialogs, starts the next screen and is
     * finished on success.
     */
    private Activity activity;
    private String eventId;
    private SharedPreferenceUtil prefs;
    private LoadingDialog loadingDialog;

    public ParsingEvent(Activity activity, String eventId) {
        this.activity = activity;
        this.eventId = eventId;
        prefs = new SharedPreferenceUtil(activity);
        loadingDialog = new LoadingDialog(activity);
    }

    public void joinEvent() {
        loadingDialog.show();
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                // A failed token fetch still joins, sending "" as the push token, so the join goes
                // on without Firebase.
                requestJoin(task.isSuccessful() ? task.getResult().getToken() : "");
            }
        });
    }

    private void requestJoin(String pushToken) {
        // A stored user token wins; the guest token is sent only when no user token is stored.
        String token = "".equals(prefs.getUserToken()) ? prefs.getGuestToken() : prefs.getUserToken();
        RetrofitUtil.restAPIService.joinEvent(token, EtcUtil.getLocale(activity), eventId, pushToken, "android").enqueue(new Callback<EventDetailModel>() {
            @Override
            public void onResponse(Call<EventDetailModel> call, Response<EventDetailModel> response) {
                if (response.code() == 200) {
                    moveNext(response.body());
                } else {
                    showError();
                }
            }

            @Override
            public void onFailure(Call<EventDetailModel> call, Throwable t) {
                Log.e("joinEvent", "" + t.getMessage());
                showError();
            }
        });
    }

    private void moveNext(EventDetailModel event) {
        // This must run before setSeatInfoSkip below, because the skip flag's key is built from
        // the stored event id.
        prefs.setEventId(eventId);
        prefs.setEventName(event.getEventInfoModel().getName());
        prefs.setTimeZone(event.getEventInfoModel().getTimezone());
        prefs.setEventToken(event.getToken());
        // The answer's token is kept as the user-event token only when its level is "userEvent";
        // otherwise the value is cleared, and a "user" access event then goes to login below.
        prefs.setUserEventToken("userEvent".equals(event.getTokenLevel()) ? event.getToken() : "");
        prefs.setSendBirdId(event.getSendBirdId());
        prefs.setAdEnabled(event.isAdEnabled());
        prefs.setForceProfile(eventId, event.isForceProfile());
        prefs.setThumbnailImg(event.getThumbnailImg());
        prefs.setHeaderImg(event.getHeaderImg());
        prefs.setLogoImg(event.getLogoImg());
        prefs.setBgColor(event.getBgColor());
        prefs.setKeyColor(event.getKeyColor());
        prefs.setBgTextColor(event.getBgTextColor());
        prefs.setKeyTextColor(event.getKeyTextColor());
        prefs.setHeaderTextColor(event.getHeaderTextColor());
        prefs.setStatusTextColorBg(event.getStatusColorBg());
        // The side menu of the main screen is built from these (FragmentMenu's ArgumentsModel).
        prefs.setMenuList(event.getMenuList());
        prefs.setProfileKeysList(event.getProfileKeys());
        String duration = "";
        if (event.getEventInfoModel().getStartDt() != null) {
            // Only the text before the first space of each converted date is kept. A one-day event
            // stores a single date, and a longer event stores "<start>~<end>".
            String startDate = EtcUtil.convertedServerDate(event.getEventInfoModel().getStartDt(), event.getEventInfoModel().getTimezone()).split(" ")[0];
            String endDate = EtcUtil.convertedServerDate(event.getEventInfoModel().getEndDt(), event.getEventInfoModel().getTimezone()).split(" ")[0];
            duration = startDate.equals(endDate) ? startDate : startDate + "~" + endDate;
        }
        prefs.setEventDuration(duration);

        // An event without seat settings never asks for them: the seat screen forwards at once.
        SettingModule.getInstance().setSeatList(event.getSeatList());
        if (event.getSeatList() == null) {
            prefs.setSeatInfoSkip(true);
        }

        // A guest leaving the event unsubscribes this topic (FragmentMenu), so it is named the same way.
        String topic = GlobalApplication.getInstance().isIndividual() ? eventId : "cytavio_" + eventId;
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
        HashSet<String> topics = new HashSet<>();
        topics.add(topic);
        prefs.setFCMTopicList(topics);

        String movePage = "main";
        // Login takes priority over the forced profile: a "user" access event with no user-event
        // token goes to "login" even when forceProfile is set.
        if ("user".equals(event.getEventInfoModel().getAccessType()) && "".equals(prefs.getUserEventToken())) {
            movePage = "login";
        } else if (event.isForceProfile()) {
            movePage = "profileInputForce";
        }
        Intent intent = new Intent(activity, ActivitySeatInfo.class);
        intent.putExtra("movePage", movePage);
        intent.putExtra("tokenLevel", event.getTokenLevel());
        // seatLevel is the number of seat names, so three names give 3 and an event without a seat
        // list gives 0.
        intent.putExtra("seatLevel", event.getSeatList() == null ? 0 : event.getSeatList().getSeatNames().size());
        // The dialog is closed before finish so it isn't left attached to the finishing activity's
        // window.
        dismissDialog();
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * On this path the activity stays open and only a confirm dialog is shown over it.
     */
    private void showError() {
        dismissDialog();
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
        dialog.setConfirmDialogText(activity.getString(R.string.forgot_pw_fail));
        dialog.show();
    }

    public void dismissDialog() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
