/*
 * Signs a user in by one of three routes that all end in the same server token check. Email login
 * checks the fields in onClick and posts them. Facebook login goes through LoginManager, whose
 * result arrives via onActivityResult and callbackManager, then a Graph request for id, name and
 * email. Kakao login asks UserManagement for the current profile, and both SNS routes call
 * loginUsingSNS, which on a 200 stores the user token like the email route and on a 404 opens
 * signup with the SNS details. moveAfterLogin then picks the destination, and every request
 * carries the guest token, locale and the FCM token fetched in onCreate.
 */
package com.cytavio.event.metlifetour.Main.Activity.Login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.MeV2ResponseCallback;
import com.kakao.usermgmt.response.MeV2Response;
import com.cytavio.event.metlifetour.Main.Dialog.ConfirmDialog;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.ResponseModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.ParsingEvent;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.Arrays;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login screen: email and password, Facebook or Kakao. On success the user token is saved and the
 * screen goes back as the "previousPage" extra says. An SNS account that has not signed up yet
 * goes on to ActivitySignup.
 */
public class ActivityLogin extends AppCompatActivity implements View.OnClickListener {
    EditText emailEditText;
    EditText passwordEditText;
    SharedPreferenceUtil sharedPreferenceUtil;
    ConfirmDialog confirmDialog;
    CallbackManager callbackManager;
    /**
     * Filled in asynchronously by the Firebase request in onCreate; a login sent before it
     * answers, or after it fails, carries this empty string.
     */
    String fcmToken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        sharedPreferenceUtil = new SharedPreferenceUtil(this);

        emailEditText = (EditText) findViewById(R.id.loginEmailEditTxt);
        passwordEditText = (EditText) findViewById(R.id.loginPasswordEditTxt);
        findViewById(R.id.backBtnImgView).setOnClickListener(this);
        findViewById(R.id.doLoginTxtView).setOnClickListener(this);
        findViewById(R.id.facebookLoginTxtView).setOnClickListener(this);
        findViewById(R.id.kakaoLoginTxtView).setOnClickListener(this);
        findViewById(R.id.goSignUpTxtView).setOnClickListener(this);

        // Facebook reports the login outcome through this manager, which only hears it when
        // onActivityResult forwards the result to it.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // A successful login only yields an access token; the profile comes from a
                // separate asynchronous Graph me request.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // optString yields an empty string for any field missing from the
                        // response, so signup may receive a blank name or email.
                        loginUsingSNS(object.optString("id"), "facebook", object.optString("name"), object.optString("email"));
                    }
                });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,email");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                Log.e("facebookLogin", "" + error.getMessage());
            }
        });

        // The token is sent with each login call as the device's push token; a failed task leaves
        // fcmToken empty.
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtnImgView:
                onBackPressed();
                break;
            case R.id.doLoginTxtView:
                // Checks run in order and stop at the first failure: a malformed email is reported
                // before an empty password, and only both passing send the request. The password
                // is not trimmed, so a single space counts as filled in.
                if (!Patterns.EMAIL_ADDRESS.matcher(emailEditText.getText().toString()).matches()) {
                    showMessage(R.string.wrong_email_pattern);
                } else if ("".equals(passwordEditText.getText().toString())) {
                    showMessage(R.string.none_login_password);
                } else {
                    loginUsingEmail();
                }
                break;
            case R.id.facebookLoginTxtView:
                // The email permission is requested alongside public_profile so the later Graph
                // request can read the address.
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
                break;
            case R.id.kakaoLoginTxtView:
                // Asks for the Kakao user's profile; a closed session is only logged, showing the
                // user nothing.
                UserManagement.getInstance().me(new MeV2ResponseCallback() {
                    @Override
                    public void onSessionClosed(ErrorResult errorResult) {
                        Log.e("kakaoLogin", "" + errorResult.getErrorMessage());
                    }

                    @Override
                    public void onSuccess(MeV2Response result) {
                        // The numeric Kakao id is turned into a string so both SNS routes hand
                        // loginUsingSNS the same type.
                        loginUsingSNS(String.valueOf(result.getId()), "kakao", result.getNickname(), result.getEmail());
                    }
                });
                break;
            case R.id.goSignUpTxtView:
                startActivity(new Intent(this, ActivitySignup.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first so the Facebook callback registered in onCreate fires; without it a
        // Facebook login would never come back.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void loginUsingEmail() {
        // Arguments in order: guest token, locale, the two field values, the push token and the
        // platform name "android".
        RetrofitUtil.restAPIService.loginEmail(sharedPreferenceUtil.getGuestToken(), EtcUtil.getLocale(this),
                emailEditText.getText().toString(), passwordEditText.getText().toString(), fcmToken, "android")
                .enqueue(new Callback<ResponseModel>() {
                    @Override
                    public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                        if (response.code() == 200) {
                            // Only a "user" token level is saved and moves on; a 200 with any
                            // other level leaves the screen as is, with no message.
                            if ("user".equals(response.body().getTokenLevel())) {
                                sharedPreferenceUtil.setUserToken(response.body().getToken());
                                moveAfterLogin();
                            }
                        } else if (response.code() == 403 || response.code() == 404) {
                            showMessage(R.string.wrong_login_info);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseModel> call, Throwable t) {
                        Log.e("loginEmail", "" + t.getMessage());
                    }
                });
    }

    /**
     * snsName and snsEmail are not sent at login; they are kept only to prefill signup if the
     * server has no account for snsId.
     */
    private void loginUsingSNS(final String snsId, String type, final String snsName, final String snsEmail) {
        RetrofitUtil.restAPIService.loginSns(sharedPreferenceUtil.getGuestToken(), EtcUtil.getLocale(this), snsId, type, fcmToken, "android")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.code() == 200) {
                            try {
                                // The raw body is parsed here rather than through a model; a
                                // missing tokenLevel or token field throws JSONException, which
                                // the catch below swallows, leaving the user on this screen.
                                JSONObject resultObject = new JSONObject(response.body().string());
                                if ("user".equals(resultObject.getString("tokenLevel"))) {
                                    sharedPreferenceUtil.setUserToken(resultObject.getString("token"));
                                    moveAfterLogin();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (response.code() == 404) {
                            // No account for this SNS id yet: sign up with it.
                            Intent intent = new Intent(ActivityLogin.this, ActivitySignup.class);
                            intent.putExtra("signUpSNS", true);
                            intent.putExtra("accountId", snsId);
                            intent.putExtra("snsName", snsName);
                            intent.putExtra("snsEmail", snsEmail);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.e("loginSns", "" + t.getMessage());
                    }
                });
    }

    /**
     * The intent's "intro" origin is checked before the stored event id, so it wins even while
     * another event id is saved.
     */
    private void moveAfterLogin() {
        if ("intro".equals(getIntent().getStringExtra("previousPage"))) {
            // From the seat screen of an event that needs a user: re-enter that event as the user.
            new ParsingEvent(this, getIntent().getStringExtra("eventId")).joinEvent();
        } else if (!"".equals(sharedPreferenceUtil.getEventId())) {
            // "menu" or no extras, inside an event: enter that event again as the user.
            new ParsingEvent(this, sharedPreferenceUtil.getEventId()).joinEvent();
        } else {
            // From the event list: back to it.
            finish();
        }
    }

    private void showMessage(int textId) {
        // A fresh dialog is built on each call and kept in the field so the confirm listener can
        // dismiss that same instance.
        confirmDialog = new ConfirmDialog(this);
        confirmDialog.setConfirmDialogText(getString(textId));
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
