/*
 * Reads the star count from a SimpleRatingBar when confirm is pressed and passes it to the
 * listener. The dialog stays open until the listener closes it.
 */
package com.cytavio.event.metlifetour.Main.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.cytavio.event.metlifetour.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

/**
 * Asks for a star rating (1 to 5) and hands it to the listener on confirm.
 */
public class RateArtistDialog extends Dialog {
    private OnConfirmListener listener;

    public interface OnConfirmListener {
        void onConfirm(int counts);
    }

    public RateArtistDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rate_artist);
        final SimpleRatingBar ratingBar = (SimpleRatingBar) findViewById(R.id.rateDialogRatingBar);
        findViewById(R.id.rateDialogConfirmBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getRating returns a float; the cast drops any fraction, so a rating of 3.5
                // arrives as 3.
                listener.onConfirm((int) ratingBar.getRating());
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }
}
