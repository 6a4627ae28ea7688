/*
 * Shows one gallery post: it fetches the post by the "postId" intent extra, fills the image,
 * counts, description, like checkbox and comment list, and reveals the scroll view only once that
 * data is in place. Every change the user makes (like, comment, delete comment) goes to the REST
 * service first, and on success getImageData refetches the whole post so the screen is redrawn
 * from server state rather than patched locally. Theme colours come from SharedPreferenceUtil, and
 * the stored user event token decides whether an action runs or a login prompt is shown. The photo
 * can be saved to device storage by a background task after a storage permission check.
 */
package com.cytavio.event.metlifetour.Main.Activity.Detail;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.cytavio.event.metlifetour.Main.Activity.ActivityBase;
import com.cytavio.event.metlifetour.Main.Activity.ActivityLikeUserList;
import com.cytavio.event.metlifetour.Main.Activity.Login.ActivityLogin;
import com.cytavio.event.metlifetour.Main.Adapter.GalleryCommentAdapter;
import com.cytavio.event.metlifetour.Main.Adapter.TimelineCommentAdapter;
import com.cytavio.event.metlifetour.Main.Dialog.LoadingDialog;
import com.cytavio.event.metlifetour.Main.Dialog.TwoBtnDialog;
import com.cytavio.event.metlifetour.Main.Dialog.UserReportDialog;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.GalleryCommentModel;
import com.cytavio.event.metlifetour.RestAPI.Model.GalleryResultModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.ImageUtil;
import com.cytavio.event.metlifetour.Util.PermissionUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener and as the comment adapter's delete, reload and report callbacks,
 * so all server calls and refreshes run through this activity.
 */
public class ActivityGalleryDetail extends ActivityBase implements View.OnClickListener, TimelineCommentAdapter.CommentDeleteListener, TimelineCommentAdapter.ReloadListener, UserReportDialog.BlockItemClickListener {

    RelativeLayout toolbarLayout;
    TextView likeCountTextView;
    TextView replyCountTextView;
    TextView descriptionTextView;
    TextView commentSendTextView;
    RecyclerView replyRecyclerView;
    EditText commentEditText;
    SharedPreferenceUtil sharedPrefs;
    /**
     * Null until the first successful fetch; setViews and the like checkbox listener read it.
     */
    GalleryResultModel galleryResult;
    /**
     * Taken from the intent in onCreate and sent with every request for this post.
     */
    String postId = "";
    TextView titleTextView;
    ImageView mainImageView;
    DisplayMetrics displayMetrics;
    CheckBox heartCheckBox;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place rather
     * than replaced; a new list would leave the adapter showing stale rows.
     */
    ArrayList<GalleryCommentModel> commentList = new ArrayList<>();
    GalleryCommentAdapter commentAdapter;
    LoadingDialog loadingDialog;
    View commentAnchorView;
    NestedScrollView detailScrollView;
    ImageView backImageView;
    ImageView moreIconImageView;
    RelativeLayout moreLayout;
    LinearLayout inputReplyLinear;
    UserReportDialog userReportDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_detail);
        // Sets the activity_type field that the ActivityBase class declares.
        activity_type = 2;
        postId = getIntent().getStringExtra("postId");
        sharedPrefs = new SharedPreferenceUtil(ActivityGalleryDetail.this);

        loadingDialog = new LoadingDialog(this);

        userReportDialog = new UserReportDialog(this);
        // setStatusBarColor needs API 21, and an empty stored colour means no theme colour, so the
        // default is kept.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !"".equals(sharedPrefs.getBgColor())) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor(sharedPrefs.getBgColor()));
        }
        // The light status bar flag needs API 23; it gives dark status icons when the stored
        // status text colour is black.
        if("#000000".equals(sharedPrefs.getStatusTextColorBg())&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            View view = window.getDecorView();
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }


        //set toolbar
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarGallery);
        //set toolbar bg color
        if(!"".equals(sharedPrefs.getBgColor())){
            toolbarLayout.setBackgroundColor(Color.parseColor(sharedPrefs.getBgColor()));
        }
        //set menu title
        titleTextView = (TextView) findViewById(R.id.galleryTitleTxtView);
        // An absent extra is null, which also passes this check; TextView shows null text as
        // empty.
        if(!"".equals(getIntent().getStringExtra("menuTitle"))) {
            titleTextView.setText(getIntent().getStringExtra("menuTitle"));
        }
        detailScrollView = (NestedScrollView) findViewById(R.id.nestedGalleryDetail);
        // Kept hidden until setViews has filled it, so half-empty content is never shown.
        detailScrollView.setVisibility(View.INVISIBLE);

        //set back button
        backImageView = (ImageView) findViewById(R.id.backBtnImgView);
        backImageView.setOnClickListener(this);
        //set more
        moreLayout = (RelativeLayout) findViewById(R.id.galleryMore);
        moreLayout.setOnClickListener(this);
        moreIconImageView = (ImageView) findViewById(R.id.galleryMoreIcon);

        //set color
        if(!"".equals(sharedPrefs.getBgTextColor())) {
            titleTextView.setTextColor(Color.parseColor(sharedPrefs.getBgTextColor()));
            backImageView.setColorFilter(Color.parseColor(sharedPrefs.getBgTextColor()));
            moreIconImageView.setColorFilter(Color.parseColor(sharedPrefs.getBgTextColor()));
        }

        descriptionTextView = (TextView) findViewById(R.id.galleryDescTxtView);
        mainImageView = (ImageView) findViewById(R.id.timelineMainImg);
        displayMetrics = getResources().getDisplayMetrics();
        heartCheckBox = (CheckBox) findViewById(R.id.heartCheckBox);
        // A logged-in user gets a listener that syncs the like state; a guest gets one that asks
        // them to log in.
        if(!"".equals(sharedPrefs.getUserEventToken())) {
            heartCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // setViews also calls setChecked, which fires this listener, so a request is
                    // sent only when the box differs from the server's state. Example: the server
                    // says not liked and the user taps, so isChecked is true and differs from
                    // false, and the request is sent; after the refetch setViews sets true, which
                    // matches isLike, so no second request goes out.
                    if (ActivityGalleryDetail.this.galleryResult.isLike() != isChecked) {
                        setLikeStatus();
                    }
                }
            });
        }else{
            heartCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Disabling the box stops more toggles from opening more dialogs while this
                    // one is up.
                    heartCheckBox.setEnabled(false);
                    final TwoBtnDialog dialog = new TwoBtnDialog(ActivityGalleryDetail.this);
                    dialog.setConfirmDialogText(getString(R.string.required_login));
                    dialog.setConfirmBtnText(getString(R.string.login_text));
                    if(!"".equals(sharedPrefs.getBgTextColor())) {
                        dialog.setConfirmBtnTextColor(Color.parseColor(sharedPrefs.getBgTextColor()));
                    }
                    dialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                    if(!"".equals(sharedPrefs.getBgColor())) {
                        dialog.setConfirmBtnColor(Color.parseColor(sharedPrefs.getBgColor()));
                    }
                    dialog.setOnConfirmListener(new TwoBtnDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            dialog.dismiss();
                            Intent i = new Intent(ActivityGalleryDetail.this, ActivityLogin.class);
                            startActivity(i);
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
        }
        likeCountTextView = (TextView) findViewById(R.id.likeCountTxtView);
        likeCountTextView.setOnClickListener(this);
        replyCountTextView = (TextView) findViewById(R.id.replyCountTxtView);
        commentEditText = (EditText) findViewById(R.id.inputCommentEditText);
        commentSendTextView = (TextView) findViewById(R.id.commentSendTxtView);
        // The key colour is parsed without the empty check used for the other stored colours.
        commentSendTextView.setTextColor(Color.parseColor(sharedPrefs.getKeyColor()));
        commentSendTextView.setOnClickListener(this);

        commentAnchorView = findViewById(R.id.commentAnchorView);

        replyRecyclerView = (RecyclerView) findViewById(R.id.replyRecycler);
        replyRecyclerView.setLayoutManager(new LinearLayoutManager(ActivityGalleryDetail.this, LinearLayoutManager.VERTICAL, false));
        // The activity is passed as the delete, reload and report listener, and the shared report
        // dialog goes with it, so the adapter's row actions call back into deleteComment, reload
        // and blockItemClick.
        commentAdapter = new GalleryCommentAdapter(ActivityGalleryDetail.this, commentList, sharedPrefs, this, this, userReportDialog, this);
        replyRecyclerView.setAdapter(commentAdapter);
        toolbarLayout.requestLayout();
        toolbarLayout.requestFocus();

        inputReplyLinear = (LinearLayout) findViewById(R.id.inputReplyLinear);
        // The first fetch; every later refresh also goes through getImageData.
        getImageData();
    }

    /**
     * Loads the post and redraws the screen; success paths in this class call it again after they
     * change data on the server.
     */
    private void getImageData() {
        String token = "";
        // A logged-in user's token is used when present, so the response can carry that user's
        // like state; otherwise the general event token is sent.
        if ("".equals(sharedPrefs.getUserEventToken())) {
            token = sharedPrefs.getEventToken();
        }else{
            token = sharedPrefs.getUserEventToken();
        }

        Call<ResponseBody> call = RetrofitUtil.restAPIService.getGalleryItem(token, EtcUtil.getLocale(this), postId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Non-200 replies and network failures are ignored, so the content stays as it was
                // (hidden on the first load).
                if (response.code() == 200) {
                    JSONObject result = null;
                    try {
                        result = new JSONObject(response.body().string());
                        // Only the nested "result" object is kept and mapped onto
                        // GalleryResultModel by Gson.
                        result = result.getJSONObject("result");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Gson gson = new Gson();
                    galleryResult = gson.fromJson(String.valueOf(result), GalleryResultModel.class);
                    ActivityGalleryDetail.this.setViews();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Copies galleryResult into the views and must run on the main thread; Retrofit's enqueue
     * delivers callbacks there on Android.
     */
    private void setViews() {
        int viewWidth = displayMetrics.widthPixels;
        // Glide's one-argument override uses the size for both width and height, so on a
        // 1080-pixel-wide screen the image is decoded to fit within 1080 by 1080 in full ARGB_8888
        // colour.
        Glide.with(ActivityGalleryDetail.this)
                .load(galleryResult.getImageUrl())
                .apply(RequestOptions
                        .formatOf(DecodeFormat.PREFER_ARGB_8888)
                        .override(viewWidth))
                .into(mainImageView);
        likeCountTextView.setText(getString(R.string.like) + " " + galleryResult.getLikeCount());
        replyCountTextView.setText(getString(R.string.comment) + " " + galleryResult.getCommentCount());
        descriptionTextView.setText(galleryResult.getDescription());
        // This fires the checkbox listener, but because the value equals isLike() the logged-in
        // listener sends nothing.
        if (galleryResult.isLike()) {
            heartCheckBox.setChecked(true);
        } else {
            heartCheckBox.setChecked(false);
        }
        // The list is rebuilt from the fresh response each time, so deleted or new comments appear
        // without tracking changes by hand.
        commentList.clear();
        for (GalleryCommentModel comment : galleryResult.getGalleryCommentList()) {
            commentList.add(comment);
        }
        commentAdapter.notifyDataSetChanged();
        Log.e("commentList", "" + commentList.size());
        detailScrollView.setVisibility(View.VISIBLE);
    }
    /**
     * The same request is sent whether the box was ticked or cleared, so the server is left to
     * flip the like; the refetch then brings the new count and state.
     */
    private void setLikeStatus() {
        if (!"".equals(sharedPrefs.getUserEventToken())) {
            Call<ResponseBody> call = RetrofitUtil.restAPIService.likeGalleryItem(sharedPrefs.getUserEventToken(), EtcUtil.getLocale(this), postId);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.code() == 200) {
                        getImageData();
                    } else {
                        Toast.makeText(ActivityGalleryDetail.this, getString(R.string.forgot_pw_fail), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        }
    }

    private void postMyComment() {
        // A guest never reaches the request: onClick already shows the login dialog, and this
        // check repeats that rule.
        if (!"".equals(sharedPrefs.getUserEventToken())) {
            Call<ResponseBody> call = RetrofitUtil.restAPIService.postCommentGalleryItem(sharedPrefs.getUserEventToken(), EtcUtil.getLocale(this), postId, commentEditText.getText().toString());
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.code() == 200) {
                        // The input is cleared, focus moves to the anchor view and the keyboard is
                        // hidden only after the server accepts the comment, so failed text stays
                        // for another try.
                        commentEditText.setText("");
                        commentAnchorView.requestLayout();
                        commentAnchorView.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);
                        }
                        getImageData();
                    } else {
                        Toast.makeText(ActivityGalleryDetail.this, getString(R.string.forgot_pw_fail), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(ActivityGalleryDetail.this, getString(R.string.forgot_pw_fail), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * On API 23 and up, the write permission must be granted at runtime; a missing grant makes the
     * request, and the grant result comes back to onRequestPermissionsResult, which calls this
     * again. Below API 23 the manifest permission is enough, so the task starts at once.
     */
    private void savePhoto(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(ActivityGalleryDetail.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                new ActivityGalleryDetail.ImageSaveAsyncTask().execute(galleryResult.getImageUrl());
            }else {
                requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, PermissionUtil.FILE_RW_PERMISSION_REQUEST);
            }
        } else {
            new ActivityGalleryDetail.ImageSaveAsyncTask().execute(galleryResult.getImageUrl());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int gr : grantResults) {
            // Check if request is granted or not
            if (gr == PackageManager.PERMISSION_GRANTED) {
                // Calls savePhoto again, which now passes the permission check and starts the
                // download.
                savePhoto();

            }
            else {
                Toast.makeText(this, R.string.permission_fail, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch(v.getId()) {
            case R.id.backBtnImgView:
                this.onBackPressed();
                break;

            case R.id.galleryMore:
                // The popup is anchored to the icon rather than the larger click area, so it opens
                // under the icon.
                PopupMenu savePopup = new PopupMenu(ActivityGalleryDetail.this, moreIconImageView, Gravity.BOTTOM);
                MenuInflater inflater = savePopup.getMenuInflater();
                inflater.inflate(R.menu.menu_gallery_detail, savePopup.getMenu());
                savePopup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch(menuItem.getItemId()) {
                            case R.id.savePhoto:
                                savePhoto();
                                break;
                        }
                        // Returning false marks the click as not consumed; the save has already
                        // started.
                        return false;
                    }
                });
                savePopup.show();

                break;
            case R.id.commentSendTxtView:
                // A logged-in user with non-empty text posts the comment; a logged-in user with
                // empty text gets no action; a guest gets the login prompt.
                if(!"".equals(sharedPrefs.getUserEventToken())) {
                    if(commentEditText.getText().toString().length()>0) {
                        postMyComment();
                    }
                }else{
                    final TwoBtnDialog dialog = new TwoBtnDialog(ActivityGalleryDetail.this);
                    dialog.setConfirmDialogText(getString(R.string.required_login));
                    dialog.setConfirmBtnText(getString(R.string.login_text));
                    if(!"".equals(sharedPrefs.getBgTextColor())) {
                        dialog.setConfirmBtnTextColor(Color.parseColor(sharedPrefs.getBgTextColor()));
                    }
                    dialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                    if(!"".equals(sharedPrefs.getBgColor())) {
                        dialog.setConfirmBtnColor(Color.parseColor(sharedPrefs.getBgColor()));
                    }
                    dialog.setOnConfirmListener(new TwoBtnDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            dialog.dismiss();
                            Intent i = new Intent(ActivityGalleryDetail.this, ActivityLogin.class);
                            startActivity(i);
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

            case R.id.likeCountTxtView:
                // Unlike the other token checks, this one also treats a null token as logged out.
                if (sharedPrefs.getUserEventToken() == null || "".equals(sharedPrefs.getUserEventToken())) {
                    final TwoBtnDialog dialog = new TwoBtnDialog(ActivityGalleryDetail.this);
                    dialog.setConfirmDialogText(getString(R.string.required_login));
                    dialog.setConfirmBtnText(getString(R.string.login_text));
                    if(!"".equals(sharedPrefs.getBgTextColor())) {
                        dialog.setConfirmBtnTextColor(Color.parseColor(sharedPrefs.getBgTextColor()));
                    }
                    dialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                    if(!"".equals(sharedPrefs.getBgColor())) {
                        dialog.setConfirmBtnColor(Color.parseColor(sharedPrefs.getBgColor()));
                    }
                    dialog.setOnConfirmListener(new TwoBtnDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            dialog.dismiss();
                            Intent i = new Intent(ActivityGalleryDetail.this, ActivityLogin.class);
                            startActivity(i);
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
                    // The like list screen gets "from" = "gallery" and the post id, which are the
                    // extras it is given for this post.
                    Intent i = new Intent(ActivityGalleryDetail.this, ActivityLikeUserList.class);
                    i.putExtra("from", "gallery");
                    i.putExtra("postId", postId);
                    startActivity(i);
                }
                break;

        }
    }

    /**
     * Called by the comment adapter with the comment's id; on success the whole post is refetched,
     * so the comment list and comment count update together.
     */
    @Override
    public void deleteComment(String commentId) {
        Call<ResponseBody> call = RetrofitUtil.restAPIService.deleteGalleryComment(sharedPrefs.getUserEventToken(), EtcUtil.getLocale(this), postId, commentId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    getImageData();

                } else {
                    Toast.makeText(ActivityGalleryDetail.this, getString(R.string.forgot_pw_fail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    public void blockItemClick(int reason, String blockType, String commentId) {
        if(!"".equals(sharedPrefs.getUserEventToken()) && blockType != null) {
            switch (blockType) {
                case "comment":
                    // The chosen reason code is passed to the server unchanged, with the post and
                    // comment ids.
                    Call<ResponseBody> call = RetrofitUtil.restAPIService.reportCommentGallery(sharedPrefs.getUserEventToken(), EtcUtil.getLocale(this), postId, commentId, reason);
                    call.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if(response.code() == 200) {
                                // The dialog closes only on a 200 reply; an error reply keeps it
                                // open so the user can try again, while a network failure closes
                                // it.
                                userReportDialog.dismiss();
                                Toast.makeText(ActivityGalleryDetail.this, "Report Complete", Toast.LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(ActivityGalleryDetail.this, "Error", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            userReportDialog.dismiss();
                            Toast.makeText(ActivityGalleryDetail.this, "Error", Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Lets the adapter ask for a full refetch of the post.
     */
    @Override
    public void reload() {
        getImageData();
    }

    /**
     * Downloads the post image on a worker thread and writes it to a new file from
     * ImageUtil.createImageFileFromDCIM, with the loading dialog shown for the whole run.
     */
    private class ImageSaveAsyncTask extends AsyncTask<String, String, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            // Expects the image URL as the first parameter, as passed by savePhoto.
            String downloadedImgUrl = params[0];
            try{
                File savedImg = ImageUtil.createImageFileFromDCIM(sharedPrefs.getEventName(), "Gallery", "download");

                // URL.getContent is cast to InputStream and decoded; a failed download or a failed
                // decode leads into the catch block.
                Bitmap bitmap = BitmapFactory.decodeStream((InputStream) new URL(downloadedImgUrl).getContent());
                ImageUtil.saveImageFile(bitmap, savedImg.getAbsolutePath());

                // let the media scanner pick up the saved image
                Uri contentUri = Uri.fromFile(savedImg);
                // The broadcast asks the media scanner to index the new file so gallery apps can
                // see it.
                sendBroadcast(new Intent
                        (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri));

            }catch(Exception e){
                Log.d("ImageManager", "Error: " + e);
                // Dismissing here makes onPostExecute skip its completion toast, because the
                // dialog is no longer showing.
                loadingDialog.dismiss();
                // Toasts need the main thread, so this one is posted with runOnUiThread from the
                // worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ActivityGalleryDetail.this, getString(R.string.forgot_pw_fail), Toast.LENGTH_SHORT).show();
                    }
                });

                return false;
            }
            return true;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the download; the dialog cannot be cancelled, so it
            // stays up until the task dismisses it.
            loadingDialog.setTitle(getString(R.string.downloading));
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // The dialog is still showing only when doInBackground did not fail, so the completion
            // toast appears only after a successful save.
            if(loadingDialog.isShowing()){
                loadingDialog.dismiss();
                Toast.makeText(ActivityGalleryDetail.this,
                        getString(R.string.download_complete),
                        Toast.LENGTH_SHORT).show();
            }
            // Chooses a success or failure message from the result.
            String alertText = "";
            if(result) {
                alertText = getResources().getString(R.string.timeline_detail_more_save_success);
            }else{
                alertText = getResources().getString(R.string.timeline_detail_more_save_fail);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Refetches when a screen opened for result with request code 200 comes back with
        // RESULT_OK.
        if(resultCode == Activity.RESULT_OK && requestCode == 200) {
            getImageData();
        }
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK to the screen that opened this one, then closes, whatever changed
        // here.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
