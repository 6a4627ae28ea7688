/*
 * Opens one quiz given by the "quizId" intent extra, loads its question and choices from the
 * server, and sends the user's pick as soon as it is tapped. onCreate finds and themes the views,
 * then builds the choice adapter over the shared choiceModels list, then calls getQuizData. Its
 * callback either fills that list and reveals the screen, or closes the screen through a dialog or
 * toast. A tap comes back through selectedItem, which marks the chosen model and calls sendChoice.
 * On a 200 or 409 reply, changeSendedStatus moves the adapter into its sent state.
 */
package com.cytavio.event.metlifetour.Main.Activity.VOV;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cytavio.event.metlifetour.Main.Activity.ActivityBase;
import com.cytavio.event.metlifetour.Main.Adapter.VOV.VOVQuizAdapter;
import com.cytavio.event.metlifetour.Main.Adapter.VOV.VOVVoteAdapter;
import com.cytavio.event.metlifetour.Main.Dialog.ConfirmDialog;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.VOV.VOVQuizChoiceModel;
import com.cytavio.event.metlifetour.RestAPI.Model.VOV.VOVQuizResponseModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The adapter reports taps through the ItemSelectedListener interface, so selectedItem below is
 * the entry point for each choice the user makes.
 */
public class ActivityVovQuiz extends ActivityBase implements VOVVoteAdapter.ItemSelectedListener {
    FrameLayout backgroundFrame;
    LinearLayout scoreLayout;
    TextView survivalStatusText;
    TextView scoreTitleText;
    TextView scoreText;
    TextView quizTitleText;
    TextView quizScoreText;
    TextView sendButtonText;
    RecyclerView choiceRecyclerView;
    VOVQuizAdapter quizAdapter;
    SharedPreferenceUtil preferenceUtil;

    /**
     * Replaced in onCreate by the "quizId" extra, which getStringExtra returns as null when the
     * intent lacks it. The same id is used both to load the quiz and to send the choice.
     */
    String quizId = "";
    /**
     * Written by selectedItem just before sendChoice reads it, so it always holds the most
     * recently tapped choice id.
     */
    String selectedChoiceId = "";
    /**
     * Passed to the adapter only at construction, so the adapter starts in the not-sent state.
     * Later changes go straight to the adapter through changeSendedStatus, not through this field.
     */
    boolean isSended = false;

    /**
     * The adapter holds this same list. getQuizData appends to it and selectedItem flips its
     * selected flags, and each change is followed by notifyDataSetChanged so the rows redraw.
     */
    ArrayList<VOVQuizChoiceModel> choiceModels = new ArrayList<VOVQuizChoiceModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vov_quiz);
        activity_type = 5;

        quizId = getIntent().getStringExtra("quizId");
        preferenceUtil = new SharedPreferenceUtil(this);
        backgroundFrame = findViewById(R.id.vovQuizBackgroundFrame);
        scoreLayout = findViewById(R.id.myScoreLinear);
        // Theme colors apply only when the stored value is non-empty. A non-empty value must be a
        // color string Color.parseColor accepts, or it throws IllegalArgumentException.
        if(!"".equals(preferenceUtil.getBgColor())){
            backgroundFrame.setBackgroundColor(Color.parseColor(preferenceUtil.getBgColor()));
            scoreLayout.getBackground().setColorFilter(Color.parseColor(preferenceUtil.getBgColor()), PorterDuff.Mode.SRC_IN);
        }

        survivalStatusText = (TextView)findViewById(R.id.survivalStatusTxtView);
        // The survival badge uses a fixed tint and white text whatever the stored theme colors
        // are.
        survivalStatusText.getBackground().setColorFilter(Color.parseColor("#25B7CE"), PorterDuff.Mode.SRC_IN);
        survivalStatusText.setTextColor(Color.WHITE);


        scoreTitleText = (TextView)findViewById(R.id.myScoreTitleTxtView);
        scoreText = (TextView)findViewById(R.id.myScoreTxtView);
        if(!"".equals(preferenceUtil.getKeyTextColor())){
            scoreTitleText.setTextColor(Color.parseColor(preferenceUtil.getKeyTextColor()));
            scoreText.setTextColor(Color.parseColor(preferenceUtil.getKeyTextColor()));
        }

        quizTitleText = findViewById(R.id.quizTitleTxtView);
        quizScoreText = findViewById(R.id.quizScoreTxtView);
        choiceRecyclerView = findViewById(R.id.vovQuizRecyclerView);

        choiceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Passing this as the listener is what routes row taps back to selectedItem.
        quizAdapter = new VOVQuizAdapter(ActivityVovQuiz.this, choiceModels, preferenceUtil, this, isSended);
        choiceRecyclerView.setAdapter(quizAdapter);

        sendButtonText = findViewById(R.id.sendQuizBtnTxtView);
        if(!"".equals(preferenceUtil.getKeyColor())){
            sendButtonText.getBackground().setColorFilter(Color.parseColor(preferenceUtil.getKeyColor()), PorterDuff.Mode.SRC_IN);
        }
        // Nothing here shows the button again, because a choice is sent the moment it is tapped.
        sendButtonText.setVisibility(View.GONE);


        // Called last because its callbacks touch every view found above, and the adapter must
        // already be attached.
        getQuizData();
    }

    private void getQuizData(){
        // The quiz loads only with a non-empty user event token. Without one, the user gets the
        // login-required dialog in the else branch.
        if(!"".equals(preferenceUtil.getUserEventToken())){
            String token = preferenceUtil.getUserEventToken();
            String locale = EtcUtil.getLocale(this);

            RetrofitUtil.restAPIService.getVOVQuiz(token, locale, quizId).enqueue(new Callback<VOVQuizResponseModel>() {
                @Override
                public void onResponse(Call<VOVQuizResponseModel> call, Response<VOVQuizResponseModel> response) {
                    // 200 fills the screen and 403 shows the quiz as ended. Any other code, or a
                    // network failure, closes the screen with a message.
                    if(response.code() == 200){
                        // A "score" quiz shows the user's total and the question's points. Every
                        // other type is treated as survival, where the badge appears only when the
                        // user is no longer alive.
                        if("score".equals(response.body().getResult().getQuizType())){
                            survivalStatusText.setVisibility(View.GONE);
                            scoreLayout.setVisibility(View.VISIBLE);
                            quizScoreText.setVisibility(View.VISIBLE);

                            scoreText.setText(EtcUtil.convertDecimalFormat(response.body().getResult().getMyScore()));
                            // For example, a score of 0 makes the text INVISIBLE, so it keeps its
                            // space. A score of 150 shows "(150 points)", formatted by
                            // convertDecimalFormat.
                            if(response.body().getResult().getScore() > 0){
                                quizScoreText.setVisibility(View.VISIBLE);
                                quizScoreText.setText("(" + EtcUtil.convertDecimalFormat(response.body().getResult().getScore()) + " points)");
                            }else{
                                quizScoreText.setVisibility(View.INVISIBLE);
                            }
                        }else{
                            if(response.body().getResult().isAlive()){
                                survivalStatusText.setVisibility(View.GONE);
                            }else{
                                survivalStatusText.setVisibility(View.VISIBLE);
                            }
                            scoreLayout.setVisibility(View.GONE);
                            quizScoreText.setVisibility(View.INVISIBLE);
                        }
                        quizTitleText.setText(response.body().getResult().getQuestion());
                        // Choices are appended and the list is never cleared, which matches the
                        // single load per onCreate.
                        for(VOVQuizChoiceModel choice : response.body().getResult().getChoiceModels()){
                            choiceModels.add(choice);
                        }
                        quizAdapter.notifyDataSetChanged();
                        // The content frame is revealed only on this success path. The other paths
                        // hide it or close the screen.
                        backgroundFrame.setVisibility(View.VISIBLE);
                    }else if(response.code() == 403) {
                        backgroundFrame.setVisibility(View.INVISIBLE);
                        final ConfirmDialog dialog = new ConfirmDialog(ActivityVovQuiz.this);
                        dialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                            @Override
                            public void onConfirm() {
                                dialog.dismiss();
                                finish();
                            }
                        });

                        dialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                        dialog.setConfirmDialogText(getString(R.string.vov_quiz_end));
                        // Because finishing happens in the dismiss listener, the screen ends
                        // however the dialog is closed, not only through its confirm button.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish();
                            }
                        });

                        dialog.show();
                    }else{
                        Toast.makeText(ActivityVovQuiz.this, R.string.forgot_pw_fail, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<VOVQuizResponseModel> call, Throwable t) {
                    Toast.makeText(ActivityVovQuiz.this, R.string.forgot_pw_fail, Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }else{
            backgroundFrame.setVisibility(View.INVISIBLE);
            final ConfirmDialog loginDialog = new ConfirmDialog(this);
            loginDialog.setConfirmDialogText(getString(R.string.required_login));
            loginDialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
            // Unlike the checks above, this one also guards against a null key color before
            // parsing.
            if(preferenceUtil.getKeyColor() != null && !"".equals(preferenceUtil.getKeyColor())){
                loginDialog.setConfirmDialogImgColor(Color.parseColor(preferenceUtil.getKeyColor()));
            }
            loginDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                @Override
                public void onConfirm() {
                    loginDialog.dismiss();
                    finish();
                }
            });
            loginDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    loginDialog.dismiss();
                    finish();
                }
            });
            loginDialog.show();
        }
    }

    private void sendChoice(){
        String token = "";
        // Falls back to the general event token when no user token is stored, so a choice can
        // still be sent.
        if(!"".equals(preferenceUtil.getUserEventToken())){
            token = preferenceUtil.getUserEventToken();
        }else{
            token = preferenceUtil.getEventToken();
        }

        // Both dialogs are built before the request, so the callbacks only have to pick one and
        // show it.
        final ConfirmDialog successDialog = new ConfirmDialog(this);
        if(preferenceUtil.getKeyColor() != null && !"".equals(preferenceUtil.getKeyColor())){
            successDialog.setConfirmDialogImgColor(Color.parseColor(preferenceUtil.getKeyColor()));
        }
        successDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
            @Override
            public void onConfirm() {
                successDialog.dismiss();
            }
        });
        successDialog.setConfirmDialogImg(R.drawable.check_circle_selected);
        successDialog.setConfirmDialogText(getString(R.string.upload_success));

        final ConfirmDialog failDialog = new ConfirmDialog(this);
        failDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
            @Override
            public void onConfirm() {
                failDialog.dismiss();
            }
        });
        failDialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
        failDialog.setConfirmDialogText(getString(R.string.forgot_pw_fail));

        RetrofitUtil.restAPIService.sendQuizChoice(token, EtcUtil.getLocale(this), quizId, selectedChoiceId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both 200 and 409 lock the adapter, since either way a vote is on record. Any
                // other code, or a failure, leaves the choices open, so another tap sends again.
                if(response.code() == 200){
                    changeSendedStatus();
                    successDialog.show();
                }else if(response.code() == 409){
                    changeSendedStatus();
                    // The text swap affects only this call's dialog, because sendChoice builds a
                    // new failDialog each time.
                    failDialog.setConfirmDialogText(getString(R.string.vov_quiz_already_voted));
                    failDialog.show();
                }else{
                    failDialog.show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                failDialog.show();
            }
        });
    }

    /**
     * Puts the adapter into its sent state and redraws every row so that state shows at once.
     */
    private void changeSendedStatus(){
        quizAdapter.changeSendedStatus(true);
        quizAdapter.notifyDataSetChanged();
    }

    /**
     * Back is ignored, so the screen closes only through the finish calls in the dialogs and the
     * error paths.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * For example, tapping "b" among choices "a", "b" and "c" sets only "b" selected and clears
     * the others. It then redraws and sends "b" at once.
     */
    @Override
    public void selectedItem(String selectedItemId) {
        //select choice
        selectedChoiceId = selectedItemId;
        for(VOVQuizChoiceModel model : choiceModels){
            if(model.get_id().equals(selectedItemId)){
                model.setSelected(true);
            }else{
                model.setSelected(false);
            }
        }

        quizAdapter.notifyDataSetChanged();
        sendChoice();
    }
}
