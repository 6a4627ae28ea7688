/*
 * Lets the user pick board subjects to filter by, then returns the picks to the calling activity
 * as one comma-joined string. The caller passes every subject as a string list and the current
 * filter as a comma-joined string. initSubjectViews turns these into selectable models that the
 * adapter shows. clickItem toggles one model. Apply joins the selected subjects, returns them with
 * RESULT_OK and closes the screen; the close button leaves without a result.
 */
package com.cytavio.event.metlifetour.Main.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytavio.event.metlifetour.Main.Adapter.BoardSubjectFilterAdapter;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.BoardFilterSubjectSelectModel;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;

public class ActivityBoardSubjectFilter extends AppCompatActivity implements View.OnClickListener, BoardSubjectFilterAdapter.BoardSubjectItemClickListener {

    TextView resetTextView, filterApplyTextView;
    ImageView filterCloseImgView;
    RecyclerView subjectRecycler;

    BoardSubjectFilterAdapter subjectAdapter;
    SharedPreferenceUtil sharedPreferenceUtil;

    /**
     * subjectList holds every subject from the intent. selectedSubjects holds the incoming filter
     * split into single subjects. subjectSelectModels is the list the adapter shows and edits.
     */
    ArrayList<String> subjectList = new ArrayList<>();
    ArrayList<String> selectedSubjects = new ArrayList<>();
    ArrayList<BoardFilterSubjectSelectModel> subjectSelectModels = new ArrayList<>();

    /**
     * Holds the filter string received from the intent until apply overwrites it with the new
     * selection.
     */
    String filterSubject = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_board_subject_filter);

        sharedPreferenceUtil = new SharedPreferenceUtil(ActivityBoardSubjectFilter.this);

        resetTextView = findViewById(R.id.resetTxt);
        resetTextView.setOnClickListener(this);

        filterCloseImgView = findViewById(R.id.filterCloseImg);
        filterCloseImgView.setOnClickListener(this);

        subjectRecycler = findViewById(R.id.boardSubjectFilterRecyclerView);
        subjectRecycler.setLayoutManager(new LinearLayoutManager(ActivityBoardSubjectFilter.this));
        subjectAdapter = new BoardSubjectFilterAdapter(ActivityBoardSubjectFilter.this, subjectSelectModels, ActivityBoardSubjectFilter.this, sharedPreferenceUtil);
        subjectRecycler.setAdapter(subjectAdapter);


        filterApplyTextView = findViewById(R.id.filterApplyBtn);
        filterApplyTextView.setOnClickListener(this);
        filterApplyTextView.getBackground().setColorFilter(Color.parseColor(sharedPreferenceUtil.getKeyColor()), PorterDuff.Mode.SRC_IN);
        filterApplyTextView.setTextColor(Color.parseColor(sharedPreferenceUtil.getBgTextColor()));

        subjectList = getIntent().getStringArrayListExtra("subjectList");
        filterSubject = getIntent().getStringExtra("filterSubject");

        Log.e("filterSubject", "" + filterSubject);

        // With no incoming filter, selectedSubjects stays empty and every subject starts
        // unselected. For example, "A,C" becomes the entries A and C.
        if (filterSubject != null) {

            String[] selectedArr = filterSubject.split(",");

            for (String subject : selectedArr) {
                selectedSubjects.add(subject);
            }
        }

        initSubjectViews();

    }

    /**
     * Rebuilds the models from subjectList and the filter the screen opened with, discarding
     * toggles made since. Because of that, the reset button restores the opening selection rather
     * than clearing it.
     */
    private void initSubjectViews() {

        subjectSelectModels.clear();

        for (String subject : subjectList) {
            BoardFilterSubjectSelectModel model = new BoardFilterSubjectSelectModel();
            model.setSubject(subject);

            // match whole subjects, not substrings of the comma-joined filter
            if (filterSubject != null && selectedSubjects.contains(subject)) {
                model.setSelected(true);
            } else {
                model.setSelected(false);
            }

            subjectSelectModels.add(model);
        }

        subjectAdapter.notifyDataSetChanged();
    }


    /**
     * Joins the selected subjects with commas in list order. For example, with subjects [A, B, C]
     * and A and C selected, i=0 adds "A,", i=2 adds "C" with no comma since it is the last index,
     * giving "A,C". With models present but none selected, the result is the empty string; null is
     * sent only when there are no subjects at all.
     */
    private void sendFilterSubjects() {

        if (subjectSelectModels.size() > 0) {
            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < subjectSelectModels.size(); i++) {

                BoardFilterSubjectSelectModel model = subjectSelectModels.get(i);
                if (model.isSelected()) {
                    sb.append(model.getSubject());
                    if (i != subjectSelectModels.size() - 1)
                        sb.append(",");
                }

            }

            filterSubject = sb.toString();

        } else {
            filterSubject = null;
        }

        Intent boardFilterIntent = new Intent();
        boardFilterIntent.putExtra("filterSubject", filterSubject);

        // The caller reads the "filterSubject" extra from this result intent.
        setResult(RESULT_OK, boardFilterIntent);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Resets by rebuilding from the intent data, which drops every toggle made with
            // clickItem.
            case R.id.resetTxt:

                initSubjectViews();

                break;

            case R.id.filterCloseImg:

                onBackPressed();

                break;

            case R.id.filterApplyBtn:

                sendFilterSubjects();

                break;
        }
    }

    /**
     * Flips the selected state of the tapped model and redraws the whole list. Nothing is sent
     * until apply is pressed.
     */
    @Override
    public void clickItem(int position) {

        if (subjectSelectModels.get(position).isSelected()) {
            subjectSelectModels.get(position).setSelected(false);
        } else {
            subjectSelectModels.get(position).setSelected(true);
        }

        subjectAdapter.notifyDataSetChanged();

    }
}
