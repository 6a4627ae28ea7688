/*
 * Shows the outcome of one answered quiz, given by the "quizId" intent extra: the question,
 * whether the user was right, their score or survival state, and each choice's count. onCreate
 * finds and themes the views, then attaches a result adapter over the shared choiceList. After
 * that it calls getQuizResultData, whose callback fills that list, sums the choice counts and
 * hands the sum to the adapter before the redraw. Without a user event token, a login-required
 * dialog closes the screen instead. Any failed request ends the screen with a toast.
 */
package com.cytavio.event.metlifetour.Main.Activity.VOV;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cytavio.event.metlifetour.Main.Activity.ActivityBase;
import com.cytavio.event.metlifetour.Main.Adapter.VOV.VOVQuizResultAdapter;
import com.cytavio.event.metlifetour.Main.Dialog.ConfirmDialog;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.VOV.VOVQuizItemChoiceModel;
import com.cytavio.event.metlifetour.RestAPI.Model.VOV.VOVQuizItemResultResponseModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Unlike the quiz screen, this screen takes no row callbacks and only displays data loaded once in
 * onCreate.
 */
public class ActivityVovQuizResult extends ActivityBase {
    FrameLayout backgroundFrame;
    LinearLayout scoreLayout;
    TextView survivalStatusText;
    TextView scoreTitleText;
    TextView scoreText;
    TextView quizTitleText;
    TextView quizScoreText;
    ImageView correctImage;
    RecyclerView choiceRecyclerView;
    VOVQuizResultAdapter resultAdapter;
    SharedPreferenceUtil preferenceUtil;

    /**
     * Read from the "quizId" extra in onCreate. It is null if the intent lacks that extra.
     */
    String quizId;

    /**
     * The adapter holds this same list, and it is filled only inside the success callback.
     */
    ArrayList<VOVQuizItemChoiceModel> choiceList = new ArrayList<VOVQuizItemChoiceModel>();
    /**
     * totalCount is not reset before use, so a second load in the same instance would add to the
     * earlier total.
     */
    double baseScore = 0;
    double totalCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vov_quiz_result);
        activity_type = 5;
        preferenceUtil = new SharedPreferenceUtil(this);

        quizId = getIntent().getStringExtra("quizId");
        backgroundFrame = findViewById(R.id.vovQuizBackgroundFrame);
        survivalStatusText = findViewById(R.id.survivalStatusTxtView);
        scoreLayout = findViewById(R.id.myScoreLinear);
        scoreTitleText = findViewById(R.id.myScoreTitleTxtView);
        scoreText = findViewById(R.id.myScoreTxtView);
        correctImage = findViewById(R.id.quizCorrectImgView);
        quizTitleText = findViewById(R.id.quizTitleTxtView);
        quizScoreText = findViewById(R.id.quizScoreTxtView);

        choiceRecyclerView = findViewById(R.id.vovQuizRecyclerView);
        choiceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // totalCount is still 0 here. The real sum is passed later through setTotalCount, once the
        // response has arrived.
        resultAdapter = new VOVQuizResultAdapter(ActivityVovQuizResult.this, choiceList, preferenceUtil, totalCount);
        choiceRecyclerView.setAdapter(resultAdapter);

        // Theme colors apply only when the stored value is non-empty. A non-empty value must be a
        // string Color.parseColor accepts, or it throws.
        if(!"".equals(preferenceUtil.getBgColor())){
            scoreLayout.getBackground().setColorFilter(Color.parseColor(preferenceUtil.getBgColor()), PorterDuff.Mode.SRC_IN);
            backgroundFrame.setBackgroundColor(Color.parseColor(preferenceUtil.getBgColor()));
        }

        if(!"".equals(preferenceUtil.getKeyTextColor())){
            scoreTitleText.setTextColor(Color.parseColor(preferenceUtil.getKeyTextColor()));
            scoreText.setTextColor(Color.parseColor(preferenceUtil.getKeyTextColor()));
            survivalStatusText.setTextColor(Color.parseColor(preferenceUtil.getKeyTextColor()));
        }

        // The survival badge always uses this fixed tint with white text.
        survivalStatusText.getBackground().setColorFilter(Color.parseColor("#25B7CE"), PorterDuff.Mode.SRC_IN);
        survivalStatusText.setTextColor(Color.WHITE);

        // Called last because its callback writes to every view found above, and the adapter must
        // already be attached.
        getQuizResultData();
    }

    private void getQuizResultData(){
        // Only a non-empty user event token loads results. Unlike sending a choice on the quiz
        // screen, there is no fallback to the general event token.
        if(!"".equals(preferenceUtil.getUserEventToken())){
            String token = preferenceUtil.getUserEventToken();
            String locale = EtcUtil.getLocale(this);
            RetrofitUtil.restAPIService.getQuizResult(token, locale, quizId).enqueue(new Callback<VOVQuizItemResultResponseModel>() {
                @Override
                public void onResponse(Call<VOVQuizItemResultResponseModel> call, Response<VOVQuizItemResultResponseModel> response) {
                    // Only 200 fills the screen. Other codes and failures close it with a message.
                    if(response.code() == 200){
                        //set my score
                        scoreText.setText(EtcUtil.convertDecimalFormat(response.body().getResult().getMyScore()));
                        quizTitleText.setText(response.body().getResult().getQuestion());
                        // For example, a score of 0 hides the point text but keeps its space. A
                        // score of 20 shows "(20 points)".
                        if(response.body().getResult().getScore() > 0){
                            quizScoreText.setVisibility(View.VISIBLE);
                            quizScoreText.setText("(" + EtcUtil.convertDecimalFormat(response.body().getResult().getScore()) + " points)");
                        }else{
                            quizScoreText.setVisibility(View.INVISIBLE);
                        }

                        // For example, choice counts 4, 6 and 0 give a totalCount of 10 and three
                        // rows in the list.
                        for(VOVQuizItemChoiceModel model : response.body().getResult().getChoiceList()){
                            totalCount += model.getChoiceCount();
                            Log.e("totalCount", totalCount + "");
                            choiceList.add(model);
                        }

                        if(response.body().getResult().isCorrectAnswer()){
                            correctImage.setImageResource(R.drawable.vov_quiz_correct);
                        }else{
                            correctImage.setImageResource(R.drawable.vov_quiz_wrong);
                        }


                        // The sum has to reach the adapter before the redraw, because the adapter
                        // was built while the count was still 0.
                        resultAdapter.setTotalCount(totalCount);
                        resultAdapter.notifyDataSetChanged();

                        // This runs after the point text was set, so the survival branch overrides
                        // that visibility. The default branch covers "score" and any other type.
                        switch (response.body().getResult().getQuizType()){
                            case "survival":
                                scoreLayout.setVisibility(View.INVISIBLE);
                                quizScoreText.setVisibility(View.INVISIBLE);
                                if(response.body().getResult().isAlive()){
                                    survivalStatusText.setVisibility(View.GONE);
                                }else{
                                    survivalStatusText.setVisibility(View.VISIBLE);
                                }
                                break;
                            default:
                                scoreLayout.setVisibility(View.VISIBLE);
                                survivalStatusText.setVisibility(View.GONE);
                                break;
                        }
                        // The content frame appears only once every view above is filled.
                        backgroundFrame.setVisibility(View.VISIBLE);
                    }else{
                        Toast.makeText(ActivityVovQuizResult.this, R.string.forgot_pw_fail, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<VOVQuizItemResultResponseModel> call, Throwable t) {
                    Toast.makeText(ActivityVovQuizResult.this, R.string.forgot_pw_fail, Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }else{
            backgroundFrame.setVisibility(View.INVISIBLE);
            final ConfirmDialog loginDialog = new ConfirmDialog(this);
            loginDialog.setConfirmDialogText(getString(R.string.required_login));
            loginDialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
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
            // Because finishing happens in the dismiss listener, the screen ends however the
            // dialog is closed.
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

    /**
     * Back is ignored, so the screen closes only through the finish calls in the dialog and error
     * paths.
     */
    @Override
    public void onBackPressed() {

    }
}
