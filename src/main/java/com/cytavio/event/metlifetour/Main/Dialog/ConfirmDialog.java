/*
 * Builds a one-button alert with no title bar; the caller sets its message, icon, icon tint and
 * button color after construction. The button's click handler checks for a listener at press time,
 * so a listener set or cleared later takes effect on the next press.
 */
package com.cytavio.event.metlifetour.Main.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.cytavio.event.metlifetour.R;

/**
 * A one-button alert: an icon, a message and a confirm button. Without a listener the button
 * dismisses the dialog.
 */
public class ConfirmDialog extends Dialog {
    private ImageView iconImage;
    private TextView messageText;
    private Button confirmButton;
    private ConFirmDialogListener listener;

    public interface ConFirmDialogListener {
        void onConfirm();
    }

    public ConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        iconImage = (ImageView) findViewById(R.id.confirmDialogImg);
        messageText = (TextView) findViewById(R.id.confirmDialogText);
        confirmButton = (Button) findViewById(R.id.confirmDialogBtn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once a listener is set, the dialog stays open unless the listener itself calls
                // dismiss.
                if (listener != null) {
                    listener.onConfirm();
                } else {
                    dismiss();
                }
            }
        });
    }

    public void setConfirmDialogText(String text) {
        messageText.setText(text);
    }

    /** 0 shows no icon. */
    public void setConfirmDialogImg(int drawableRes) {
        if (drawableRes == 0) {
            iconImage.setVisibility(View.GONE);
        } else {
            // Visibility is restored here because an earlier call with 0 may have hidden the icon.
            iconImage.setVisibility(View.VISIBLE);
            iconImage.setImageResource(drawableRes);
        }
    }

    public void setConfirmDialogImgColor(int color) {
        // SRC_IN keeps the drawable's shape and alpha but replaces its colors with the given one,
        // so one icon can be tinted per message.
        iconImage.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setBtnBackgroundColor(int color) {
        confirmButton.setBackgroundColor(color);
    }

    public void setConFirmDialogListener(ConFirmDialogListener listener) {
        // Passing null restores the default behavior, where the button only dismisses.
        this.listener = listener;
    }

    /** Nothing to do: the dialog shows only drawable resources, so it loads nothing through Glide. */
    public void setRequestManager(RequestManager requestManager) {
    }
}
