/*
 * Shows a dialog with no title bar built from the loading layout, with one text line. setTitle
 * overloads Dialog's setTitle(CharSequence) and writes into that text, because no window title is
 * shown.
 */
package com.cytavio.event.metlifetour.Main.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.cytavio.event.metlifetour.R;

/**
 * A modal spinner with a message that can change while it shows.
 */
public class LoadingDialog extends Dialog {
    private TextView titleText;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        titleText = (TextView) findViewById(R.id.loadingDialogText);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }
}
