/*
 * Builds the app's side menu from cached preferences and an ArgumentsModel, fills it in from
 * network calls, and routes taps to other screens. onCreateView reads SharedPreferenceUtil for
 * colours, tokens and flags. It then starts three Retrofit calls (notifications, profile, ads)
 * whose callbacks update the views as they arrive. The profile callback also fills the user fields
 * that the chat and profile-edit taps read later. onAttach must run before onCreateView so that
 * context exists. setArgumentsModel must also be called before the view is built, because
 * onCreateView dereferences the model without a null check. Logout and leaving the event both
 * clear preference keys and restart navigation through goFindEvent.
 */
package com.cytavio.event.metlifetour.Main.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.sendbird.android.SendBird;
import com.sunzn.banner.library.Banner;
import com.sunzn.banner.library.OnBannerItemBindListener;
import com.sunzn.banner.library.OnBannerItemClickListener;
import com.cytavio.event.metlifetour.Main.Activity.ActivityIntro;
import com.cytavio.event.metlifetour.Main.Activity.ActivityMain;
import com.cytavio.event.metlifetour.Main.Activity.ActivityProfileEdit;
import com.cytavio.event.metlifetour.Main.Activity.ActivitySelectEvent;
import com.cytavio.event.metlifetour.Main.Activity.Chatting.ActivityChatLobby;
import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityMyQR;
import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityNotification;
import com.cytavio.event.metlifetour.Main.Activity.Login.ActivityLogin;
import com.cytavio.event.metlifetour.Main.Adapter.SubMenuAdapter;
import com.cytavio.event.metlifetour.Main.Dialog.ConfirmDialog;
import com.cytavio.event.metlifetour.Main.Dialog.TwoBtnDialog;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.ADResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.ADResultModel;
import com.cytavio.event.metlifetour.RestAPI.Model.MenuModel;
import com.cytavio.event.metlifetour.RestAPI.Model.NotificationResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.NotificationResultModel;
import com.cytavio.event.metlifetour.RestAPI.Model.ProfileKeysModel;
import com.cytavio.event.metlifetour.RestAPI.Model.ProfileResponseModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.GlobalApplication;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the single click listener for the six menu rows it registers in onCreateView. onClick
 * tells them apart by view id.
 */
public class FragmentMenu extends Fragment implements View.OnClickListener {

    /**
     * Created in onCreate from Glide.with(this), so every image load here follows this fragment's
     * lifecycle. That includes the rounded thumbnail, the avatar and the banner slides.
     */
    private RequestManager requestManager;
    /**
     * Supplied through the setter rather than a Bundle. onCreateView reads the sub-menu lists,
     * profile keys, event name and duration from it, so it must be set first.
     */
    private ArgumentsModel argumentsModel;

    private LinearLayout menuHeader;
    private TextView profileName;
    private TextView profileEmail;
    private ImageView profileImg;
    private ImageView qrIcon;
    private ImageView eventThumbNail;
    private ImageView chatNewDotImage;
    private ImageView notiNewDotImage;

    private LinearLayout goFindEventLinear;
    private View menuFooterCenterView;
    private LinearLayout chatLinear;
    private LinearLayout qrMenuLinear;
    private LinearLayout notiMenuLinear;

    private LinearLayout guestUserLinear;
    private LinearLayout myProfileLinear;
    private LinearLayout menuLoginOutLinear;

    private TextView eventNameTxtView;
    private TextView eventDurationTxtView;
    private ImageView imageCalendar;

    private RecyclerView menuRecycler;

    /**
     * Filled only by the profile response and empty until then. The chat tap passes userName and
     * profileImgUrl, and the profile-edit tap passes userName plus userPhone or userEmail.
     */
    private String userName = "";
    private String userEmail = "";
    private String userPhone = "";
    private String profileImgUrl = "";
    /**
     * Captured in onAttach and re-read in onResume if null. Every navigation path casts it to
     * Activity to check isFinishing, so the host must be an Activity.
     */
    Context context;

    private SharedPreferenceUtil sharedPreferenceUtil;
    /**
     * Snapshot of the event id taken when the view is built. doLogOut uses it to name the
     * chatPush_ and _forceProfile keys it removes.
     */
    private String eventId = "";

    /**
     * Replaced in onCreateView with the list from argumentsModel. It is passed as a parcelable
     * list to the profile-edit screen.
     */
    private ArrayList<ProfileKeysModel> profileKeysList = new ArrayList<>();

    /**
     * Cleared and refilled on each successful ad response, then handed to the banner as its data.
     */
    private ArrayList<ADResultModel> adsList = new ArrayList<>();
    private Banner menuAdLinear;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps fields such as argumentsModel and adsList across
        // configuration changes, while onCreateView still rebuilds every view.
        setRetainInstance(true);
        requestManager = Glide.with(this);
    }

    public void setArgumentsModel(ArgumentsModel argumentsModel) {
        this.argumentsModel = argumentsModel;
    }

    public ArgumentsModel getArgumentsModel() {
        return this.argumentsModel;
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);

        // Depends on context from onAttach; the preferences read here drive most of the visibility
        // and colour choices below.
        sharedPreferenceUtil = new SharedPreferenceUtil(context);
        eventId = sharedPreferenceUtil.getEventId();

        menuHeader = (LinearLayout) view.findViewById(R.id.menuHeader);
        profileImg = (ImageView) view.findViewById(R.id.profileImg);
        profileName = (TextView) view.findViewById(R.id.profileName);
        profileEmail = (TextView) view.findViewById(R.id.profileEmail);
        // Shows the cached name right away so the header is not blank while the profile request
        // runs; the profile callback overwrites and re-stores it.
        if (sharedPreferenceUtil.getUserName() != null && !"".equals(sharedPreferenceUtil.getUserName())) {
            profileName.setText(sharedPreferenceUtil.getUserName());
        }

        guestUserLinear = (LinearLayout) view.findViewById(R.id.guestUserLinear);
        myProfileLinear = (LinearLayout) view.findViewById(R.id.myProfileLinear);
        myProfileLinear.setOnClickListener(this);
        menuLoginOutLinear = (LinearLayout) view.findViewById(R.id.menuLoginOutLinear);
        menuLoginOutLinear.setOnClickListener(this);

        TextView loginOutText = (TextView) view.findViewById(R.id.loginOutText);

        // An empty user token means no one is signed in. The row then reads as login, and the same
        // token check in onClick opens the login screen instead of the logout dialog.
        if ("".equals(sharedPreferenceUtil.getUserToken())) {
            loginOutText.setText(R.string.login_text);
        }

        goFindEventLinear = (LinearLayout) view.findViewById(R.id.goFindEventLinear);
        goFindEventLinear.setOnClickListener(this);

        menuFooterCenterView = (View) view.findViewById(R.id.menuFooterCenterView);

        // A non-empty direct event id means the app was opened straight into one event. The
        // find-event row and its divider are then hidden, so there is no way back to event
        // selection from here.
        if (!"".equals(sharedPreferenceUtil.getDirectEventId())) {
            goFindEventLinear.setVisibility(View.GONE);
            menuFooterCenterView.setVisibility(View.GONE);
        } else {
            goFindEventLinear.setVisibility(View.VISIBLE);
            menuFooterCenterView.setVisibility(View.VISIBLE);
        }

        eventThumbNail = (ImageView) view.findViewById(R.id.eventThumbNail);
        chatLinear = (LinearLayout) view.findViewById(R.id.chatLinear);
        chatLinear.setOnClickListener(this);

        // The chat row shows only when a SendBird id is stored. The tap additionally requires a
        // user event token.
        if (sharedPreferenceUtil.getSendBirdId() != null && !"".equals(sharedPreferenceUtil.getSendBirdId())) {
            chatLinear.setVisibility(View.VISIBLE);
        } else {
            chatLinear.setVisibility(View.GONE);
        }

        notiMenuLinear = (LinearLayout) view.findViewById(R.id.notiMenuLinear);
        notiMenuLinear.setOnClickListener(this);
        qrMenuLinear = (LinearLayout) view.findViewById(R.id.qrMenuLinear);
        qrMenuLinear.setOnClickListener(this);

        menuRecycler = (RecyclerView) view.findViewById(R.id.menuRecycler);
        menuRecycler.setLayoutManager(new LinearLayoutManager(context));

        // getArgumentsModel() must be non-null here, or view creation throws.
        ArrayList<MenuModel> subMenuList = getArgumentsModel().getSubMenuList();
        ArrayList<MenuModel> subItemList = getArgumentsModel().getSubItemList();
        profileKeysList = getArgumentsModel().getProfileKeysList();

        SubMenuAdapter adapter = new SubMenuAdapter(context, subMenuList, subItemList, (ActivityMain) getActivity());

        // With a null subItemList the recycler gets no adapter and the menu list stays empty.
        if (subItemList != null) {
            menuRecycler.setAdapter(adapter);
        }
        // Turns off the recycler's own nested scrolling so it moves with its scrolling parent.
        menuRecycler.setNestedScrollingEnabled(false);

        eventNameTxtView = (TextView) view.findViewById(R.id.eventNameTxtView);
        eventDurationTxtView = (TextView) view.findViewById(R.id.eventDurationTxtView);
        imageCalendar = (ImageView) view.findViewById(R.id.imageCalendar);

        // bgTextColor must be a colour string Color.parseColor accepts, or it throws
        // IllegalArgumentException. SRC_IN repaints the calendar icon in that colour while keeping
        // its shape.
        if (!"".equals(sharedPreferenceUtil.getBgTextColor())) {
            eventNameTxtView.setTextColor(Color.parseColor(sharedPreferenceUtil.getBgTextColor()));
            eventDurationTxtView.setTextColor(Color.parseColor(sharedPreferenceUtil.getBgTextColor()));
            imageCalendar.setColorFilter(Color.parseColor(sharedPreferenceUtil.getBgTextColor()), PorterDuff.Mode.SRC_IN);
        }

        String eventName = getArgumentsModel().getEventName();
        String eventDuration = getArgumentsModel().getEventDuration();

        // An empty name or duration leaves the layout's own text in place.
        if (!"".equals(eventName)) {
            eventNameTxtView.setText(eventName);
        }

        if (!"".equals(eventDuration)) {
            eventDurationTxtView.setText(eventDuration);
        }

        // Loads the event thumbnail URL, or the bundled default when none is stored, with corners
        // rounded by a radius of 28 pixels.
        if (!"".equals(sharedPreferenceUtil.getThumbnailImg())) {
            requestManager.load(sharedPreferenceUtil.getThumbnailImg()).apply(RequestOptions.bitmapTransform(new RoundedCorners(28))).into(eventThumbNail);
        } else {
            requestManager.load(R.drawable.event_thumbnail_basic).apply(RequestOptions.bitmapTransform(new RoundedCorners(28))).into(eventThumbNail);
        }

        qrIcon = (ImageView) view.findViewById(R.id.qrIcon);

        chatNewDotImage = (ImageView) view.findViewById(R.id.chatNewDotImage);
        // The chat dot's drawable is tinted red in place and starts hidden.
        chatNewDotImage.getDrawable().setColorFilter(context.getResources().getColor(R.color.inactive_red), PorterDuff.Mode.SRC_IN);
        chatNewDotImage.setVisibility(View.INVISIBLE);

        notiNewDotImage = (ImageView) view.findViewById(R.id.notiNewDotImage);
        notiNewDotImage.setVisibility(View.INVISIBLE);

        // Only signed-in users have notifications. The dot becomes visible at the first unchecked
        // entry and the loop stops there. For results [checked, unchecked] the dot is first set
        // invisible, then visible. A non-200 code, an empty or null result list, or a failure all
        // leave it hidden.
        if (!"".equals(sharedPreferenceUtil.getUserEventToken())) {
            RetrofitUtil.restAPIService.getNotificationList(sharedPreferenceUtil.getUserEventToken(), EtcUtil.getLocale(context)).enqueue(new Callback<NotificationResponseModel>() {
                @Override public void onResponse(Call<NotificationResponseModel> call, Response<NotificationResponseModel> response) {
                    if (response.code() == 200) {
                        // On a 200 response the body is assumed to be non-null.
                        if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                            for (NotificationResultModel result : response.body().getResult()) {
                                if (!result.isChecked()) {
                                    notiNewDotImage.setColorFilter(context.getResources().getColor(R.color.inactive_red), PorterDuff.Mode.SRC_IN);
                                    notiNewDotImage.setVisibility(View.VISIBLE);
                                    break;
                                } else {
                                    notiNewDotImage.setVisibility(View.INVISIBLE);
                                }
                            }
                        } else {
                            notiNewDotImage.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        notiNewDotImage.setVisibility(View.INVISIBLE);
                    }
                }

                @Override public void onFailure(Call<NotificationResponseModel> call, Throwable t) {
                    notiNewDotImage.setVisibility(View.INVISIBLE);
                }
            });
        }

        // The QR icon gets a fixed grey tint. The header background parses bgColor with no empty
        // check, so that preference must hold a valid colour string.
        qrIcon.getDrawable().setColorFilter(Color.parseColor("#535353"), PorterDuff.Mode.SRC_IN);
        menuHeader.setBackgroundColor(Color.parseColor(sharedPreferenceUtil.getBgColor()));

        // Signed-in users skip the guest block and fetch their profile. Guests see the guest block
        // instead, and the profile row is disabled, so its click case never runs for them.
        if (!"".equals(sharedPreferenceUtil.getUserEventToken())) {
            guestUserLinear.setVisibility(View.GONE);
            RetrofitUtil.restAPIService.getProfile(sharedPreferenceUtil.getUserEventToken(), EtcUtil.getLocale(context)).enqueue(new Callback<ProfileResponseModel>() {
                @Override public void onResponse(Call<ProfileResponseModel> call, Response<ProfileResponseModel> response) {
                    if (response.code() == 200) {
                        // Stores the account id and name for other screens before updating the
                        // header. The phone number is shown when present, otherwise the email.
                        sharedPreferenceUtil.setAccountId(response.body().getResult().get_id());
                        userName = response.body().getResult().getName();
                        sharedPreferenceUtil.setUserName(userName);
                        userEmail = response.body().getResult().getEmail();
                        profileImgUrl = (String) response.body().getResult().getProfilesMap().get("profileImg");

                        if (response.body().getResult().getPhone() != null && !"".equals(response.body().getResult().getPhone())) {
                            userPhone = response.body().getResult().getPhone();
                            profileEmail.setText(userPhone);
                        } else {
                            profileEmail.setText(userEmail);
                        }

                        profileName.setText(userName);
                        // Crops the avatar to a circle and falls back to the default icon if the
                        // URL fails to load.
                        requestManager.load(profileImgUrl).apply(RequestOptions.circleCropTransform().error(R.drawable.profile_icon_basic)).into(profileImg);

                        // A profile response that carries event info sends the user back to the
                        // intro screen. NEW_TASK|CLEAR_TASK removes every activity already in the
                        // task, so the intro becomes the only screen.
                        if (response.body().getEventInfo() != null) {
                            Intent intent = new Intent(context, ActivityIntro.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        // A non-200 profile response still shows the default round avatar, so the
                        // header image is not left empty.
                        requestManager.load(R.drawable.profile_icon_basic).apply(RequestOptions.circleCropTransform().error(R.drawable.profile_icon_basic)).into(profileImg);
                    }
                }

                @Override public void onFailure(Call<ProfileResponseModel> call, Throwable t) {

                }
            });
        } else {
            guestUserLinear.setVisibility(View.VISIBLE);
            myProfileLinear.setEnabled(false);
        }

        menuAdLinear = (Banner) view.findViewById(R.id.menuAdLinear);

        // When ads are disabled the banner is removed from the layout and no ad request is made.
        if (sharedPreferenceUtil.getAdEnabled()) {
            getAds();
        } else {
            menuAdLinear.setVisibility(View.GONE);
        }

        if (!"".equals(sharedPreferenceUtil.getDirectEventId())) {
            menuFooterCenterView.setVisibility(View.GONE);
            goFindEventLinear.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Chooses the token for the ad request, fetches the ads and configures the banner. The banner
     * is shown only when the server returns at least one ad, and is hidden on any other outcome.
     */
    private void getAds() {
        String userTokenForAd = "";
        // Guests have no user event token; fall back to the event token
        if ("".equals(sharedPreferenceUtil.getUserEventToken())) {
            userTokenForAd = sharedPreferenceUtil.getEventToken();
        } else {
            userTokenForAd = sharedPreferenceUtil.getUserEventToken();
        }

        RetrofitUtil.restAPIService.getAdList(userTokenForAd, EtcUtil.getLocale(context)).enqueue(new Callback<ADResponseModel>() {
            @Override public void onResponse(Call<ADResponseModel> call, Response<ADResponseModel> response) {
                if (response.code() == 200) {
                    if (response.body().getResult().size() > 0) {
                        // adsList is refilled with the returned ads (a retained instance keeps it
                        // across a new view) before the list is handed to the banner. Each slide
                        // loads its own image URL through the fragment's request manager.
                        menuAdLinear.setPlaying(true);
                        adsList.clear();
                        for (ADResultModel result : response.body().getResult()) {
                            adsList.add(result);
                        }
                        menuAdLinear.setBannerData(adsList);
                        menuAdLinear.setOnBannerItemBindListener(new OnBannerItemBindListener() {
                            // The banner hands each item back as an Object from adsList, so the
                            // cast to ADResultModel matches what setBannerData received.
                            @Override public void onBind(int position, Object item, AppCompatImageView imageView) {
                                requestManager.load(((ADResultModel) item).getImageUrl()).into(imageView);
                            }
                        });
                        menuAdLinear.setOnBannerItemClickListener(new OnBannerItemClickListener() {
                            @Override public void onClick(int position, Object item) {
                                // The item is passed on to bannerClick, which reports the click
                                // before opening the ad's link.
                                bannerClick(position, (ADResultModel) item);
                            }
                        });
                        menuAdLinear.setVisibility(View.VISIBLE);
                    } else {
                        menuAdLinear.setVisibility(View.GONE);
                    }
                } else {
                    menuAdLinear.setVisibility(View.GONE);
                }
            }

            @Override public void onFailure(Call<ADResponseModel> call, Throwable t) {
                menuAdLinear.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reports the click to the server with the ad's id, using the same token choice as getAds. The
     * ad's link opens only after a 200 response; on any other code or on failure nothing opens.
     */
    private void bannerClick(int position, final ADResultModel adModel) {

        String userToken = "";
        if ("".equals(sharedPreferenceUtil.getUserEventToken())) {
            userToken = sharedPreferenceUtil.getEventToken();
        } else {
            userToken = sharedPreferenceUtil.getUserEventToken();
        }

        RetrofitUtil.restAPIService.clickADBanner(userToken, EtcUtil.getLocale(context), adModel.get_id()).enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The link is parsed as a URI and sent as ACTION_VIEW, so the system picks a
                    // handler such as a browser.
                    intent.setData(Uri.parse(adModel.getLink()));
                    // Starting an activity from a host that is already finishing is skipped. The
                    // same guard appears before every navigation in this class.
                    if (!((Activity) context).isFinishing()) {
                        startActivity(intent);
                    }
                }
            }

            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Every case except login/logout and find-event needs a user event token. For guests, taps on
     * chat, profile, QR and notifications do nothing.
     */
    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goFindEventLinear:
                // A signed-in user leaves the event straight away. Its push topics stay subscribed:
                // only doLogOut unsubscribes them.
                if (!"".equals(sharedPreferenceUtil.getUserEventToken())) {
                    goFindEvent();
                } else {
                    // A guest is unsubscribed from the current event's push topic before leaving.
                    // The topic is the bare event id in individual builds and "cytavio_" plus the
                    // event id otherwise, so an event id "e1" gives "cytavio_e1". goFindEvent runs
                    // on completion whether or not the unsubscribe succeeded.
                    if (GlobalApplication.getInstance().isIndividual()) {
                        FirebaseMessaging.getInstance().unsubscribeFromTopic(sharedPreferenceUtil.getEventId()).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override public void onComplete(@NonNull Task<Void> task) {
                                goFindEvent();
                            }
                        });
                    } else {
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("cytavio_" + sharedPreferenceUtil.getEventId()).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override public void onComplete(@NonNull Task<Void> task) {
                                goFindEvent();
                            }
                        });
                    }
                }
                break;

            case R.id.chatLinear:
                if (!"".equals(sharedPreferenceUtil.getUserEventToken())) {
                    // Chat needs both a user event token and a SendBird id. The name and image
                    // passed along are empty strings if the profile response has not arrived yet.
                    if (!"".equals(sharedPreferenceUtil.getSendBirdId())) {
                        Intent intent = new Intent(context, ActivityChatLobby.class);
                        intent.putExtra("userName", userName);
                        intent.putExtra("profileImg", profileImgUrl);

                        if (!((Activity) context).isFinishing()) {
                            startActivity(intent);
                        }
                    }
                }
                break;

            case R.id.menuLoginOutLinear:
                // The user token, not the user event token, decides between the logout dialog and
                // the login screen. The dialog parses the key, bgText and bg colours, so each must
                // be a valid colour string.
                if (!"".equals(sharedPreferenceUtil.getUserToken())) {
                    final TwoBtnDialog dialog = new TwoBtnDialog(context);
                    dialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                    dialog.setConfirmDialogImgColor(Color.parseColor(sharedPreferenceUtil.getKeyColor()));
                    dialog.setConfirmDialogText(getString(R.string.logout_confirm_message));
                    dialog.setConfirmBtnTextColor(Color.parseColor(sharedPreferenceUtil.getBgTextColor()));
                    dialog.setConfirmBtnColor(Color.parseColor(sharedPreferenceUtil.getBgColor()));
                    dialog.setConfirmBtnText(getString(R.string.logout));
                    dialog.setOnConfirmListener(new TwoBtnDialog.OnConfirmListener() {
                        // Dismisses before logging out, because doLogOut immediately shows a
                        // second dialog.
                        @Override public void onConfirm() {
                            dialog.dismiss();
                            doLogOut();
                        }
                    });

                    dialog.setOnCancelListener(new TwoBtnDialog.OnCancelListener() {
                        @Override public void onCancel() {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                } else {
                    Intent intent = new Intent(context, ActivityLogin.class);
                    // Tags the login screen's origin as "menu" through the previousPage extra.
                    intent.putExtra("previousPage", "menu");

                    if (!((Activity) context).isFinishing()) {
                        startActivity(intent);
                    }
                }
                break;

            case R.id.myProfileLinear:
                if (!"".equals(sharedPreferenceUtil.getUserEventToken())) {
                    Intent intent = new Intent(context, ActivityProfileEdit.class);
                    intent.putParcelableArrayListExtra("profileKeysList", profileKeysList);
                    intent.putExtra("userName", userName);
                    if (!"".equals(userPhone)) {
                        intent.putExtra("userId", userPhone);
                    } else {
                        intent.putExtra("userId", userEmail);
                    }

                    if (!((Activity) context).isFinishing()) {
                        startActivity(intent);
                    }
                }
                break;

            case R.id.qrMenuLinear:
                if (!"".equals(sharedPreferenceUtil.getUserEventToken())) {
                    // Opens the user's QR screen with no extras.
                    Intent intent = new Intent(context, ActivityMyQR.class);
                    if (!((Activity) context).isFinishing()) {
                        startActivity(intent);
                    }
                }
                break;

            case R.id.notiMenuLinear:
                if (!"".equals(sharedPreferenceUtil.getUserEventToken())) {
                    // Opens the notification list with no extras.
                    Intent intent = new Intent(context, ActivityNotification.class);
                    if (!((Activity) context).isFinishing()) {
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * Disconnecting runs asynchronously. Callers continue without waiting, and the handler only
     * writes a log line.
     */
    private void disconnectSendBird() {
        SendBird.disconnect(new SendBird.DisconnectHandler() {
            @Override public void onDisconnected() {
                Log.e("Disconnect", "SendBird");
            }
        });
    }

    /**
     * Leaves the current event. It closes an open SendBird connection and drops sendBirdId and
     * eventId from the preference file named by preference_name. Individual builds then restart at
     * the intro with a cleared task. Other builds open event selection as SINGLE_TOP and finish
     * the current activity.
     */
    private void goFindEvent() {
        if (SendBird.getConnectionState() == SendBird.ConnectionState.OPEN) {
            disconnectSendBird();
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.preference_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.remove("sendBirdId");
        editor.remove("eventId");

        editor.commit();
        editor.apply();

        if (GlobalApplication.getInstance().isIndividual()) {
            // Uses context.startActivity, because NEW_TASK|CLEAR_TASK rebuilds the whole task from
            // the intro.
            Intent intent = new Intent(context, ActivityIntro.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (!((Activity) context).isFinishing()) {
                context.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(context, ActivitySelectEvent.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (!((Activity) context).isFinishing()) {
                startActivity(intent);
                ((Activity) context).finish();
            }
        }
    }

    private void doLogOut() {
        // Signs out of Facebook only when it holds a current access token. The Kakao logout is
        // requested asynchronously, and its completion is not awaited.
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut();
        }

        UserManagement.getInstance().requestLogout(new LogoutResponseCallback() {
            @Override public void onCompleteLogout() {
            }
        });

        // Unsubscribes from every FCM topic stored for this user. These are the topics that
        // leaving an event as a signed-in user keeps.
        if (sharedPreferenceUtil.getFCMTopicList() != null && sharedPreferenceUtil.getFCMTopicList().size() > 0) {
            for (String topic : sharedPreferenceUtil.getFCMTopicList()) {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
            }
        }

        disconnectSendBird();

        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.preference_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // The event id is read from the preferences before the edits are committed, so it is still
        // the current event. For "e1" this removes "e1_seatLevel" and "e1_seatSkip", and, from the
        // snapshot field, "chatPush_e1" and "e1_forceProfile".
        editor.remove(sharedPreferenceUtil.getEventId() + "_seatLevel");
        editor.remove(sharedPreferenceUtil.getEventId() + "_seatSkip");

        // Removes the tokens, event branding colours, images and server settings together, so the
        // next screen starts with neither a signed-in user nor a chosen event.
        editor.remove("userName");
        editor.remove("fcmTopic");
        editor.remove("chatPush_" + eventId);
        editor.remove("directEventId");
        editor.remove(eventId + "_forceProfile");

        editor.remove("eventName");
        editor.remove("userEventToken");
        editor.remove("userToken");
        editor.remove("eventId");
        editor.remove("headerImg");
        editor.remove("logoImg");
        editor.remove("thumbnailImg");
        editor.remove("bgColor");
        editor.remove("keyColor");
        editor.remove("bgTextColor");
        editor.remove("keyTextColor");
        editor.remove("headerTextColor");
        editor.remove("statusColorBg");
        editor.remove("statusTextColorHd");
        editor.remove("controlServer");
        editor.remove("sendBirdId");

        editor.commit();
        editor.apply();

        // The closing dialog is the only path on to goFindEvent. Making it non-cancelable forces
        // the user to confirm, which guarantees the navigation runs.
        final ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setConfirmDialogImg(0);
        confirmDialog.setConfirmDialogText(getString(R.string.logout_message));
        confirmDialog.setBtnBackgroundColor(context.getResources().getColor(R.color.blackPearl));
        confirmDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
            @Override public void onConfirm() {
                confirmDialog.dismiss();
                goFindEvent();
            }
        });

        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
    }

    /**
     * Keeps the host context for the preference reads, resource lookups and Activity casts used
     * throughout.
     */
    @Override public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override public void onResume() {
        super.onResume();
        // Restores context from getContext() if the field is still null when the fragment resumes.
        if (context == null) {
            context = getContext();
        }
    }
}
