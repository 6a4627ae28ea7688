/*
 * Loads the user's QR code text from the server and draws it as a QR bitmap, on a screen themed
 * with the stored colors.
 */
package com.cytavio.event.metlifetour.Main.Activity.Detail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.cytavio.event.metlifetour.Main.Activity.ActivityBase;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.EnumMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityMyQR extends ActivityBase {
    ImageView qrImage, backButton;
    TextView titleText;
    SharedPreferenceUtil sharedPrefs;
    LinearLayout backgroundLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qr);
        activity_type = 2;

        sharedPrefs = new SharedPreferenceUtil(this);
        titleText = findViewById(R.id.myQRTitle);
        backButton = findViewById(R.id.backbtnImgView);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Stored colors are applied only when set.
        if(!"".equals(sharedPrefs.getBgTextColor())) {
            titleText.setTextColor(Color.parseColor(sharedPrefs.getBgTextColor()));
            backButton.setColorFilter(Color.parseColor(sharedPrefs.getBgTextColor()));
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if(!"".equals(sharedPrefs.getBgColor()))
                getWindow().setStatusBarColor(Color.parseColor(sharedPrefs.getBgColor()));
        }

        // The light status bar flag needs API 23, and it is set only when the stored status text
        // color is exactly "#000000".
        if("#000000".equals(sharedPrefs.getStatusTextColorBg()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //상태바 아이콘 색상 어둡게 변경
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        qrImage = findViewById(R.id.myQRImage);
        backgroundLayout = findViewById(R.id.backgroundLinear);
        if(!"".equals(sharedPrefs.getBgColor()))
            backgroundLayout.setBackgroundColor(Color.parseColor(sharedPrefs.getBgColor()));


        // Sends only the user event token, with no fallback to the shared event token.
        RetrofitUtil.restAPIService.getMyQRCode(sharedPrefs.getUserEventToken(),
                EtcUtil.getLocale(this)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if(response.code() == 200) {

                    try {
                        // The body is read as a string and parsed as JSON, and the code text is
                        // taken from its "result" field; a missing field throws and is caught
                        // below.
                        JSONObject rootObj = new JSONObject(response.body().string());
                        String qrcode = rootObj.getString("result");

                        // When the code text is empty, no bitmap is drawn and the image view gets
                        // a white background.
                        if(qrcode != null && !"".equals(qrcode)) {
                            Map<EncodeHintType, Object> hintMap = new EnumMap<>(EncodeHintType.class);
                            // MARGIN sets the quiet zone around the code to one module.
                            hintMap.put(EncodeHintType.MARGIN, 1);

                            MultiFormatWriter writer = new MultiFormatWriter();

                            // The code is drawn as a square whose side is 200 dp converted to
                            // pixels.
                            int side = (int) EtcUtil.convertDpToPixel(200, ActivityMyQR.this);
                            BitMatrix bitMatrix = writer.encode(qrcode, BarcodeFormat.QR_CODE, side, side, hintMap);
                            BarcodeEncoder encoder = new BarcodeEncoder();
                            Bitmap bitmap = encoder.createBitmap(bitMatrix);
                            qrImage.setImageBitmap(bitmap);
                        } else
                            qrImage.setBackgroundColor(getResources().getColor(R.color.white));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

            }
        });
    }
}
