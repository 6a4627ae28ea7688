/*
 * Lists a user's coupons with title, description, valid date range and a badge that reads used,
 * expired, or a day countdown to the end date. onBindViewHolder puts each coupon in one of three
 * states: used, past its end time, or usable. Only usable coupons get a click handler, which opens
 * a CouponDialog. The dialog's coupon button calls useCoupon, which sends the coupon id with the
 * user's event token and locale. On HTTP 200 it dismisses the dialog and calls
 * CouponUseListener.couponUse. prefUtil is created in onBindViewHolder and later read by
 * useCoupon, so a bind must happen before any use request.
 */
package com.cytavio.event.metlifetour.Main.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cytavio.event.metlifetour.Main.Dialog.CouponDialog;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.CouponItemResultModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponHolder> {
    Context context;
    ArrayList<CouponItemResultModel> coupons;
    /**
     * Created anew on every bind rather than in the constructor; useCoupon and the dialog click
     * handlers read whichever instance the latest bind left here.
     */
    SharedPreferenceUtil prefUtil;
    /**
     * Called only after a successful use request; the adapter does not change its own list, so the
     * owner must supply and redraw updated data.
     */
    CouponUseListener listener;
    public CouponAdapter(Context context, ArrayList<CouponItemResultModel> coupons, CouponUseListener listener){
        this.context = context;
        this.coupons = coupons;
        this.listener = listener;
    }

    /**
     * Only swaps the list reference; the caller still has to notify the adapter before the
     * RecyclerView shows the new data.
     */
    public void setData(ArrayList<CouponItemResultModel> coupons){
        this.coupons = coupons;
    }

    @NonNull
    @Override
    public CouponHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon, parent, false);
        CouponHolder mh = new CouponHolder(convertView);

        return mh;
    }

    @Override
    public void onBindViewHolder(@NonNull CouponHolder holder, int position) {
        final CouponItemResultModel coupon = coupons.get(position);
        prefUtil = new SharedPreferenceUtil(context);
        // Color.parseColor throws IllegalArgumentException if the stored key color string is not a
        // valid color.
        holder.titleText.setTextColor(Color.parseColor(prefUtil.getKeyColor()));
        // A missing end date means the coupon never ends, so the date line shows the indefinite
        // text and the start date is not shown at all.
        if (coupon.getEndDt() == null){
            holder.validDateText.setText(context.getString(R.string.coupon_indefinite_txt));
        }else{
            String startDate = "";
            String endDate = "";

            if(coupon.getStartDt() != null && !"".equals(coupon.getStartDt())){
                String tmpTime = EtcUtil.convertedServerDate(coupon.getStartDt(), prefUtil.getTimeZone());
                // Keeps only the text before the first space of the converted string, dropping any
                // time part.
                startDate = tmpTime.split(" ")[0];
            }

            if(coupon.getEndDt() != null && !"".equals(coupon.getEndDt())){
                String tmpTime = EtcUtil.convertedServerDate(coupon.getEndDt(), prefUtil.getTimeZone());
                endDate = tmpTime.split(" ")[0];
            }

            // Five outcomes. Equal start and end show one date. Different start and end show
            // "start - end". Start only shows "start ~ indefinite". End only shows " ~ end".
            // Neither shows the indefinite text.
            if(!"".equals(startDate)) {
                if (!"".equals(endDate)) {
                    if (startDate.equals(endDate)) {
                        holder.validDateText.setText(startDate);
                    } else {
                        holder.validDateText.setText(startDate + " - " + endDate);
                    }
                }else{
                    holder.validDateText.setText(startDate + " ~ "+ context.getResources().getString(R.string.coupon_indefinite_txt));
                }
            }else{
                if(!"".equals(endDate)){
                    holder.validDateText.setText(" ~ " +endDate);
                }else{
                    holder.validDateText.setText(context.getResources().getString(R.string.coupon_indefinite_txt));
                }
            }
        }
        holder.titleText.setText(coupon.getTitle());
        holder.descText.setText(coupon.getDesc());

        // The states are tested in order, so a used coupon shows the used text even when its end
        // date has also passed.
        if (coupon.isUsed()){
            //쿠폰 사용된것
            holder.leftImage.setColorFilter(Color.parseColor("#A5A5A5"));
            holder.infoIcon.setVisibility(View.GONE);
            holder.ddayText.setText(context.getString(R.string.coupon_used_txt));
            // An empty listener replaces any dialog-opening listener left on a recycled holder, so
            // tapping a used coupon does nothing.
            holder.couponLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }else if((coupon.getEndDt() != null) && (System.currentTimeMillis() - EtcUtil.convertedUserDateLong(coupon.getEndDt(), prefUtil.getTimeZone())) > 0L){
            //쿠폰 사용 기간이 지난것
            holder.leftImage.setColorFilter(Color.parseColor("#535353"));
            // Reached when the end time, converted with the stored time zone to epoch
            // milliseconds, is earlier than now; the info icon is hidden as for used coupons.
            holder.infoIcon.setVisibility(View.GONE);
            holder.ddayText.setText(context.getString(R.string.coupon_expiration_txt));
            // Same reason as for used coupons: it clears a dialog listener from a recycled holder.
            holder.couponLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }else{
            if (coupon.getEndDt() == null){
                holder.ddayText.setText(context.getString(R.string.coupon_indefinite_txt));
            }else {
                // Milliseconds left until the end time, measured against the current clock.
                long miliSec = EtcUtil.convertedUserDateLong(coupon.getEndDt(), prefUtil.getTimeZone()) - System.currentTimeMillis();
                // The divisor is 86,400,000 ms per day, and long division truncates toward zero.
                // With 36 hours left this gives 1; with 5 hours left it gives 0.
                long secToDay = miliSec / (60 * 60 * 1000 * 24);

                Log.e("D-Day", "" + secToDay);
                Log.e("System", "" +System.currentTimeMillis());
                Log.e("converted" , ""+EtcUtil.convertedUserDateLong(coupon.getEndDt(), prefUtil.getTimeZone()));

                // Counts the current partial day. The 36-hour case becomes "D-2" and the 5-hour
                // case becomes "D-1".
                secToDay += 1;

                if (secToDay <= 0) {
                    holder.ddayText.setText("D-Day");
                } else {
                    holder.ddayText.setText("D-" + secToDay);
                }
            }

            //쿠폰사용 가능한것
            holder.leftImage.setColorFilter(Color.parseColor(prefUtil.getKeyColor()));
            holder.infoIcon.setVisibility(View.VISIBLE);

            holder.couponLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog is made on each tap and handed to useCoupon, so the response
                    // closes this same dialog.
                    final CouponDialog dialog = new CouponDialog(context);
                    dialog.setCouponButtonClickListener(new CouponDialog.CouponButtonClickListener() {
                        @Override
                        public void onCouponClick() {
                            useCoupon(coupon.get_id(), dialog);
                        }
                    });

                    // Concatenating with "" always passes a String; a null field becomes the text
                    // "null".
                    dialog.setTitle(coupon.getTitle()+"");
                    dialog.setDesc(coupon.getDesc()+"");
                    dialog.setReceivingDesc(coupon.getReceivingDesc()+"");

                    // When the start or end date is missing or empty, the empty branches leave
                    // that dialog date unset.
                    if(coupon.getStartDt() == null || "".equals(coupon.getStartDt())) {

                    }else{
                        String tmpTime = EtcUtil.convertedServerDate(coupon.getStartDt(), prefUtil.getTimeZone());
                        String startDate = tmpTime.split(" ")[0];
                        dialog.setStartDt(startDate);
                    }

                    if(coupon.getEndDt() == null || "".equals(coupon.getEndDt())) {

                    }else{
                        String tmpTime = EtcUtil.convertedServerDate(coupon.getEndDt(), prefUtil.getTimeZone());
                        String endDate = tmpTime.split(" ")[0];
                        dialog.setEndDt(endDate);
                    }

                    dialog.setImageUrl(coupon.getImageUrl());

                    dialog.show();
                }
            });
        }
    }

    private void useCoupon(String couponId, final CouponDialog dialog){
        // The call runs asynchronously. Casting context to Activity requires the adapter to be
        // built with an Activity, or this throws ClassCastException.
        RetrofitUtil.restAPIService.useCoupon(prefUtil.getUserEventToken(), EtcUtil.getLocale((Activity) context),couponId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only an HTTP 200 closes the dialog and tells the listener; other codes and
                // network failures leave everything as it was and say so.
                if(response.code() != 200){
                    Toast.makeText(context, R.string.forgot_pw_fail, Toast.LENGTH_SHORT).show();
                }else{
                    // isShowing is checked because the user may have closed the dialog before the
                    // response arrived.
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                    listener.couponUse();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(context, R.string.forgot_pw_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Follows the list most recently passed to the constructor or setData.
        return coupons.size();
    }

    class CouponHolder extends RecyclerView.ViewHolder {
        LinearLayout couponLayout;
        FrameLayout leftLayout;
        ImageView leftImage;
        ImageView infoIcon;
        TextView ddayText;
        TextView titleText;
        TextView descText;
        TextView validDateText;

        public CouponHolder(View itemView) {
            super(itemView);

            // All eight views are looked up once per holder so binds only set their contents.
            couponLayout = itemView.findViewById(R.id.couponLinear);
            leftLayout = itemView.findViewById(R.id.couponItemLeft);
            leftImage = itemView.findViewById(R.id.couponLeftImg);
            infoIcon = itemView.findViewById(R.id.couponInfoIcon);
            ddayText = itemView.findViewById(R.id.couponDdayTxtView);
            titleText = itemView.findViewById(R.id.couponTitle);
            descText = itemView.findViewById(R.id.couponDesc);
            validDateText = itemView.findViewById(R.id.validDateTxtView);
        }
    }

    /**
     * Implemented by the adapter's owner; couponUse is called once per use request answered with
     * HTTP 200.
     */
    public interface CouponUseListener{
        void couponUse();
    }
}
