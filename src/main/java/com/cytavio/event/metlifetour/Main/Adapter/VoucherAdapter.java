/*
 * Shows vouchers from a caller-supplied list as shop cards and runs a two-step use flow. A tap on
 * an available card's button opens a VoucherDialog for that voucher. The dialog calls back
 * useVoucher with a code, and useVoucher asks for confirmation in a TwoBtnDialog before passing
 * the code to the VoucherUseListener. Availability is decided at bind time from the used flag and
 * the end date, and the button's resulting text then decides whether it gets a click listener.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.cytavio.event.metlifetour.Main.Dialog.TwoBtnDialog;
import com.cytavio.event.metlifetour.Main.Dialog.VoucherDialog;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.VoucherResultModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.VoucherHolder> implements VoucherDialog.VoucherItemUseListener{

    public VoucherAdapter(Context context, ArrayList<VoucherResultModel> vouchers, VoucherUseListener voucherUseListener, SharedPreferenceUtil sharedPreferenceUtil) {
        this.context = context;
        this.vouchers = vouchers;
        this.useListener = voucherUseListener;
        this.preferenceUtil = sharedPreferenceUtil;
    }

    Context context;
    ArrayList<VoucherResultModel> vouchers;
    VoucherUseListener useListener;
    SharedPreferenceUtil preferenceUtil;

    /**
     * Only the reference is swapped and no notify call is made here, so rows change only once the
     * adapter is notified.
     */
    public void setListData(ArrayList<VoucherResultModel> vouchers){
        this.vouchers = vouchers;
    }

    @NonNull
    @Override
    public VoucherHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pointshop, viewGroup, false);
        return new VoucherHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VoucherHolder voucherHolder, int i) {
        final VoucherResultModel voucher = vouchers.get(i);

        voucherHolder.shopItemNameTxtView.setText(voucher.getName());

        // Each bind replaces the field with a fresh instance built from the context, so once any
        // row is bound, useVoucher reads its colors through that instance rather than the one
        // passed to the constructor.
        preferenceUtil = new SharedPreferenceUtil(context);
        // A used voucher is unavailable whatever its end date.
        if (voucher.isUsed()) {
            voucherHolder.buyTxtView.setBackground(context.getResources().getDrawable(R.drawable.shop_item_buy_button_nostock));
            voucherHolder.buyTxtView.setText(context.getString(R.string.coupon_selector_unavailable_txt));
        } else {
            // A null or empty end date means no expiry, and the else branch below shows the
            // voucher as available.
            if(voucher.getEndDt() != null && !"".equals(voucher.getEndDt())) {
                // The trailing 'Z' is quoted, so it is matched as a literal letter and the time is
                // read in the device's default time zone, not UTC.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                // If parsing fails, endDate stays 0, which falls below the adjusted current time,
                // so the voucher is shown as unavailable.
                long endDate = 0L;
                try {
                    Date date = sdf.parse(voucher.getEndDt());
                    endDate = date.getTime();
                } catch (Exception e) { e.printStackTrace(); }

                // 시간대 오프셋을 뺀 현재시간 기준 EndDt가 지나지 않았다면 사용 가능
                if(endDate >= (System.currentTimeMillis() - EtcUtil.getTimeZoneOffsetLong())) {
                    voucherHolder.buyTxtView.setBackground(context.getResources().getDrawable(R.drawable.show_item_buy_button_background));
                    // SRC_IN tints the drawable's opaque pixels with the key color, and the color
                    // must be a string such as "#RRGGBB", or Color.parseColor throws
                    // IllegalArgumentException.
                    voucherHolder.buyTxtView.getBackground().setColorFilter(Color.parseColor(preferenceUtil.getKeyColor()), PorterDuff.Mode.SRC_IN);
                    voucherHolder.buyTxtView.setText(context.getString(R.string.shop_voucher_btn_txt));
                } else {
                    voucherHolder.buyTxtView.setBackground(context.getResources().getDrawable(R.drawable.shop_item_buy_button_nostock));
                    voucherHolder.buyTxtView.setText(context.getString(R.string.coupon_selector_unavailable_txt));
                }
            } else {
                voucherHolder.buyTxtView.setBackground(context.getResources().getDrawable(R.drawable.show_item_buy_button_background));
                voucherHolder.buyTxtView.getBackground().setColorFilter(Color.parseColor(preferenceUtil.getKeyColor()), PorterDuff.Mode.SRC_IN);
                voucherHolder.buyTxtView.setText(context.getString(R.string.shop_voucher_btn_txt));
            }
        }
        // A value of 500 points shows as "500P".
        voucherHolder.shopItemPointTxtView.setText(voucher.getPoint()+"P");

        voucherHolder.shopItemNameTxtView.setText(voucher.getName()+"");

        // The stock label is always hidden for vouchers.
        voucherHolder.shopItemStockTxtView.setVisibility(View.GONE);

        // 130 dp is converted to pixels for the current density and used to size the Glide
        // request.
        final int size = (int)EtcUtil.convertDpToPixel(130, context);

        // An empty image URL loads nothing; the image of the voucher a reused row showed is cleared.
        if(!"".equals(voucher.getImageUrl())) {
            com.bumptech.glide.request.RequestOptions options = com.bumptech.glide.request.RequestOptions.placeholderOf(R.drawable.cytavio_logo_in_version_page);
            // Radius 14 with margin 0 rounds only the top corners, after CenterCrop has filled the
            // square.
            options = options.override(size, size).transform(new CenterCrop(), new RoundedCornersTransformation(14, 0, RoundedCornersTransformation.CornerType.TOP));
            Glide.with(context).load(voucher.getImageUrl()).apply(options).into(voucherHolder.shopItemImg);
        } else {
            Glide.with(context).clear(voucherHolder.shopItemImg);
        }

        // The button text written above doubles as the availability flag, so available vouchers
        // must keep showing shop_voucher_btn_txt or taps stop opening the dialog.
        if(voucherHolder.buyTxtView.getText().toString().equals(context.getString(R.string.shop_voucher_btn_txt))) {

            voucherHolder.buyTxtView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VoucherDialog dlg = new VoucherDialog(context);
                    dlg.setVoucherItemModel(voucher);
                    // Passing the adapter as the dialog's listener sends the chosen code back into
                    // useVoucher.
                    dlg.setVoucherItemUseListener(VoucherAdapter.this);
                    dlg.show();
                }
            });
        } else {

            // Clearing the listener stops a recycled row from opening the dialog for a voucher it
            // showed earlier.
            voucherHolder.buyTxtView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return vouchers.size();
    }

    @Override
    public void useVoucher(final String code) {
        final TwoBtnDialog dialog = new TwoBtnDialog(context);
        dialog.setConfirmDialogText(context.getString(R.string.coupon_use_confirm));
        dialog.setConfirmDialogImg(R.drawable.ic_buy_confirm_949494);
        dialog.setConfirmBtnText(context.getString(R.string.yes));

        // All three colors are parsed from preference strings, so each must be a valid color
        // string or the dialog is never shown.
        dialog.setConfirmDialogImgColor(Color.parseColor(preferenceUtil.getKeyColor()));
        dialog.setConfirmBtnTextColor(Color.parseColor(preferenceUtil.getBgTextColor()));
        dialog.setConfirmBtnColor(Color.parseColor(preferenceUtil.getBgColor()));

        dialog.setOnCancelListener(new TwoBtnDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });

        dialog.setOnConfirmListener(new TwoBtnDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Only a confirmation reaches doUseVoucher, and cancelling just dismisses the
                // dialog; the listener is called before the dismiss.
                useListener.doUseVoucher(code);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    class VoucherHolder extends RecyclerView.ViewHolder {

        ImageView shopItemImg;
        TextView shopItemNameTxtView, buyTxtView, shopItemStockTxtView;
        TextView shopItemPointTxtView;

        public VoucherHolder(View v) {
            super(v);

            shopItemNameTxtView = v.findViewById(R.id.shopItemNameTxtView);
            shopItemPointTxtView = v.findViewById(R.id.shopItemPointTxtView);
            shopItemStockTxtView = v.findViewById(R.id.shopItemStockTxtView);
            buyTxtView = v.findViewById(R.id.buyTxtView);
            shopItemImg = v.findViewById(R.id.shopItemImg);
        }
    }
    /**
     * Implemented by the owner of the adapter, which receives the confirmed voucher code.
     */
    public interface VoucherUseListener{
        void doUseVoucher(String code);
    }
}
