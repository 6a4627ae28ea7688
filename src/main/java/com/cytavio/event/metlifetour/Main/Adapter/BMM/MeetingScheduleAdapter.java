/*
 * Shows a fixed list of ten meeting-schedule rows, each inflated from one item layout, where
 * tapping a row's apply area opens the meeting reservation screen. The holder looks up a time view
 * and a status view, but binding only attaches the click listener, so those views keep whatever
 * the layout gives them.
 */
package com.cytavio.event.metlifetour.Main.Adapter.BMM;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytavio.event.metlifetour.Main.Activity.BMM.ActivityMeetingReservation;
import com.cytavio.event.metlifetour.R;

public class MeetingScheduleAdapter extends RecyclerView.Adapter<MeetingScheduleAdapter.MeetingScheduleHolder> {

    /**
     * Used both to inflate each row and to start the reservation activity from a row tap.
     */
    Context context;

    public MeetingScheduleAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MeetingScheduleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_meeting_schedule, parent,false);

        return new MeetingScheduleHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MeetingScheduleHolder holder, int position) {
        // A new listener is attached on every bind, replacing the one a recycled holder carried.
        // The intent carries no extras, so every row opens the same screen.
        holder.applyScheduleRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityMeetingReservation.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at ten and does not depend on any data source.
        return 10;
    }

    class MeetingScheduleHolder extends RecyclerView.ViewHolder {

        RelativeLayout applyScheduleRelative;
        TextView meetingTimeText, statusText;

        public MeetingScheduleHolder(View itemView) {
            super(itemView);

            applyScheduleRelative = itemView.findViewById(R.id.meetingApplyScheduleRelative);
            meetingTimeText = itemView.findViewById(R.id.meetingTimeTxtView);
            statusText = itemView.findViewById(R.id.meetingStatusTxtView);
        }
    }
}
