/*
 * Shows one board post, fetched by the id passed in the starting Intent, with its comments, like
 * state, author line and image. The screen also lets the user like it, comment, delete their own
 * post, block or report the author, and save the image. onCreate binds and themes the views,
 * installs a like listener chosen by login state, and calls getData. getData resets boardItem and
 * the comment list, fetches the post asynchronously, and on a 200 response calls setData, which
 * fills the views and reveals the layout. Successful likes, comments and comment deletions, and
 * reload requests from the comment adapter, all call getData again, so the view is rebuilt from
 * the server each time. Saving the image runs downloadPhoto, then the storage permission check,
 * then getBitmap, then makeBitmapToFile; a granted permission request re-enters downloadPhoto.
 */
package com.cytavio.event.metlifetour.Main.Activity.Detail;

import android.Manifest;
import android.content.Context;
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
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.Main.Activity.ActivityBase;
import com.cytavio.event.metlifetour.Main.Activity.ActivityLikeUserList;
import com.cytavio.event.metlifetour.Main.Activity.Login.ActivityLogin;
import com.cytavio.event.metlifetour.Main.Adapter.BoardCommentAdapter;
import com.cytavio.event.metlifetour.Main.Adapter.TimelineCommentAdapter;
import com.cytavio.event.metlifetour.Main.Dialog.ConfirmDialog;
import com.cytavio.event.metlifetour.Main.Dialog.TwoBtnDialog;
import com.cytavio.event.metlifetour.Main.Dialog.UserReportDialog;
import com.cytavio.event.metlifetour.RestAPI.Model.BoardItemCommentModel;
import com.cytavio.event.metlifetour.RestAPI.Model.BoardItemResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.BoardItemResultModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.ImageUtil;
import com.cytavio.event.metlifetour.Util.PermissionUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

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

public class ActivityBoardItemDetail extends ActivityBase implements View.OnClickListener, View.OnLongClickListener, TimelineCommentAdapter.CommentDeleteListener, TimelineCommentAdapter.ReloadListener, UserReportDialog.BlockItemClickListener
{
    /**
     * Source of the user and event tokens, theme colors, time zone and event name read throughout
     * the screen. It is created in onCreate before any view is styled or any request is sent, and
     * every later method relies on it being set.
     */
    SharedPreferenceUtil sharedPreferenceUtil;
    RelativeLayout mainLayout, headerLayout, moreLayout;
    ImageView backButton, moreIcon, itemImage;
    TextView headerTitle, subjectText, titleText, infoText, descText, commentCountText, likeCountText, commentSendText;
    RecyclerView commentRecycler;
    CheckBox likeCheckBox;
    EditText commentInput;
    /**
     * A single report dialog instance, shared by the post menu here and by the comment adapter it
     * is passed to. The block type last set on it decides which report request blockItemClick
     * sends, so each opener must set the type before showing it.
     */
    UserReportDialog reportDialog;
    BoardCommentAdapter commentAdapter;

    /**
     * The post from the last successful fetch. getData sets it to null before each request, and
     * only a 200 response sets it again, so it stays null after a failed or non-200 load. Handlers
     * that read it either check for null or depend on setData having run.
     */
    BoardItemResultModel boardItem;
    /**
     * The post id taken from the "bulletinId" Intent extra. It is sent with every request on this
     * screen: fetch, like, comment, delete, comment delete and both kinds of report. It holds null
     * if the extra was not supplied.
     */
    String bulletinId = "";
    /**
     * The list that backs commentAdapter. getData empties it and refills it in place rather than
     * assigning a new list, so the adapter always points at the same object and only needs a
     * notify after each load.
     */
    ArrayList<BoardItemCommentModel> comments = new ArrayList<>();
    /**
     * These two fields, and createDate below, live across reloads. setData assigns each one only
     * when the newly fetched post has a non-empty value, so on a reload an empty value keeps the
     * text from the previous load.
     */
    String accountName = "";
    String createDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_board_item_detail);
        activity_type = 2;

        sharedPreferenceUtil = new SharedPreferenceUtil(this);

        // Built once, before the adapter, so the same instance can be handed to
        // BoardCommentAdapter below and reused when the post menu's report entry is chosen.
        reportDialog = new UserReportDialog(this);

        bulletinId = getIntent().getStringExtra("bulletinId");

        mainLayout = findViewById(R.id.mainRelative);
        // The whole content area stays invisible until setData has filled it, so nothing
        // half-built shows while the first request is pending. If the first fetch fails or returns
        // a status other than 200, it never becomes visible. INVISIBLE keeps its layout space.
        mainLayout.setVisibility(View.INVISIBLE);

        headerLayout = findViewById(R.id.boardItemHeaderRelative);
        // The stored header color is applied only when it is non-empty, because Color.parseColor
        // throws IllegalArgumentException on a string it cannot read. With no stored color, the
        // layout's own background stays.
        if(!"".equals(sharedPreferenceUtil.getBgColor()))
        {
            headerLayout.setBackgroundColor(Color.parseColor(sharedPreferenceUtil.getBgColor()));
        }

        backButton = findViewById(R.id.backBtnImgView);
        backButton.setOnClickListener(this);

        headerTitle = findViewById(R.id.boardHeaderTitle);
        // The menu title extra is optional. Without it, the header keeps the text from the layout.
        if(getIntent().getStringExtra("menuTitle") != null)
        {
            headerTitle.setText(getIntent().getStringExtra("menuTitle"));
        }

        moreIcon = findViewById(R.id.boardItemMoreIcon);

        moreLayout = findViewById(R.id.boardItemMoreRelative);
        moreLayout.setOnClickListener(this);

        subjectText = findViewById(R.id.boardItemSubjectTxtView);
        titleText = findViewById(R.id.boardItemTitleTxtView);
        infoText = findViewById(R.id.boardItemInfoTxtView);
        descText = findViewById(R.id.boardItemDescTxtView);

        itemImage = findViewById(R.id.boardItemImgView);
        // Long pressing the post image offers to save it to the device; onLongClick builds that
        // prompt.
        itemImage.setOnLongClickListener(this);

        commentCountText = findViewById(R.id.boardItemCommentCount);

        likeCountText = findViewById(R.id.likeCountTxtView);
        // Tapping the like count opens the list of users who liked the post. Guests get a login
        // prompt instead; see onClick.
        likeCountText.setOnClickListener(this);

        likeCheckBox = findViewById(R.id.heartCheckBox);
        // A non-empty user event token means a logged-in user. The listener is chosen once, here
        // in onCreate: logged-in users get one that sends like toggles, and guests get one that
        // shows a login prompt.
        if(!"".equals(sharedPreferenceUtil.getUserEventToken()))
        {
            likeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    // boardItem is null while a reload is pending, so taps during that window send
                    // nothing. The box is then reset from server data when setData runs.
                    if(boardItem != null)
                    {
                        // setData calls setChecked to mirror the server state, and that fires this
                        // listener too. The comparison stops such mirrored changes from posting a
                        // toggle. Example: the server says liked, setData checks the box,
                        // isChecked (true) equals isLike (true), and nothing is sent. If the user
                        // then unchecks, false differs from true and setLikeStatus runs.
                        if(boardItem.isLike() != isChecked)
                        {
                            // setLikeStatus sends only the post id, not the wanted state, and on
                            // success reloads the post. The reload brings boardItem.isLike back in
                            // line with the box.
                            setLikeStatus();
                        }
                    }
                }
            });
        }
        else
        {
            likeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    // Guests cannot like, so the box is forced back to unchecked before the login
                    // prompt is shown. That setChecked fires this listener again, unchecked, and
                    // that call shows nothing.
                    if(!isChecked)
                    {
                        return;
                    }
                    likeCheckBox.setChecked(false);
                    // A login prompt: confirm closes it and opens ActivityLogin, cancel only
                    // closes it. The same dialog setup recurs below for the block, report and
                    // like-list paths.
                    final TwoBtnDialog dialog = new TwoBtnDialog(ActivityBoardItemDetail.this);
                    dialog.setConfirmDialogText(getString(R.string.required_login));
                    dialog.setConfirmBtnText(getString(R.string.login_text));
                    dialog.setConfirmBtnTextColor(Color.parseColor(sharedPreferenceUtil.getBgTextColor()));
                    dialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                    dialog.setConfirmBtnColor(Color.parseColor(sharedPreferenceUtil.getBgColor()));
                    dialog.setOnConfirmListener(new TwoBtnDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            dialog.dismiss();
                            Intent loginIntent = new Intent(ActivityBoardItemDetail.this, ActivityLogin.class);
                            startActivity(loginIntent);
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

        commentRecycler = findViewById(R.id.boardItemCommentRecycler);
        commentRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // This activity is passed in as well, since it implements the adapter's comment-delete and
        // reload callbacks and the report dialog's click callback. The adapter is created here but
        // only attached to the recycler in setData, once the first set of comments has arrived.
        commentAdapter = new BoardCommentAdapter(this, comments, this, sharedPreferenceUtil, reportDialog, this, this);

        commentSendText = findViewById(R.id.commentSendTxtView);
        commentSendText.setTextColor(Color.parseColor(sharedPreferenceUtil.getKeyColor()));
        commentSendText.setOnClickListener(this);
        commentInput = findViewById(R.id.inputCommentEditText);

        if(!"".equals(sharedPreferenceUtil.getBgTextColor()))
        {
            backButton.setColorFilter(Color.parseColor(sharedPreferenceUtil.getBgTextColor()));
            headerTitle.setTextColor(Color.parseColor(sharedPreferenceUtil.getBgTextColor()));
            moreIcon.setColorFilter(Color.parseColor(sharedPreferenceUtil.getBgTextColor()));
        }

        // The first fetch. enqueue returns at once, so the status bar setup below always runs
        // before the response. Retrofit delivers the callback on the Android main thread, where
        // setData may touch views.
        getData();

        // Window.setStatusBarColor exists only from API 21 (Lollipop), hence the version check. An
        // empty stored color is skipped for the same parseColor reason as the header.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            if(!"".equals(sharedPreferenceUtil.getBgColor()))
            {
                getWindow().setStatusBarColor(Color.parseColor(sharedPreferenceUtil.getBgColor()));
            }
        }
        // This is an exact string match, so only the stored value "#000000" turns on dark status
        // bar icons, and only on API 23 or later. setSystemUiVisibility replaces the whole flag
        // set with this single flag.
        if("#000000".equals(sharedPreferenceUtil.getStatusTextColorBg()))
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * Fetches the post and its comments and, on a 200 response, hands them to setData. It is
     * called on create, after a successful like, comment or comment delete, and on adapter reload
     * requests.
     */
    private void getData()
    {
        // The state is reset before the request, not in the callback, so a response always adds to
        // an empty list. The null boardItem marks a reload in progress. If the request fails, the
        // old comments are gone and boardItem stays null.
        comments.clear();
        boardItem = null;

        String token = "";
        // Reading is allowed for guests. The logged-in user token is used when one exists, and the
        // general event token otherwise.
        if("".equals(sharedPreferenceUtil.getUserEventToken()))
        {
            token = sharedPreferenceUtil.getEventToken();
        }
        else
        {
            token = sharedPreferenceUtil.getUserEventToken();
        }

        RetrofitUtil.restAPIService.getBulletin(token, EtcUtil.getLocale(this), bulletinId).enqueue(new Callback<BoardItemResponseModel>() {
            @Override
            public void onResponse(Call<BoardItemResponseModel> call, Response<BoardItemResponseModel> response)
            {
                // Only status 200 is acted on. Any other code, and any onFailure, does nothing
                // visible: boardItem stays null and the views keep whatever the previous load
                // showed.
                if(response.code() == 200)
                {
                    boardItem = response.body().getResult();

                    // The comments are copied into the existing list rather than replacing the
                    // field, because commentAdapter holds a reference to this exact list.
                    for(BoardItemCommentModel comment : response.body().getResult().getComment())
                    {
                        comments.add(comment);
                    }

                    setData();
                }
            }
            @Override
            public void onFailure(Call<BoardItemResponseModel> call, Throwable t) { }
        });
    }

    /**
     * Renders boardItem into the views. It is reached only from getData's 200 path, so boardItem
     * is non-null for its whole run. It ends by revealing the main layout.
     */
    private void setData()
    {
        // The subject is shown only when non-empty, wrapped in brackets and drawn in the key
        // color. For example, a subject "Notice" shows as "[Notice]".
        if(boardItem.getSubject() != null && !"".equals(boardItem.getSubject()))
        {
            subjectText.setText("[" + boardItem.getSubject() + "]");
            subjectText.setTextColor(Color.parseColor(sharedPreferenceUtil.getKeyColor()));
        }
        else
        {
            subjectText.setVisibility(View.GONE);
        }

        titleText.setText(boardItem.getTitle());

        if(boardItem.getAccountName() != null && !"".equals(boardItem.getAccountName()))
        {
            accountName = boardItem.getAccountName();
        }

        if(boardItem.getCreateDt() != null && !"".equals(boardItem.getCreateDt()))
        {
            // The server's timestamp is converted for display using the stored time zone. The
            // output format comes from EtcUtil.convertedServerDate.
            createDate = EtcUtil.convertedServerDate(boardItem.getCreateDt(), sharedPreferenceUtil.getTimeZone());
        }

        // Builds the author line. With a name A and a date D it shows "A   D", with three spaces
        // between them. With only one of the two it shows just that one. With neither, the line
        // keeps its previous text.
        if(!"".equals(accountName) && !"".equals(createDate))
        {
            infoText.setText(accountName + "   " + createDate);
        }
        else if(!"".equals(accountName)) //입력된 정보가 사용자명만 있을 때
        {
            infoText.setText(accountName);
        }
        else if(!"".equals(createDate)) //입력된 정보가 작성일만 있을 때
        {
            infoText.setText(createDate);
        }

        if(boardItem.getBody() != null && !"".equals(boardItem.getBody()))
        {
            descText.setText(boardItem.getBody());
        }

        // Glide loads the image asynchronously into the view only when a URL exists. Otherwise the
        // view is set to GONE, which also means the long-press save can't be reached.
        if(boardItem.getImageUrl() != null && !"".equals(boardItem.getImageUrl()))
        {
            Glide.with(this).load(boardItem.getImageUrl()).into(itemImage);
            itemImage.setVisibility(View.VISIBLE);
        }
        else
        {
            itemImage.setVisibility(View.GONE);
        }

        //좋아요 여부
        if(boardItem.isLike())
        {
            // This setChecked runs the listener installed in onCreate. For a logged-in user the
            // value equals isLike, so no request is sent. For a guest, a true value here would
            // uncheck the box and open the login prompt.
            likeCheckBox.setChecked(true);
        }
        else
        {
            likeCheckBox.setChecked(false);
        }

        // Example: with a like count of 3, the text is the "like" string, a space, then "3". The
        // comment count line is built the same way.
        likeCountText.setText(getString(R.string.like) + " " + boardItem.getLikeCount());
        commentCountText.setText(getString(R.string.comment) + " " + boardItem.getCommentCount());

        // The notify covers the in-place refill of comments. setAdapter attaches the adapter on
        // the first load, and on later loads it sets the same adapter again.
        commentAdapter.notifyDataSetChanged();
        commentRecycler.setAdapter(commentAdapter);

        mainLayout.setVisibility(View.VISIBLE);
        headerLayout.requestLayout();
        headerLayout.requestFocus();
    }

    /**
     * Toggles the like through one endpoint that receives only the post id. It runs only for
     * logged-in users. On 200 it reloads, so the box and count come from the server. On failure
     * the box keeps the tap while boardItem keeps the old state: tapping back to that state then
     * matches isLike and sends nothing.
     */
    private void setLikeStatus()
    {
        if(!"".equals(sharedPreferenceUtil.getUserEventToken()))
        {
            RetrofitUtil.restAPIService.postBoardItemLike(sharedPreferenceUtil.getUserEventToken(), EtcUtil.getLocale(this), bulletinId).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
                {
                    if(response.code() == 200)
                    {
                        getData();
                    }
                }
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) { }
            });
        }
    }

    /**
     * Posts the typed text as a comment, only when a user token exists and the input is not empty.
     * A whitespace-only input passes the length check. Guests tapping send get no response or
     * prompt.
     */
    private void leaveComment()
    {
        if(!"".equals(sharedPreferenceUtil.getUserEventToken()) && commentInput.getText().toString().length() > 0)
        {
            RetrofitUtil.restAPIService.postCommentBulletin(sharedPreferenceUtil.getUserEventToken(), EtcUtil.getLocale(this), bulletinId, commentInput.getText().toString()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
                {
                    if(response.code() == 200)
                    {
                        // On success the input is cleared and the keyboard hidden before the
                        // reload. On any other outcome the typed text stays, so it can be sent
                        // again.
                        commentInput.setText("");
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                        if(imm != null)
                        {
                            imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
                        }

                        getData();
                    }
                }
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) { }
            });
        }
    }

    /**
     * Asks for confirmation, then deletes the post with the user token, without the event-token
     * fallback used for reading. A 200 response closes the dialog and finishes the screen. On any
     * other outcome the dialog stays open.
     */
    private void deleteItem()
    {
        final TwoBtnDialog dialog = new TwoBtnDialog(ActivityBoardItemDetail.this);
        dialog.setConfirmDialogText(getString(R.string.timeline_detail_delete));
        dialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
        dialog.setConfirmDialogImgColor(Color.parseColor(sharedPreferenceUtil.getKeyColor()));
        dialog.setConfirmBtnText(getString(R.string.yes));
        dialog.setConfirmBtnTextColor(Color.parseColor(sharedPreferenceUtil.getBgTextColor()));
        dialog.setConfirmBtnColor(Color.parseColor(sharedPreferenceUtil.getBgColor()));
        dialog.setConfirmBtnText(getString(R.string.delete));
        dialog.setOnConfirmListener(new TwoBtnDialog.OnConfirmListener()
        {
            @Override
            public void onConfirm()
            {
                RetrofitUtil.restAPIService.deleteBulletin(sharedPreferenceUtil.getUserEventToken(), EtcUtil.getLocale(ActivityBoardItemDetail.this), bulletinId).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
                    {
                        if(response.code() == 200)
                        {
                            dialog.dismiss();
                            // RESULT_OK is returned to a caller that started this screen for a
                            // result, so it can learn that the post was deleted.
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) { }
                });
            }
        });
        dialog.setOnCancelListener(new TwoBtnDialog.OnCancelListener()
        {
            @Override
            public void onCancel()
            {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View view)
    {
        // Handles clicks from the back button, the more menu, comment send and the like count.
        // Each was registered with this listener in onCreate.
        switch (view.getId())
        {
            case R.id.backBtnImgView :
            {
                onBackPressed();
                break;
            }
            case R.id.boardItemMoreRelative :
            {
                // getData clears boardItem while a reload is pending, and the menu needs it.
                if(boardItem == null)
                {
                    break;
                }
                // The server's deletable flag picks the menu. A deletable post offers only delete.
                // Any other post offers block user and report.
                if(boardItem.isDeletable()) //삭제 가능한 글
                {
                    PopupMenu popupMenu = new PopupMenu(this, moreLayout, Gravity.BOTTOM);
                    MenuInflater inflater = popupMenu.getMenuInflater();
                    inflater.inflate(R.menu.menu_item_delete, popupMenu.getMenu());
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item)
                        {
                            switch (item.getItemId())
                            {
                                case R.id.deleteItem :
                                {
                                    deleteItem();
                                    break;
                                }
                            }
                            return false;
                        }
                    });
                    popupMenu.show();
                }
                else //타인 글
                {
                    PopupMenu popupMenu = new PopupMenu(this, moreLayout, Gravity.BOTTOM);
                    MenuInflater inflater = popupMenu.getMenuInflater();
                    inflater.inflate(R.menu.menu_gallery_reply, popupMenu.getMenu());
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
                    {
                        @Override
                        public boolean onMenuItemClick(MenuItem item)
                        {
                            switch (item.getItemId())
                            {
                                case R.id.blockUserMenu: //사용자 차단
                            {
                                    // Blocking needs a logged-in user. Guests get the login prompt
                                    // in the else branch.
                                    if(!"".equals(sharedPreferenceUtil.getUserEventToken()))
                                    {
                                        final TwoBtnDialog dialog = new TwoBtnDialog(ActivityBoardItemDetail.this);
                                        dialog.setConfirmBtnTextColor(Color.parseColor(sharedPreferenceUtil.getBgTextColor()));
                                        dialog.setConfirmBtnText(getString(R.string.confirm));
                                        dialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                                        dialog.setConfirmDialogImgColor(Color.parseColor(sharedPreferenceUtil.getKeyColor()));
                                        dialog.setConfirmDialogText(getString(R.string.timeline_item_block_confirm));
                                        dialog.setConfirmBtnColor(Color.parseColor(sharedPreferenceUtil.getKeyColor()));
                                        dialog.setOnConfirmListener(new TwoBtnDialog.OnConfirmListener()
                                        {
                                            @Override
                                            public void onConfirm()
                                            {
                                                // Blocks the author, using the account id from the
                                                // loaded post. On 200, a result dialog is shown, and
                                                // its confirm closes this screen with onBackPressed.
                                                // Any other outcome leaves the confirm dialog open.
                                                RetrofitUtil.restAPIService.blockUser(sharedPreferenceUtil.getUserEventToken(), boardItem.getAccountId(), EtcUtil.getLocale(ActivityBoardItemDetail.this)).enqueue(new Callback<ResponseBody>() {
                                                    @Override
                                                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
                                                    {
                                                        if(response.code() == 200)
                                                        {
                                                            dialog.dismiss();
                                                            final ConfirmDialog confirmDialog = new ConfirmDialog(ActivityBoardItemDetail.this);
                                                            confirmDialog.setConfirmDialogImg(R.drawable.check_circle_selected);
                                                            confirmDialog.setConfirmDialogText(getResources().getString(R.string.timeline_item_block_result));
                                                            confirmDialog.setBtnBackgroundColor(Color.parseColor(sharedPreferenceUtil.getKeyColor()));
                                                            confirmDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                                                                @Override
                                                                public void onConfirm() {
                                                                    confirmDialog.dismiss();
                                                                    onBackPressed();
                                                                }
                                                            });
                                                            confirmDialog.show();
                                                        }
                                                    }
                                                    @Override
                                                    public void onFailure(Call<ResponseBody> call, Throwable t) { }
                                                });
                                            }
                                        });
                                        dialog.setOnCancelListener(new TwoBtnDialog.OnCancelListener()
                                        {
                                            @Override
                                            public void onCancel()
                                            {
                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.show();
                                    }
                                    else
                                    {
                                        final TwoBtnDialog dialog = new TwoBtnDialog(ActivityBoardItemDetail.this);
                                        dialog.setConfirmDialogText(getString(R.string.required_login));
                                        dialog.setConfirmBtnText(getString(R.string.login_text));
                                        dialog.setConfirmBtnTextColor(Color.parseColor(sharedPreferenceUtil.getBgTextColor()));
                                        dialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                                        dialog.setConfirmBtnColor(Color.parseColor(sharedPreferenceUtil.getBgColor()));
                                        dialog.setOnConfirmListener(new TwoBtnDialog.OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                dialog.dismiss();
                                                Intent loginIntent = new Intent(ActivityBoardItemDetail.this, ActivityLogin.class);
                                                startActivity(loginIntent);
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
                                case R.id.reportMenu : //내용 신고
                                {
                                    if(!"".equals(sharedPreferenceUtil.getUserEventToken()))
                                    {
                                        // "item" chooses the post-report branch in blockItemClick.
                                        // Comment reports from the adapter use "comment" and pass
                                        // the comment's id.
                                        reportDialog.setBlockType("item");
                                        // This activity is set as the dialog's listener each time,
                                        // so the chosen reason comes back through blockItemClick.
                                        reportDialog.setBlockItemClickListener(ActivityBoardItemDetail.this);
                                        reportDialog.show();
                                    }
                                    else
                                    {
                                        final TwoBtnDialog dialog = new TwoBtnDialog(ActivityBoardItemDetail.this);
                                        dialog.setConfirmDialogText(getString(R.string.required_login));
                                        dialog.setConfirmBtnText(getString(R.string.login_text));
                                        dialog.setConfirmBtnTextColor(Color.parseColor(sharedPreferenceUtil.getBgTextColor()));
                                        dialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                                        dialog.setConfirmBtnColor(Color.parseColor(sharedPreferenceUtil.getBgColor()));
                                        dialog.setOnConfirmListener(new TwoBtnDialog.OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                dialog.dismiss();
                                                Intent loginIntent = new Intent(ActivityBoardItemDetail.this, ActivityLogin.class);
                                                startActivity(loginIntent);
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
                            }
                            return false;
                        }
                    });
                    popupMenu.show();
                }
                break;
            }
            case R.id.commentSendTxtView :
            {
                leaveComment();
                break;
            }
            case R.id.likeCountTxtView :
            {
                // Unlike the other login checks, this one also rejects a null token. Only
                // logged-in users can open the liker list.
                if(!(sharedPreferenceUtil.getUserEventToken() == null) && !"".equals(sharedPreferenceUtil.getUserEventToken()))
                {
                    Intent userListIntent = new Intent(ActivityBoardItemDetail.this, ActivityLikeUserList.class);
                    userListIntent.putExtra("from", "board");
                    // The id this screen was opened with, so the list opens while a reload is
                    // pending too.
                    userListIntent.putExtra("postId", bulletinId);
                    startActivity(userListIntent);
                }
                else
                {
                    final TwoBtnDialog dialog = new TwoBtnDialog(ActivityBoardItemDetail.this);
                    dialog.setConfirmDialogText(getString(R.string.required_login));
                    dialog.setConfirmBtnText(getString(R.string.login_text));
                    dialog.setConfirmBtnTextColor(Color.parseColor(sharedPreferenceUtil.getBgTextColor()));
                    dialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                    dialog.setConfirmBtnColor(Color.parseColor(sharedPreferenceUtil.getBgColor()));
                    dialog.setOnConfirmListener(new TwoBtnDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            dialog.dismiss();
                            Intent loginIntent = new Intent(ActivityBoardItemDetail.this, ActivityLogin.class);
                            startActivity(loginIntent);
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
        }
    }

    /**
     * Called by the comment adapter with a comment id. It uses the same token fallback as getData,
     * the user token if present and the event token otherwise. It reloads on 200; otherwise it
     * does nothing.
     */
    @Override
    public void deleteComment(String commentId)
    {
        String token = "";
        if("".equals(sharedPreferenceUtil.getUserEventToken()))
        {
            token = sharedPreferenceUtil.getEventToken();
        }
        else
        {
            token = sharedPreferenceUtil.getUserEventToken();
        }

        RetrofitUtil.restAPIService.deleteBulletinComment(token, bulletinId, commentId, EtcUtil.getLocale(this)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {
                if(response.code() == 200)
                {
                    getData();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) { }
        });
    }

    @Override
    public void reload()
    {
        getData();
    }

    /* 게시글 및 댓글 신고 */
    @Override
    public void blockItemClick(int reason, String blockType, String commentId)
    {
        // Called by UserReportDialog with the chosen reason index, the block type set when the
        // dialog opened, and a comment id. Guests, a null type and any type other than "item" or
        // "comment" send nothing.
        if(!"".equals(sharedPreferenceUtil.getUserEventToken()))
        {
            if(blockType != null)
            {
                switch (blockType)
                {
                    case "item" :
                    {
                        // The index of the selected reason is sent as it is, together with the post id.
                        RetrofitUtil.restAPIService.reportBoardItem(sharedPreferenceUtil.getUserEventToken(), EtcUtil.getLocale(this), bulletinId, reason).enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
                            {
                                // Success only closes the report dialog, with no confirmation
                                // shown. A non-200 response closes it and shows a failure dialog.
                                // A network failure shows the failure dialog but leaves the report
                                // dialog open.
                                if(response.code() == 200)
                                {
                                    reportDialog.dismiss();
                                }
                                else
                                {
                                    reportDialog.dismiss();
                                    final ConfirmDialog confirmDialog = new ConfirmDialog(ActivityBoardItemDetail.this);
                                    confirmDialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                                    confirmDialog.setConfirmDialogText(getString(R.string.forgot_pw_fail));
                                    confirmDialog.setBtnBackgroundColor(Color.parseColor(sharedPreferenceUtil.getBgColor()));
                                    confirmDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                                        @Override
                                        public void onConfirm() {
                                            confirmDialog.dismiss();
                                        }
                                    });
                                    confirmDialog.show();
                                }
                            }
                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t)
                            {
                                final ConfirmDialog confirmDialog = new ConfirmDialog(ActivityBoardItemDetail.this);
                                confirmDialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                                confirmDialog.setConfirmDialogText(getString(R.string.forgot_pw_fail));
                                confirmDialog.setBtnBackgroundColor(Color.parseColor(sharedPreferenceUtil.getBgColor()));
                                confirmDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        confirmDialog.dismiss();
                                    }
                                });
                                confirmDialog.show();
                            }
                        });
                        break;
                    }
                    case "comment" :
                    {
                        // Comment reports send the comment id with the post id.
                        RetrofitUtil.restAPIService.reportCommentBulletin(sharedPreferenceUtil.getUserEventToken(), EtcUtil.getLocale(this), bulletinId, commentId, reason).enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
                            {
                                // Same outcome handling as the post report: close on 200, close
                                // and show a failure dialog otherwise, and show the failure dialog
                                // over the open report dialog on network failure.
                                if(response.code() == 200)
                                {
                                    reportDialog.dismiss();
                                }
                                else
                                {
                                    reportDialog.dismiss();
                                    final ConfirmDialog confirmDialog = new ConfirmDialog(ActivityBoardItemDetail.this);
                                    confirmDialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                                    confirmDialog.setConfirmDialogText(getString(R.string.forgot_pw_fail));
                                    confirmDialog.setBtnBackgroundColor(Color.parseColor(sharedPreferenceUtil.getBgColor()));
                                    confirmDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                                        @Override
                                        public void onConfirm() {
                                            confirmDialog.dismiss();
                                        }
                                    });
                                    confirmDialog.show();
                                }
                            }
                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t)
                            {
                                final ConfirmDialog confirmDialog = new ConfirmDialog(ActivityBoardItemDetail.this);
                                confirmDialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                                confirmDialog.setConfirmDialogText(getString(R.string.forgot_pw_fail));
                                confirmDialog.setBtnBackgroundColor(Color.parseColor(sharedPreferenceUtil.getBgColor()));
                                confirmDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        confirmDialog.dismiss();
                                    }
                                });
                                confirmDialog.show();
                            }
                        });
                        break;
                    }
                }
            }
        }
    }

    @Override
    public boolean onLongClick(View view)
    {
        // Only the post image is registered for long clicks. Returning true consumes the long
        // press for any view, so no click follows it.
        if(view.getId() == R.id.boardItemImgView)
        {
            final TwoBtnDialog dialog = new TwoBtnDialog(this);
            dialog.setConfirmDialogText(getString(R.string.download_photo));
            dialog.setOnConfirmListener(new TwoBtnDialog.OnConfirmListener()
            {
                @Override
                public void onConfirm()
                {
                    dialog.dismiss();
                    // The prompt is closed first, and then the save starts. downloadPhoto may
                    // instead ask for permission and return.
                    downloadPhoto();
                }
            });
            dialog.setOnCancelListener(new TwoBtnDialog.OnCancelListener()
            {
                @Override
                public void onCancel()
                {
                    dialog.dismiss();
                }
            });
            dialog.setConfirmBtnColor(Color.parseColor(sharedPreferenceUtil.getBgColor()));
            dialog.setConfirmBtnText(getString(R.string.yes));
            dialog.setConfirmBtnTextColor(Color.parseColor(sharedPreferenceUtil.getBgTextColor()));
            dialog.show();
        }
        return true;
    }

    /* 이미지 저장 */
    private void downloadPhoto()
    {
        // Runtime permission checks exist only from API 23 (Marshmallow). On older versions,
        // storage permission comes with install, so the bitmap is fetched at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            int permissionWriteExternalStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionWriteExternalStorage != PackageManager.PERMISSION_GRANTED)
            {
                // requestPermissions returns at once. The answer arrives in
                // onRequestPermissionsResult under this request code, which calls downloadPhoto
                // again.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PermissionUtil.FILE_RW_PERMISSION_REQUEST);
            }
            else
            {
                getBitmap();
            }
        }
        else
        {
            getBitmap();
        }
    }

    private void getBitmap()
    {
        // Nothing is saved while a reload is pending (getData has cleared boardItem).
        if(boardItem == null)
        {
            return;
        }
        // Glide decodes the image as a Bitmap asynchronously, at its original size because
        // CustomTarget is built without a size. The file is written inside onResourceReady, on the
        // main thread.
        Glide.with(this).asBitmap().load(boardItem.getImageUrl()).into(new CustomTarget<Bitmap>()
        {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition)
            {
                makeBitmapToFile(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder)
            {
            }
        });
    }

    private void makeBitmapToFile(Bitmap rs)
    {
        // The folder is under the root of external storage: DCIM, then the stored event name, then
        // Board.
        String saveDir = Environment.getExternalStorageDirectory() + "/DCIM/" + sharedPreferenceUtil.getEventName() + "/Board/";
        // The file name uses the local time to the second. Example: a save at 14:05:09 gives a
        // name ending "_140509.jpg". Two saves in the same second get the same name, and the later
        // one replaces the earlier one.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date(System.currentTimeMillis()));
        File boardPhoto = new File(saveDir, "board_" + timeStamp + ".jpg");

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The image is encoded as a JPEG at full quality, and the whole result is held in memory
        // before it is written.
        rs.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byteArray = stream.toByteArray();

        FileOutputStream fos;
        try
        {
            File dir = new File(saveDir);
            // The folder chain is created only when missing. mkdirs also creates any missing
            // parent folders.
            if (!dir.exists())
            {
                dir.mkdir();
                dir.mkdirs();
            }

            fos = new FileOutputStream(boardPhoto);
            fos.write(byteArray);
            fos.flush();
            fos.close();

            ImageUtil.galleryAddPic(this, boardPhoto);

            Toast.makeText(this, getString(R.string.download_complete), Toast.LENGTH_SHORT).show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e("Error", "" + e.getLocalizedMessage());
            Toast.makeText(this, getString(R.string.forgot_pw_fail), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The base class receives every result first, whatever the request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // This handles only the file permission request. Other codes fall through with nothing
            // done after the super call.
            case PermissionUtil.FILE_RW_PERMISSION_REQUEST: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // downloadPhoto runs again and rechecks the permission, now granted, then
                    // fetches the bitmap. A denial only shows the toast.
                    downloadPhoto();
                } else {
                    Toast.makeText(this, R.string.permission_fail, Toast.LENGTH_SHORT).show();
                }

                return;
            }
        }
    }
}
