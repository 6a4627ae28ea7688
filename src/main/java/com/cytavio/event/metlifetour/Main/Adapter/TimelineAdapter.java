/*
 * Binds timeline posts into RecyclerView rows. Each row is either a full post or, when the post
 * carries a link, a bare image that opens that link in a web page screen. For full posts it loads
 * the avatar and main image with Glide, picks a display name, renders the description as HTML with
 * tappable links, writes the like and comment counts, and turns the create date into a relative
 * time label. Taps are not handled here but passed to the host: MovePageListener for the detail
 * page and like list, HeartCheckListener for likes, with login read from the preferences. Holders
 * are recycled, so each bind resets the visibility, listeners and checked state an earlier item
 * may have left.
 */
package com.cytavio.event.metlifetour.Main.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.cytavio.event.metlifetour.Main.Activity.ActivitySubMenu;
import com.cytavio.event.metlifetour.Main.Activity.Login.ActivityLogin;
import com.cytavio.event.metlifetour.Main.Dialog.TwoBtnDialog;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.TimelineResultModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;
import com.cytavio.event.metlifetour.Util.StringUtil;

import java.util.ArrayList;

/**
 * The list passed in is held by reference, not copied, so the caller changes it and notifies the
 * adapter; getItemCount and every bind read it directly.
 */
public class TimelineAdapter extends RecyclerView.Adapter<TimelineAdapter.TimelineHolder> {
    Context context;
    ArrayList<TimelineResultModel> timelineResults;
    SharedPreferenceUtil sharedPreference;
    /**
     * Target width in pixels for the main image; the height requested from Glide is 0.75 of it, so
     * 1080 gives a 1080 by 810 request.
     */
    int imageWidth;
    String eventCode;
    private MovePageListener movePageListener;
    private HeartCheckListener heartCheckListener;
    /**
     * Callbacks that take the post id; the adapter only calls them, and the host decides how to
     * navigate.
     */
    public interface MovePageListener{
        void moveToDetailPage(String timelineId);
        void moveToLikeUserList(String timelineId);
    }
    /**
     * Called when the heart box changes for a logged-in user, with the post id and the position
     * the row had when it was bound.
     */
    public interface HeartCheckListener{
        void heartCheck(String timelineId,int position);
    }



    /**
     * The context loads resources, builds dialogs and starts activities, and the login path casts
     * it to Activity, so it must be one.
     */
    public TimelineAdapter(Context context, ArrayList<TimelineResultModel> timelineResults, int imageWidth, String eventCode,TimelineAdapter.MovePageListener movePageListener,TimelineAdapter.HeartCheckListener heartCheckListener, SharedPreferenceUtil sharedPreference) {
        this.context = context;
        this.timelineResults = timelineResults;
        this.imageWidth = imageWidth;
        this.eventCode = eventCode;
        this.movePageListener = movePageListener;
        this.heartCheckListener = heartCheckListener;
        this.sharedPreference= sharedPreference;

    }

    @NonNull
    @Override
    public TimelineHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline, parent, false);
        return new TimelineHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TimelineHolder holder, int position) {
        sharedPreference = new SharedPreferenceUtil(context);
        TimelineResultModel timelineResult = timelineResults.get(position);
        // A null link means an ordinary post; any non-null link, even an empty one, takes the
        // image-only branch below.
        if(timelineResult.getLink() == null){
            // A holder last bound to a link item has these views hidden, so each is shown again;
            // the time label's visibility is set separately below from the create date.
            holder.uploadUserImg.setVisibility(View.VISIBLE);
            holder.uploadUserNick.setVisibility(View.VISIBLE);
            holder.timelineHeartCheckBox.setVisibility(View.VISIBLE);
            holder.likeCountTxtView.setVisibility(View.VISIBLE);
            holder.replyCountTxtView.setVisibility(View.VISIBLE);
            holder.uploaderNickDescTxtView.setVisibility(View.VISIBLE);
            holder.timelineItemDescTxtView.setVisibility(View.VISIBLE);
            holder.timelineItemDescMoreTxtView.setVisibility(View.VISIBLE);
            holder.timelineMainImg.setVisibility(View.VISIBLE);
            // A null or empty profile URL falls back to the bundled default icon, which is loaded
            // without the circle crop.
            if((timelineResult.getAccountProfileImg()!=null) && !"".equals(timelineResult.getAccountProfileImg())){
                Glide.with(context).load(timelineResult.getAccountProfileImg()).apply(RequestOptions.circleCropTransform()).into(holder.uploadUserImg);
            }else{
                Glide.with(context).load(R.drawable.profile_icon_basic).into(holder.uploadUserImg);
            }

            // Clearing cancels any request still loading into this recycled view, so an image for
            // an earlier item cannot land after the new one.
            Glide.with(context).clear(holder.timelineMainImg);
            holder.timelineMainImg.layout(0,0,0,0);
            String imagePath  = "";
            // Only a thumbnail URL equal to "" selects the full image URL; any other value, null
            // included, is loaded as the thumbnail.
            if(!"".equals(timelineResult.getThumbUrl())){
                imagePath = timelineResult.getThumbUrl();
            }else{
                imagePath = timelineResult.getImageUrl();
            }
            Glide.with(context).load(imagePath).apply(RequestOptions.overrideOf(imageWidth, (int) (imageWidth * 0.75)).placeholder(R.drawable.upload_photo_holder).centerCrop()).into(holder.timelineMainImg);

            // The name wins when it is non-empty, and the email is used only when the name is
            // null. An empty-string name skips both and blanks the two views, so name "" with an
            // email set still shows nothing.
            if ((timelineResult.getAccountName() != null) && !"".equals(timelineResult.getAccountName())) {
                holder.uploadUserNick.setText(timelineResult.getAccountName());
                holder.uploaderNickDescTxtView.setText(timelineResult.getAccountName());
            } else if ((timelineResult.getAccountName() == null) && !"".equals(timelineResult.getAccountEmail())) {
                holder.uploadUserNick.setText(timelineResult.getAccountEmail());
                holder.uploaderNickDescTxtView.setText(timelineResult.getAccountEmail());
            } else {
                holder.uploadUserNick.setText("");
                holder.uploaderNickDescTxtView.setText("");
            }

            // URLs in the description become hyperlinks and line feeds become HTML breaks before
            // the text is parsed as spanned HTML; LinkMovementMethod then makes those links
            // respond to taps.
            String strDescription = StringUtil.replaceLineFeedWithHtml(StringUtil.changeUrlTextToHyperlink(context,timelineResult.getDescription()));
            holder.timelineItemDescTxtView.setText(StringUtil.spannedText(strDescription));
            holder.timelineItemDescTxtView.setClickable(true);
            holder.timelineItemDescTxtView.setMovementMethod(LinkMovementMethod.getInstance());
            holder.timelineItemDescTxtView.setLinkTextColor(Color.BLUE);

            // The like label is listener-free when the count is 0; a listener attached by an earlier
            // bind of this holder is removed.
            holder.likeCountTxtView.setText(context.getString(R.string.like) + " " + timelineResult.getLikeCount());
            if(timelineResult.getLikeCount() != 0){
                holder.likeCountTxtView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Logged in means a non-null, non-empty event token; otherwise a
                        // two-button dialog offers the login screen instead of the like list.
                        if(sharedPreference.getUserEventToken() != null && !"".equals(sharedPreference.getUserEventToken())){
                            movePageListener.moveToLikeUserList(timelineResult.get_id());
                        }else{
                            final TwoBtnDialog dialog = new TwoBtnDialog(context);
                            dialog.setConfirmDialogText(context.getString(R.string.required_login));

                            dialog.setConfirmBtnText(context.getString(R.string.login_text));
                            // Button text and fill colors come from preference strings parsed with
                            // Color.parseColor, which throws on a value it cannot parse.
                            dialog.setConfirmBtnTextColor(Color.parseColor(sharedPreference.getBgTextColor()));

                            dialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                            dialog.setConfirmBtnColor(Color.parseColor(sharedPreference.getBgColor()));

                            //dialogButton 클릭 시, setOnConfirmListener()
                            dialog.setOnConfirmListener(new TwoBtnDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    dialog.dismiss();
                                    // The dialog is dismissed first, then the login screen starts;
                                    // the cast needs the adapter's context to be an Activity.
                                    Intent loginIntent = new Intent(context, ActivityLogin.class);
                                    ((Activity) context).startActivity(loginIntent);
                                }
                            });

                            //X 버튼 클릭 시, setOnCancelListener()
                            dialog.setOnCancelListener(new TwoBtnDialog.OnCancelListener() {
                                @Override
                                public void onCancel() {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }

                    }
                });
            } else {
                holder.likeCountTxtView.setOnClickListener(null);
            }

            holder.replyCountTxtView.setText(context.getString(R.string.comment) + " " + timelineResult.getCommentCount());
            long createTime = 0;
            // A createTime of 0 (no create date) hides the time label; a post with a date shows it
            // again on a recycled holder.
            if(timelineResult.getCreateDt() != null){
                // The server date string is converted with the stored time zone into a millisecond
                // value that is compared below with System.currentTimeMillis.
                createTime = EtcUtil.convertedServerDateLong(timelineResult.getCreateDt(),sharedPreference.getTimeZone());
            }
            long currentTime = System.currentTimeMillis();
            long elapsedTime = currentTime - createTime;
            if(createTime != 0){
                holder.uploadTimeTxt.setVisibility(View.VISIBLE);
                // Buckets use integer division of the elapsed milliseconds: 90,000 gives 1 minute
                // and 5,000,000 gives 1 hour. A create time in the future makes elapsed negative,
                // which falls in this first bucket.
                if (elapsedTime < 60000L) {
                    holder.uploadTimeTxt.setText(context.getString(R.string.timeline_time_now));
                } else if (elapsedTime < 3600000) {//1시간
                    holder.uploadTimeTxt.setText(String.format(context.getString(R.string.timeline_time_before_min), elapsedTime / 60000));
                } else if (elapsedTime < 86400000) {//24시간
                    holder.uploadTimeTxt.setText(String.format(context.getString(R.string.timeline_time_before_hour), elapsedTime / 3600000));
                } else {
                    // Whole days; 30 or more switch to months or years. For 45 days, 45/365 is 0,
                    // so months = 45/30 = 1; 400 days gives 1 year. Months are 30-day blocks and
                    // years 365-day blocks.
                    long tempDateDiff = elapsedTime / (60 * 60 * 1000 * 24);
                    if (tempDateDiff >= 30) {
                        long difinyear = (tempDateDiff / 365);
                        if (difinyear >= 1) {
                            holder.uploadTimeTxt.setText(String.format(context.getString(R.string.timeline_time_before_year), difinyear));
                        } else {
                            holder.uploadTimeTxt.setText(String.format(context.getString(R.string.timeline_time_before_month), tempDateDiff / 30));
                        }
                    } else {
                        holder.uploadTimeTxt.setText(String.format(context.getString(R.string.timeline_time_before_date), tempDateDiff));
                    }

                }
            }else{
                holder.uploadTimeTxt.setVisibility(View.GONE);
            }

            // The "more" view shows when the rendered text differs from the raw description, for
            // example where the HTML rendering folds a run of spaces. A tap on it lifts the line
            // limit.
            if (!holder.timelineItemDescTxtView.getText().toString().equalsIgnoreCase(timelineResult.getDescription())) {
                holder.timelineItemDescMoreTxtView.setVisibility(View.VISIBLE);
                holder.timelineItemDescMoreTxtView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        holder.timelineItemDescTxtView.setMaxLines(50);

                    }

                });
            } else {
                holder.timelineItemDescMoreTxtView.setVisibility(View.GONE);
            }
            // The old listener is detached before setChecked, so restoring this item's like state
            // on a recycled holder does not fire heartCheck for it or for the item the holder
            // showed before.
            holder.timelineHeartCheckBox.setOnCheckedChangeListener(null);
            if (timelineResult.isLike()) {
                holder.timelineHeartCheckBox.setChecked(true);
            } else {
                holder.timelineHeartCheckBox.setChecked(false);
            }

            //상세페이지 이동을 위한 클릭리스너 5개 입니다.
            View.OnClickListener detailClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    movePageListener.moveToDetailPage(timelineResult.get_id());
                }
            };

            holder.uploadUserImg.setOnClickListener(detailClickListener);
            holder.uploadUserNick.setOnClickListener(detailClickListener);
            holder.replyCountTxtView.setOnClickListener(detailClickListener);
            holder.uploaderNickDescTxtView.setOnClickListener(detailClickListener);
            holder.timelineItemDescTxtView.setOnClickListener(detailClickListener);

            // Setting the main image listener on every bind replaces the web-link listener that a
            // link item may have left on this recycled view.
            holder.timelineMainImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    movePageListener.moveToDetailPage(timelineResult.get_id());
                }
            });

            // Attached only after the checked state is set above, so only user taps reach it.
            // heartCheck gets the post id and the bound position. Only an empty token counts as
            // logged out here, and then only a toast is shown.
            holder.timelineHeartCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (!"".equals(sharedPreference.getUserEventToken())) {
                        heartCheckListener.heartCheck(timelineResult.get_id(),position);
                    } else {
                        Toast.makeText(context, R.string.required_login, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }else {
            // Link items show only the main image, and every other view, the time label included,
            // is hidden. The full image URL is loaded with the memory cache skipped and at low
            // priority, and no thumbnail is used.
            holder.uploadUserImg.setVisibility(View.GONE);
            holder.uploadUserNick.setVisibility(View.GONE);
            holder.timelineHeartCheckBox.setVisibility(View.GONE);
            holder.likeCountTxtView.setVisibility(View.GONE);
            holder.replyCountTxtView.setVisibility(View.GONE);
            holder.uploaderNickDescTxtView.setVisibility(View.GONE);
            holder.timelineItemDescTxtView.setVisibility(View.GONE);
            holder.timelineItemDescMoreTxtView.setVisibility(View.GONE);
            holder.uploadTimeTxt.setVisibility(View.GONE);
            holder.timelineMainImg.setVisibility(View.VISIBLE);
            String imagePath = timelineResult.getImageUrl();

            Glide.with(context).load(imagePath).apply(RequestOptions.skipMemoryCacheOf(true).priority(Priority.LOW)).into(holder.timelineMainImg);
            // Opens ActivitySubMenu as web content with an empty title and body, the stored
            // background color as statusColor and the post's link as webUrl.
            holder.timelineMainImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ActivitySubMenu.class);
                    intent.putExtra("type", "webContent");
                    intent.putExtra("title", "");
                    intent.putExtra("body", "");
                    intent.putExtra("statusColor", sharedPreference.getBgColor());
                    intent.putExtra("webUrl", timelineResult.getLink());
                    context.startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return timelineResults.size();
    }


    /**
     * Looks up each row view once when the holder is created, so every bind reuses the same
     * references.
     */
    class TimelineHolder extends RecyclerView.ViewHolder {
        ImageView uploadUserImg, timelineMainImg;
        TextView uploadUserNick, uploadTimeTxt,
                uploaderNickDescTxtView, timelineItemDescTxtView, timelineItemDescMoreTxtView,
                likeCountTxtView, replyCountTxtView;
        CheckBox timelineHeartCheckBox;

        public TimelineHolder(View itemView) {
            super(itemView);
            uploadUserImg = itemView.findViewById(R.id.uploadUserImg);
            timelineMainImg = itemView.findViewById(R.id.timelineMainImg);
            uploadUserNick = itemView.findViewById(R.id.uploadUserNick);
            uploadTimeTxt = itemView.findViewById(R.id.uploadTimeTxt);
            uploaderNickDescTxtView = itemView.findViewById(R.id.uploaderNickDescTxtView);
            timelineItemDescTxtView = itemView.findViewById(R.id.timelineItemDescTxtView);
            timelineItemDescMoreTxtView = itemView.findViewById(R.id.timelineItemDescMoreTxtView);
            likeCountTxtView = itemView.findViewById(R.id.likeCountTxtView);
            replyCountTxtView = itemView.findViewById(R.id.replyCountTxtView);
            timelineHeartCheckBox = itemView.findViewById(R.id.timelineHeartCheckBox);
        }
    }

}
