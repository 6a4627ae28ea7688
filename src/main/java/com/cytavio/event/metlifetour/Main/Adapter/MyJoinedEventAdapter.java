/*
 * Binds a user's joined events into cards for a RecyclerView, though the item count lets at most
 * one card show. Each bind loads the thumbnail twice through Glide. The first copy is blurred and
 * center-cropped as a backdrop, and its background takes a color from the image's Palette. The
 * second copy has rounded corners and sits in front. When no URL is set, both copies fall back to
 * the splash logo. The date line collapses to one day when start and end match, and a tap hands
 * the event id and access type to the ForceLoginListener given at construction.
 */
package com.cytavio.event.metlifetour.Main.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.cytavio.event.metlifetour.Main.Listener.ForceLoginListener;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.EventInfoModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class MyJoinedEventAdapter extends RecyclerView.Adapter<MyJoinedEventAdapter.MyJoinedHolder> {

    Context context;
    /**
     * Only the reference is stored. The adapter reads this list on every bind and count, so the
     * owner must notify the adapter after changing it.
     */
    ArrayList<EventInfoModel> eventList;
    /**
     * Receives every card tap; the adapter only forwards the event's id and access type to it.
     */
    ForceLoginListener loginListener;

    public MyJoinedEventAdapter(Context context, ArrayList<EventInfoModel> eventList,ForceLoginListener loginListener) {
        this.context = context;
        this.eventList = eventList;
        this.loginListener = loginListener;
    }

    @Override
    public MyJoinedHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_joined_event,viewGroup,false);
        return new MyJoinedEventAdapter.MyJoinedHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyJoinedHolder holder, int position) {

        EventInfoModel model = eventList.get(position);

        // 이미지셋팅
        MultiTransformation<Bitmap> multi = new MultiTransformation<>(new BlurTransformation(30, 3), new CenterCrop());
        // The blur uses radius 30 with sampling 3, so the image is downscaled by three before
        // blurring. The same chain is reused for the logo fallback so both branches look alike.
        // Null and empty URLs both take the logo branch.
        if (model.getThumbnailUrl() != null && !"".equals(model.getThumbnailUrl())) {

            Glide.with(context)
                    .load(model.getThumbnailUrl())
                    .apply(RequestOptions.bitmapTransform(multi))
                    .listener(new RequestListener<Drawable>() {
                        // Returning false from either callback lets Glide handle the result
                        // itself, so the blurred bitmap is still set into blurImage after the
                        // color is picked.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Palette runs synchronously on the decoded bitmap. Its dark vibrant
                            // swatch becomes the view's background color, and white is used when
                            // the image has no such swatch.
                            Palette palette = Palette.from(((BitmapDrawable) resource).getBitmap()).generate();
                            if ((palette.getDarkVibrantSwatch()) != null) {
                                int rgb = palette.getDarkVibrantSwatch().getRgb();
                                holder.blurImage.setBackgroundColor(rgb);
                            } else {
                                holder.blurImage.setBackgroundColor(Color.WHITE);
                            }
                            return false;
                        }
                    }).into(holder.blurImage);

            // The sharp copy is a separate load of the same URL, with 14-pixel rounded corners and
            // no blur.
            Glide.with(context)
                    .load(model.getThumbnailUrl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(14)))
                    .into(holder.thumbnailImage);
        } else {
            Glide.with(context)
                    .load(R.drawable.splash_cytavio_logo)
                    .apply(RequestOptions.bitmapTransform(multi))
                    .into(holder.blurImage);
            Glide.with(context)
                    .load(R.drawable.splash_cytavio_logo)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(14)))
                    .into(holder.thumbnailImage);
        }

        holder.titleText.setText(model.getName());

        // 1. 만일) 시작일이랑 종료일이 같으면 시작일만 표시.
        // 2. 시작일랑 종료일이 같지않으면 시작일~종료일 형식
        if (model.getStartDt() != null) {
            // Only the token before the first space of the converted string is kept, which drops
            // the time part so the two day strings can be compared directly. Only startDt is
            // null-checked; endDt is converted inside the same branch.
            String startDt = EtcUtil.convertedServerDate(model.getStartDt(),model.getTimezone()).split(" ")[0];

            String endDt = EtcUtil.convertedServerDate(model.getEndDt(),model.getTimezone()).split(" ")[0];
            if (startDt.equals(endDt)) {
                holder.dateText.setText(startDt);
            } else {
                holder.dateText.setText(startDt + "~" + endDt);
            }
        }

        // Index 0 is the start (left) compound drawable of the date text. It is tinted on every
        // bind with SRC_ATOP, which keeps its shape and changes only its color.
        Drawable dateDrawable = holder.dateText.getCompoundDrawables()[0];
        dateDrawable.setColorFilter(context.getResources().getColor(R.color.cytavioBlack), PorterDuff.Mode.SRC_ATOP);
        holder.itemCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // model is captured by the listener, so each tap reports the event last bound to
                // this holder.
                loginListener.accessToEventRoom(model.getId(),model.getAccessType());

            }
        });
    }

    @Override
    public int getItemCount() {
        // Any list longer than one yields a count of 1, so only the first event is ever bound. For
        // example, three events give one card, and an empty list gives none.
        if (eventList.size() > 1) {
            return 1;
        } else {
            return eventList.size();
        }
    }

    /**
     * Looks up the card's five views once per inflated row so each bind can reuse them.
     */
    class MyJoinedHolder extends RecyclerView.ViewHolder {

        CardView itemCard;
        TextView titleText;
        TextView dateText;
        ImageView blurImage;
        ImageView thumbnailImage;

        public MyJoinedHolder(View itemView) {
            super(itemView);

            itemCard = itemView.findViewById(R.id.joinedEventItem);
            titleText = itemView.findViewById(R.id.joinedEventTitle);
            dateText = itemView.findViewById(R.id.joinedEventDt);
            blurImage = itemView.findViewById(R.id.joinedEventBlurImgView);
            thumbnailImage = itemView.findViewById(R.id.joinedEventImgView);
        }
    }
}
