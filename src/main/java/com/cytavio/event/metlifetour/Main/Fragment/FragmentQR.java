/*
 * Scans a QR code as soon as the view is created, sends the decoded text to the REST service, and
 * switches the screen among an image viewer, a web view and an info layout, depending on the
 * reply. onCreateView builds the views, tints them from stored colors and starts the ZXing
 * scanner. The scan result comes back through onActivityResult, which passes the text to
 * getQRResponse. The Retrofit callback of getQRResponse then picks the panel and, for most status
 * codes, shows a ConfirmDialog. The context field set in onAttach is shared by every step that
 * builds toasts, dialogs, Glide loads and preferences, and tapping the scan text starts the
 * scanner again.
 */
package com.cytavio.event.metlifetour.Main.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.cytavio.event.metlifetour.Main.Dialog.ConfirmDialog;
import com.cytavio.event.metlifetour.Main.Dialog.LoadingDialog;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.QRResponseModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentQR extends Fragment implements View.OnClickListener {
    /**
     * Set in onAttach, which the fragment lifecycle always runs before onCreateView, and set again
     * in onResume; the asynchronous callbacks read it when the reply arrives rather than when the
     * call was made.
     */
    private Context context;
    /**
     * Kept as a field so that onClick can start the scanner again with the prompt and orientation
     * lock set here.
     */
    IntentIntegrator scanIntegrator;
    PhotoView qrImageView;
    TextView doQrTextView;
    ImageView qrIconView;
    LinearLayout qrInfoLayout;

    WebView qrWebView;
    SharedPreferenceUtil prefUtil;
    LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qr, container, false);
        prefUtil = new SharedPreferenceUtil(context);
        loadingDialog = new LoadingDialog(context);

        qrWebView = view.findViewById(R.id.qrWebView);
        WebChromeClient webChromeClient = new WebChromeClient();
        qrWebView.setWebChromeClient(webChromeClient);
        // Ties the loading dialog to page loads: it is shown when each page starts and hidden when
        // it finishes; setting any WebViewClient also keeps link navigation inside this WebView.
        qrWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                loadingDialog.setTitle("Loading...");
                loadingDialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The isShowing check means a finish callback with no dialog on screen, such as a
                // second finish for one load, does nothing.
                if(loadingDialog.isShowing()) loadingDialog.dismiss();

            }
        });
        // Enabled so that web pages returned for a scanned code can run their scripts.
        qrWebView.getSettings().setJavaScriptEnabled(true);

        qrImageView = view.findViewById(R.id.qrImageView);
        doQrTextView = view.findViewById(R.id.doQRTxtView);

        // Color.parseColor throws IllegalArgumentException on text it cannot read, so the stored
        // colors must be in a form such as "#FF0000"; SRC_IN keeps the shape of the background
        // drawable and replaces its color with the key color.
        doQrTextView.getBackground().setColorFilter(Color.parseColor(prefUtil.getKeyColor()), PorterDuff.Mode.SRC_IN);
        doQrTextView.setTextColor(Color.parseColor(prefUtil.getKeyTextColor()));

        doQrTextView.setOnClickListener(this);
        qrIconView = view.findViewById(R.id.qrIcon);
        qrInfoLayout = view.findViewById(R.id.qrInfoLinear);

        // Hidden until a scan result or a cancelled scan decides which of the three panels to
        // show.
        qrInfoLayout.setVisibility(View.GONE);
        // forSupportFragment makes the scanner's result arrive in this fragment's onActivityResult
        // rather than only in the activity's.
        scanIntegrator = IntentIntegrator.forSupportFragment(FragmentQR.this);
        scanIntegrator.setPrompt(getString(R.string.qr_recognize))
                .setOrientationLocked(true);
        // Launched straight away, so every new view for this fragment opens the camera scanner.
        scanIntegrator.initiateScan();
        return view;
    }

    private void getQRResponse(String qrContent){
        // Chooses which token to send, then makes an asynchronous call; nothing is shown until the
        // callback runs on reply or failure.
        String token = "";

        // The user event token is used whenever it is not the empty string; only an empty one
        // falls back to the event token.
        if(!"".equals(prefUtil.getUserEventToken())) token = prefUtil.getUserEventToken();
        else token = prefUtil.getEventToken();

        RetrofitUtil.restAPIService
                .getQRResponse(token, EtcUtil.getLocale(context), qrContent)
                .enqueue(new Callback<QRResponseModel>() {
                    @Override
                    public void onResponse(Call<QRResponseModel> call, Response<QRResponseModel> response) {
                        // A 200 reply is split by its payload: a non-empty image URL wins over a
                        // web URL, and when both are null or empty the code is taken as a stamp.
                        if(response.code() == 200){
                            if(response.body().getResult().getImageUrl() != null && !"".equals(response.body().getResult().getImageUrl())){ //이미지일 경우
                                Toast.makeText(context, "Image", Toast.LENGTH_SHORT).show();
                                // Glide loads the image into the zoomable PhotoView, and the other
                                // two panels are hidden so that only the image shows.
                                Glide.with(context).load(response.body().getResult().getImageUrl()).into(qrImageView);
                                qrImageView.setVisibility(View.VISIBLE);
                                qrWebView.setVisibility(View.GONE);
                                qrInfoLayout.setVisibility(View.GONE);
                            }else if(response.body().getResult().getWebUrl() != null && !"".equals(response.body().getResult().getWebUrl())){ //웹페이지일 경우
                                Toast.makeText(context, "Web", Toast.LENGTH_SHORT).show();
                                if(!response.body().getResult().getWebUrl().contains("http")) qrWebView.loadUrl("https://" + response.body().getResult().getWebUrl());
                                else qrWebView.loadUrl(response.body().getResult().getWebUrl());
                                qrImageView.setVisibility(View.GONE);
                                qrWebView.setVisibility(View.VISIBLE);
                                qrInfoLayout.setVisibility(View.GONE);
                            }else{ //스탬프일 경우
                                // Declared final so the anonymous listener can capture it and
                                // dismiss its own dialog when the button is pressed.
                                final ConfirmDialog confirmDialog = new ConfirmDialog(context);
                                confirmDialog.setConfirmDialogText(context.getResources().getString(R.string.qr_scan_success));
                                confirmDialog.setConfirmDialogImgColor(Color.parseColor(prefUtil.getKeyColor()));
                                confirmDialog.setConfirmDialogImg(R.drawable.check_circle_selected);
                                confirmDialog.setBtnBackgroundColor(Color.parseColor(prefUtil.getBgColor()));
                                confirmDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        confirmDialog.dismiss();
                                    }
                                });

                                // Views are switched before show, so the info layout is already
                                // behind the dialog when it appears.
                                qrImageView.setVisibility(View.GONE);
                                qrWebView.setVisibility(View.GONE);
                                qrInfoLayout.setVisibility(View.VISIBLE);
                                confirmDialog.show();
                            }
                        }else if(response.code() == 201){//전화번호 인증 완료
                            // Codes 201, 202, 404 and 409 each build the same kind of dialog and
                            // differ only in text and icon: 201 and 202 use the check icon, 404
                            // and 409 use the gray exclamation icon.
                            final ConfirmDialog confirmDialog = new ConfirmDialog(context);
                            confirmDialog.setConfirmDialogText(context.getResources().getString(R.string.phone_verify_success));
                            confirmDialog.setConfirmDialogImgColor(Color.parseColor(prefUtil.getKeyColor()));
                            confirmDialog.setConfirmDialogImg(R.drawable.check_circle_selected);
                            confirmDialog.setBtnBackgroundColor(Color.parseColor(prefUtil.getBgColor()));
                            confirmDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                                @Override
                                public void onConfirm() {
                                    confirmDialog.dismiss();
                                }
                            });
                            qrImageView.setVisibility(View.GONE);
                            qrWebView.setVisibility(View.GONE);
                            qrInfoLayout.setVisibility(View.VISIBLE);

                            confirmDialog.show();
                        }else if(response.code() == 202){//포인트 적립 완료
                            final ConfirmDialog confirmDialog = new ConfirmDialog(context);
                            confirmDialog.setConfirmDialogText(context.getResources().getString(R.string.qr_point_success));
                            confirmDialog.setConfirmDialogImgColor(Color.parseColor(prefUtil.getKeyColor()));
                            confirmDialog.setConfirmDialogImg(R.drawable.check_circle_selected);
                            confirmDialog.setBtnBackgroundColor(Color.parseColor(prefUtil.getBgColor()));
                            confirmDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                                @Override
                                public void onConfirm() {
                                    confirmDialog.dismiss();
                                }
                            });

                            qrImageView.setVisibility(View.GONE);
                            qrWebView.setVisibility(View.GONE);
                            qrInfoLayout.setVisibility(View.VISIBLE);

                            confirmDialog.show();
                        }else if(response.code() == 404){//미등록 qr
                            final ConfirmDialog confirmDialog = new ConfirmDialog(context);
                            confirmDialog.setConfirmDialogText(context.getResources().getString(R.string.qr_unregister));
                            confirmDialog.setConfirmDialogImgColor(Color.parseColor(prefUtil.getKeyColor()));
                            confirmDialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                            confirmDialog.setBtnBackgroundColor(Color.parseColor(prefUtil.getBgColor()));
                            confirmDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                                @Override
                                public void onConfirm() {
                                    confirmDialog.dismiss();
                                }
                            });

                            qrImageView.setVisibility(View.GONE);
                            qrWebView.setVisibility(View.GONE);
                            qrInfoLayout.setVisibility(View.VISIBLE);

                            confirmDialog.show();
                        }else if(response.code() == 409){//유효하지않은 qr
                            final ConfirmDialog confirmDialog = new ConfirmDialog(context);
                            confirmDialog.setConfirmDialogText(context.getResources().getString(R.string.qr_invalid));
                            confirmDialog.setConfirmDialogImgColor(Color.parseColor(prefUtil.getKeyColor()));
                            confirmDialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                            confirmDialog.setBtnBackgroundColor(Color.parseColor(prefUtil.getBgColor()));
                            confirmDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                                @Override
                                public void onConfirm() {
                                    confirmDialog.dismiss();
                                }
                            });

                            qrImageView.setVisibility(View.GONE);
                            qrWebView.setVisibility(View.GONE);
                            qrInfoLayout.setVisibility(View.VISIBLE);

                            confirmDialog.show();
                        }else{//실패
                            // Any other status code gets a toast and the info layout with no
                            // dialog, the same outcome as a network failure below.
                            Toast.makeText(context, "Fail", Toast.LENGTH_SHORT).show();

                            qrImageView.setVisibility(View.GONE);
                            qrWebView.setVisibility(View.GONE);
                            qrInfoLayout.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onFailure(Call<QRResponseModel> call, Throwable t) {
                        // Runs when the request could not be completed or the reply could not be
                        // converted, and shows the same screen as an unknown status code.
                        Toast.makeText(context, "Fail", Toast.LENGTH_SHORT).show();

                        qrImageView.setVisibility(View.GONE);
                        qrWebView.setVisibility(View.GONE);
                        qrInfoLayout.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns null when requestCode does not belong to the scanner, so results of other
        // activities are passed on to super unchanged.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if (scanningResult != null) {
            // Null contents means the scan ended without a code, for example when the user backed
            // out, so only the info layout and its scan text are shown.
            if(scanningResult.getContents() == null){
                qrImageView.setVisibility(View.GONE);
                qrWebView.setVisibility(View.GONE);
                qrInfoLayout.setVisibility(View.VISIBLE);
            }else{
                getQRResponse(scanningResult.getContents());
            }
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // Refreshed here from getContext, which returns the host the fragment is attached to at
        // this point.
        context = this.getContext();
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The scan text is the only view given this listener, and the id check keeps other views
        // from starting a scan.
        if(v.getId() == R.id.doQRTxtView) scanIntegrator.initiateScan();
    }
}
