/*
 * Loads the survey questions for one session from the REST service and shows them in a
 * RecyclerView. Selections come back from the adapter through two listener callbacks, which fill
 * an answer list holding at most one entry per survey id. That list and fullCount drive the send
 * button's state and the answered-count text, and pressing the button posts the list as a JSON
 * array. Server status codes from the load and the send swap the list for an end panel, and
 * loading starts only when a user event token is stored. onAttach must store the context before
 * onCreateView, because onCreateView and every callback read it.
 */
package com.cytavio.event.metlifetour.Main.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cytavio.event.metlifetour.Main.Activity.Login.ActivityLogin;
import com.cytavio.event.metlifetour.Main.Adapter.SurveyRecyclerAdapter;
import com.cytavio.event.metlifetour.Main.Dialog.ConfirmDialog;
import com.cytavio.event.metlifetour.Main.Dialog.TwoBtnDialog;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.SurveyAnswerChoiceModel;
import com.cytavio.event.metlifetour.RestAPI.Model.SurveyAnswerValueModel;
import com.cytavio.event.metlifetour.RestAPI.Model.SurveyQuestionItemModel;
import com.cytavio.event.metlifetour.RestAPI.Model.SurveyResponseModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as both answer listeners of the adapter, so every selection in the list arrives in
 * selectItem or selectMultipleItem here, and as the click listener of the send button.
 */
public class FragmentSurvey extends Fragment implements View.OnClickListener, SurveyRecyclerAdapter.SurveyItemMultipleSelectListener, SurveyRecyclerAdapter.SurveyItemSelectListener {

    private RecyclerView surveyRecycler;
    private SurveyRecyclerAdapter surveyRecyclerAdapter;
    /**
     * Question rows shown by the list; the adapter is built with this same list, and
     * loadSurveyData refills it in place before notifying the adapter.
     */
    private ArrayList<SurveyQuestionItemModel> questionItemList = new ArrayList<>();
    private TextView sendSurveyAnswerBtn, surveyStatusTxtView, surveyEndTitleTxtView, surveyEndDescTxtView;
    /**
     * Answers to send, kept to at most one entry per survey id by the two selection callbacks; its
     * size decides the send button state and the answered count.
     */
    private ArrayList<SurveyAnswerChoiceModel> surveyAnswerChoiceModelArrayList = new ArrayList<>();
    private SharedPreferenceUtil sharedPreferenceUtil;
    private String sessionId;
    private LinearLayout surveyStatusLinear;
    private RelativeLayout surveyEndRelative;
    /**
     * Number of loaded rows that take an answer, meaning every row except those of type
     * explanation; it is the denominator of the status text.
     */
    private int fullCount=0;
    /**
     * Host context saved in onAttach; onCreateView, the dialogs and the network callbacks all read
     * it.
     */
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_survey, container, false);
        sharedPreferenceUtil = new SharedPreferenceUtil(context);
        // getArguments() is used without a null check, so the fragment must be created with
        // arguments; the session id read here is sent by both REST calls.
        sessionId = getArguments().getString("sessionId");

        RelativeLayout surveyRelative = view.findViewById(R.id.surveyRelative);
        RelativeLayout surveyHeaderRelative = view.findViewById(R.id.surveyHeaderRelative);
        TextView titleTxtView = view.findViewById(R.id.surveyTitleTxtView);
        surveyRecycler = view.findViewById(R.id.surveyRecycler);
        surveyRecycler.setLayoutManager(new LinearLayoutManager(context));
        surveyRecyclerAdapter = new SurveyRecyclerAdapter(context, questionItemList, sharedPreferenceUtil, this, this);
        surveyRecycler.setAdapter(surveyRecyclerAdapter);
        sendSurveyAnswerBtn = view.findViewById(R.id.sendSurveyAnswerBtn);
        sendSurveyAnswerBtn.setOnClickListener(this);
        // An empty user event token means no login, so the survey area is hidden and nothing is
        // fetched; a two-button dialog offers to open the login screen instead.
        if(!"".equals(sharedPreferenceUtil.getUserEventToken())) {
            surveyRelative.setVisibility(View.VISIBLE);
            loadSurveyData();
        }else{
            //없을떄 처리

            surveyRelative.setVisibility(View.INVISIBLE);
            TwoBtnDialog dialog = new TwoBtnDialog(context);
            dialog.setConfirmDialogText(context.getString(R.string.required_login));
            dialog.setConfirmBtnText(context.getString(R.string.login_text));
            // Custom dialog colors apply only when the stored color strings are non-empty;
            // otherwise the dialog keeps its own defaults.
            if(!"".equals(sharedPreferenceUtil.getBgTextColor())){
                dialog.setConfirmBtnTextColor(Color.parseColor(sharedPreferenceUtil.getBgTextColor()));
            }
            dialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
            if(!"".equals(sharedPreferenceUtil.getBgColor())){
                dialog.setConfirmBtnColor(Color.parseColor(sharedPreferenceUtil.getBgColor()));
            }
            dialog.setOnConfirmListener(new TwoBtnDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();
                    // Nothing here reloads the survey after login; loading happens only when
                    // onCreateView runs again with a token present.
                    Intent intent = new Intent(context, ActivityLogin.class);
                    context.startActivity(intent);
                }
            });
            dialog.setOnCancelListener(new TwoBtnDialog.OnCancelListener() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
            dialog.show();

        }

        surveyStatusLinear = view.findViewById(R.id.surveyStatusLinear);
        surveyStatusTxtView = view.findViewById(R.id.surveyStatusTxtView);
        surveyEndRelative = view.findViewById(R.id.surveyEndRelative);
        // The end panel starts hidden, and only setEndView makes it visible.
        surveyEndRelative.setVisibility(View.GONE);
        ImageView surveyEndImageView = view.findViewById(R.id.surveyEndImageView);
        surveyEndImageView.setColorFilter(Color.parseColor(sharedPreferenceUtil.getKeyColor()), PorterDuff.Mode.SRC_IN);
        surveyEndTitleTxtView = view.findViewById(R.id.surveyEndTitleTxtView);
        surveyEndDescTxtView = view.findViewById(R.id.surveyEndDescTxtView);

        // Theme colors from preferences replace the layout's colors only when set; an empty string
        // keeps the layout's own colors.
        if(!"".equals(sharedPreferenceUtil.getBgColor())){
            surveyHeaderRelative.setBackgroundColor(Color.parseColor(sharedPreferenceUtil.getBgColor()));
            surveyStatusLinear.setBackgroundColor(Color.parseColor(sharedPreferenceUtil.getBgColor()));
            surveyEndTitleTxtView.setTextColor(Color.parseColor(sharedPreferenceUtil.getBgColor()));
        }
        if(!"".equals(sharedPreferenceUtil.getBgTextColor())){
            titleTxtView.setTextColor(Color.parseColor(sharedPreferenceUtil.getBgTextColor()));
            surveyStatusTxtView.setTextColor(Color.parseColor(sharedPreferenceUtil.getBgTextColor()));
        }
        // The title argument replaces the layout's title only when it is present and non-empty.
        if(getArguments().getString("title") != null &!"".equals(getArguments().getString("title"))){
            titleTxtView.setText(getArguments().getString("title"));
        }

        // The button starts in the same grey, disabled state that checkBtnOnOff uses for an empty
        // answer list, because nothing has been answered yet.
        sendSurveyAnswerBtn.getBackground().setColorFilter(Color.parseColor("#A5A5A5"), PorterDuff.Mode.SRC_IN);
        sendSurveyAnswerBtn.setTextColor(Color.WHITE);
        sendSurveyAnswerBtn.setEnabled(false);

        return view;
    }

    /**
     * The status code selects the screen. 200 fills the list, 409 shows the already-answered end
     * view, and 406 shows the closed end view plus a dialog. Any other code, or a network failure,
     * leaves the empty list visible. A reply arriving after the fragment left its activity is
     * dropped.
     */
    private void loadSurveyData() {
        RetrofitUtil.restAPIService.getSurveyList(sharedPreferenceUtil.getUserEventToken()
                , EtcUtil.getLocale(context)
                , sessionId)
                .enqueue(new Callback<SurveyResponseModel>() {
                    @Override
                    public void onResponse(Call<SurveyResponseModel> call, Response<SurveyResponseModel> response) {
                        if (!isAdded()) return;
                        if (response.code() == 200) {
                            // A view made again (e.g. back from the back stack) loads the survey
                            // anew, so the questions, count and answers of an earlier load go.
                            questionItemList.clear();
                            surveyAnswerChoiceModelArrayList.clear();
                            fullCount = 0;
                            // Every row goes into the list, explanations included, but only
                            // answerable rows count toward fullCount; for example, 5 rows with 1
                            // explanation give fullCount 4.
                            for (SurveyQuestionItemModel surveyQuestionItem : response.body().getResult().getSurveys()) {
                                questionItemList.add(surveyQuestionItem);
                                // The type is lower-cased before the comparison, so explanation
                                // rows are excluded whatever their casing.
                                if(!"explanation".equals(surveyQuestionItem.getSurveyType().toLowerCase())){
                                    fullCount++;
                                }
                            }
                            surveyRecyclerAdapter.notifyDataSetChanged();
                            // The answer list was just cleared, so the status shows 0 of fullCount
                            // until the first selection.
                            surveyStatusTxtView.setText(getString(R.string.survey_status,0,fullCount));
                        } else if (response.code() == 409) {
                            setEndView("duplicate");
                        } else if (response.code() == 406) {
                            setEndView("close");
                            // A closed survey gets both the end view and a dialog; the dialog's
                            // button only dismisses it.
                            final ConfirmDialog dialog = new ConfirmDialog(context);
                            dialog.setConfirmDialogText(getString(R.string.survey_close));
                            dialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                            dialog.setBtnBackgroundColor(Color.parseColor(sharedPreferenceUtil.getKeyColor()));
                            dialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                                @Override
                                public void onConfirm() {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }

                    @Override
                    public void onFailure(Call<SurveyResponseModel> call, Throwable t) {
                        Log.e("Err", t.getMessage() + "");
                    }
                });
    }

    /**
     * Serializes the answer list with Gson and parses that JSON into an org.json array, which is
     * the form the posting call takes. A 200 reply ends the survey. A 403 reply shows a message
     * and keeps the answers, so the user can add more and send again. Any other code does nothing,
     * and a network failure is only logged.
     */
    private void sendAnswer() {
        Gson gson = new Gson();
        gson.toJson(surveyAnswerChoiceModelArrayList);
        try {
            // If the Gson output cannot be parsed as a JSON array, the JSONException is only
            // printed and no request is made.
            JSONArray jsonArray = new JSONArray(gson.toJson(surveyAnswerChoiceModelArrayList));
            Log.e("jsonArray", "" + jsonArray.toString());
            RetrofitUtil.restAPIService.postSurveyAnswer(sharedPreferenceUtil.getUserEventToken(), EtcUtil.getLocale(context), sessionId, jsonArray).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (!isAdded()) return;
                    switch (response.code()) {
                        case 200:
                            // On success the end view is set at once; the dialog's confirm also
                            // hides the list and the button, which setEndView has already hidden.
                            final ConfirmDialog dialog = new ConfirmDialog(context);
                            dialog.setConfirmDialogImg(R.drawable.check_circle_selected);
                            dialog.setConfirmDialogImgColor(Color.parseColor(sharedPreferenceUtil.getKeyColor()));
                            dialog.setConfirmDialogText(getString(R.string.survey_sended));
                            dialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                                @Override
                                public void onConfirm() {
                                    surveyRecycler.setVisibility(View.GONE);
                                    sendSurveyAnswerBtn.setVisibility(View.GONE);
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                            setEndView("complete");
                            break;
                        case 403:
                            final ConfirmDialog dialogs = new ConfirmDialog(context);
                            dialogs.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                            dialogs.setConfirmDialogText(getString(R.string.survey_no_require));
                            dialogs.setBtnBackgroundColor(Color.parseColor(sharedPreferenceUtil.getKeyColor()));
                            dialogs.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                                @Override
                                public void onConfirm() {
                                    dialogs.dismiss();
                                }
                            });
                            dialogs.show();
                            break;
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.e("Err", t.getMessage() + "");
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the list and the send button with the end panel, and makes the status bar INVISIBLE
     * so it keeps its space. Only duplicate shows the description line. A type other than the
     * three cases leaves the title text unchanged.
     */
    private void setEndView(String type) {
        surveyRecycler.setVisibility(View.GONE);
        sendSurveyAnswerBtn.setVisibility(View.GONE);
        surveyEndRelative.setVisibility(View.VISIBLE);
        surveyStatusLinear.setVisibility(View.INVISIBLE);
        switch (type) {
            case "complete":
                surveyEndTitleTxtView.setText(getString(R.string.survey_complete));
                surveyEndDescTxtView.setVisibility(View.INVISIBLE);
                break;

            case "duplicate":
                surveyEndTitleTxtView.setText(getString(R.string.survey_already_answer));
                surveyEndDescTxtView.setVisibility(View.VISIBLE);
                break;

            case "close":
                surveyEndTitleTxtView.setText(getString(R.string.survey_close));
                surveyEndDescTxtView.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * The fragment lifecycle calls onAttach before onCreateView, so the context is set before the
     * view code reads it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onResume() {
        // Falls back to getContext() if the field is still null when the fragment resumes.
        if (context == null) {
            context = getContext();
        }
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sendSurveyAnswerBtn:
                // Guards sending in addition to the disabled button: nothing is sent while no
                // question is answered.
                if(surveyAnswerChoiceModelArrayList.size()>0) {
                    sendAnswer();
                }
                break;
        }
    }

    /**
     * Handles a single-answer question. Any stored answer for the same survey id is removed first.
     * A one-value answer is then added only if value is non-null and non-empty, so an empty value
     * clears that question's answer. For example, choosing order 2, value Yes for q3 after an
     * earlier q3 answer leaves exactly one q3 entry, with Yes.
     */
    @Override
    public void selectItem(String surveyId, int orderNum, String value) {
        Log.e("surveyId",""+surveyId);
        Log.e("orderNum",""+orderNum);
        Log.e("value",""+value);
        if(surveyAnswerChoiceModelArrayList.size()>0){
            // The iterator's own remove is used, so entries can be dropped while walking the list
            // without a ConcurrentModificationException.
            for (Iterator<SurveyAnswerChoiceModel> iterator = surveyAnswerChoiceModelArrayList.iterator(); iterator.hasNext(); ) {
                SurveyAnswerChoiceModel storedChoice = iterator.next();
                if(storedChoice.getSurveyId().equals(surveyId)) {
                    iterator.remove();
                }
            }
            if(value!=null&&!"".equals(value)) {
                surveyAnswerChoiceModelArrayList.add(makeChoiceModel(surveyId,orderNum,value));
            }
        }else{
            if(value!=null&&!"".equals(value)) {
                surveyAnswerChoiceModelArrayList.add(makeChoiceModel(surveyId,orderNum,value));
            }
        }
        Log.e("answerSize",""+surveyAnswerChoiceModelArrayList.size());
        checkBtnOnOff();
    }

    /**
     * Handles a multi-answer question: the adapter supplies the whole choice model. That model
     * replaces any stored answer for the survey id and is kept only if it holds at least one
     * value, so deselecting every option removes the question's answer.
     */
    @Override
    public void selectMultipleItem(String surveyId, SurveyAnswerChoiceModel choiceModel) {
        if(surveyAnswerChoiceModelArrayList.size()>0){
            for (Iterator<SurveyAnswerChoiceModel> iterator = surveyAnswerChoiceModelArrayList.iterator(); iterator.hasNext(); ) {
                SurveyAnswerChoiceModel storedChoice = iterator.next();
                if(storedChoice.getSurveyId().equals(surveyId)) {
                    iterator.remove();
                }
            }
            if(choiceModel.getSurveyAnswerValue().size()>0) {
                surveyAnswerChoiceModelArrayList.add(choiceModel);
            }
        }else{
            if(choiceModel.getSurveyAnswerValue().size()>0) {
                surveyAnswerChoiceModelArrayList.add(choiceModel);
            }
        }
        checkBtnOnOff();
    }

    /**
     * Syncs the button with the answer list: key colors and enabled when at least one answer
     * exists, grey and disabled otherwise. The status text then shows answers over fullCount; for
     * example, 2 answered questions out of 4 answerable ones pass 2 and 4 to the survey_status
     * format.
     */
    private void checkBtnOnOff(){
        if(surveyAnswerChoiceModelArrayList.size()>0) {
            sendSurveyAnswerBtn.getBackground().setColorFilter(Color.parseColor(sharedPreferenceUtil.getKeyColor()), PorterDuff.Mode.SRC_IN);
            sendSurveyAnswerBtn.setTextColor(Color.parseColor(sharedPreferenceUtil.getKeyTextColor()));
            sendSurveyAnswerBtn.setEnabled(true);
        }else{
            sendSurveyAnswerBtn.getBackground().setColorFilter(Color.parseColor("#A5A5A5"), PorterDuff.Mode.SRC_IN);
            sendSurveyAnswerBtn.setTextColor(Color.WHITE);
            sendSurveyAnswerBtn.setEnabled(false);
        }
        surveyStatusTxtView.setText(getString(R.string.survey_status,surveyAnswerChoiceModelArrayList.size(),fullCount));
    }

    /**
     * Wraps one selection as an answer with a single value; for example, (q3, 2, Yes) gives survey
     * id q3 and one value with choice Yes and order 2.
     */
    private SurveyAnswerChoiceModel makeChoiceModel(String surveyId, int orderNum, String choice){
        SurveyAnswerChoiceModel choiceModel = new SurveyAnswerChoiceModel();
        choiceModel.setSurveyId(surveyId);
        ArrayList<SurveyAnswerValueModel> surveyAnswerValueModelArrayList = new ArrayList<>();
        SurveyAnswerValueModel surveyAnswerValueModel = new SurveyAnswerValueModel();
        surveyAnswerValueModel.setChoice(choice);
        surveyAnswerValueModel.setOrder(orderNum);
        surveyAnswerValueModelArrayList.add(surveyAnswerValueModel);
        choiceModel.setSurveyAnswerValue(surveyAnswerValueModelArrayList);
        return choiceModel;
    }


}
