/*
 * Two text views each report a fixed type string to one shared listener. A tap does nothing else,
 * so repeated taps reach the listener repeatedly until it dismisses the dialog.
 */
package com.cytavio.event.metlifetour.Main.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.cytavio.event.metlifetour.R;

/**
 * Asks where a photo comes from: the listener gets "camera" or "gallery". The caller closes it.
 */
public class PhotoTypeChoiceDialog extends Dialog {
    private SetTypeClickListener listener;

    public interface SetTypeClickListener {
        void clickType(String type);
    }

    public PhotoTypeChoiceDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_photo_type_choice);
        findViewById(R.id.photoTypeCameraTxtView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These literal strings are the whole contract with the listener; changing them
                // changes what every caller receives.
                listener.clickType("camera");
            }
        });
        findViewById(R.id.photoTypeGalleryTxtView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.clickType("gallery");
            }
        });
    }

    public void setSetTypeClickListener(SetTypeClickListener listener) {
        this.listener = listener;
    }
}
