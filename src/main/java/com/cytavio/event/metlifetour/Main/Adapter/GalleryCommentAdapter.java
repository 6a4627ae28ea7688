/*
 * Binds gallery comments into RecyclerView rows. Each row shows the author's picture, a name that
 * falls back to the email, a relative age computed from the creation time in the stored time zone,
 * and the comment text. When a non-empty event token is stored, tapping the row's more area opens
 * a popup whose menu depends on whether the comment is deletable. Delete hands the comment id to
 * the delete listener. Report fills in and shows the shared report dialog. Block calls the
 * block-user endpoint and, on 200, shows a confirmation whose button triggers the reload listener.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cytavio.event.metlifetour.Main.Dialog.ConfirmDialog;
import com.cytavio.event.metlifetour.Main.Dialog.UserReportDialog;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.GalleryCommentModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GalleryCommentAdapter extends RecyclerView.Adapter<GalleryCommentAdapter.GalleryReplyHolder> {

    Context context;
    /**
     * The caller owns this list and the adapter reads it by position and size, so the caller must
     * notify the adapter after changing it or rows and counts drift apart.
     */
    ArrayList<GalleryCommentModel> comments;
    SharedPreferenceUtil prefs;
    /**
     * One dialog instance serves every row, so each report tap overwrites its block type, comment
     * id and listener before showing it.
     */
    UserReportDialog reportDialog;
    /**
     * The delete listener receives only the comment id and does the removal itself; the reload
     * listener runs after a block is confirmed.
     */
    TimelineCommentAdapter.CommentDeleteListener deleteListener;
    TimelineCommentAdapter.ReloadListener reloadListener;
    UserReportDialog.BlockItemClickListener blockListener;

    public GalleryCommentAdapter(Context context, ArrayList<GalleryCommentModel> comments,
                                 SharedPreferenceUtil prefs,
                                 TimelineCommentAdapter.CommentDeleteListener deleteListener,
                                 TimelineCommentAdapter.ReloadListener reloadListener,
                                 UserReportDialog reportDialog, UserReportDialog.BlockItemClickListener blockListener){

        this.context = context;
        this.comments = comments;
        this.prefs = prefs;
        this.deleteListener = deleteListener;
        this.reloadListener = reloadListener;
        this.reportDialog = reportDialog;
        this.blockListener = blockListener;
    }

    @NonNull
    @Override
    public GalleryReplyHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving RecyclerView to attach the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reply, parent, false);
        return new GalleryReplyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final GalleryReplyHolder holder, final int i) {
        // The model is captured as final so the click handlers set up below act on the comment
        // bound here, not on whatever the holder shows later.
        final GalleryCommentModel comment = comments.get(i);

        // A null or empty URL loads the bundled default icon without rounding; a real URL loads
        // with corners rounded to a radius of 14 pixels.
        if(comment.getAccountProfileImg()== null || "".equals(comment.getAccountProfileImg())){
            Glide.with(context).load(R.drawable.profile_icon_basic)
                    .into(holder.profileImg);
        }else{
            Glide.with(context)
                    .load(comment.getAccountProfileImg())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(14)))
                    .into(holder.profileImg);
        }

        // Only null falls back to the email, so an empty but non-null name is shown as an empty
        // label.
        if(comment.getAccountName() != null){
            holder.nickText.setText(comment.getAccountName());
        }else{
            holder.nickText.setText(comment.getAccountEmail());
        }

        // Age is the gap between now and the creation time. A future time gives a negative gap and
        // so shows as "now".
        long dateTime = EtcUtil.convertedUserDateLong(comment.getCreateDt(), prefs.getTimeZone());
        long timeGap = System.currentTimeMillis() - dateTime;

        // Thresholds in milliseconds: 60000 is one minute, 3600000 one hour. For example a gap of
        // 150,000 ms shows as 2 minutes ago, since the division truncates.
        if(timeGap < 60000) {
            holder.timeText.setText(context.getString(R.string.timeline_time_now));
        } else if(timeGap < 3600000) { //1시간
            String mText = String.format(context.getString(R.string.timeline_time_before_min), (timeGap/60000));
            holder.timeText.setText(mText);
        } else if(timeGap < 24*3600000) { //24시간 이전
            String hText = String.format(context.getString(R.string.timeline_time_before_hour), (timeGap/3600000));
            holder.timeText.setText(hText);
        } else {
            // Days from 30 upward show as months until a full year is reached. For example 45 days
            // gives 45/30 = 1 month, 364 days gives 12 months, and 400 days gives 400/365 = 1
            // year.
            long day = timeGap/(24*3600000);
            if(day >= 30) {
                long year = day/365;
                if(year >= 1){
                    String yText = String.format(context.getString(R.string.timeline_time_before_year), year);
                    holder.timeText.setText(yText);
                }else{
                    String mText = String.format(context.getString(R.string.timeline_time_before_month), day/30);
                    holder.timeText.setText(mText);
                }
            }else {
                String dText = String.format(context.getString(R.string.timeline_time_before_date),day);
                holder.timeText.setText(dText);
            }
        }

        holder.contentText.setText(comment.getContent());

        // The icon's drawable is tinted on every bind with SRC_ATOP, which keeps its shape and
        // replaces its colour.
        holder.moreIcon.getDrawable().setColorFilter(Color.parseColor("#A5A5A5"), PorterDuff.Mode.SRC_ATOP);
        // With an empty token the more area is hidden instead, so signed-out users get no menu for
        // the row.
        if(!"".equals(prefs.getUserEventToken())) {
            holder.moreMenuLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupMenu popup = null;
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        popup = new PopupMenu(context, holder.moreMenuLayout, Gravity.BOTTOM);
                    }
                    // A deletable comment gets a menu with a delete entry whose handler ignores
                    // which item was picked and sends the comment id to the delete listener.
                    if(comment.isDeletable()){
                        popup.getMenuInflater().inflate(R.menu.menu_item_delete, popup.getMenu());
                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {
                                deleteListener.deleteComment(comment.get_id());
                                return false;
                            }
                        });
                        popup.show();
                    }else {
                        popup.getMenuInflater().inflate(R.menu.menu_gallery_reply, popup.getMenu());
                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {

                                int viewId = menuItem.getItemId();
                                switch (viewId) {
                                    case R.id.reportMenu:
                                        // The block type and comment id are set on every tap
                                        // because the dialog is shared between rows and would
                                        // otherwise still carry the previous comment.
                                        reportDialog.setBlockType("comment");
                                        reportDialog.setCommentId(comment.get_id());
                                        reportDialog.setBlockItemClickListener(blockListener);
                                        reportDialog.show();
                                        break;
                                    case R.id.blockUserMenu:
                                        // The request sends the stored token, the comment author's
                                        // account id and the current locale. It runs
                                        // asynchronously, and Retrofit on Android delivers the
                                        // callback on the main thread, which is what lets the
                                        // dialog be built there.
                                        RetrofitUtil.restAPIService.blockUser(
                                                prefs.getUserEventToken(), comment.getAccountId(),
                                                EtcUtil.getLocale(context))
                                                .enqueue(new Callback<ResponseBody>() {
                                                    @Override
                                                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                                        int statusCode = response.code();
                                                        // Only a 200 produces visible output; any other
                                                        // status code leaves the screen unchanged.
                                                        switch (statusCode) {
                                                            case 200:
                                                                final ConfirmDialog dialog = new ConfirmDialog(context);
                                                                dialog.setConfirmDialogImg(R.drawable.check_circle_selected);
                                                                dialog.setConfirmDialogText(context.getResources().getString(R.string.timeline_item_block_result));
                                                                // The button colour comes from the stored key colour
                                                                // string, and Color.parseColor throws
                                                                // IllegalArgumentException if that string is not a
                                                                // valid colour.
                                                                dialog.setBtnBackgroundColor(Color.parseColor(prefs.getKeyColor()));
                                                                dialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                                                                    @Override
                                                                    public void onConfirm() {
                                                                        dialog.dismiss();
                                                                        // The dialog is dismissed before the reload so the
                                                                        // refreshed list is not drawn beneath it.
                                                                        reloadListener.reload();
                                                                    }
                                                                });
                                                                dialog.show();
                                                                break;
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                                                    }
                                                });
                                        break;
                                }
                                return false;
                            }
                        });
                        popup.show();
                    }
                }
            });
        }else{
            // INVISIBLE, unlike GONE, keeps the area's space so row layouts stay aligned with rows
            // that do show the menu.
            holder.moreMenuLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * The holder looks up its views once per inflated row, so binding reuses them without
     * repeating findViewById.
     */
    class GalleryReplyHolder extends RecyclerView.ViewHolder {

        RelativeLayout moreMenuLayout;
        ImageView profileImg, moreIcon;
        TextView nickText, contentText, timeText;

        public GalleryReplyHolder(View view) {
            super(view);
            moreMenuLayout = view.findViewById(R.id.moreMenuRelative);
            profileImg = view.findViewById(R.id.replyUserImg);
            moreIcon = view.findViewById(R.id.itemMoreIcon);
            nickText = view.findViewById(R.id.replyUserNickTxtView);
            contentText = view.findViewById(R.id.replyContentTxtView);
            timeText = view.findViewById(R.id.replyTimeTxtView);
        }
    }
}
