/*
 * Shows one timeline post, picked by the "postId" intent extra, and lets the user like it, comment
 * on it, delete it, report it, block its author and save its image. getTimelineItem fetches the
 * post and fills the shared comments list, then setData renders it into the views. The main layout
 * stays invisible until that first successful load. Each user action sends a Retrofit request with
 * a token and the locale, and most success paths call getTimelineItem again so the screen shows
 * what the server now holds. timelineResult is null until the first load and is replaced on every
 * reload. Header and dialog colors come from SharedPreferenceUtil.
 */
package com.cytavio.event.metlifetour.Main.Activity.Detail;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.cytavio.event.metlifetour.Main.Activity.ActivityBase;
import com.cytavio.event.metlifetour.Main.Activity.ActivityLikeUserList;
import com.cytavio.event.metlifetour.Main.Activity.Login.ActivityLogin;
import com.cytavio.event.metlifetour.Main.Adapter.TimelineCommentAdapter;
import com.cytavio.event.metlifetour.Main.Dialog.ConfirmDialog;
import com.cytavio.event.metlifetour.Main.Dialog.TwoBtnDialog;
import com.cytavio.event.metlifetour.Main.Dialog.UserReportDialog;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.TimelineCommentModel;
import com.cytavio.event.metlifetour.RestAPI.Model.TimelineItemResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.TimelineResultModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.ImageUtil;
import com.cytavio.event.metlifetour.Util.PermissionUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;
import com.cytavio.event.metlifetour.Util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Besides being the screen, the activity serves as the click and long-click handler for its own
 * views, as the comment adapter's delete and reload listener, and as the report dialog's block
 * listener, so all of those callbacks land in the methods below.
 */
public class ActivityTimelineDetail extends ActivityBase
        implements View.OnClickListener, View.OnLongClickListener,
        TimelineCommentAdapter.CommentDeleteListener,
        TimelineCommentAdapter.ReloadListener,
        UserReportDialog.BlockItemClickListener {
    /**
     * Glide request manager bound to this activity through Glide.with, so image loads follow the
     * activity's lifecycle; onPause pauses every request it started.
     */
    private RequestManager requestManager;

    // Header
    RelativeLayout toolbarLayout;
    ImageView backButton;
    ImageView profileImage;
    TextView nickText;
    RelativeLayout moreLayout;
    ImageView moreIcon;
    ImageView mainImageView;

    // Main Content
    RelativeLayout mainLayout;
    TextView uploaderNameText;
    TextView uploadTimeText;
    PhotoView mainImage;
    TextView likeCountText;
    TextView replyCountText;
    TextView descriptionText;
    EditText commentInput;
    View commentAnchor;
    TextView sendCommentText;
    RecyclerView commentRecycler;
    /**
     * One report dialog is shared between this screen and the comment adapter; the block type set
     * on it before it is shown decides which branch of blockItemClick handles the report.
     */
    UserReportDialog reportDialog;

    SharedPreferenceUtil preferenceUtil;

    /**
     * Id of the post being shown, sent with every request on this screen; onCreate overwrites the
     * empty default with the intent extra.
     */
    String postId = "";
    CheckBox heartCheckBox;

    TextView titleText;

    /**
     * Last post returned by the server; null until the first 200 response, so code that reads it
     * before then has to check for null, as the more menu does.
     */
    TimelineResultModel timelineResult;

    TimelineCommentAdapter commentAdapter;

    /**
     * The adapter gets this same list object, so reloads clear and refill it in place rather than
     * replacing it; a new list would not reach the adapter.
     */
    ArrayList<TimelineCommentModel> comments = new ArrayList<>();

    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timeline_detail);
        activity_type = 2;

        requestManager = Glide.with(ActivityTimelineDetail.this);
        preferenceUtil = new SharedPreferenceUtil(this);
        reportDialog = new UserReportDialog(ActivityTimelineDetail.this);

        // getStringExtra returns null when the extra is absent, and that value is then sent as the
        // post id.
        postId = getIntent().getStringExtra("postId");

        toolbarLayout = (RelativeLayout)findViewById(R.id.toolbarTimeline);
        // Each color preference is checked for an empty string before parsing, because
        // Color.parseColor throws IllegalArgumentException on an empty string; an empty value just
        // keeps the layout's own color.
        if (!"".equals(preferenceUtil.getBgColor())) {
            toolbarLayout.setBackgroundColor(Color.parseColor(preferenceUtil.getBgColor()));
        }

        mainLayout = (RelativeLayout)findViewById(R.id.mainRelative);
        // INVISIBLE keeps the layout's space while hiding half-filled views; setData makes it
        // visible only after every field is set, so if the first load fails the content never
        // appears.
        mainLayout.setVisibility(View.INVISIBLE);
        
        moreLayout = (RelativeLayout) findViewById(R.id.timelineMoreRelative);
        moreLayout.setOnClickListener(this);

        backButton = (ImageView)findViewById(R.id.backBtnImgView);
        backButton.setOnClickListener(this);

        titleText = (TextView)findViewById(R.id.timelineTitleTxtView);

        // The caller may pass a menu title; without it the title keeps the text from the layout.
        if (getIntent().getStringExtra("menuTitle") != null) {
            titleText.setText(getIntent().getStringExtra("menuTitle"));
        }

        moreIcon = (ImageView)findViewById(R.id.timelineMoreIcon);
        // The header text color tints three views together: the back arrow, the title and the more
        // icon, so they always match.
        if (!"".equals(preferenceUtil.getHeaderTextColor())) {
            backButton.setColorFilter(Color.parseColor(preferenceUtil.getHeaderTextColor()));
            titleText.setTextColor(Color.parseColor(preferenceUtil.getHeaderTextColor()));
            moreIcon.setColorFilter(Color.parseColor(preferenceUtil.getHeaderTextColor()));
        }

        profileImage = (ImageView)findViewById(R.id.uploaderProfileImg);
        nickText = (TextView)findViewById(R.id.uploaderNick);
        uploadTimeText = (TextView)findViewById(R.id.uploadTimeTxt);
        mainImage = (PhotoView)findViewById(R.id.timelineMainImg);
        // A long press on the main image opens the save-photo prompt in onLongClick.
        mainImage.setOnLongClickListener(this);
        // Same view as mainImage, found by the same id, held here as a plain ImageView.
        mainImageView = (ImageView)findViewById(R.id.timelineMainImg);
        heartCheckBox = (CheckBox)findViewById(R.id.heartCheckBox);
        likeCountText = (TextView)findViewById(R.id.likeCountTxtView);
        likeCountText.setOnClickListener(this);
        replyCountText = (TextView)findViewById(R.id.replyCountTxtView);
        uploaderNameText = (TextView)findViewById(R.id.uploaderNameTxtView);
        descriptionText = (TextView)findViewById(R.id.timelineDescTxtView);
        commentInput = (EditText)findViewById(R.id.inputCommentEditText);
        sendCommentText = (TextView)findViewById(R.id.commentSendTxtView);
        sendCommentText.setTextColor(Color.parseColor(preferenceUtil.getKeyColor()));
        sendCommentText.setOnClickListener(this);

        commentAnchor = findViewById(R.id.commentAnchorView);

        commentRecycler = (RecyclerView)findViewById(R.id.timelineCommentRecycler);
        // Vertical and not reversed, so comments appear top to bottom in the order the server
        // returned them.
        commentRecycler.setLayoutManager(new LinearLayoutManager(ActivityTimelineDetail.this, RecyclerView.VERTICAL, false));

        // The activity is passed more than once because it fills several roles for the adapter
        // (context and the delete and reload listeners it implements), and the shared report
        // dialog goes along so comment reports come back through blockItemClick.
        commentAdapter = new TimelineCommentAdapter(ActivityTimelineDetail.this, comments, preferenceUtil, ActivityTimelineDetail.this, ActivityTimelineDetail.this, ActivityTimelineDetail.this, reportDialog);
        commentRecycler.setAdapter(commentAdapter);

        // The like listener is picked once, by whether a user token exists when the screen is
        // created; only onCreate installs it, so a login made later does not change it for this
        // instance.
        if ("".equals(preferenceUtil.getUserEventToken())) {
            heartCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Liking needs a login, so the box is forced back to unchecked before the
                    // login prompt opens. That setChecked fires this listener again, unchecked,
                    // and that call shows nothing.
                    if (!b) {
                        return;
                    }
                    heartCheckBox.setChecked(false);

                    // Login prompt: the confirm button closes it and opens ActivityLogin, and
                    // cancel only closes it; nothing is sent to the server on this path.
                    final TwoBtnDialog dialog = new TwoBtnDialog(ActivityTimelineDetail.this);
                    dialog.setConfirmDialogText(getString(R.string.required_login));
                    dialog.setConfirmBtnText(getString(R.string.login_text));
                    dialog.setConfirmBtnTextColor(Color.parseColor(preferenceUtil.getBgTextColor()));
                    dialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                    dialog.setConfirmBtnColor(Color.parseColor(preferenceUtil.getBgColor()));
                    dialog.setOnConfirmListener(new TwoBtnDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            dialog.dismiss();
                            Intent intent = new Intent(ActivityTimelineDetail.this, ActivityLogin.class);
                            startActivity(intent);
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
            });
        } else {
            // Logged-in path: a checkbox change only reaches the server when it differs from the
            // loaded like state.
            heartCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // setData calls setChecked with the server's value, which fires this listener
                    // with b equal to isLike, so programmatic updates send nothing. For example,
                    // with isLike false, a user tap gives b true, the values differ and
                    // setLikeStatus runs; the reload then sets the box to true, which matches and
                    // sends no second request.
                    if (timelineResult.isLike() != b) {
                        // Set like or cancel
                        setLikeStatus();
                    }
                }
            });
        }

        // Get data
        getTimelineItem();

        // setStatusBarColor exists only from Lollipop on, and an empty color preference leaves the
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !"".equals(preferenceUtil.getBgColor())) {
            getWindow().setStatusBarColor(Color.parseColor(preferenceUtil.getBgColor()));
        }

        // If color code is #000000, apply dark status bar option.
        if ("#000000".equals(preferenceUtil.getStatusTextColorBg())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // setSystemUiVisibility replaces the whole flag set with this single flag, which
                // turns status bar icons dark; it needs Marshmallow or later.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * Sends the same like request for liking and unliking, with no desired state in it; on a 200
     * it reloads the post so the box and the count come from the server. Other codes and network
     * failures are ignored, leaving the box as the user set it until the next reload.
     */
    private void setLikeStatus() {
        if (!"".equals(preferenceUtil.getUserEventToken())) {
            Call<ResponseBody> likePost = RetrofitUtil.restAPIService.postTimelineItemLike(
                    preferenceUtil.getUserEventToken(),
                    EtcUtil.getLocale(ActivityTimelineDetail.this),
                    postId
            );

            likePost.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.code() == 200) {
                        getTimelineItem();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        }
    }

    private void getTimelineItem() {
        // Uses the user token when logged in and falls back to the event token, so guests can
        // still read posts.
        String token = "".equals(preferenceUtil.getUserEventToken()) ? preferenceUtil.getEventToken() : preferenceUtil.getUserEventToken();

        Call<TimelineItemResponseModel> getTimelineItemApi = RetrofitUtil.restAPIService.getTimelineItem(
                token,
                EtcUtil.getLocale(ActivityTimelineDetail.this),
                postId
        );

        getTimelineItemApi.enqueue(new Callback<TimelineItemResponseModel>() {
            @Override
            public void onResponse(Call<TimelineItemResponseModel> call, Response<TimelineItemResponseModel> response) {
                if (response.code() == 200) {
                    // The result object replaces timelineResult before the list and views are
                    // refreshed from it.
                    timelineResult = response.body().getResult();

                    // Clears and refills the list the adapter already holds, then notifies it,
                    // because the adapter renders from this exact list.
                    comments.clear();
                    for(TimelineCommentModel item : timelineResult.getComment()) {
                        comments.add(item);
                    }
                    commentAdapter.notifyDataSetChanged();
                    // Every successful load empties the comment input, including loads started by
                    // a like or a comment deletion, so any unsent text is dropped then.
                    commentInput.setText("");
                    commentAnchor.requestLayout();
                    // Focus moves to the anchor view after a reload, away from the comment input.
                    commentAnchor.requestFocus();

                    // Rendering runs last, after timelineResult and the comments are in place,
                    // since setData reads only timelineResult.
                    setData();
                }
            }

            @Override
            public void onFailure(Call<TimelineItemResponseModel> call, Throwable t) {
            }
        });
    }

    /**
     * Writes every field of timelineResult into the views and then reveals the main layout; it
     * runs after each successful load, so every view it touches is overwritten on reload.
     */
    private void setData() {
        // Profile image
        if (!"".equals(timelineResult.getAccountProfileImg())) {
            requestManager.load(timelineResult.getAccountProfileImg()).apply(RequestOptions.circleCropTransform()).into(profileImage);
        } else {
            requestManager.load(R.drawable.profile_icon_basic).into(profileImage);
        }

        // The name wins when it is non-null and non-empty; the email is used only when the name is
        // null. If the name is an empty string, neither branch runs and both text views keep their
        // earlier text.
        if (timelineResult.getAccountName() != null && !"".equals(timelineResult.getAccountName())) {
            nickText.setText(timelineResult.getAccountName());
            uploaderNameText.setText(timelineResult.getAccountName());
        } else if (timelineResult.getAccountName() == null && !"".equals(timelineResult.getAccountEmail())) {
            nickText.setText(timelineResult.getAccountEmail());
            uploaderNameText.setText(timelineResult.getAccountEmail());
        }

        // A missing creation date leaves dateLong at 0, which the check below treats as "no time
        // to show".
        long dateLong = 0;
        if (timelineResult.getCreateDt() != null) {
            dateLong = EtcUtil.convertedDateLong(timelineResult.getCreateDt());
        }

        // Uploaded time
        long timeGap = System.currentTimeMillis() - dateLong;

        // Buckets by elapsed milliseconds with integer division, so counts round down. A 90-minute
        // gap (5,400,000 ms) is under a day, so it shows 5,400,000 / 3,600,000 = 1 hour. A gap
        // below 0, such as a creation time ahead of the device clock, is under one minute and
        // shows "now".
        if (dateLong != 0) {
            if (timeGap < (1000 * 60 * 1)) {
                // Now
                uploadTimeText.setText(getString(R.string.timeline_time_now));
            } else if (timeGap < (1000 * 60 * 60)) {
                // ? Minute(s) ago
                uploadTimeText.setText(String.format(getString(R.string.timeline_time_before_min), timeGap / (1000 * 60)));
            } else if (timeGap < (1000 * 60 * 60 * 24)) {
                // ? hour(s) ago
                uploadTimeText.setText(String.format(getString(R.string.timeline_time_before_hour), timeGap / (1000 * 60 * 60)));
            } else {
                // Day count for gaps of one day or more: a 45-day gap gives 45, which is not under
                // 30, so it moves on to the month and year checks.
                long timeGapDays = timeGap / (1000 * 60 * 60 * 24);

                if (timeGapDays < 30) {
                    // ? day(s) ago
                    uploadTimeText.setText(String.format(getString(R.string.timeline_time_before_date), timeGapDays));
                } else {
                    // Years use 365-day years and months use 30-day months. For 45 days, years is
                    // 0, so months shows 45 / 30 = 1. For 364 days, years is still 0 and months
                    // shows 12. From 365 days on, years shows 1 or more.
                    long timeGapYears = timeGapDays / 365;

                    if (timeGapYears >= 1) {
                        // ? year(s) ago
                        uploadTimeText.setText(String.format(getString(R.string.timeline_time_before_year), timeGapYears));
                    } else {
                        // ? month(s) ago
                        uploadTimeText.setText(String.format(getString(R.string.timeline_time_before_month), timeGapDays / 30));
                    }
                }
            }
        } else {
            // Hidden rather than showing a relative time from the epoch; nothing in setData sets
            // this view visible again.
            uploadTimeText.setVisibility(View.GONE);
        }

        // Image
        requestManager.load(timelineResult.getImageUrl()).into(mainImage);

        // Like checkbox
        if (timelineResult.isLike()) {
            heartCheckBox.setChecked(true);
        } else {
            heartCheckBox.setChecked(false);
        }

        // Like count
        likeCountText.setText(getString(R.string.like) + " " + timelineResult.getLikeCount());

        // Reply count
        replyCountText.setText(getString(R.string.comment) + " " + timelineResult.getCommentCount());

        // Description
        if (timelineResult.getDescription() != null && !"".equals(timelineResult.getDescription())) {
            String urlChanged = StringUtil.changeUrlTextToHyperlink(ActivityTimelineDetail.this, timelineResult.getDescription());
            String linefeedChanged = StringUtil.replaceLineFeedWithHtml(urlChanged);

            descriptionText.setText(StringUtil.spannedText(linefeedChanged));
            descriptionText.setClickable(true);
            descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
            descriptionText.setLinkTextColor(Color.BLUE);
        } else {
            // An empty or missing description is hidden but keeps its space in the layout.
            descriptionText.setVisibility(View.INVISIBLE);
        }

        // All data is set. Show data.
        mainLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Asks for confirmation before deleting the post. A 200 shows a success dialog, and closing it
     * in any way ends the activity with RESULT_OK. Any other code or a network failure closes the
     * prompt and shows a failure dialog while the screen stays open.
     */
    private void deleteItem() {
        final TwoBtnDialog twoBtnDialog = new TwoBtnDialog(ActivityTimelineDetail.this);
        twoBtnDialog.setConfirmDialogText(getString(R.string.timeline_detail_delete));
        twoBtnDialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
        twoBtnDialog.setConfirmDialogImgColor(Color.parseColor(preferenceUtil.getKeyColor()));
        twoBtnDialog.setConfirmBtnText(getString(R.string.yes));
        twoBtnDialog.setConfirmBtnTextColor(Color.parseColor(preferenceUtil.getBgTextColor()));
        twoBtnDialog.setConfirmBtnColor(Color.parseColor(preferenceUtil.getBgColor()));
        twoBtnDialog.setOnConfirmListener(new TwoBtnDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Uses the user token directly; this path is reached only from the delete menu,
                // which appears only when the loaded post is deletable.
                Call<ResponseBody> deleteTimelinePost = RetrofitUtil.restAPIService.deleteTimelinePost(
                        preferenceUtil.getUserEventToken(),
                        EtcUtil.getLocale(ActivityTimelineDetail.this),
                        postId
                );

                deleteTimelinePost.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.code() == 200) {
                            twoBtnDialog.dismiss();

                            final ConfirmDialog dialog = new ConfirmDialog(ActivityTimelineDetail.this);
                            if (!"".equals(preferenceUtil.getBgColor())) {
                                dialog.setBtnBackgroundColor(Color.parseColor(preferenceUtil.getBgColor()));
                            }
                            dialog.setConfirmDialogImg(R.drawable.check_circle_selected);
                            if (!"".equals(preferenceUtil.getKeyColor())) {
                                dialog.setConfirmDialogImgColor(Color.parseColor(preferenceUtil.getKeyColor()));
                            }
                            dialog.setConfirmDialogText(getString(R.string.timeline_detail_delete_success));
                            // Both the dismiss and confirm listeners set RESULT_OK and finish, so
                            // the caller gets the same result whether the user taps the button or
                            // closes the dialog another way.
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });
                            dialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                                @Override
                                public void onConfirm() {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });
                            dialog.show();
                        } else {
                            // Non-200 answer: the confirm prompt closes and a failure dialog
                            // replaces it.
                            twoBtnDialog.dismiss();

                            final ConfirmDialog dialog = new ConfirmDialog(ActivityTimelineDetail.this);
                            if (!"".equals(preferenceUtil.getBgColor())) {
                                dialog.setBtnBackgroundColor(Color.parseColor(preferenceUtil.getBgColor()));
                            }
                            dialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                            dialog.setConfirmDialogText(getString(R.string.forgot_pw_fail));
                            dialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                                @Override
                                public void onConfirm() {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network failure: same failure dialog as a non-200 answer.
                        twoBtnDialog.dismiss();

                        final ConfirmDialog dialog = new ConfirmDialog(ActivityTimelineDetail.this);
                        if (!"".equals(preferenceUtil.getBgColor())) {
                            dialog.setBtnBackgroundColor(Color.parseColor(preferenceUtil.getBgColor()));
                        }
                        dialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                        dialog.setConfirmDialogText(getString(R.string.forgot_pw_fail));
                        dialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                            @Override
                            public void onConfirm() {
                                dialog.dismiss();
                            }
                        });
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                });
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

    /**
     * Sends the comment text exactly as typed, without trimming. On a 200 it hides the keyboard
     * and reloads, and the reload clears the input and refreshes the list. A non-200 or a failure
     * shows the failure toast and keeps the text.
     */
    private void postComment() {
        if (!"".equals(preferenceUtil.getUserEventToken())) {
            Call<ResponseBody> commentPost = RetrofitUtil.restAPIService.postTimelineComment(
                    preferenceUtil.getUserEventToken(),
                    EtcUtil.getLocale(ActivityTimelineDetail.this),
                    postId,
                    commentInput.getText().toString()
            );

            commentPost.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.code() == 200) {
                        // Hide soft keyboard
                        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        // getSystemService can return null, so the keyboard is hidden only when a
                        // manager is available.
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
                        }

                        getTimelineItem();
                    } else {
                        Toast.makeText(ActivityTimelineDetail.this, getString(R.string.forgot_pw_fail), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(ActivityTimelineDetail.this, getString(R.string.forgot_pw_fail), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Guests get a toast instead of a login dialog on this path.
            Toast.makeText(ActivityTimelineDetail.this, R.string.required_login, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Routes the four clickable views set up in onCreate; any other id does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtnImgView:
                onBackPressed();
                break;
            case R.id.likeCountTxtView:
                // Opening the list of users who liked the post needs a login; this check also
                // guards against a null token, which the other checks do not.
                if (preferenceUtil.getUserEventToken() != null && !"".equals(preferenceUtil.getUserEventToken())) {
                    Intent likeUserList = new Intent(ActivityTimelineDetail.this, ActivityLikeUserList.class);
                    // The like list is told it was opened from the timeline and for which post.
                    likeUserList.putExtra("from", "timeline");
                    likeUserList.putExtra("postId", postId);
                    startActivity(likeUserList);
                } else {
                    final TwoBtnDialog dialog = new TwoBtnDialog(ActivityTimelineDetail.this);
                    dialog.setConfirmDialogText(getString(R.string.required_login));
                    dialog.setConfirmBtnText(getString(R.string.login_text));
                    dialog.setConfirmBtnTextColor(Color.parseColor(preferenceUtil.getBgTextColor()));
                    dialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                    dialog.setConfirmBtnColor(Color.parseColor(preferenceUtil.getBgColor()));
                    dialog.setOnConfirmListener(new TwoBtnDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            dialog.dismiss();
                            Intent intent = new Intent(ActivityTimelineDetail.this, ActivityLogin.class);
                            startActivity(intent);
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
                break;
            case R.id.timelineMoreRelative:
                // Nothing to act on until the post has loaded.
                if (timelineResult == null) {
                    break;
                }
                // If the item is deletable, show delete menu. If not, show report menu.
                if (timelineResult.isDeletable()) {
                    // The owner's menu holds only a delete entry; other menu ids do nothing.
                    PopupMenu popup = new PopupMenu(ActivityTimelineDetail.this, moreLayout, Gravity.BOTTOM);
                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.menu_item_delete, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            if (menuItem.getItemId() == R.id.deleteItem) {
                                deleteItem();
                            }
                            // Returns false from the menu callback in both popup menus, including
                            // after handling an item.
                            return false;
                        }
                    });
                    popup.show();
                } else {
                    PopupMenu popup = new PopupMenu(ActivityTimelineDetail.this, moreLayout, Gravity.BOTTOM);
                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.menu_gallery_reply, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            // The block type is reset to "item" on every menu click, because the
                            // same dialog is also handed to the comment adapter; this makes a
                            // report from this menu reach the item branch of blockItemClick.
                            reportDialog.setBlockType("item");
                            reportDialog.setBlockItemClickListener(ActivityTimelineDetail.this);

                            switch (menuItem.getItemId()) {
                                case R.id.reportMenu:
                                    // Reporting needs a user token; guests get the same login
                                    // prompt used for likes.
                                    if (!"".equals(preferenceUtil.getUserEventToken())) {
                                        reportDialog.show();
                                    } else {
                                        final TwoBtnDialog dialog = new TwoBtnDialog(ActivityTimelineDetail.this);
                                        dialog.setConfirmDialogText(getString(R.string.required_login));
                                        dialog.setConfirmBtnText(getString(R.string.login_text));
                                        dialog.setConfirmBtnTextColor(Color.parseColor(preferenceUtil.getBgTextColor()));
                                        dialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                                        dialog.setConfirmBtnColor(Color.parseColor(preferenceUtil.getBgColor()));
                                        dialog.setOnConfirmListener(new TwoBtnDialog.OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                dialog.dismiss();
                                                Intent intent = new Intent(ActivityTimelineDetail.this, ActivityLogin.class);
                                                startActivity(intent);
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
                                    break;

                                case R.id.blockUserMenu:
                                    // Blocking the author needs a user token too; logged-in users
                                    // first confirm in a dialog tinted with the key color.
                                    if(!"".equals(preferenceUtil.getUserEventToken())) {
                                        final TwoBtnDialog dialog = new TwoBtnDialog(ActivityTimelineDetail.this);
                                        dialog.setConfirmBtnTextColor(Color.parseColor(preferenceUtil.getBgTextColor()));
                                        dialog.setConfirmBtnText(getString(R.string.confirm));
                                        dialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                                        dialog.setConfirmDialogImgColor(Color.parseColor(preferenceUtil.getKeyColor()));
                                        dialog.setConfirmDialogText(getString(R.string.timeline_item_block_confirm));
                                        dialog.setConfirmBtnColor(Color.parseColor(preferenceUtil.getKeyColor()));
                                        dialog.setOnConfirmListener(new TwoBtnDialog.OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                // Blocks the account that uploaded the post; note
                                                // this call takes the locale after the account id,
                                                // unlike the other requests here.
                                                Call<ResponseBody> blockUserCall = RetrofitUtil.restAPIService.blockUser(
                                                        preferenceUtil.getUserEventToken(),
                                                        timelineResult.getAccountId(),
                                                        EtcUtil.getLocale(ActivityTimelineDetail.this)
                                                );

                                                blockUserCall.enqueue(new Callback<ResponseBody>() {
                                                    @Override
                                                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                                        // Only a 200 closes the confirm dialog and shows the
                                                        // result; other codes and network failures leave the
                                                        // confirm dialog open.
                                                        if (response.code() == 200) {
                                                            dialog.dismiss();
                                                            
                                                            // Show success message
                                                            final ConfirmDialog blockResultDialog = new ConfirmDialog(ActivityTimelineDetail.this);
                                                            blockResultDialog.setConfirmDialogImg(R.drawable.check_circle_selected);
                                                            blockResultDialog.setConfirmDialogText(getResources().getString(R.string.timeline_item_block_result));
                                                            blockResultDialog.setBtnBackgroundColor(Color.parseColor(preferenceUtil.getKeyColor()));
                                                            blockResultDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                                                                @Override
                                                                public void onConfirm() {
                                                                    // After confirming the block result, the screen
                                                                    // closes through onBackPressed, so the caller gets
                                                                    // the same result code as a normal back press.
                                                                    blockResultDialog.dismiss();
                                                                    // Go back to previous page
                                                                    onBackPressed();
                                                                }
                                                            });
                                                            blockResultDialog.show();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                                                    }
                                                });
                                            }
                                        });
                                        dialog.setOnCancelListener(new TwoBtnDialog.OnCancelListener() {
                                            @Override
                                            public void onCancel() {
                                                dialog.dismiss();
                                            }
                                        });

                                        dialog.show();
                                    } else {
                                        final TwoBtnDialog dialog = new TwoBtnDialog(ActivityTimelineDetail.this);
                                        dialog.setConfirmDialogText(getString(R.string.required_login));
                                        dialog.setConfirmBtnText(getString(R.string.login_text));
                                        dialog.setConfirmBtnTextColor(Color.parseColor(preferenceUtil.getBgTextColor()));
                                        dialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                                        dialog.setConfirmBtnColor(Color.parseColor(preferenceUtil.getBgColor()));
                                        dialog.setOnConfirmListener(new TwoBtnDialog.OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                dialog.dismiss();
                                                Intent intent = new Intent(ActivityTimelineDetail.this, ActivityLogin.class);
                                                startActivity(intent);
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
                                    break;
                            }
                            return false;
                        }
                    });
                    popup.show();
                }
                break;
            case R.id.commentSendTxtView:
                // Only an empty input is rejected, with the hint text as a toast; whitespace-only
                // text is sent.
                if (commentInput.getText().toString().length() > 0) {
                    postComment();
                } else {
                    Toast.makeText(ActivityTimelineDetail.this, R.string.comments_hint, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Called by the comment adapter with the id of the comment to remove; it only asks for
     * confirmation, and doDeleteComment sends the request after the user confirms.
     */
    @Override
    public void deleteComment(final String commentId) {
        final TwoBtnDialog dialog = new TwoBtnDialog(ActivityTimelineDetail.this);
        dialog.setConfirmDialogText(getString(R.string.comment_delete));
        dialog.setConfirmBtnText(getString(R.string.yes));
        dialog.setConfirmBtnTextColor(Color.parseColor(preferenceUtil.getBgTextColor()));
        dialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
        dialog.setConfirmBtnColor(Color.parseColor(preferenceUtil.getBgColor()));
        dialog.setOnConfirmListener(new TwoBtnDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();

                doDeleteComment(commentId);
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

    /**
     * Deletes one comment under the current post. A 200 shows a success dialog whose confirm
     * button dismisses it, and the dismiss listener reloads the post, so the list refreshes once
     * however the dialog is closed. Other codes and network failures show a failure dialog and do
     * not reload.
     */
    private void doDeleteComment(String commentId) {
        Call<ResponseBody> deleteCommentCall = RetrofitUtil.restAPIService.deleteTimelineComment(
                preferenceUtil.getUserEventToken(),
                EtcUtil.getLocale(ActivityTimelineDetail.this),
                postId,
                commentId
        );

        deleteCommentCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    final ConfirmDialog dialog = new ConfirmDialog(ActivityTimelineDetail.this);
                    if (!"".equals(preferenceUtil.getBgColor())) {
                        dialog.setBtnBackgroundColor(Color.parseColor(preferenceUtil.getBgColor()));
                    }
                    dialog.setConfirmDialogImg(R.drawable.check_circle_selected);
                    if (!"".equals(preferenceUtil.getKeyColor())) {
                        dialog.setConfirmDialogImgColor(Color.parseColor(preferenceUtil.getKeyColor()));
                    }
                    dialog.setConfirmDialogText(getString(R.string.comment_delete_success));
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            getTimelineItem();
                        }
                    });
                    dialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    final ConfirmDialog dialog = new ConfirmDialog(ActivityTimelineDetail.this);
                    if (!"".equals(preferenceUtil.getBgColor())) {
                        dialog.setBtnBackgroundColor(Color.parseColor(preferenceUtil.getBgColor()));
                    }
                    dialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                    dialog.setConfirmDialogText(getString(R.string.forgot_pw_fail));
                    dialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            dialog.dismiss();
                        }
                    });
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                final ConfirmDialog dialog = new ConfirmDialog(ActivityTimelineDetail.this);
                if (!"".equals(preferenceUtil.getBgColor())) {
                    dialog.setBtnBackgroundColor(Color.parseColor(preferenceUtil.getBgColor()));
                }
                dialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                dialog.setConfirmDialogText(getString(R.string.forgot_pw_fail));
                dialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Every back press, and the exit after a block, returns result code 804 and finishes; the
     * superclass method is not called.
     */
    @Override
    public void onBackPressed() {
        setResult(804);
        finish();
    }

    /**
     * Called from the report dialog with the chosen reason. With no user token, or a null or
     * unknown block type, nothing is sent. "item" reports the whole post, and "comment" reports
     * one comment by id under the same post, both passing the reason through unchanged.
     */
    @Override
    public void blockItemClick(int reason, String blockType, String commentId) {
        if (!"".equals(preferenceUtil.getUserEventToken()) && blockType != null) {
            switch(blockType) {
                case "item":
                    // Report
                    Call<ResponseBody> reportTimelineApi = RetrofitUtil.restAPIService.reportTimelineItem(
                            preferenceUtil.getUserEventToken(),
                            EtcUtil.getLocale(ActivityTimelineDetail.this),
                            postId,
                            reason
                    );

                    reportTimelineApi.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.code() == 200) {
                                // For a post report, the dialog is closed and the success message
                                // shown only if the report dialog is still open when the answer
                                // arrives.
                                if (reportDialog != null && reportDialog.isShowing()) {
                                    reportDialog.dismiss();

                                    // Show success message
                                    final ConfirmDialog resultDialog = new ConfirmDialog(ActivityTimelineDetail.this);
                                    resultDialog.setConfirmDialogText(getString(R.string.timeline_item_report_result));
                                    resultDialog.setConfirmDialogImg(R.drawable.check_circle_selected);
                                    if (!"".equals(preferenceUtil.getKeyColor())) {
                                        resultDialog.setConfirmDialogImgColor(Color.parseColor(preferenceUtil.getKeyColor()));
                                    }
                                    if (!"".equals(preferenceUtil.getBgColor())) {
                                        resultDialog.setBtnBackgroundColor(Color.parseColor(preferenceUtil.getBgColor()));
                                    }
                                    resultDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                                        @Override
                                        public void onConfirm() {
                                            resultDialog.dismiss();
                                        }
                                    });
                                    resultDialog.show();
                                }
                            } else {
                                // A non-200 shows a plain "Error" toast; network failures in both
                                // branches show nothing.
                                Toast.makeText(ActivityTimelineDetail.this, "Error", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {

                        }
                    });
                    break;
                case "comment":
                    // Report
                    Call<ResponseBody> reportTimelineCommentApi = RetrofitUtil.restAPIService.reportTimelineComment(
                            preferenceUtil.getUserEventToken(),
                            EtcUtil.getLocale(ActivityTimelineDetail.this),
                            postId,
                            commentId,
                            reason
                    );

                    reportTimelineCommentApi.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.code() == 200) {
                                // The comment branch closes the report dialog and shows the
                                // success message without checking whether the dialog is still
                                // open.
                                reportDialog.dismiss();

                                final ConfirmDialog resultDialog = new ConfirmDialog(ActivityTimelineDetail.this);
                                resultDialog.setConfirmDialogText(getString(R.string.timeline_item_report_result));
                                resultDialog.setConfirmDialogImg(R.drawable.check_circle_selected);
                                if (!"".equals(preferenceUtil.getKeyColor())) {
                                    resultDialog.setConfirmDialogImgColor(Color.parseColor(preferenceUtil.getKeyColor()));
                                }
                                if (!"".equals(preferenceUtil.getBgColor())) {
                                    resultDialog.setBtnBackgroundColor(Color.parseColor(preferenceUtil.getBgColor()));
                                }
                                resultDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        resultDialog.dismiss();
                                    }
                                });
                                resultDialog.show();
                            } else {
                                Toast.makeText(ActivityTimelineDetail.this, "Error", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {

                        }
                    });
                    break;
            }
        }
    }

    /**
     * Lets the comment adapter ask for a full refresh of the post and its comments.
     */
    @Override
    public void reload() {
        getTimelineItem();
    }

    /**
     * Only the main image registers this listener, so the switch has one case. Returning true
     * consumes the long press for any view.
     */
    @Override
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.timelineMainImg:
                // Confirm dialog for saving the photo; confirming closes it and starts
                // downloadPhoto, and cancel only closes it.
                final TwoBtnDialog dialog = new TwoBtnDialog(ActivityTimelineDetail.this);
                dialog.setConfirmDialogText(getString(R.string.download_photo));
                dialog.setOnConfirmListener(new TwoBtnDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        downloadPhoto();
                    }
                });
                dialog.setOnCancelListener(new TwoBtnDialog.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                if (!"".equals(preferenceUtil.getBgColor())) {
                    dialog.setConfirmBtnColor(Color.parseColor(preferenceUtil.getBgColor()));
                }
                dialog.setConfirmBtnText(getString(R.string.yes));
                if (!"".equals(preferenceUtil.getBgTextColor())) {
                    dialog.setConfirmBtnTextColor(Color.parseColor(preferenceUtil.getBgTextColor()));
                }
                dialog.show();
                break;
        }

        return true;
    }

    /**
     * On Marshmallow and later the storage permission must be granted at runtime. If it is
     * missing, a request is made and onRequestPermissionsResult calls this method again after a
     * grant, and the second pass reaches getBitmap. Older versions go straight to getBitmap.
     */
    private void downloadPhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(ActivityTimelineDetail.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                        new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                        PermissionUtil.FILE_RW_PERMISSION_REQUEST
                );
            } else {
                getBitmap();
            }
        } else {
            getBitmap();
        }
    }

    /**
     * Loads the post image again as a Bitmap through Glide. The no-argument CustomTarget asks for
     * the original size, so the file keeps full resolution. onLoadCleared has nothing to release
     * because the bitmap is not held after it is written.
     */
    private void getBitmap() {
        requestManager.asBitmap().load(timelineResult.getImageUrl()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                makeBitmapToFile(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * Writes the bitmap as a JPEG under DCIM/<event name>/Timeline/ in external storage, named
     * timeline_ plus a yyyyMMdd_HHmmss stamp. Two saves within the same second get the same name,
     * and the second overwrites the first.
     */
    private void makeBitmapToFile(Bitmap resource) {
        // Define directory
        String rootPath = Environment.getExternalStorageDirectory() + "/DCIM/" + preferenceUtil.getEventName() + "/Timeline/";

        // Name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date(System.currentTimeMillis()));
        String fileName = "timeline_" + timeStamp + ".jpg";
        File file = new File(rootPath, fileName);

        // Generate bytearray
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 compresses with the least loss, and the whole encoded image is held in
        // memory before it is written.
        resource.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();

        // Make to image file
        try {
            File rootFile = new File(rootPath);

            // Creates the folder chain when it is missing; FileOutputStream fails if the parent
            // folder does not exist.
            if (!rootFile.exists()) {
                rootFile.mkdir();
                rootFile.mkdirs();
            }

            // Opening the stream creates the file or truncates an existing one, then the bytes are
            // written and flushed before closing.
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(imageBytes);
            fos.flush();
            fos.close();

            // Scan
            ImageUtil.galleryAddPic(ActivityTimelineDetail.this, file);

            Toast.makeText(this, getString(R.string.download_complete), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error", "" + e.getLocalizedMessage());
            Toast.makeText(this, getString(R.string.forgot_pw_fail), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the storage request made in downloadPhoto is handled here; other request codes fall
        // through to the superclass alone.
        if (requestCode == PermissionUtil.FILE_RW_PERMISSION_REQUEST) {
            // grantResults can be empty when the request is interrupted, so the length is checked
            // before reading the first entry.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadPhoto();
            } else {
                Toast.makeText(ActivityTimelineDetail.this, R.string.permission_fail, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onPause() {
        // Glide requests are paused before the superclass runs, so pending image loads stop while
        // the screen is in the background.
        requestManager.pauseAllRequests();
        super.onPause();
    }
}
