/*
 * Binds comment models into reply rows: the avatar (circle-cropped URL or default icon), the
 * author name with email fallback, a relative age such as "5 minutes ago", the content, and a
 * "more" menu. The menu is wired only when a user event token is stored. It offers delete for
 * comments the model marks deletable, and block or report for all others. Delete is handed to the
 * host's delete listener. Block calls the REST service and, on HTTP 200, shows a confirm dialog
 * whose button triggers the reload listener. Report fills in and shows the report dialog the host
 * passed in. The listener types are the ones declared in TimelineCommentAdapter.
 */
package com.cytavio.event.metlifetour.Main.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cytavio.event.metlifetour.Main.Dialog.ConfirmDialog;
import com.cytavio.event.metlifetour.Main.Dialog.UserReportDialog;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.BoardItemCommentModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BoardCommentAdapter extends RecyclerView.Adapter<BoardCommentAdapter.BoardCommentHolder> {
    Context context;
    ArrayList<BoardItemCommentModel> comments;
    /**
     * Host callback that carries out deletion by comment id; this adapter never removes items from
     * the list itself.
     */
    TimelineCommentAdapter.CommentDeleteListener deleteListener;
    SharedPreferenceUtil preferenceUtil;
    /**
     * One dialog instance is shared by all rows; each report tap overwrites its type, comment id
     * and listener just before showing it.
     */
    UserReportDialog reportDialog;
    UserReportDialog.BlockItemClickListener blockItemListener;
    /**
     * Invoked after a successful block has been confirmed, so the host can refresh the blocked
     * user's posts.
     */
    TimelineCommentAdapter.ReloadListener reloadListener;

    public BoardCommentAdapter(Context context, ArrayList<BoardItemCommentModel> comments, TimelineCommentAdapter.CommentDeleteListener deleteListener,
                               SharedPreferenceUtil preferenceUtil, UserReportDialog reportDialog, UserReportDialog.BlockItemClickListener blockItemListener,
                               TimelineCommentAdapter.ReloadListener reloadListener){
        this.context = context;
        this.comments = comments;
        this.deleteListener = deleteListener;
        this.preferenceUtil = preferenceUtil;
        this.reportDialog = reportDialog;
        this.blockItemListener = blockItemListener;
        this.reloadListener = reloadListener;
    }

    @NonNull
    @Override
    public BoardCommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reply, parent, false);
        return new BoardCommentAdapter.BoardCommentHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BoardCommentHolder holder, int position) {
        final BoardItemCommentModel comment = comments.get(position);

        //유저 이미지
        if(comment.getAccountProfileImg() == null || "".equals(comment.getAccountProfileImg())){
            // The default icon is loaded without the circle crop. Loading into the view again also
            // replaces any request left on a recycled holder.
            Glide.with(context).load(R.drawable.profile_icon_basic).into(holder.userImage);
        }else{
            Glide.with(context).load(comment.getAccountProfileImg()).apply(RequestOptions.circleCropTransform()).into(holder.userImage);
        }

        //유저 이름
        if(comment.getAccountName() != null){
            // Only null triggers the email fallback; an empty name is shown as blank text.
            holder.userNameText.setText(comment.getAccountName());
        }else{
            holder.userNameText.setText(comment.getAccountEmail());
        }

        //작성 시간
        long commentTime = EtcUtil.convertedServerDateLong(comment.getCreateDt(),preferenceUtil.getTimeZone());
        // The difference is taken against System.currentTimeMillis(), so commentTime is treated as
        // epoch milliseconds.
        long timeGap = System.currentTimeMillis() - commentTime;

        // Thresholds are one minute, one hour and one day in milliseconds, and integer division
        // floors each count. For example, 150000 ms gives 2 minutes ago, 7200000 ms gives 2 hours
        // ago, and a creation time in the future (negative gap) gives Just now.
        if(timeGap < 60000){
            holder.timeText.setText("Just now");
        }else if(timeGap < 3600000){
            holder.timeText.setText(timeGap/(60000)+" minutes ago");
        }else if(timeGap < 86400000){
            holder.timeText.setText(timeGap/(3600000)+" hours ago");
        }else{
            holder.timeText.setText(timeGap/(86400000)+" days ago");
        }

        //본문
        holder.contentText.setText(comment.getContent());

        // SRC_ATOP keeps the icon's shape and replaces its color with the given tint.
        holder.moreIcon.getDrawable().setColorFilter(Color.parseColor("#A5A5A5"), PorterDuff.Mode.SRC_ATOP);

        //더보기
        if(!"".equals(preferenceUtil.getUserEventToken())){
            // A click listener is attached only when the stored token is non-empty; without a
            // token the menu area is hidden below.
            holder.moreMenuLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupMenu popupMenu = null;
                    // The PopupMenu constructor that takes a gravity argument exists only from API
                    // 19 (KITKAT).
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                        popupMenu = new PopupMenu(context,holder.moreMenuLayout, Gravity.BOTTOM);
                    }

                    // Deletable comments get only the delete menu; all other comments get the
                    // block/report menu.
                    if(comment.isDeletable()){
                        popupMenu.getMenuInflater().inflate(R.menu.menu_item_delete, popupMenu.getMenu());
                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {
                                // The clicked item's id is not checked, so any item in this menu
                                // triggers deletion of this comment.
                                deleteListener.deleteComment(comment.get_id());

                                return false;
                            }
                        });
                    }else{
                        popupMenu.getMenuInflater().inflate(R.menu.menu_gallery_reply, popupMenu.getMenu());
                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {
                                int menuId = menuItem.getItemId();

                                switch(menuId){
                                    case R.id.blockUserMenu:
                                        //사용자 차단 api 실행
                                        Call<ResponseBody> call = RetrofitUtil.restAPIService.blockUser(preferenceUtil.getUserEventToken(),comment.getAccountId(), EtcUtil.getLocale(context));
                                        call.enqueue(new Callback<ResponseBody>() {
                                            @Override
                                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                                // Only status 200 shows the result dialog; other
                                                // status codes produce no UI.
                                                if(response.code() == 200){

                                                    //차단 결과창 띄우기
                                                    final ConfirmDialog dialog = new ConfirmDialog(context);
                                                    dialog.setConfirmDialogImg(R.drawable.check_circle_selected);
                                                    dialog.setConfirmDialogText(context.getResources().getString(R.string.timeline_item_block_result));
                                                    dialog.setBtnBackgroundColor(Color.parseColor(preferenceUtil.getKeyColor()));
                                                    dialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                                                        @Override
                                                        public void onConfirm() {
                                                            // The dialog is dismissed before the host reloads,
                                                            // so the reload works with the dialog already
                                                            // closed.
                                                            dialog.dismiss();

                                                            //차단 결과창 띄운 이후 차단된 사용자의 게시글들 갱신해주기
                                                            reloadListener.reload();
                                                        }
                                                    });
                                                    dialog.show();
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<ResponseBody> call, Throwable t) {

                                            }
                                        });
                                        break;
                                    case R.id.reportMenu:
                                        //신고 팝업 오픈
                                        reportDialog.setBlockType("comment");
                                        reportDialog.setCommentId(comment.get_id());
                                        reportDialog.setBlockItemClickListener(blockItemListener);
                                        reportDialog.show();
                                        break;
                                }
                                return false;
                            }
                        });
                    }
                    popupMenu.show();
                }
            });
        }else{
            // INVISIBLE keeps the menu area's space, so rows with and without the menu stay
            // aligned.
            holder.moreMenuLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Caches the reply row's views once per inflated layout.
     */
    class BoardCommentHolder extends RecyclerView.ViewHolder{
        RelativeLayout moreMenuLayout;
        ImageView userImage;
        ImageView moreIcon;
        TextView userNameText;
        TextView contentText;
        TextView timeText;

        public BoardCommentHolder(@NonNull View itemView) {
            super(itemView);
            moreMenuLayout = itemView.findViewById(R.id.moreMenuRelative);
            userImage = itemView.findViewById(R.id.replyUserImg);
            moreIcon = itemView.findViewById(R.id.itemMoreIcon);
            userNameText = itemView.findViewById(R.id.replyUserNickTxtView);
            contentText = itemView.findViewById(R.id.replyContentTxtView);
            timeText = itemView.findViewById(R.id.replyTimeTxtView);
        }
    }
}
