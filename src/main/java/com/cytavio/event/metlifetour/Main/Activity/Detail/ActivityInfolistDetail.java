/*
 * Shows the detail screen for one info-list item, whose id comes from the launching intent.
 * onCreate applies the stored theme colors, wires the views, and attaches each RecyclerView
 * adapter to a list field it owns; it then starts getInfoItem. A successful response is stored in
 * infoItem, and setData empties and refills those lists, refreshes the adapters and reveals the
 * screen. Bookmark and rating requests run only for a logged-in user, and on HTTP 200 each calls
 * getInfoItem again, so the screen shows the flags and average as the server returns them.
 */
package com.cytavio.event.metlifetour.Main.Activity.Detail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.cytavio.event.metlifetour.Main.Activity.ActivityBase;
import com.cytavio.event.metlifetour.Main.Activity.ActivityImageView;
import com.cytavio.event.metlifetour.Main.Activity.Login.ActivityLogin;
import com.cytavio.event.metlifetour.Main.Adapter.ConnectFeatureFileAdapter;
import com.cytavio.event.metlifetour.Main.Adapter.ConnectFeatureInfoListAdapter;
import com.cytavio.event.metlifetour.Main.Adapter.ConnectFeatureScheduleAdapter;
import com.cytavio.event.metlifetour.Main.Adapter.ParticipantInfoAdapter;
import com.cytavio.event.metlifetour.Main.Dialog.ConfirmDialog;
import com.cytavio.event.metlifetour.Main.Dialog.RateArtistDialog;
import com.cytavio.event.metlifetour.Main.Dialog.TwoBtnDialog;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.ConnectFeatureModel;
import com.cytavio.event.metlifetour.RestAPI.Model.InfolistItemResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.InfolistItemResultModel;
import com.cytavio.event.metlifetour.RestAPI.Model.InfosModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;
import com.cytavio.event.metlifetour.Util.StringUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click listener, and onClick tells the back button, star icon, rate
 * button and thumbnail apart by view id.
 */
public class ActivityInfolistDetail extends ActivityBase implements View.OnClickListener{
    SharedPreferenceUtil sharedPrefs;
    InfolistItemResultModel infoItem;
    RelativeLayout headerLayout;
    ImageView backButton, thumbPhoto, starIcon, blurPhoto;
    TextView titleText, nameText, shortDescText, descriptionText, ratingCountText, rateButton;
    RecyclerView participantRecycler, infoFeatureRecycler, scheduleFeatureRecycler, attachmentFeatureRecycler;
    SimpleRatingBar ratingBar;
    /**
     * infoKeys and infoValues are parallel lists, where index i of each describes one row, and the
     * participant adapter is built on them. setData empties and refills these same list objects
     * instead of replacing them, so notifyDataSetChanged is enough to redraw.
     */
    ArrayList<String> infoKeys = new ArrayList<>();
    ArrayList<String> infoValues = new ArrayList<>();
    /**
     * The three feature lists are filled in place by setData, from each connected feature's type,
     * and are read by their matching adapters.
     */
    ArrayList<ConnectFeatureModel> infoFeatures = new ArrayList<>();
    ArrayList<ConnectFeatureModel> scheduleFeatures = new ArrayList<>();
    ArrayList<ConnectFeatureModel> attachmentFeatures = new ArrayList<>();
    ConnectFeatureInfoListAdapter infoFeatureAdapter;
    ConnectFeatureScheduleAdapter scheduleFeatureAdapter;
    ConnectFeatureFileAdapter attachmentFeatureAdapter;
    ParticipantInfoAdapter participantAdapter;
    LinearLayout infolistFeatureLayout, scheduleFeatureLayout, attachmentFeatureLayout;
    /**
     * Holds the id from the "infoItemId" intent extra, and the fetch, rating and bookmark requests
     * all send it.
     */
    String infoItemId = "";
    RateArtistDialog rateArtistDialog;
    RelativeLayout mainLayout, rateLayout;
    /**
     * Holds the most recent fetch so that onDestroy can cancel it; each getInfoItem call replaces
     * it.
     */
    Call<InfolistItemResponseModel> infoItemCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infolist_detail);
        activity_type = 2;
        mainLayout = findViewById(R.id.mainRelative);
        // The content stays hidden until setData has filled it, and it is never revealed if the
        // fetch fails or returns a code other than 200.
        mainLayout.setVisibility(View.INVISIBLE);

        sharedPrefs = new SharedPreferenceUtil(this);
        infoItemId = getIntent().getStringExtra("infoItemId");

        headerLayout = findViewById(R.id.headerRelative);
        // An empty stored background color keeps the layout's header color.
        if(!"".equals(sharedPrefs.getBgColor()))
            headerLayout.setBackgroundColor(Color.parseColor(sharedPrefs.getBgColor()));

        // Window.setStatusBarColor exists only from API 21, so the check guards the call on older
        // devices.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if(!"".equals(sharedPrefs.getBgColor()))
                getWindow().setStatusBarColor(Color.parseColor(sharedPrefs.getBgColor()));
        }

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, and it is applied only when the stored
        // status text color is exactly "#000000".
        if("#000000".equals(sharedPrefs.getStatusTextColorBg()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //상태바 아이콘 색상 어둡게 변경
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        backButton = findViewById(R.id.backBtnImgView);
        backButton.setOnClickListener(this);
        titleText = findViewById(R.id.detailTitleTxtView);
        titleText.setText(getIntent().getStringExtra("menuTitle"));

        if(!"".equals(sharedPrefs.getBgTextColor())) {
            backButton.setColorFilter(Color.parseColor(sharedPrefs.getBgTextColor()));
            titleText.setTextColor(Color.parseColor(sharedPrefs.getBgTextColor()));
        }

        blurPhoto = findViewById(R.id.infolistBlurPhoto);

        starIcon = findViewById(R.id.infoItemStarIcon);
        starIcon.setOnClickListener(this);

        participantRecycler = findViewById(R.id.infolistRecycler);
        participantRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the two list fields themselves, which is what lets setData change
        // their contents in place.
        participantAdapter = new ParticipantInfoAdapter(this, infoKeys, infoValues);
        participantRecycler.setAdapter(participantAdapter);

        thumbPhoto = findViewById(R.id.infolistPhoto);
        thumbPhoto.setOnClickListener(this);

        nameText = findViewById(R.id.infolistNameTxtView);
        shortDescText = findViewById(R.id.infolistShortDescTxtView);
        descriptionText = findViewById(R.id.infoItemDescTxtView);

        rateLayout = findViewById(R.id.infoItemRateRelative);
        ratingBar = findViewById(R.id.infoItemRatingBar);

        infolistFeatureLayout = findViewById(R.id.connectFeatureInfolistLinear);
        infoFeatureRecycler = findViewById(R.id.connectFeatureInfoRecycler);
        infoFeatureRecycler.setLayoutManager(new LinearLayoutManager(this));
        infoFeatureAdapter = new ConnectFeatureInfoListAdapter(this, infoFeatures);
        infoFeatureRecycler.setAdapter(infoFeatureAdapter);

        scheduleFeatureLayout = findViewById(R.id.connectFeatureScheduleLinear);
        scheduleFeatureRecycler = findViewById(R.id.connectFeatureScheduleRecycler);
        scheduleFeatureRecycler.setLayoutManager(new LinearLayoutManager(this));
        scheduleFeatureAdapter = new ConnectFeatureScheduleAdapter(this, scheduleFeatures);
        scheduleFeatureRecycler.setAdapter(scheduleFeatureAdapter);

        attachmentFeatureLayout = findViewById(R.id.connectFeatureAttachmentLinear);
        attachmentFeatureRecycler = findViewById(R.id.connectFeatureAttachmentRecycler);
        attachmentFeatureRecycler.setLayoutManager(new LinearLayoutManager(this));
        attachmentFeatureAdapter = new ConnectFeatureFileAdapter(this, attachmentFeatures);
        attachmentFeatureRecycler.setAdapter(attachmentFeatureAdapter);

        ratingCountText = findViewById(R.id.ratingInfoNumTxtView);
        rateButton = findViewById(R.id.btnRate);
        // SRC_IN keeps the shape of the button background drawable but paints it in the stored key
        // color.
        rateButton.getBackground().setColorFilter(Color.parseColor(sharedPrefs.getKeyColor()), PorterDuff.Mode.SRC_IN);
        rateButton.setOnClickListener(this);
        rateButton.setTextColor(Color.parseColor(sharedPrefs.getKeyTextColor()));

        // The fetch starts last, after every adapter is attached, because setData notifies all of
        // them.
        getInfoItem();
    }

    private void getInfoItem() {
        String userEventToken;

        // A logged-in user's token is used when it is set, and the shared event token is used
        // otherwise. For example, an empty user token sends the event token.
        if("".equals(sharedPrefs.getUserEventToken()))
            userEventToken = sharedPrefs.getEventToken();
        else
            userEventToken = sharedPrefs.getUserEventToken();

        infoItemCall = RetrofitUtil.restAPIService.getInfoItem(userEventToken,
                EtcUtil.getLocale(this), infoItemId);
        infoItemCall.enqueue(new Callback<InfolistItemResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<InfolistItemResponseModel> call, @NonNull Response<InfolistItemResponseModel> response) {
                // Only HTTP 200 is handled, and each success overwrites infoItem and rebinds the
                // whole screen; any other code leaves the screen as it was.
                if(response.code() == 200) {
                    infoItem = response.body().getResult();
                    setData();
                }
            }

            @Override
            public void onFailure(@NonNull Call<InfolistItemResponseModel> call, @NonNull Throwable t) {
                // A failed fetch is only logged, so the content stays invisible.
                Log.e("DetailERR", t.getMessage());
            }
        });
    }

    /**
     * Binds infoItem to the views, and it runs on every successful fetch, including the re-fetches
     * after rating or bookmarking.
     */
    private void setData() {
        nameText.setText(infoItem.getTitle());

        // One thumbnail URL feeds two loads: a circle-cropped image for the thumbnail, and a
        // center-cropped image blurred with radius 60 behind it. When there is no URL only the
        // default profile icon is loaded, and the blurred view is left untouched.
        if(infoItem.getThumbUrl() != null && !"".equals(infoItem.getThumbUrl())) {
            Glide.with(this).load(infoItem.getThumbUrl())
                    .apply(RequestOptions.circleCropTransform()).into(thumbPhoto);

            Glide.with(this).load(infoItem.getThumbUrl())
                    .apply(RequestOptions.centerCropTransform()
                            .bitmapTransform(new BlurTransformation(60))).into(blurPhoto);
        } else
            Glide.with(this).load(R.drawable.profile_icon_basic).into(thumbPhoto);

        // INVISIBLE, unlike GONE, keeps the subtitle's space in the layout even when there is no
        // subtitle.
        if(infoItem.getSubTitle() != null && !"".equals(infoItem.getSubTitle())) {
            shortDescText.setText(infoItem.getSubTitle());
            shortDescText.setVisibility(View.VISIBLE);
        } else
            shortDescText.setVisibility(View.INVISIBLE);

        // The infos list is used before the info map. Entries with a null value are skipped as a
        // pair, so the keys and values stay aligned. For example, [(a,1),(b,null)] gives keys [a]
        // and values [1].
        if(infoItem.getInfos() != null && infoItem.getInfos().size() > 0) {
            infoKeys.clear();
            infoValues.clear();

            for(InfosModel model : infoItem.getInfos()) {
                if(model.getValue() != null) {
                    infoKeys.add(model.getKey());
                    infoValues.add(model.getValue());
                }
            }

            Log.e("infos", String.valueOf(infoItem.getInfos().size()));
        } else if(infoItem.getInfo() != null) {
            infoKeys.clear();
            infoValues.clear();

            // The rows follow the iteration order of the map's keySet, and each value is looked up
            // by its key.
            for (String key : infoItem.getInfo().keySet()) {
                infoKeys.add(key);
                infoValues.add(infoItem.getInfo().get(key));
            }

            Log.e("info", String.valueOf(infoItem.getInfo().size()));
        } else
            participantRecycler.setVisibility(View.GONE);

        // The adapter is notified in all three branches, even when the participant list has just
        // been hidden.
        participantAdapter.notifyDataSetChanged();

        if(infoItem.getDescription() != null && !"".equals(infoItem.getDescription())) {
            // The description is converted in three steps: URL text becomes hyperlink markup, line
            // feeds become HTML breaks, and the result is parsed into styled text.
            String hyperlinkText = StringUtil.changeUrlTextToHyperlink(this, infoItem.getDescription());
            String htmlText = StringUtil.replaceLineFeedWithHtml(hyperlinkText);
            descriptionText.setText(StringUtil.spannedText(htmlText));

            // 클릭을 위해 추가
            descriptionText.setClickable(true);
            // Links inside the spanned text react to taps only when the TextView has
            // LinkMovementMethod set.
            descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
            descriptionText.setLinkTextColor(Color.BLUE);
        } else
            descriptionText.setText("");

        // The rating section appears only when the item's isEval flag is true.
        if(infoItem.isEval())
            rateLayout.setVisibility(View.VISIBLE);
        else
            rateLayout.setVisibility(View.GONE);

        // A bookmarked item shows the filled star tinted with the key color, and any other item
        // shows the outline star tinted white.
        if(infoItem.isBookmark()) {
            starIcon.setImageResource(R.drawable.gray_star_icon);
            starIcon.setColorFilter(Color.parseColor(sharedPrefs.getKeyColor()), PorterDuff.Mode.SRC_IN);
        } else {
            starIcon.setImageResource(R.drawable.btn_star_outline_a5a5a5);
            starIcon.setColorFilter(Color.parseColor("#ffffff"));
        }

        ratingBar.setRating((float) infoItem.getRatingAvg());
        // The "#.##" pattern keeps at most two decimals and drops trailing zeros. For example, 4.0
        // displays as "4" and 3.456 as "3.46".
        String averageRating = new DecimalFormat("#.##").format(infoItem.getRatingAvg());
        ratingCountText.setText(averageRating);

        // The lists are emptied before they are refilled, so a re-fetch does not add the same
        // features twice.
        if(scheduleFeatures != null && scheduleFeatures.size() > 0)
            scheduleFeatures.clear();

        if(infoFeatures != null && infoFeatures.size() > 0)
            infoFeatures.clear();

        if(attachmentFeatures != null && attachmentFeatures.size() > 0)
            attachmentFeatures.clear();

        for(ConnectFeatureModel model : infoItem.getConnectFeature()) {
            // The feature type is matched after lowercasing, so "AttachmentFile" goes to the
            // attachment list. Any type other than the three cases is ignored.
            switch (model.getFeatureType().toLowerCase()) {
                case "schedule":
                    scheduleFeatures.add(model);
                    break;
                case "infolist":
                    infoFeatures.add(model);
                    break;
                case "attachmentfile":
                    attachmentFeatures.add(model);
                    break;
                default:
                    break;
            }
        }

        infoFeatureAdapter.notifyDataSetChanged();
        scheduleFeatureAdapter.notifyDataSetChanged();
        attachmentFeatureAdapter.notifyDataSetChanged();

        // Each feature section is shown only when its adapter reports at least one item, and it is
        // hidden otherwise.
        if(infoFeatureAdapter.getItemCount() > 0)
            infolistFeatureLayout.setVisibility(View.VISIBLE);
        else
            infolistFeatureLayout.setVisibility(View.GONE);

        if(scheduleFeatureAdapter.getItemCount() > 0)
            scheduleFeatureLayout.setVisibility(View.VISIBLE);
        else
            scheduleFeatureLayout.setVisibility(View.GONE);

        if(attachmentFeatureAdapter.getItemCount() > 0)
            attachmentFeatureLayout.setVisibility(View.VISIBLE);
        else
            attachmentFeatureLayout.setVisibility(View.GONE);

        mainLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Sends a star rating, but only for a logged-in user; with no user token the method does
     * nothing.
     */
    private void doRating(int counts) {
        if(!"".equals(sharedPrefs.getUserEventToken())) {
            RetrofitUtil.restAPIService.doRate(sharedPrefs.getUserEventToken(), EtcUtil.getLocale(this), infoItemId, counts)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                            if(response.code() == 200) {
                                // Fetching again on success reloads the average rating and its
                                // text.
                                getInfoItem();
                            }

                            // The dialog is dismissed whatever the response code is. On a network
                            // failure it is not dismissed here.
                            rateArtistDialog.dismiss();
                        }

                        @Override
                        public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

                        }
                    });
        }
    }

    /**
     * Posts a bookmark request for a logged-in user, and otherwise offers a dialog that can open
     * the login screen.
     */
    private void toggleBookmark() {
        if(!"".equals(sharedPrefs.getUserEventToken())) {
            RetrofitUtil.restAPIService.postBookmarkInfoItem(sharedPrefs.getUserEventToken(), EtcUtil.getLocale(this), infoItemId)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                            if (response.code() == 200) {
                                final ConfirmDialog dialog = new ConfirmDialog(ActivityInfolistDetail.this);
                                dialog.setConfirmDialogImg(R.drawable.check_circle_selected);
                                dialog.setConfirmDialogImgColor(Color.parseColor(sharedPrefs.getKeyColor()));
                                dialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        dialog.dismiss();
                                    }
                                });

                                // The message is picked from the bookmark flag as it was before
                                // this request. The following getInfoItem call then reloads that
                                // flag and the star icon.
                                if (infoItem.isBookmark()) {
                                    dialog.setConfirmDialogText(getString(R.string.speaker_favorite_non_desc));
                                    dialog.show();
                                } else {
                                    dialog.setConfirmDialogText(getString(R.string.speaker_favorite_desc));
                                    dialog.show();
                                }

                                getInfoItem();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

                        }
                    });
        } else {
            // A guest is offered a two-button dialog: confirm opens ActivityLogin, and cancel only
            // closes the dialog.
            final TwoBtnDialog twoBtnDialog = new TwoBtnDialog(this);
            twoBtnDialog.setConfirmDialogText(getString(R.string.required_login));
            twoBtnDialog.setConfirmBtnText(getString(R.string.login_text));
            twoBtnDialog.setConfirmBtnTextColor(Color.parseColor(sharedPrefs.getBgTextColor()));
            twoBtnDialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
            twoBtnDialog.setConfirmBtnColor(Color.parseColor(sharedPrefs.getBgColor()));
            twoBtnDialog.setOnConfirmListener(new TwoBtnDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    twoBtnDialog.dismiss();
                    Intent intent = new Intent(ActivityInfolistDetail.this, ActivityLogin.class);
                    startActivity(intent);
                }
            });
            twoBtnDialog.setOnCancelListener(new TwoBtnDialog.OnCancelListener() {
                @Override
                public void onCancel() {
                    twoBtnDialog.dismiss();
                }
            });
            twoBtnDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // A response arriving after the screen is gone would bind views and start image loads
        // for a destroyed activity.
        infoItemCall.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The caller always receives RESULT_OK, whether the screen is left by the back key or by
        // the back button.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtnImgView:
                onBackPressed();
                break;
            case R.id.infoItemStarIcon:
                toggleBookmark();
                break;
            case R.id.btnRate:
                // A new dialog is made on every tap, and the field keeps the current one so that
                // doRating's callback can dismiss it.
                rateArtistDialog = new RateArtistDialog(ActivityInfolistDetail.this);
                rateArtistDialog.setOnConfirmListener(new RateArtistDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(int counts) {
                        doRating(counts);
                        rateArtistDialog.dismiss();
                    }
                });
                rateArtistDialog.show();
                break;
            case R.id.infolistPhoto:
                // The check uses the thumbnail URL, but the viewer is opened with the item's
                // imageUrl under the "imageUrl" extra.
                if(infoItem.getThumbUrl() != null) {
                    Intent imgViewIntent = new Intent(ActivityInfolistDetail.this, ActivityImageView.class);
                    imgViewIntent.putExtra("imageUrl", infoItem.getImageUrl());
                    startActivity(imgViewIntent);
                }
                break;
            default:
                break;
        }
    }
}
