/*
 * Shows quiz results: each choice with its answer count and its rounded percentage of totalCount,
 * made visible on a row layout shared with the quiz choice list.
 */
package com.cytavio.event.metlifetour.Main.Adapter.VOV;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.VOV.VOVQuizItemChoiceModel;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;

/**
 * Quiz result rows: each choice with its answer count and its share of all answers.
 */
public class VOVQuizResultAdapter extends RecyclerView.Adapter<VOVQuizResultAdapter.ResultHolder> {
    ArrayList<VOVQuizItemChoiceModel> choices;
    double totalCount;

    public VOVQuizResultAdapter(Context context, ArrayList<VOVQuizItemChoiceModel> choices, SharedPreferenceUtil preferenceUtil, double totalCount) {
        this.choices = choices;
        this.totalCount = totalCount;
    }

    /**
     * Sets the total the shares are worked out from.
     */
    public void setTotalCount(double totalCount) {
        // Only the field changes; rows already bound keep their old percentages until they are
        // rebound.
        this.totalCount = totalCount;
    }

    @NonNull
    @Override
    public ResultHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ResultHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vov_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ResultHolder holder, int position) {
        VOVQuizItemChoiceModel choice = choices.get(position);
        holder.choiceText.setText(choice.getText());
        // Rounded to the nearest whole percent: 1 of 3 answers gives 33.33, shown as 33%, and 2 of
        // 3 gives 67%; a total of 0 or less shows 0% instead of dividing. Shares need not sum to
        // 100, as three choices of 1 each show 33% apiece.
        long percent = totalCount > 0 ? Math.round(choice.getChoiceCount() * 100 / totalCount) : 0;
        holder.countText.setText(choice.getChoiceCount() + " (" + percent + "%)");
        // Set visible on each bind because VOVQuizAdapter uses the same item_vov_choice layout and
        // never touches the count view.
        holder.countText.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return choices.size();
    }

    class ResultHolder extends RecyclerView.ViewHolder {
        TextView choiceText;
        TextView countText;

        public ResultHolder(View view) {
            super(view);
            choiceText = (TextView) view.findViewById(R.id.vovChoiceTxtView);
            countText = (TextView) view.findViewById(R.id.vovChoiceCountTxtView);
        }
    }
}
