/*
 * Renders ten sample meeting rows whose look cycles through four states by position. The row index
 * modulo 4 picks the background colour, the status label and the label colour, and one state also
 * replaces the company name. Every row opens the meeting status screen on tap. The preference
 * helper is only stored by the constructor.
 */
package com.cytavio.event.metlifetour.Main.Adapter.BMM;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytavio.event.metlifetour.Main.Activity.BMM.ActivityMeetingStatus;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

public class MyMeetingScheduleAdapter extends RecyclerView.Adapter<MyMeetingScheduleAdapter.MyMeetingScheduleHolder> {

    Context context;
    SharedPreferenceUtil preferenceUtil;

    public MyMeetingScheduleAdapter(Context context, SharedPreferenceUtil preferenceUtil) {
        this.context = context;
        this.preferenceUtil = preferenceUtil;
    }

    @NonNull
    @Override
    public MyMeetingScheduleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_meeting_schedule,parent,false);

        return new MyMeetingScheduleHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyMeetingScheduleHolder holder, int position) {
        // Every case sets background, text and colour again because recycled holders keep whatever
        // the last bound row set; the company name is the layout's unless the case sets it.
        holder.companyNameText.setText(R.string.bmm_sample_company);
        // position % 4 cycles 0,1,2,3, so rows 0 to 9 get states 0,1,2,3,0,1,2,3,0,1. For example,
        // row 6 gives 6 % 4 = 2, the pending case. A switch matches by value, so listing case 3
        // before case 2 has no effect.
        switch (position%4){
            // The status text uses the app's red colour resource, read through Resources.getColor,
            // while the background is a fixed hex colour shared with states 1 and 2.
            case 0:
                //신청된 미팅
                holder.scheduleRelative.setBackgroundColor(Color.parseColor("#F8F8F8"));
                holder.statusText.setText("신청됨");
                holder.statusText.setTextColor(context.getResources().getColor(R.color.cytavioRed));
                break;
            // Only this state overrides the company name; the other three rely on the sample
            // string set before the switch. That reset must stay ahead of the switch, or a
            // recycled row from this state would keep the replaced name.
            case 1:
                //예약불가
                holder.scheduleRelative.setBackgroundColor(Color.parseColor("#F8F8F8"));
                holder.companyNameText.setText("버닝파이어(주)");
                holder.statusText.setText("예약불가");
                holder.statusText.setTextColor(context.getResources().getColor(R.color.cytavioBlack));
                break;
            // This is the only state with a white background, so it must set it explicitly; a
            // recycled row from another state would otherwise keep the shared hex background.
            case 3:
                //하얀박스
                holder.scheduleRelative.setBackgroundColor(Color.WHITE);
                holder.statusText.setText("예약가능");
                holder.statusText.setTextColor(Color.parseColor("#0A62D9"));
                break;
            // This state shows the pending label with its own text colour parsed from a hex
            // string.
            case 2:
                //신청 대기
                holder.scheduleRelative.setBackgroundColor(Color.parseColor("#F8F8F8"));
                holder.statusText.setText("신청대기");
                holder.statusText.setTextColor(Color.parseColor("#0BC499"));
                break;
        }

        // The listener is replaced on each bind. The intent carries no position or status, so all
        // rows open the same status screen whatever their state.
        holder.scheduleRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityMeetingStatus.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is fixed at ten, so states 0 and 1 appear three times each (rows 0,4,8 and
        // 1,5,9) and states 2 and 3 twice each (rows 2,6 and 3,7).
        return 10;
    }

    class MyMeetingScheduleHolder extends RecyclerView.ViewHolder{
        RelativeLayout scheduleRelative;
        TextView companyNameText, statusText;

        public MyMeetingScheduleHolder(View itemView) {
            super(itemView);

            scheduleRelative = itemView.findViewById(R.id.myScheduleItemRelative);
            companyNameText = itemView.findViewById(R.id.myScheduleCompanyNameTxtView);
            statusText = itemView.findViewById(R.id.myScheduleStatusTxtView);
        }
    }
}
