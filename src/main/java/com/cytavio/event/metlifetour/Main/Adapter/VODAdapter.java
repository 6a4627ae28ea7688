/*
 * Binds a list of VideoResultModel objects to video cards with a rounded thumbnail, title, date
 * and play time, and opens ActivityVODDetail with the video URL on tap. The list and the
 * SharedPreferenceUtil come from the caller. The list is read by position at bind time and its
 * size is the item count, so changes to it appear only after the adapter is notified. Play time
 * arrives in seconds and is turned into an "h:mm:ss" or "m:ss" string before it is shown in two
 * views.
 */
package com.cytavio.event.metlifetour.Main.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityVODDetail;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.VideoResultModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;

public class VODAdapter extends RecyclerView.Adapter<VODAdapter.VODHolder> {

    public VODAdapter(Context context, int width, ArrayList<VideoResultModel> videoList, SharedPreferenceUtil prefUtil) {
        this.context = context;
        this.itemWidth = width;
        this.videoList = videoList;
        this.preferenceUtil = prefUtil;
    }

    Context context;
    int itemWidth;
    ArrayList<VideoResultModel> videoList;
    SharedPreferenceUtil preferenceUtil;

    @NonNull
    @Override
    public VODHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vod, parent, false);
        return new VODHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VODHolder holder, int position) {

        VideoResultModel video = videoList.get(position);
        // CenterCrop runs before RoundedCorners, so the 24-pixel corners are cut from the already
        // cropped image.
        MultiTransformation multiTransformation = new MultiTransformation(
                new CenterCrop(),
                new RoundedCorners(24)
        );
        // A null or failing thumbnail URL ends on vod_no_thumbnail, and loading into the same
        // ImageView replaces any request left from the row's earlier position.
        Glide.with(context).load(video.getThumbUrl()).apply(RequestOptions.bitmapTransform(multiTransformation)).
                error(R.drawable.vod_no_thumbnail).
                into(holder.vodImg);
        holder.vodTitleTxtView.setText(video.getTitle());
        // Only the part before the first space of the converted value is shown, so a "date time"
        // string displays just the date.
        String videoDate = EtcUtil.convertedServerDate(video.getCreateDt(), preferenceUtil.getTimeZone());
        holder.vodDateTxtView.setText(videoDate.split(" ")[0]);

        // getPlayTime() is read as seconds. For example, 3725 becomes "1:02:05", and 125 becomes
        // "2:05".
        String hour, minuteSeconds;
        if (video.getPlayTime() > 0) {
            // Example: 615 seconds gives minute 10 and second 15.
            int minute = video.getPlayTime() / 60;
            int second = video.getPlayTime() % 60;

            // Hours appear only from 3600 seconds up, so 3599 stays at minute 59, second 59 and
            // shows "59:59".
            if (minute >= 60) {
                hour = minute / 60 + "";
                minute = minute % 60;
            } else
                hour = 0 + "";

            // The seconds, and the minutes after an hour, are zero-padded, so 3660 shows as
            // "1:01:00".
            if (second < 10) {
                // hour is kept as a string and parsed back to choose the format; it is "0"
                // whenever the total is under an hour.
                if (Integer.parseInt(hour) > 0)
                    minuteSeconds = hour + ":" + (minute < 10 ? "0" : "") + minute + ":0" + second;
                else
                    minuteSeconds = minute + ":0" + second;
            } else {
                // Without hours the minutes are not padded, so 615 gives "10:15" and 65 gives
                // "1:05".
                if (Integer.parseInt(hour) > 0)
                    minuteSeconds = hour + ":" + (minute < 10 ? "0" : "") + minute + ":" + second;
                else
                    minuteSeconds = minute + ":" + second;
            }
        } else {
            // A play time of zero or below shows an empty label.
            minuteSeconds = "";
        }

        // An alpha of 60 out of 255 leaves the label's background mostly transparent.
        holder.vodPlayTimeTxtView.getBackground().setAlpha(60);
        holder.vodPlayTimeTxtView.setText(minuteSeconds);
        // The same text goes to both play-time views.
        holder.vodItemPlayTime.setText(minuteSeconds);

        holder.vodItemLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityVODDetail.class);
                // The detail screen gets the video URL under "videoURL" and "horizontal" under
                // "orientation".
                intent.putExtra("videoURL", video.getVideoUrl());
                intent.putExtra("orientation", "horizontal");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the caller's list, so an empty list shows no rows.
        return videoList.size();
    }

    class VODHolder extends RecyclerView.ViewHolder {
        ImageView vodImg;
        TextView vodTitleTxtView, vodDateTxtView, vodPlayTimeTxtView;
        TextView vodItemPlayTime;
        LinearLayout vodItemLinear;

        public VODHolder(View v) {
            super(v);
            vodImg = v.findViewById(R.id.vodImg);
            vodTitleTxtView = v.findViewById(R.id.vodTitleTxtView);
            vodDateTxtView = v.findViewById(R.id.vodDateTxtView);
            vodItemLinear = v.findViewById(R.id.vodItemLinear);
            vodItemPlayTime = v.findViewById(R.id.vodItemPlayTime);
            vodPlayTimeTxtView = v.findViewById(R.id.vodPlayTimeTxtView);
        }
    }
}
