/*
 * Lists notices with a title, a formatted creation time and a "new" marker, and opens the notice
 * detail screen on tap. Each bind converts the creation time once into epoch millis, using the
 * time zone held in SharedPreferenceUtil. That single value feeds both the displayed text and the
 * 24-hour freshness check. The menu title passed at construction travels to the detail screen
 * together with the notice id.
 */
package com.cytavio.event.metlifetour.Main.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityNoticeDetail;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.NoticeResultModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.NoticeHolder> {

    Context context;
    String menuTitle;
    List<NoticeResultModel> notices;
    SharedPreferenceUtil preferenceUtil;

    public NoticeAdapter(Context context, String menuTitle, List<NoticeResultModel> notices, SharedPreferenceUtil preferenceUtil) {
        this.context = context;
        this.menuTitle = menuTitle;
        this.notices = notices;
        this.preferenceUtil = preferenceUtil;
    }

    @Override
    public NoticeHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_notice,viewGroup,false);
        return new NoticeAdapter.NoticeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NoticeHolder holder, int i) {

        NoticeResultModel notice = notices.get(i);
        holder.titleText.setText(notice.getTitle());

        // Creation time as epoch millis, shown in the device's time zone.
        long createDt = EtcUtil.convertedUserDateLong(notice.getCreateDt(),preferenceUtil.getTimeZone());
        // Date형식으로 변환
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        // SimpleDateFormat formats with the device's default zone and locale, and HH gives 24-hour
        // time.
        Date dtDate = new Date(createDt);
        String dateText = sdf.format(dtDate);
        holder.timeText.setText(dateText);

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // notice is captured by the listener, so each tap opens the notice last bound to
                // this holder.
                Intent intent = new Intent(context, ActivityNoticeDetail.class);
                intent.putExtra("menuTitle",menuTitle);
                intent.putExtra("noticeId",notice.get_id());
                context.startActivity(intent);
            }
        });

        // 2. new mark
        if (System.currentTimeMillis() > (createDt + (1000 * 60 * 60 * 24))) {
            // 1000 * 60 * 60 * 24 is 86,400,000 ms, one day, and it fits in an int before being
            // added to the long. A notice created 23 hours ago shows the marker, and one created
            // 25 hours ago hides it. INVISIBLE keeps the marker's space, so the row layout does
            // not shift.
            holder.newText.setVisibility(View.INVISIBLE);
        } else {
            holder.newText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    class NoticeHolder extends RecyclerView.ViewHolder {

        LinearLayout itemLayout;
        TextView titleText;
        TextView timeText;
        TextView newText;

        public NoticeHolder(View itemView) {
            super(itemView);

            itemLayout = itemView.findViewById(R.id.noticeItemLinear);
            titleText = itemView.findViewById(R.id.noticeTitle);
            timeText = itemView.findViewById(R.id.noticeTime);
            newText = itemView.findViewById(R.id.noticeNewTxt);
        }
    }
}
