/*
 * Shows events as cards with a name, a date or date range in the event's own time zone, and a
 * thumbnail loaded through Glide. Tapping a card opens no screen here. Instead it passes the
 * event's id and access type to ForceLoginListener.accessToEventRoom, and the owner decides what
 * happens next. The events list is kept by reference and read by position on each bind.
 */
package com.cytavio.event.metlifetour.Main.Adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cytavio.event.metlifetour.Main.Listener.ForceLoginListener;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.EventInfoModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;

import java.util.List;

public class EventListAdapter extends RecyclerView.Adapter<EventListAdapter.EventListHolder>{
    Context context;
    List<EventInfoModel> events;
    ForceLoginListener loginListener;

    public EventListAdapter(Context context,  List<EventInfoModel> events, ForceLoginListener listener){
        this.context = context;
        this.events = events;
        this.loginListener = listener;
    }

    @NonNull
    @Override
    public EventListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_event, parent, false);
        EventListHolder holder = new EventListHolder(convertView);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull EventListHolder holder, int position) {
        final EventInfoModel event = events.get(position);

        holder.titleText.setText(event.getName());

        // Only the start date is tested, so an event with a start date must also have an end date;
        // the next line converts it without a check of its own.
        if(event.getStartDt() != null){
            String startDate =EtcUtil.convertedServerDate(event.getStartDt() , event.getTimezone()).split(" ")[0];
            String endDate = EtcUtil.convertedServerDate(event.getEndDt() , event.getTimezone()).split(" ")[0];

            // A same-day event shows one date; otherwise it shows "start~end" with no spaces.
            if(startDate.equals(endDate)){
                holder.dateText.setText(startDate);
            }else{
                holder.dateText.setText(startDate+"~"+endDate);
            }
        } else {
            // Clears text a recycled holder may still carry from an earlier event.
            holder.dateText.setText("");
        }

        // Tints the drawable in the text view's left slot; the layout must set one there, since
        // getCompoundDrawables holds null for an empty slot.
        holder.dateText.getCompoundDrawables()[0].setColorFilter(context.getResources().getColor(R.color.cytavioBlack), PorterDuff.Mode.SRC_ATOP);

        // Both branches load the same way. Glide shows the error drawable when a load fails, and
        // for a null URL too, since no fallback is set. RoundedCorners takes its radius in pixels.
        if(event.getThumbnailUrl() != null){
            Glide.with(context).load(event.getThumbnailUrl())
                    .apply(RequestOptions.errorOf(R.drawable.splash_cytavio_logo)
                            .centerCrop()
                            .bitmapTransform(new RoundedCorners(14)))
                    .into(holder.thumbnailImage);

        }else{
            Glide.with(context).load(event.getThumbnailUrl())
                    .apply(RequestOptions.errorOf(R.drawable.splash_cytavio_logo)
                            .centerCrop()
                            .bitmapTransform(new RoundedCorners(14)))
                    .into(holder.thumbnailImage);
        }

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id and access type go to the listener; the rest of the event stays
                // here.
                loginListener.accessToEventRoom(event.getId(), event.getAccessType());
            }
        });
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    class EventListHolder extends RecyclerView.ViewHolder{
        /**
         * The card is the click target for the whole item.
         */
        CardView cardView;
        TextView titleText;
        TextView dateText;
        ImageView thumbnailImage;

        public EventListHolder(View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.eventItemCardView);
            titleText = itemView.findViewById(R.id.eventItemTitleTxt);
            dateText = itemView.findViewById(R.id.eventItemDateTxt);
            thumbnailImage = itemView.findViewById(R.id.thumbnailImgView);

        }
    }
}
