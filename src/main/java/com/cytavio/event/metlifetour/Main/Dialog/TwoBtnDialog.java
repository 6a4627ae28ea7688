/*
 * Builds an alert with no title bar: an optional icon, a message, a cancel button, and a confirm
 * button whose label and colors the caller can change. Each button hands control to its listener
 * when one is set. Cancel with no listener dismisses the dialog; confirm with no listener does
 * nothing and leaves the dialog open.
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

import com.cytavio.event.metlifetour.R;

/**
 * An alert with an optional icon, a message, a cancel button and a confirm button; each listener
 * closes the dialog itself.
 */
public class TwoBtnDialog extends Dialog {
    private ImageView iconImage;
    private TextView messageText;
    private Button confirmButton;
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * This is the nested interface, not DialogInterface.OnCancelListener, so setOnCancelListener
     * below overloads Dialog's own method instead of replacing it; back-press cancellation still
     * goes only to the framework listener.
     */
    public interface OnCancelListener {
        void onCancel();
    }

    public TwoBtnDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_two_btn);
        iconImage = (ImageView) findViewById(R.id.twoBtnDialogImg);
        messageText = (TextView) findViewById(R.id.twoBtnDialogText);
        confirmButton = (Button) findViewById(R.id.twoBtnDialogConfirmBtn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
        findViewById(R.id.twoBtnDialogCancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                } else {
                    // Uses dismiss rather than cancel, so a framework cancel listener set on this
                    // dialog is not notified.
                    dismiss();
                }
            }
        });
    }

    public void setConfirmDialogText(String text) {
        messageText.setText(text);
    }

    public void setConfirmDialogImg(int drawableRes) {
        // Makes the icon visible on every call, which matters when the layout starts it hidden;
        // nothing in this class hides it again.
        iconImage.setVisibility(View.VISIBLE);
        iconImage.setImageResource(drawableRes);
    }

    public void setConfirmDialogImgColor(int color) {
        // Tints with SRC_IN, keeping the icon's shape and alpha while replacing its colors.
        iconImage.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setConfirmBtnText(String text) {
        confirmButton.setText(text);
    }

    public void setConfirmBtnTextColor(int color) {
        confirmButton.setTextColor(color);
    }

    public void setConfirmBtnColor(int color) {
        confirmButton.setBackgroundColor(color);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void setOnCancelListener(OnCancelListener listener) {
        this.cancelListener = listener;
    }
}
