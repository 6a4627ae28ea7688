/*
 * Shows the stamp-rally completion screen with a confirm button colored in the stored key color.
 * Pressing it posts a claim for the given session, with the user's event token and the current
 * locale. A 200 response calls the listener, any other status code shows a toast, and a network
 * failure is only logged. Nothing here dismisses the dialog, so closing is left to the listener.
 */
package com.cytavio.event.metlifetour.Main.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The reward of a completed stamp rally: confirming claims it (postStampProduct), and a granted
 * claim calls stampConfirm().
 */
public class StampCompleteDialog extends Dialog {
    private StampConfirmListener listener;

    public interface StampConfirmListener {
        void stampConfirm();
    }

    public StampCompleteDialog(final Context context, final String sessionId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_stamp_complete);
        final SharedPreferenceUtil prefUtil = new SharedPreferenceUtil(context);
        Button confirmButton = (Button) findViewById(R.id.stampCompleteBtn);
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
        // stored key color must be a valid color string when this dialog is built.
        confirmButton.setBackgroundColor(Color.parseColor(prefUtil.getKeyColor()));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press enqueues its own request; the response callbacks run on the main
                // thread, where the toast and listener may touch the UI.
                RetrofitUtil.restAPIService.postStampProduct(prefUtil.getUserEventToken(), EtcUtil.getLocale(context), sessionId).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Only exactly 200 counts as granted; other 2xx codes take the toast path.
                        if (response.code() == 200) {
                            listener.stampConfirm();
                        } else {
                            Toast.makeText(context, R.string.forgot_pw_fail, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Appending "" turns a null exception message into the text "null" instead
                        // of passing null to Log.e.
                        Log.e("stampProductErr", t.getMessage() + "");
                    }
                });
            }
        });
    }

    public void setOnConfirmListener(StampConfirmListener listener) {
        this.listener = listener;
    }
}
