/*
 * Renders a survey's question list, rebuilding each row's answer views on every bind inside
 * answerLinear. Answers live in two maps keyed by question id, texts for written answers and
 * checkedOrders for 1-based choice numbers, so a recycled row is restored from them rather than
 * from its old views. Written and single-choice changes go to SurveyItemSelectListener with an
 * order and value, while multiple-choice changes send the whole current selection to
 * SurveyItemMultipleSelectListener.
 */
package com.cytavio.event.metlifetour.Main.Adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.SurveyAnswerChoiceModel;
import com.cytavio.event.metlifetour.RestAPI.Model.SurveyAnswerValueModel;
import com.cytavio.event.metlifetour.RestAPI.Model.SurveyQuestionItemModel;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The questions of a survey by their type: "explanation" (text only), "single" (one choice),
 * "multiple" (any choices) and "text" (a written answer). Each change is reported to the
 * listeners; the picks are kept here so rebound rows show them.
 */
public class SurveyRecyclerAdapter extends RecyclerView.Adapter<SurveyRecyclerAdapter.SurveyHolder> {
    Context context;
    ArrayList<SurveyQuestionItemModel> questions;
    SharedPreferenceUtil prefUtil;
    SurveyItemMultipleSelectListener multipleSelectListener;
    SurveyItemSelectListener selectListener;
    /**
     * Per question id, the 1-based orders of the ticked choices, in the order they were ticked;
     * single-choice lists hold at most one.
     */
    HashMap<String, ArrayList<Integer>> checkedOrders = new HashMap<>();
    HashMap<String, String> texts = new HashMap<>();

    public interface SurveyItemSelectListener {
        void selectItem(String surveyId, int orderNum, String value);
    }

    public interface SurveyItemMultipleSelectListener {
        void selectMultipleItem(String surveyId, SurveyAnswerChoiceModel choiceModel);
    }

    public SurveyRecyclerAdapter(Context context, ArrayList<SurveyQuestionItemModel> questions, SharedPreferenceUtil prefUtil,
                                 SurveyItemMultipleSelectListener multipleSelectListener, SurveyItemSelectListener selectListener) {
        this.context = context;
        this.questions = questions;
        this.prefUtil = prefUtil;
        this.multipleSelectListener = multipleSelectListener;
        this.selectListener = selectListener;
    }

    @NonNull
    @Override
    public SurveyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SurveyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_survey, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SurveyHolder holder, int position) {
        final SurveyQuestionItemModel question = questions.get(position);
        // Lower-cased so type checks ignore case; any type other than text, explanation or
        // multiple is handled as single choice.
        final String type = question.getSurveyType().toLowerCase();
        // Required questions get a trailing asterisk, so "Age" shows as "Age *".
        holder.questionText.setText(question.isRequired() ? question.getQuestion() + " *" : question.getQuestion());
        // Old answer views are dropped first; otherwise a recycled holder would stack new answers
        // under the previous question's.
        holder.answerLinear.removeAllViews();

        if ("text".equals(type)) {
            EditText answerInput = new EditText(context);
            answerInput.setText(texts.get(question.get_id()));
            // The watcher is added after setText, so restoring a saved answer doesn't report it
            // back as a new edit.
            answerInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    texts.put(question.get_id(), s.toString());
                    // Written answers use order 0 and report every keystroke with the full current
                    // text.
                    selectListener.selectItem(question.get_id(), 0, s.toString());
                }
            });
            holder.answerLinear.addView(answerInput);
        } else if (!"explanation".equals(type)) {
            // One list per question, created on first bind and reused afterwards; the listeners
            // below capture this same instance, so their edits persist.
            if (!checkedOrders.containsKey(question.get_id())) {
                checkedOrders.put(question.get_id(), new ArrayList<Integer>());
            }
            final ArrayList<Integer> checked = checkedOrders.get(question.get_id());
            for (int i = 0; i < question.getChoices().size(); i++) {
                // Orders are 1-based: the choice at index 2 is order 3, and checkedOrder - 1 maps
                // it back to its text.
                final int order = i + 1;
                final CheckBox choiceBox = new CheckBox(context);
                choiceBox.setText(question.getChoices().get(i));
                // Checked state is restored before the listener is attached, so setChecked here
                // triggers no report.
                choiceBox.setChecked(checked.contains(order));
                CompoundButtonCompat.setButtonTintList(choiceBox, ColorStateList.valueOf(Color.parseColor(prefUtil.getKeyColor())));
                choiceBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        if ("multiple".equals(type)) {
                            if (isChecked) {
                                checked.add(order);
                            } else {
                                // Integer.valueOf makes remove drop the value order; remove(int)
                                // would instead drop the element at that index.
                                checked.remove(Integer.valueOf(order));
                            }
                            SurveyAnswerChoiceModel choiceModel = new SurveyAnswerChoiceModel();
                            choiceModel.setSurveyId(question.get_id());
                            ArrayList<SurveyAnswerValueModel> values = new ArrayList<>();
                            // The whole selection is resent on each tick, in tick order: ticking 3
                            // then 1 sends values for orders 3 and 1, in that order.
                            for (Integer checkedOrder : checked) {
                                SurveyAnswerValueModel value = new SurveyAnswerValueModel();
                                value.setChoice(question.getChoices().get(checkedOrder - 1));
                                value.setOrder(checkedOrder);
                                values.add(value);
                            }
                            choiceModel.setSurveyAnswerValue(values);
                            multipleSelectListener.selectMultipleItem(question.get_id(), choiceModel);
                        } else {
                            // Single choice keeps at most one order: ticking order 2 replaces any
                            // earlier pick, and unticking leaves the list empty.
                            checked.clear();
                            if (isChecked) {
                                checked.add(order);
                            }
                            // Unticking still reports the order, with an empty value.
                            selectListener.selectItem(question.get_id(), order, isChecked ? button.getText().toString() : "");
                            // A full rebind redraws this question's boxes from the list, unticking
                            // the previously chosen box.
                            notifyDataSetChanged();
                        }
                    }
                });
                holder.answerLinear.addView(choiceBox);
            }
        }
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    class SurveyHolder extends RecyclerView.ViewHolder {
        TextView questionText;
        LinearLayout answerLinear;

        SurveyHolder(View view) {
            super(view);
            questionText = (TextView) view.findViewById(R.id.surveyQuestionTxtView);
            answerLinear = (LinearLayout) view.findViewById(R.id.surveyAnswerLinear);
        }
    }
}
