/*
 * Binds comment rows for a timeline post: avatar, name or email, a relative time label, the text
 * and a more menu. When the stored event token is not empty, tapping the more area opens a popup.
 * A deletable comment offers delete, which is handed to CommentDeleteListener with the comment id,
 * and any other comment offers block and report. Block calls the REST service directly and, on
 * HTTP 200, shows a confirm dialog whose button calls ReloadListener. Report reuses one
 * UserReportDialog shared by all rows, setting its type, comment id and listener before each show.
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
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cytavio.event.metlifetour.Main.Dialog.ConfirmDialog;
import com.cytavio.event.metlifetour.Main.Dialog.UserReportDialog;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.TimelineCommentModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the caller's comment list by reference and never removes rows itself, so a delete or block
 * shows only after the host updates the list or reloads.
 */
public class TimelineCommentAdapter extends RecyclerView.Adapter<TimelineCommentAdapter.TimelineCommentHolder> {
    Context context;
    SharedPreferenceUtil sharedPreference;
    ArrayList<TimelineCommentModel> comments;
    ReloadListener reloadListener;//리로딩할때 쓰는
    CommentDeleteListener commentDeleteListener;//삭제할때 쓰는
    UserReportDialog userReportDialog;//차단&신고
    UserReportDialog.BlockItemClickListener blockItemClickListener;//차단&신고
    /**
     * Called only after a successful block, when the user confirms the result dialog.
     */
    public interface ReloadListener{
        abstract void reload();
    }
    /**
     * Receives the id of the comment whose delete item was chosen; the request and the list update
     * are left to the host.
     */
    public interface CommentDeleteListener{
        abstract void deleteComment(String replyId);
    }
    /**
     * The report dialog instance is passed in and shared by every row, so its state is whatever
     * the last report tap set.
     */
    public TimelineCommentAdapter(Context context, ArrayList<TimelineCommentModel> comments, SharedPreferenceUtil sharedPreference, CommentDeleteListener commentDeleteListener, ReloadListener reloadListener,UserReportDialog.BlockItemClickListener blockItemClickListener,UserReportDialog userReportDialog) {
        this.context = context;
        this.comments = comments;
        this.sharedPreference = sharedPreference;
        this.reloadListener = reloadListener;
        this.commentDeleteListener = commentDeleteListener;
        this.userReportDialog = userReportDialog;
        this.blockItemClickListener = blockItemClickListener;
    }

    @NonNull
    @Override
    public TimelineCommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reply, parent, false);
        return new TimelineCommentHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TimelineCommentHolder holder, int position) {
        // The id is captured once so the report path below uses the id of the item bound here.
        final TimelineCommentModel comment = comments.get(position);
        final String commentId = comment.get_id();
        // A null or empty avatar URL shows the bundled default icon without the circle crop.
        if((comment.getAccountProfileImg()!=null) && !"".equals(comment.getAccountProfileImg())){
            Glide.with(context).load(comment.getAccountProfileImg()).apply(RequestOptions.circleCropTransform()).into(holder.replyUserImg);
        }else{
            Glide.with(context).load(R.drawable.profile_icon_basic).into(holder.replyUserImg);
        }

        // Only a null name falls back to the email; an empty-string name is shown as is, which
        // leaves the label blank.
        if(comment.getAccountName() != null){
            holder.replyUserNickTxtView.setText(comment.getAccountName());
        }else{
            holder.replyUserNickTxtView.setText(comment.getAccountEmail());
        }
        long createTime = EtcUtil.convertedUserDateLong(comment.getCreateDt(), sharedPreference.getTimeZone()); // 서버에서 업로드된 시간
        long currentTime = System.currentTimeMillis(); // 현재 시스템 시간
        // Same buckets as the timeline, using integer division: 150,000 ms is 2 minutes and
        // 7,200,000 is 2 hours; a negative value from a future time reads as now.
        long elapsedTime = currentTime - createTime;

        if (elapsedTime < 60000L) { // 1분 전
            holder.replyTimeTxtView.setText(context.getString(R.string.timeline_time_now));
        } else if (elapsedTime < 3600000) { // 1시간 전
            holder.replyTimeTxtView.setText(String.format(context.getString(R.string.timeline_time_before_min), elapsedTime / 60000));
        } else if (elapsedTime < 86400000) { //24시간 전
            holder.replyTimeTxtView.setText(String.format(context.getString(R.string.timeline_time_before_hour), elapsedTime / 3600000));
        } else {
            // Days: 29 shows 29 days; 45 shows 1 month because 45/365 is 0 and 45/30 is 1; 730
            // shows 2 years.
            long tempDateDiff = elapsedTime / (60 * 60 * 1000 * 24);
            if (tempDateDiff >= 30) {//30일 이상
                long difinyear = (tempDateDiff / 365);
                if (difinyear >= 1) {//1년 이상
                    holder.replyTimeTxtView.setText(String.format(context.getString(R.string.timeline_time_before_year), difinyear));
                } else {
                    holder.replyTimeTxtView.setText(String.format(context.getString(R.string.timeline_time_before_month), tempDateDiff / 30));
                }
            } else {
                holder.replyTimeTxtView.setText(String.format(context.getString(R.string.timeline_time_before_date), tempDateDiff));
            }
        }
        holder.replyContentTxtView.setText(comment.getContent());
        // Tints the more icon's drawable gray on every bind.
        holder.itemMoreIcon.getDrawable().setColorFilter(Color.parseColor("#A5A5A5"), PorterDuff.Mode.SRC_ATOP);
        // Only an empty token hides the menu, using INVISIBLE so the row keeps its layout space; a
        // null token is treated as logged in by this test.
        if (!"".equals(sharedPreference.getUserEventToken())) {
            holder.moreMenuRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new popup is built on each tap, anchored to the more area with bottom
                    // gravity.
                    PopupMenu popupMenu = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        popupMenu = new PopupMenu(context, holder.moreMenuRelative, Gravity.BOTTOM);
                    }
                    // Deletable comments get only the delete menu and others get block and report,
                    // so one row never offers both sets.
                    if (comment.isDeletable()) {
                        popupMenu.getMenuInflater().inflate(R.menu.menu_item_delete, popupMenu.getMenu());
                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {
                                // The item id is not checked, so whichever item is chosen from
                                // this menu calls deleteComment; returning false leaves the click
                                // unconsumed.
                                commentDeleteListener.deleteComment(comment.get_id());
                                return false;
                            }
                        });
                    }else{
                        popupMenu.getMenuInflater().inflate(R.menu.menu_gallery_reply, popupMenu.getMenu());
                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {
                                switch(menuItem.getItemId()){
                                    case R.id.blockUserMenu://차단하기
                                        // A block call that does not return HTTP 200, or that
                                        // fails, says so. On 200 a confirm dialog asks the caller
                                        // to reload.
                                        RetrofitUtil.restAPIService.blockUser(sharedPreference.getUserEventToken(), comment.getAccountId(), EtcUtil.getLocale(context)).enqueue(new Callback<ResponseBody>() {
                                            @Override
                                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                                if (response.code() == 200) {
                                                    final ConfirmDialog dialog = new ConfirmDialog(context);
                                                    dialog.setConfirmDialogImg(R.drawable.check_circle_selected);
                                                    dialog.setConfirmDialogText(context.getResources().getString(R.string.timeline_item_block_result));
                                                    // The confirm button uses the stored key color,
                                                    // parsed from its string form.
                                                    dialog.setBtnBackgroundColor(Color.parseColor(sharedPreference.getKeyColor()));
                                                    dialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                                                        @Override
                                                        public void onConfirm() {
                                                            dialog.dismiss();
                                                            // The dialog is dismissed first, then the host
                                                            // reloads; the block result reaches the list only
                                                            // through that reload.
                                                            reloadListener.reload();
                                                        }
                                                    });
                                                    dialog.show();
                                                } else {
                                                    Toast.makeText(context, R.string.forgot_pw_fail, Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            @Override
                                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                                Toast.makeText(context, R.string.forgot_pw_fail, Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                        break;
                                    case R.id.reportMenu://신고하기
                                        // The shared dialog is set up for this comment just before
                                        // show, overwriting whatever another row set earlier.
                                        userReportDialog.setBlockType("comment");
                                        userReportDialog.setCommentId(commentId);
                                        userReportDialog.setBlockItemClickListener(blockItemClickListener);
                                        userReportDialog.show();
                                        break;
                                }
                                // Both block and report return false, leaving the menu click
                                // unconsumed.
                                return false;
                            }
                        });
                    }

                    popupMenu.show();
                }
            });
        }else{
            holder.moreMenuRelative.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Caches the row views once per holder for reuse on every bind.
     */
    class TimelineCommentHolder extends RecyclerView.ViewHolder {
        ImageView replyUserImg,itemMoreIcon;
        TextView replyUserNickTxtView, replyContentTxtView, replyTimeTxtView;
        RelativeLayout moreMenuRelative;
        public TimelineCommentHolder(View itemView) {
            super(itemView);
            moreMenuRelative= itemView.findViewById(R.id.moreMenuRelative);
            replyUserImg = itemView.findViewById(R.id.replyUserImg);
            itemMoreIcon = itemView.findViewById(R.id.itemMoreIcon);
            replyUserNickTxtView = itemView.findViewById(R.id.replyUserNickTxtView);
            replyContentTxtView = itemView.findViewById(R.id.replyContentTxtView);
            replyTimeTxtView = itemView.findViewById(R.id.replyTimeTxtView);
        }
    }

}
