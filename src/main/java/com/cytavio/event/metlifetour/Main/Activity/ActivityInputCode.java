/*
 * Screen for entering a private event code, themed with four color strings passed in the intent.
 * The enter button stays gray and disabled until text is typed. A tap fetches the Firebase
 * instance token, then getEventData sends the code and token to joinPrivate and shows the outcome
 * in a ConfirmDialog. Confirming the success dialog hands the event id to ParsingEvent to join.
 * isLoading blocks repeat taps until a response arrives or the dialog closes. Back, from the
 * button or the system, reopens the event list and finishes this screen.
 */
package com.cytavio.event.metlifetour.Main.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.cytavio.event.metlifetour.Main.Dialog.ConfirmDialog;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.EventDetailModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.GlobalApplication;
import com.cytavio.event.metlifetour.Util.ParsingEvent;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityInputCode extends AppCompatActivity implements View.OnClickListener {

    TextView titleTxtView;
    View inputCodeView;
    LinearLayout containerLayout;
    ImageView backBtnImgView;
    Button enterCodeBtn;
    EditText codeEditText;
    SharedPreferenceUtil sharedPreferenceUtil;
    /**
     * Read once in onCreate; every join request from this screen uses this value.
     */
    String guestToken = "";
    /**
     * Created only when a join starts; onDestroy dismisses its dialog if it exists.
     */
    private ParsingEvent parsingEvent;
    ConfirmDialog confirmDialog;
    /**
     * Passed to Color.parseColor, which throws for a null or unparsable string, so the caller must
     * supply valid values such as "#RRGGBB"; the background and text colors are also parsed
     * without a null check.
     */
    String containerBgColor;
    String containerBgTextColor;
    String containerKeyColor;
    String containerKeyTextColor;

    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_code);

        sharedPreferenceUtil = new SharedPreferenceUtil(this);
        guestToken=sharedPreferenceUtil.getGuestToken();

        containerBgColor = getIntent().getStringExtra("containerBgColor");
        containerBgTextColor = getIntent().getStringExtra("containerBgTextColor");
        containerKeyColor = getIntent().getStringExtra("containerKeyColor");
        containerKeyTextColor = getIntent().getStringExtra("containerKeyTextColor");


        // From API 21 the status bar takes the container background color.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor(containerBgColor));
        }

        RelativeLayout actionbar = (RelativeLayout) findViewById(R.id.inputCodeHeaderRelative);

        if(containerBgColor != null && !"".equals(containerBgColor)){
            actionbar.setBackgroundColor(Color.parseColor(containerBgColor));
        }

        titleTxtView = (TextView)findViewById(R.id.actionBarTitle);

        containerLayout = (LinearLayout)findViewById(R.id.inputCodeContainer);
        containerLayout.setBackgroundColor(Color.parseColor(containerBgColor));

        inputCodeView = findViewById(R.id.inputCodeView);
        inputCodeView.setBackgroundColor(Color.parseColor(containerBgTextColor));

        ImageView lockIcon = (ImageView)findViewById(R.id.lockIconImg);

        backBtnImgView = (ImageView)findViewById(R.id.backbtnImgView);
        backBtnImgView.setColorFilter(Color.parseColor(containerBgTextColor));
        backBtnImgView.setOnClickListener(this);

        enterCodeBtn = (Button)findViewById(R.id.enterCodeBtn);
        enterCodeBtn.setOnClickListener(this);
        // Starting state: gray and disabled, matching the empty edit text.
        codeBtnChange(Color.parseColor("#A5A5A5"), false);

        TextView inputCodeDescTxtView = (TextView)findViewById(R.id.inputCodeDescTxtView);
        View inputCodeBg = findViewById(R.id.inputCodeView);

        codeEditText = (EditText)findViewById(R.id.inputCodeEditText);

        if(containerBgTextColor != null && !"".equals(containerBgTextColor)){
            titleTxtView.setTextColor(Color.parseColor(containerBgTextColor));
            codeEditText.setTextColor(Color.parseColor(containerBgTextColor));
            inputCodeDescTxtView.setTextColor(Color.parseColor(containerBgTextColor));
            lockIcon.setColorFilter(Color.parseColor(containerBgTextColor));
            inputCodeBg.setBackgroundColor(Color.parseColor(containerBgTextColor));
        }

        codeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any non-empty text enables the button. Individual events use the passed key
                // colors, and others use the app red with white text. Clearing the field returns
                // it to gray.
                if (charSequence.length() > 0) {

                    if(GlobalApplication.getInstance().isIndividual()){
                        codeBtnChange(Color.parseColor(containerKeyColor), true);
                        enterCodeBtn.setTextColor(Color.parseColor(containerKeyTextColor));
                    } else {
                        codeBtnChange(getResources().getColor(R.color.cytavioRed), true);
                        enterCodeBtn.setTextColor(Color.WHITE);
                    }

                } else {
                    codeBtnChange(Color.parseColor("#A5A5A5"), false);
                    enterCodeBtn.setTextColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void codeBtnChange(int color, boolean enable) {
        // SRC_IN tints the drawable with the given color while keeping the drawable's shape.
        enterCodeBtn.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        enterCodeBtn.setEnabled(enable);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.backbtnImgView :
                Intent intent = new Intent(this, ActivitySelectEvent.class);
                // After starting the event list with SINGLE_TOP, finish removes this screen from
                // the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.enterCodeBtn :

                // isLoading blocks repeat taps while the token lookup and join request are
                // running.
                if(!isLoading){
                    isLoading = true;

                    // OnCompleteListener also fires for failed tasks, so getEventData still runs
                    // with an empty token; the failure listener only logs.
                    FirebaseInstanceId.getInstance().getInstanceId()
                            .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                                @Override
                                public void onComplete(@NonNull Task<InstanceIdResult> task) {

                                    String refreshedToken;
                                    if (task.isSuccessful()) {
                                        refreshedToken = task.getResult().getToken();
                                    } else {
                                        refreshedToken = "";
                                    }

                                    getEventData(refreshedToken);

                                }
                            })
                            .addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    Log.e("Error", e.getMessage()+"");
                                }
                            });
                }

                break;
        }
    }

    // 피드백 다이얼로그
    private void showCustomDialog(String details, int img, String eventId){

        // A new dialog is built for each result and replaces the previous reference, which
        // onDestroy then dismisses.
        confirmDialog = new ConfirmDialog(this);
        confirmDialog.setConfirmDialogText(details);
        confirmDialog.setConfirmDialogImg(img);
        confirmDialog.setBtnBackgroundColor(Color.parseColor(containerBgColor));
        confirmDialog.setConfirmDialogImgColor(Color.parseColor(containerKeyColor));
        confirmDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
            @Override
            public void onConfirm() {

                // Only the success icon is paired with a real event id, so the icon doubles as the
                // success flag; the other icons close the dialog without joining.
                if(img == R.drawable.check_circle_selected){
                    confirmDialog.setConfirmDialogImgColor(getResources().getColor(R.color.inactive_red));
                    confirmDialog.dismiss();
                    joinEvent(eventId);
                } else {
                    confirmDialog.dismiss();
                }
            }
        });
        // However the dialog closes, the flag is cleared so the enter button accepts taps again.
        confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                isLoading = false;
            }
        });

        // Showing a dialog on an activity that is finishing can throw a bad-token error, so the
        // show is skipped then.
        if (!ActivityInputCode.this.isFinishing()) {
            confirmDialog.show();
        }
    }

    // 해당 이벤트 조인
    private void joinEvent(String sid){

        // The header back button stops reacting while ParsingEvent handles the join.
        backBtnImgView.setClickable(false);
        parsingEvent = new ParsingEvent(ActivityInputCode.this, sid);
        parsingEvent.joinEvent();
    }

    // 이벤트 데이터 받아오기
    private void getEventData(String fcmToken){

        isLoading = true;

        // Sends the guest token, the locale, the code exactly as typed (not trimmed), the push
        // token and the fixed platform name "android".
        Call<EventDetailModel> call = RetrofitUtil.restAPIService.joinPrivate(guestToken, EtcUtil.getLocale(this), codeEditText.getText().toString(), fcmToken, "android");
        call.enqueue(new Callback<EventDetailModel>() {
            @Override
            public void onResponse(Call<EventDetailModel> call, Response<EventDetailModel> response) {

                if(response.isSuccessful()){

                    // An HTTP success can still carry a failure resCode; for example, resCode 404
                    // shows the wrong-code text with the unselected check icon, while an HTTP
                    // error or network failure shows the exclamation icon.
                    if(response.body().getResCode() == 200){
                        // 성공
                        showCustomDialog(getString(R.string.qr_code_success), R.drawable.check_circle_selected, response.body().getEventInfoModel().getId());
                        // Cleared as soon as the dialog is requested; the dismiss listener clears
                        // it again when the dialog closes.
                        isLoading = false;

                    } else {
                        showCustomDialog(getString(R.string.secured_code_wrong), R.drawable.check_circle_unselected, null);
                        isLoading = false;
                    }

                } else {
                    showCustomDialog(getString(R.string.secured_code_wrong), R.drawable.exc_mark_in_gray_circle, null);
                    isLoading = false;
                }

            }

            @Override
            public void onFailure(Call<EventDetailModel> call, Throwable t) {
                showCustomDialog(getString(R.string.secured_code_wrong), R.drawable.exc_mark_in_gray_circle, null);
                isLoading = false;
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Same navigation as the header back button, so both routes leave through the event list.
        Intent intent = new Intent(this, ActivitySelectEvent.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {

        // Both dialogs are closed before super.onDestroy so neither stays attached to the
        // destroyed activity's window.
        if(parsingEvent != null){
            parsingEvent.dismissDialog();
        }

        if(confirmDialog != null && confirmDialog.isShowing()){
            confirmDialog.dismiss();
        }

        super.onDestroy();
    }
}
