/*
 * Collects an email or social-login sign-up, checks the form and the required agreement boxes, and
 * registers the account through a REST call before moving on to event selection. onCreate binds
 * the views. When the activity is launched with the signUpSNS extra, onCreate switches the screen
 * into a password-less mode filled in from the intent. The four agreement checkboxes copy their
 * state into boolean fields through onCheckedChanged, and signupValidationCheck reads those
 * fields, validates email, name and password in a fixed order, then calls signUpUsingEmail or
 * signUpUsingSNS. Both requests send the guest token loaded at creation and whatever push token
 * the asynchronous Firebase lookup has stored by then. A successful response with a user-level
 * token is saved through SharedPreferenceUtil, and a success dialog leads to the event-selection
 * screen.
 */
package com.cytavio.event.metlifetour.Main.Activity.Login;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.cytavio.event.metlifetour.Main.Activity.ActivitySelectEvent;
import com.cytavio.event.metlifetour.Main.Dialog.ConfirmDialog;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the single click listener and checked-change listener for its own views, dispatching
 * on the view id in onClick and onCheckedChanged.
 */
public class ActivitySignup extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    ImageView backButtonImageView;
    TextView emailTextView;
    ImageView emailIcon;
    EditText emailEditText;
    TextView passwordTextView;
    LinearLayout passwordLinearSignup;
    View passwordUnderLine;
    EditText nameEditText;
    EditText passwordEditText;
    LinearLayout inputNameLinear;
    TextView doSignUpTextView;
    InputMethodManager inputMethodManager;
    SharedPreferenceUtil sharedPreferenceUtil;
    /**
     * Reassigned to a new dialog each time a message is shown. The confirm listeners dismiss
     * through this field, so they act on whatever dialog it holds when the button is pressed.
     */
    ConfirmDialog confirmDialog;
    LinearLayout signupLinear;
    TextView signUpAllCheckTextView;

    CheckBox termsCheckBox;
    TextView termsTextView;
    CheckBox policyCheckBox;
    TextView policyTextView;
    CheckBox privacyCheckBox;
    TextView privacyTextView;
    CheckBox marketingCheckBox;
    TextView marketingTextView;

    /**
     * Copies of the checkbox states, written only by onCheckedChanged. Validation reads these
     * rather than the CheckBox views, so they match the screen only while every box keeps this
     * activity as its listener.
     */
    boolean termsChecked = false;
    boolean policyChecked = false;
    boolean privacyChecked = false;
    boolean marketingChecked = false;
    /**
     * Rebuilt on every validation from the three required flags. Marketing is left out of it, so
     * that agreement is optional.
     */
    List<Boolean> checkStates = new ArrayList<>();

    /**
     * Set in onCreate from the signUpSNS extra. When true, the password row is hidden, the
     * password length check is skipped and signUpUsingSNS is called instead of signUpUsingEmail.
     */
    boolean snsSignup = false;

    /**
     * Filled only for social sign-up, from the accountId extra, and sent as the account identifier
     * in signupSns.
     */
    String accountId = "";
    /**
     * Read once in onCreate and passed as the first argument of both sign-up requests.
     */
    String guestToken = "";
    /**
     * Starts empty and is filled only when the Firebase instance-id task succeeds. A sign-up sent
     * before that, or after a failed lookup, carries the empty string.
     */
    String fcmToken = "";

    /**
     * Compared with the HTTP status of a successful response only. Any 2xx code other than 200
     * falls through without a dialog.
     */
    public static final int SIGNUP_SUCCESS = 200;
    /**
     * Checked only on the unsuccessful branch, where both sign-up paths show the duplicated_email
     * message for it.
     */
    public static final int DUPLICATED_EMAIL = 409;

    /**
     * Binds views and wires listeners, then applies the social-login extras, and only then starts
     * the push-token lookup. The guest token is read here because both requests send it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        sharedPreferenceUtil = new SharedPreferenceUtil(this);
        guestToken = sharedPreferenceUtil.getGuestToken();

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        confirmDialog = new ConfirmDialog(this);

        signupLinear = findViewById(R.id.signupLinear);
        // Hides the keyboard when the background is touched. Returning false leaves the touch
        // unconsumed, so the event's normal handling continues.
        signupLinear.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                return false;
            }
        });

        backButtonImageView = findViewById(R.id.backbtnImgView);
        backButtonImageView.setOnClickListener(this);

        emailTextView = findViewById(R.id.emailTxtView);
        emailTextView.setOnClickListener(this);
        emailIcon=findViewById(R.id.emailIcon);
        emailIcon.setOnClickListener(this);

        passwordTextView = findViewById(R.id.passwordTxtView);
        passwordTextView.setOnClickListener(this);

        doSignUpTextView = findViewById(R.id.doSignUpTxtView);
        doSignUpTextView.setOnClickListener(this);

        signUpAllCheckTextView = findViewById(R.id.signUpAllCheckTxtView);
        // Tints the all-agree button's background with the inactive_red color using SRC_IN, which
        // keeps the drawable's shape and replaces its color.
        signUpAllCheckTextView.getBackground().setColorFilter(getResources().getColor(R.color.inactive_red), PorterDuff.Mode.SRC_IN);
        signUpAllCheckTextView.setOnClickListener(this);

        passwordLinearSignup = findViewById(R.id.passwordLinearSignup);
        passwordLinearSignup.setOnClickListener(this);
        passwordUnderLine = findViewById(R.id.passwordUnderLine);

        emailEditText = findViewById(R.id.inputEmailEditTxt);
        nameEditText = findViewById(R.id.inputNameEditTxt);

        passwordEditText = findViewById(R.id.inputPasswordEditTxt);

        inputNameLinear = findViewById(R.id.inputNameLinear);
        inputNameLinear.setOnClickListener(this);

        termsCheckBox = findViewById(R.id.termsCheckBox);
        termsCheckBox.setOnCheckedChangeListener(this);

        policyCheckBox = findViewById(R.id.policyCheckBox);
        policyCheckBox.setOnCheckedChangeListener(this);

        privacyCheckBox = findViewById(R.id.privacyCheckBox);
        privacyCheckBox.setOnCheckedChangeListener(this);

        marketingCheckBox = findViewById(R.id.marketingCheckBox);
        marketingCheckBox.setOnCheckedChangeListener(this);

        termsTextView = findViewById(R.id.termsTextView);
        termsTextView.setOnClickListener(this);

        policyTextView = findViewById(R.id.policyTextView);
        policyTextView.setOnClickListener(this);

        privacyTextView = findViewById(R.id.privacyTextView);
        privacyTextView.setOnClickListener(this);

        marketingTextView = findViewById(R.id.marketingTextView);
        marketingTextView.setOnClickListener(this);

        // Social sign-up arrives with a known account id and name, so the password row and its
        // underline are removed and the name field is filled. The email is copied only when the
        // snsEmail extra is not the empty string; otherwise the field is left for the user to
        // type.
        if (getIntent().getBooleanExtra("signUpSNS", false)) {
            snsSignup = true;
            accountId = getIntent().getStringExtra("accountId");
            passwordLinearSignup.setVisibility(View.GONE);
            passwordUnderLine.setVisibility(View.GONE);
            nameEditText.setText(getIntent().getStringExtra("snsName"));
            if(!"".equals(getIntent().getStringExtra("snsEmail"))){
                emailEditText.setText(getIntent().getStringExtra("snsEmail"));
            }
        }


        // Started last and not awaited; the token arrives in a later callback.
        getFireBaseToken();

    }

    /**
     * Asks Firebase for the instance id asynchronously and stores its token in fcmToken only when
     * the task succeeds. On failure the field keeps its previous value, which is empty if no
     * earlier call succeeded.
     */
    private void getFireBaseToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        if (task.isSuccessful()) {
                            fcmToken = task.getResult().getToken();
                        }
                    }
                });
    }

    /**
     * Dispatches by view id. The label, the icon and the surrounding row of each input all focus
     * the matching EditText and then ask for the soft keyboard. requestFocus comes before
     * showSoftInput because showSoftInput acts on the view that has input focus.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backbtnImgView:
                onBackPressed();
                break;
            case R.id.emailTxtView:
                emailEditText.requestLayout();
                emailEditText.requestFocus();
                inputMethodManager.showSoftInput(emailEditText, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.passwordLinearSignup:
                passwordEditText.requestLayout();
                passwordEditText.requestFocus();
                inputMethodManager.showSoftInput(passwordEditText, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.inputNameLinear:
                nameEditText.requestLayout();
                nameEditText.requestFocus();
                inputMethodManager.showSoftInput(nameEditText, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.doSignUpTxtView:
                signupValidationCheck();
                break;
            // Each agreement label opens the same web-view activity. The only difference between
            // them is the string resource passed as termsUrl.
            case R.id.termsTextView : {
                Intent intent = new Intent(this, ActivityTermsWebview.class);
                intent.putExtra("termsUrl", getString(R.string.terms_url));
                startActivity(intent);
                break;
            }
            case R.id.policyTextView: {
                Intent intent = new Intent(this, ActivityTermsWebview.class);
                intent.putExtra("termsUrl", getString(R.string.policy_url));
                startActivity(intent);
                break;
            }
            case R.id.privacyTextView: {
                Intent intent = new Intent(this, ActivityTermsWebview.class);
                intent.putExtra("termsUrl", getString(R.string.third_party_policy_url));
                startActivity(intent);
                break;
            }
            case R.id.marketingTextView: {
                Intent intent = new Intent(this, ActivityTermsWebview.class);
                intent.putExtra("termsUrl", getString(R.string.marketing_url));
                startActivity(intent);
                break;
            }
            // Ticks every box, marketing included, and goes straight into validation, so a single
            // tap both agrees and submits.
            case R.id.signUpAllCheckTxtView: {
                allCheckToTrue();
                break;
            }
            case R.id.emailIcon: {
                emailEditText.requestLayout();
                emailEditText.requestFocus();
                inputMethodManager.showSoftInput(emailEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /**
     * setChecked fires onCheckedChanged synchronously for each box whose state changes, so every
     * flag is already true when signupValidationCheck runs. A box that was already ticked fires
     * nothing, but its flag was already true.
     */
    private void allCheckToTrue() {
        termsCheckBox.setChecked(true);
        policyCheckBox.setChecked(true);
        privacyCheckBox.setChecked(true);
        marketingCheckBox.setChecked(true);

        signupValidationCheck();
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, which shows one
     * ConfirmDialog. The order is: required agreements, email pattern, non-empty name, then
     * password length for email sign-up only. For example, with terms and policy ticked but
     * privacy not, the loop sets checkPossible to false and only the none_check_policy message
     * appears, whatever the text fields hold.
     */
    private void signupValidationCheck() {
        checkStates.clear();
        checkStates.add(termsChecked);
        checkStates.add(policyChecked);
        checkStates.add(privacyChecked);

        // all required agreements must be checked
        boolean checkPossible = true;
        // Does not stop early. A single false among the three entries is enough to leave
        // checkPossible false.
        for (Boolean boo : checkStates) {
            if (!boo) {
                checkPossible = false;
            }
        }

        // The snsSignup test comes before the password length test, so social sign-up never reads
        // the hidden password field.
        if (checkPossible) {
            // Matches Android's Patterns.EMAIL_ADDRESS against the whole text, so a blank field
            // also fails here. The name check that follows compares the exact text with the empty
            // string, so a name made only of spaces passes it.
            if (!Patterns.EMAIL_ADDRESS.matcher(emailEditText.getText().toString()).matches()) {
                confirmDialog = new ConfirmDialog(this);
                confirmDialog.setConfirmDialogText(getString(R.string.wrong_email_pattern));
                confirmDialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                confirmDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
            } else if ("".equals(nameEditText.getText().toString())) {
                confirmDialog = new ConfirmDialog(this);
                confirmDialog.setConfirmDialogText(getString(R.string.none_name));
                confirmDialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                confirmDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
            } else if (snsSignup) {
                signUpUsingSNS();
            } else if (passwordEditText.getText().toString().length() < 8) {
                // Shown when the password has fewer than 8 characters. A 7-character entry such as
                // abcdefg is rejected, while an 8-character one reaches signUpUsingEmail. The
                // length counts the raw text, spaces included.
                confirmDialog = new ConfirmDialog(this);
                confirmDialog.setConfirmDialogText(getString(R.string.none_password));
                confirmDialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                confirmDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
            } else {
                signUpUsingEmail();
            }
        } else {
            // Reached when any of the three required agreements is unticked.
            confirmDialog = new ConfirmDialog(this);
            confirmDialog.setConfirmDialogText(getString(R.string.none_check_policy));
            confirmDialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
            confirmDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                @Override
                public void onConfirm() {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.show();
        }
    }

    /**
     * Sends email, password, name, marketing consent, the push token and the fixed platform value
     * android, together with the guest token and locale. The reply is handled asynchronously in
     * Retrofit's callback. Only a 200 with a user-level token and a 409 produce dialogs; a
     * transport failure is only logged.
     */
    private void signUpUsingEmail() {
        Log.e("signUP!", "Using Email");
        // Marketing consent is sent as the value marketing when ticked and as an empty string
        // otherwise.
        String newsPermission ="";
        if(marketingChecked){
            newsPermission = "marketing";
        } else {
            newsPermission = "";
        }
        RetrofitUtil.restAPIService.signupEmail(
                guestToken, EtcUtil.getLocale(this), emailEditText.getText().toString()
                , passwordEditText.getText().toString(), nameEditText.getText().toString()
                , newsPermission
                , fcmToken, "android")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            if (response.code() == SIGNUP_SUCCESS) {
                                try {
                                    // Reads the body as a string once and parses it as JSON. A
                                    // missing body, an unreadable stream or a missing key throws,
                                    // is caught below, and leaves the screen unchanged.
                                    JSONObject resultObject = new JSONObject(response.body().string());
                                    // Only a response whose tokenLevel equals user counts as a
                                    // completed sign-up. Any other level stores nothing and shows
                                    // nothing.
                                    if ( "user".equals(resultObject.getString("tokenLevel"))) {
                                        String userToken = resultObject.getString("token");
                                        // Stored before the dialog appears, so the user token is
                                        // kept even if the dialog is never confirmed.
                                        sharedPreferenceUtil.setUserToken(userToken);

                                        //회원가입 성공, 이벤트 선택화면으로 이동
                                        confirmDialog = new ConfirmDialog(ActivitySignup.this);
                                        confirmDialog.setConfirmDialogText(getString(R.string.sign_up_success));
                                        confirmDialog.setConfirmDialogImg(R.drawable.check_circle_selected);
                                        confirmDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                                            @Override
                                            public void onConfirm() {
                                                confirmDialog.dismiss();
                                                Intent intent = new Intent(ActivitySignup.this, ActivitySelectEvent.class);
                                                // NEW_TASK together with CLEAR_TASK removes the
                                                // current task's activities, so back cannot return
                                                // to this sign-up screen.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                            }
                                        });
                                        confirmDialog.show();

                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        } else if (response.code() == DUPLICATED_EMAIL) {
                            confirmDialog = new ConfirmDialog(ActivitySignup.this);
                            confirmDialog.setConfirmDialogText(getString(R.string.duplicated_email));
                            confirmDialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                            confirmDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                                @Override
                                public void onConfirm() {
                                    confirmDialog.dismiss();
                                }
                            });
                            confirmDialog.show();
                        }
                    }

                    // Network or conversion failures are only logged here; no dialog is shown.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        //회원가입시도 실패
                        Log.e("Error Signup", "" + t.getMessage());
                    }
                });


    }

    /**
     * Follows the same request flow as signUpUsingEmail, with three differences: it sends
     * accountId instead of a password, handles 404 as well as 409, and shows a dialog on transport
     * failure.
     */
    private void signUpUsingSNS() {
        Log.e("signUP!", "Using SNS");
        String newsPermission ="";
        if(marketingChecked){
            newsPermission = "marketing";
        } else {
            newsPermission = "";
        }
        RetrofitUtil.restAPIService.signupSns(
                guestToken, EtcUtil.getLocale(this), accountId, emailEditText.getText().toString()
                , nameEditText.getText().toString()
                , newsPermission
                , fcmToken, "android")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            if (response.code() == SIGNUP_SUCCESS) {
                                try {
                                    JSONObject resultObject = new JSONObject(response.body().string());
                                    if ( "user".equals(resultObject.getString("tokenLevel"))) {
                                        String userToken = resultObject.getString("token");
                                        sharedPreferenceUtil.setUserToken(userToken);

                                        //회원가입 성공, 이벤트 선택화면으로 이동
                                        confirmDialog = new ConfirmDialog(ActivitySignup.this);
                                        confirmDialog.setConfirmDialogText(getString(R.string.sign_up_success));
                                        confirmDialog.setConfirmDialogImg(R.drawable.check_circle_selected);
                                        confirmDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                                            @Override
                                            public void onConfirm() {
                                                confirmDialog.dismiss();
                                                Intent intent = new Intent(ActivitySignup.this, ActivitySelectEvent.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                            }
                                        });
                                        confirmDialog.show();

                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Error statuses are matched against 404 and DUPLICATED_EMAIL only;
                            // any other code shows nothing.
                            switch (response.code()) {
                                // A 404 shows the forgot_pw_fail message, the same text used for a
                                // transport failure below.
                                case 404:
                                    confirmDialog = new ConfirmDialog(ActivitySignup.this);
                                    confirmDialog.setConfirmDialogText(getString(R.string.forgot_pw_fail));
                                    confirmDialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                                    confirmDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                                        @Override
                                        public void onConfirm() {
                                            confirmDialog.dismiss();
                                        }
                                    });
                                    confirmDialog.show();
                                    break;
                                case DUPLICATED_EMAIL:
                                    confirmDialog = new ConfirmDialog(ActivitySignup.this);
                                    confirmDialog.setConfirmDialogText(getString(R.string.duplicated_email));
                                    confirmDialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                                    confirmDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                                        @Override
                                        public void onConfirm() {
                                            confirmDialog.dismiss();
                                        }
                                    });
                                    confirmDialog.show();
                                    break;
                            }
                        }
                    }

                    // Unlike the email path, a transport failure here shows the forgot_pw_fail
                    // dialog.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        //회원가입시도 실패
                        confirmDialog = new ConfirmDialog(ActivitySignup.this);
                        confirmDialog.setConfirmDialogText(getString(R.string.forgot_pw_fail));
                        confirmDialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                        confirmDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                            @Override
                            public void onConfirm() {
                                confirmDialog.dismiss();
                            }
                        });
                        confirmDialog.show();
                    }
                });


    }

    /**
     * Copies each box's new state into its matching flag. Validation never tests the marketing
     * flag; it only decides the newsPermission value sent with the request.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.marketingCheckBox:
                if (isChecked) {
                    marketingChecked = true;
                } else {
                    marketingChecked = false;
                }
                break;
            case R.id.privacyCheckBox:
                if (isChecked) {
                    privacyChecked = true;
                } else {
                    privacyChecked = false;
                }
                break;
            case R.id.policyCheckBox:
                if (isChecked) {
                    policyChecked = true;
                } else {
                    policyChecked = false;
                }
                break;
            case R.id.termsCheckBox:
                Log.e("terms",""+isChecked);
                if (isChecked) {
                    termsChecked = true;
                } else {
                    termsChecked = false;
                }
                break;
        }
    }
}
