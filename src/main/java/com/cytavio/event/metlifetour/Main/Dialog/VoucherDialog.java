/*
 * Shows one voucher: its name, its point value marked with P, and its image through Glide.
 * setVoucherItemModel also keeps the model so the use button can report its id. That method must
 * run before the button is pressed, because the click reads the stored voucher.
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
import com.cytavio.event.metlifetour.RestAPI.Model.VoucherResultModel;

/**
 * A voucher with a use button, which closes the dialog and hands the voucher id to the listener.
 */
public class VoucherDialog extends Dialog {
    private ImageView voucherImage;
    private TextView nameText;
    private TextView pointText;
    /**
     * The click reads the id from this field, so it always reports the voucher most recently set.
     */
    private VoucherResultModel voucher;
    private VoucherItemUseListener useListener;

    public interface VoucherItemUseListener {
        void useVoucher(String code);
    }

    public VoucherDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_voucher);
        voucherImage = (ImageView) findViewById(R.id.voucherDialogImg);
        nameText = (TextView) findViewById(R.id.voucherDialogNameTxt);
        pointText = (TextView) findViewById(R.id.voucherDialogPointTxt);
        ((Button) findViewById(R.id.voucherDialogUseBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling the listener, so the listener can show another dialog
                // or screen without this one still on top.
                dismiss();
                useListener.useVoucher(voucher.get_id());
            }
        });
    }

    public void setVoucherItemModel(VoucherResultModel voucher) {
        this.voucher = voucher;
        nameText.setText(voucher.getName());
        // The point value is concatenated with "P", so 300 points shows as 300P.
        pointText.setText(voucher.getPoint() + "P");
        // Null and empty URLs both skip the load, keeping the image already in the view.
        if (voucher.getImageUrl() != null && !"".equals(voucher.getImageUrl())) {
            Glide.with(getContext()).load(voucher.getImageUrl()).into(voucherImage);
        }
    }

    public void setVoucherItemUseListener(VoucherItemUseListener listener) {
        this.useListener = listener;
    }
}
