/*
 * Fetches one notice by the "noticeId" extra and shows its title, formatted creation time, body
 * and optional image. onCreate tints the status bar, background and header from stored colours,
 * binds the views, then calls loadNoticeItem. On a 200 reply that method stores the result in
 * notice and calls setView. setView picks how to render the body: text containing "<p>" goes to
 * splitHtml, which cuts it at each img tag into text views and photo views appended in order to
 * dynamicHtmlLinear. Any other text is linkified and shown in contentTxt.
 */
package com.cytavio.event.metlifetour.Main.Activity.Detail;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.cytavio.event.metlifetour.Main.Activity.ActivityBase;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.NoticeItemResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.NoticeItemResultModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;
import com.cytavio.event.metlifetour.Util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityNoticeDetail extends ActivityBase {

    private String noticeId;
    RelativeLayout detailLayout;
    ImageView backButton;
    TextView headerTitle;
    TextView titleTxt;
    TextView contentTxt;
    TextView timeTxt;
    PhotoView imagePhoto;
    SharedPreferenceUtil prefUtil;
    private LinearLayout dynamicHtmlLinear;
    NoticeItemResultModel notice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        this.activity_type = 2;

        prefUtil = new SharedPreferenceUtil(ActivityNoticeDetail.this);
        noticeId = getIntent().getStringExtra("noticeId");

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // An empty background colour skips the status bar tint.
            if(!"".equals(prefUtil.getBgColor()))
                getWindow().setStatusBarColor(Color.parseColor(prefUtil.getBgColor()));
        }

        // Dark status bar icons are requested only when the stored colour is exactly "#000000" and
        // the device is API 23 or later, where that flag exists.
        if("#000000".equals(prefUtil.getStatusTextColorBg())) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

        detailLayout = (RelativeLayout) findViewById(R.id.noticeDetailRelative);
        if(!"".equals(prefUtil.getBgColor()))
            detailLayout.setBackgroundColor(Color.parseColor(prefUtil.getBgColor()));

        backButton = (ImageView) findViewById(R.id.noticeDetailBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        headerTitle = (TextView) findViewById(R.id.noticeDetailHeaderTitle);
        // The header keeps the layout's text unless the caller passes "menuTitle".
        if(getIntent().getStringExtra("menuTitle") != null) {
            headerTitle.setText(getIntent().getStringExtra("menuTitle"));
        }

        if(!"".equals(prefUtil.getBgTextColor())) {
            backButton.setColorFilter(Color.parseColor(prefUtil.getBgTextColor()));
            headerTitle.setTextColor(Color.parseColor(prefUtil.getBgTextColor()));
        }

        titleTxt = (TextView) findViewById(R.id.noticeDetailTitle);
        timeTxt = (TextView) findViewById(R.id.noticeDetailTime);
        contentTxt = (TextView) findViewById(R.id.noticeDetailContent);
        imagePhoto = (PhotoView) findViewById(R.id.noticeDetailImage);
        dynamicHtmlLinear = (LinearLayout) findViewById(R.id.dynamicHtmlLinear);

        loadNoticeItem();
    }

    private void loadNoticeItem() {
        String token  = "";
        // The signed-in user's token is preferred; the event-level token is used only when the
        // user token is empty.
        if(!"".equals(prefUtil.getUserEventToken())) {
            token = prefUtil.getUserEventToken();
        } else {
            token = prefUtil.getEventToken();
        }

        RetrofitUtil.restAPIService.getNoticeItem(token, EtcUtil.getLocale(ActivityNoticeDetail.this), noticeId)
                .enqueue(new Callback<NoticeItemResponseModel>() {
                    @Override
                    public void onResponse(Call<NoticeItemResponseModel> call, Response<NoticeItemResponseModel> response) {
                        // Anything but a successful 200 leaves notice null and setView uncalled,
                        // so the views keep their layout contents.
                        if(response.isSuccessful()) {
                            if(response.code() == 200) {
                                notice = response.body().getResult();
                                setView();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<NoticeItemResponseModel> call, Throwable t) {

                    }
                });
    }

    private void setView() {
        titleTxt.setText(notice.getTitle());
        // The creation time is formatted in the device's time zone.
        long convertedCreateTime = EtcUtil.convertedUserDateLong(notice.getCreateDt(), prefUtil.getTimeZone());
        // Four-digit year, dot separators and a 24-hour clock with seconds.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        String strTime = dateFormat.format(new Date(convertedCreateTime));
        timeTxt.setText(strTime);

        // String.valueOf turns a null description into "null", so this test skips both a null body
        // and the literal text "null", hiding contentTxt.
        if(!"null".equals(String.valueOf(notice.getDescription()))) {
            // Only the presence of "<p>" selects the HTML path; a body with other markup but no
            // <p> goes through the plain-text branch.
            if (notice.getDescription().contains("<p>")) {
                splitHtml(notice.getDescription());
            } else {
                // URLs become links first, then line feeds become HTML breaks. The spanned result
                // needs LinkMovementMethod, set below, for the links to respond to taps.
                String refinedContent = StringUtil.changeUrlTextToHyperlink(ActivityNoticeDetail.this, notice.getDescription());
                refinedContent = StringUtil.replaceLineFeedWithHtml(refinedContent);
                contentTxt.setText(StringUtil.spannedText(refinedContent));
                contentTxt.setTextIsSelectable(true);
                contentTxt.setClickable(true);
                contentTxt.setMovementMethod(LinkMovementMethod.getInstance());
                contentTxt.setVisibility(View.VISIBLE);
            }
        } else {
            contentTxt.setVisibility(View.GONE);
        }

        // The width is fixed to the screen's pixel width and the height is left at SIZE_ORIGINAL
        // in the Glide override.
        int windowwidth = getResources().getDisplayMetrics().widthPixels;

        // An empty image URL hides the photo view.
        if(!"".equals(notice.getImageUrl())) {
            Glide.with(ActivityNoticeDetail.this).load(notice.getImageUrl()).format(DecodeFormat.PREFER_ARGB_8888).apply(RequestOptions.overrideOf(windowwidth, Target.SIZE_ORIGINAL)).into(imagePhoto);
            imagePhoto.setVisibility(View.VISIBLE);
        } else {
            imagePhoto.setVisibility(View.GONE);
        }
    }

    private void splitHtml(String content) {
        String beforeTxt;
        String afterTxt;
        String imageUrlTxt;
        // Example: for a<img src="u.png">b, beforeTxt is "a" and afterTxt starts at the tag.
        // Stripping the prefix gives u.png">b, and cutting at the first `">` gives u.png. The code
        // then adds a text view "a" and an image u.png, and recurses on "b".
        if(content.contains("<img src=\"")) {
            beforeTxt = content.substring(0, content.indexOf("<img src=\""));
            // Only the leading beforeTxt is cut off, so the same text repeated later stays.
            afterTxt = content.substring(beforeTxt.length());
            // Drops the tag opening so the src value is at the start of the string.
            imageUrlTxt = afterTxt.replaceFirst("<img src=\"", "");
            // The tag text runs to the first `">`, so it takes in any attributes after src; a tag
            // with no `">` will break this parsing. The image URL is the src value, up to its
            // closing quote.
            imageUrlTxt = imageUrlTxt.substring(0, imageUrlTxt.indexOf("\">"));
            // Logged at error level, so it appears even when lower log levels are filtered.
            Log.e("imageUrlTxt", "" + imageUrlTxt);

            TextView beforeTxtView = new TextView(ActivityNoticeDetail.this);
            beforeTxtView.setText(Html.fromHtml(beforeTxt));
            beforeTxtView.setTextColor(Color.BLACK);
            beforeTxtView.setClickable(true);
            beforeTxtView.setTypeface(ResourcesCompat.getFont(ActivityNoticeDetail.this, R.font.notosans_kr_regular));
            beforeTxtView.setLinkTextColor(Color.BLUE);
            beforeTxtView.setMovementMethod(LinkMovementMethod.getInstance());

            dynamicHtmlLinear.addView(beforeTxtView);

            ImageView imageView = new PhotoView(ActivityNoticeDetail.this);
            // If attributes follow src, imageUrlTxt holds something like u.png" width="100.
            // Splitting on the quote keeps only u.png for loading.
            Glide.with(ActivityNoticeDetail.this).load(imageUrlTxt.split("\"")[0]).into(imageView);
            dynamicHtmlLinear.addView(imageView);

            // The tag text is matched literally, not as a regex.
            String refinedTxt = afterTxt.replaceFirst(java.util.regex.Pattern.quote("<img src=\"" + imageUrlTxt + "\">"), "");
            // refinedTxt holds the text after the removed tag, which may contain further img tags.
            Log.e("refinedTxt", "" + refinedTxt);

            // Each call removes one tag and the text before it, so the string shrinks. The
            // recursion ends in the else branch, one level per img tag.
            splitHtml(refinedTxt);
        } else {
            // The remaining text, even an empty string, still gets its own view appended last.
            Log.e("originalTxt", "" + content);

            TextView afterTxtView = new TextView(ActivityNoticeDetail.this);
            afterTxtView.setText(Html.fromHtml(content));
            afterTxtView.setTextColor(Color.BLACK);
            afterTxtView.setClickable(true);
            afterTxtView.setTypeface(ResourcesCompat.getFont(ActivityNoticeDetail.this, R.font.notosans_kr_regular));
            afterTxtView.setLinkTextColor(Color.BLUE);
            afterTxtView.setMovementMethod(LinkMovementMethod.getInstance());

            dynamicHtmlLinear.addView(afterTxtView);
        }
    }
}
