/*
 * Renders notification rows whose text and icon depend on whether the server sent a message and on
 * its type. Each row's icon frame is tinted with the key color from preferences, and rows already
 * checked get a grey background. Each bind first resets the title and icon to defaults, so a
 * recycled holder never keeps the previous row's content. A tap passes the notification id and its
 * connect feature to the NotiChangeListener; the adapter itself never changes the checked flag.
 */
package com.cytavio.event.metlifetour.Main.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.ConnectFeatureModel;
import com.cytavio.event.metlifetour.RestAPI.Model.NotificationResultModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationRecyclerHolder> {

    Context context;
    ArrayList<NotificationResultModel> notifications;
    String tag;
    /**
     * Called on every row tap. Updating the checked state and refreshing the list are left to it.
     */
    NotiChangeListener changeListener;
    SharedPreferenceUtil preferenceUtil;

    public NotificationAdapter(Context context, ArrayList<NotificationResultModel> notifications, String tag, NotiChangeListener changeListener, SharedPreferenceUtil preferenceUtil) {
        this.context = context;
        this.notifications = notifications;
        this.tag = tag;
        this.changeListener = changeListener;
        this.preferenceUtil = preferenceUtil;
    }

    @Override
    public NotificationRecyclerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_notification,viewGroup, false);
        return new NotificationRecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationRecyclerHolder holder, int i) {

        NotificationResultModel notification = notifications.get(i);
        String title = notification.getMessage();

        // A blank message of an empty or other type has no title; the row shows the bell.
        holder.titleText.setText("");
        holder.iconImage.setImageResource(R.drawable.ic_noti_bell_ffffff);
        holder.iconImage.setColorFilter(Color.WHITE);
        // 2. title 설정. "" 이면 feature별로, type별로 다르게 설정한다.
        if (title == null || "".equals(notification.getMessage())) {
            // The outer test checks title for null and getMessage() for empty, and both refer to
            // the same message. Types outside the four cases fall through the switch and keep the
            // blank title and the bell.
            if (notification.getType() != null && !"".equals(notification.getType())) {
                switch (notification.getType()) {
                    case "timeline_comment":
                        // Comment and like types share string resources across timeline and board,
                        // so only the icon differs between them. The sender name fills the
                        // string's format argument.
                        holder.titleText.setText(context.getString(R.string.alarm_box_comment,notification.getSenderName()));
                        holder.iconImage.setImageResource(R.drawable.ic_timeline_949494);
                        holder.iconImage.setColorFilter(Color.WHITE);
                        break;
                    case "timeline_like":
                        holder.titleText.setText(context.getString(R.string.alarm_box_like,notification.getSenderName()));
                        holder.iconImage.setImageResource(R.drawable.ic_timeline_949494);
                        holder.iconImage.setColorFilter(Color.WHITE);
                        break;
                    case "board_comment":
                        holder.titleText.setText(context.getString(R.string.alarm_box_comment,notification.getSenderName()));
                        holder.iconImage.setImageResource(R.drawable.ic_board_949494);
                        holder.iconImage.setColorFilter(Color.WHITE);
                        break;
                    case "board_like":
                        holder.titleText.setText(context.getString(R.string.alarm_box_like,notification.getSenderName()));
                        holder.iconImage.setImageResource(R.drawable.ic_board_949494);
                        holder.iconImage.setColorFilter(Color.WHITE);
                        break;
                }
            }
        } else {
            // A non-empty message is shown as is, and the type only chooses the icon.
            holder.titleText.setText(notification.getMessage());
            if (notification.getType() == null || "".equals(notification.getType())) {
                // No color filter is set here because this bell is already white; the white filter
                // set above stays.
                holder.iconImage.setImageResource(R.drawable.ic_noti_bell_ffffff);
            } else if (notification.getType() != null && !"".equals(notification.getType())) {
                // 2. 메시지를 보여줄 수 있는 경우 기존리스트는 변경하지 않고, 아이콘만 설정해준다.
                switch (notification.getType()) {
                    // Only luckyDraw has its own icon; every other non-empty type gets the bell.
                    case "luckyDraw":
                        holder.iconImage.setImageResource(R.drawable.ic_luckydraw_949494);
                        holder.iconImage.setColorFilter(Color.WHITE);
                        break;
                    default:
                        holder.iconImage.setImageResource(R.drawable.ic_noti_bell_ffffff);
                        holder.iconImage.setColorFilter(Color.WHITE);
                        break;
                }
            }
        }

        holder.dateText.setText(EtcUtil.convertedDate(notification.getCreateDt()));
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // stored key color must be a color string such as #RRGGBB. SRC_IN replaces the frame
        // background's color while keeping its shape.
        holder.iconFrame.getBackground().setColorFilter(Color.parseColor(preferenceUtil.getKeyColor()), PorterDuff.Mode.SRC_IN);

        // Both branches set a background, so a recycled holder never keeps the previous row's
        // shade.
        if (notification.isChecked()){
            holder.itemLayout.setBackgroundColor(Color.parseColor("#F7F8F8"));
        } else {
            holder.itemLayout.setBackgroundColor(Color.WHITE);
        }

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 노티클릭 시 checked = true로 변경
                changeListener.change(notification.get_id(),notification.getConnectFeature());
            }
        });

    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    class NotificationRecyclerHolder extends RecyclerView.ViewHolder {

        LinearLayout itemLayout;
        FrameLayout iconFrame;
        ImageView iconImage;
        TextView titleText;
        TextView dateText;

        public NotificationRecyclerHolder(View itemView) {
            super(itemView);

            itemLayout = itemView.findViewById(R.id.notificationItemLinear);
            iconFrame = itemView.findViewById(R.id.notiIconFrameLayout);
            iconImage = itemView.findViewById(R.id.notiIconImgView);
            titleText = itemView.findViewById(R.id.notificationTitle);
            dateText = itemView.findViewById(R.id.notificationDate);
        }
    }

    /**
     * Implemented by whoever owns the list. It receives the tapped notification's id and the
     * connect feature stored on that model.
     */
    public interface NotiChangeListener{
        void change(String id, ConnectFeatureModel connectFeature);
    }

}
