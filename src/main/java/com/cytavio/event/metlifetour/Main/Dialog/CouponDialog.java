/*
 * Shows one coupon: a title, a description, how to receive it, start and end dates and an image,
 * each set through its own setter, plus a use button. The texts are shown exactly as passed in.
 * The image loads through Glide only for a non-null, non-empty URL.
 */
package com.cytavio.event.metlifetour.Main.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cytavio.event.metlifetour.R;

/**
 * A coupon's details with a use button. The button only reports to the listener; the caller
 * closes the dialog once the coupon is used. Unset dates show as indefinite.
 */
public class CouponDialog extends Dialog {
    private TextView titleText;
    private TextView descText;
    private TextView receivingDescText;
    private TextView startDtText;
    private TextView endDtText;
    private ImageView couponImage;
    private CouponButtonClickListener clickListener;

    public interface CouponButtonClickListener {
        void onCouponClick();
    }

    public CouponDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_coupon);
        titleText = (TextView) findViewById(R.id.couponDialogTitleTxt);
        descText = (TextView) findViewById(R.id.couponDialogDescTxt);
        receivingDescText = (TextView) findViewById(R.id.couponDialogReceivingDescTxt);
        startDtText = (TextView) findViewById(R.id.couponDialogStartDtTxt);
        endDtText = (TextView) findViewById(R.id.couponDialogEndDtTxt);
        couponImage = (ImageView) findViewById(R.id.couponDialogImg);
        ((Button) findViewById(R.id.couponDialogUseBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read on each press, so it can be set or replaced at any time
                // after construction but must be in place before the first press.
                clickListener.onCouponClick();
            }
        });
    }

    /**
     * This overloads Dialog's setTitle(CharSequence) instead of overriding it. A String argument
     * picks this version, which writes into the layout's title text because the window title bar
     * was removed.
     */
    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setDesc(String desc) {
        descText.setText(desc);
    }

    public void setReceivingDesc(String receivingDesc) {
        receivingDescText.setText(receivingDesc);
    }

    /**
     * Date strings are displayed unchanged, so the caller does any formatting.
     */
    public void setStartDt(String startDt) {
        startDtText.setText(startDt);
    }

    public void setEndDt(String endDt) {
        endDtText.setText(endDt);
    }

    public void setImageUrl(String imageUrl) {
        // Both null and empty URLs skip the load, leaving whatever image the view already shows.
        if (imageUrl != null && !"".equals(imageUrl)) {
            Glide.with(getContext()).load(imageUrl).into(couponImage);
        }
    }

    public void setCouponButtonClickListener(CouponButtonClickListener listener) {
        this.clickListener = listener;
    }
}
