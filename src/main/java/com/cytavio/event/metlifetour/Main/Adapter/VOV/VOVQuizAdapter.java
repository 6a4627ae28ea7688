/*
 * Lists VOV quiz choices, highlighting a selected one in the key colour and forwarding taps to the
 * shared VOVVoteAdapter.ItemSelectedListener by choice id. isSended gates taps: once
 * changeSendedStatus(true) is called, rows stay visible but no further taps reach the listener.
 */
package com.cytavio.event.metlifetour.Main.Adapter.VOV;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.VOV.VOVQuizChoiceModel;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;

/**
 * Quiz choices; a tap hands the choice id to the listener until an answer has been sent.
 */
public class VOVQuizAdapter extends RecyclerView.Adapter<VOVQuizAdapter.ChoiceHolder> {
    ArrayList<VOVQuizChoiceModel> choices;
    SharedPreferenceUtil preferenceUtil;
    VOVVoteAdapter.ItemSelectedListener listener;
    /**
     * Read at tap time, not bind time, so changing it takes effect on the next tap without a
     * rebind.
     */
    boolean isSended;

    public VOVQuizAdapter(Context context, ArrayList<VOVQuizChoiceModel> choices, SharedPreferenceUtil preferenceUtil, VOVVoteAdapter.ItemSelectedListener listener, boolean isSended) {
        this.choices = choices;
        this.preferenceUtil = preferenceUtil;
        this.listener = listener;
        this.isSended = isSended;
    }

    public void changeSendedStatus(boolean isSended) {
        this.isSended = isSended;
    }

    @NonNull
    @Override
    public ChoiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChoiceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vov_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChoiceHolder holder, int position) {
        final VOVQuizChoiceModel choice = choices.get(position);
        holder.choiceText.setText(choice.getText());
        // Highlighted only when selected and a key colour is stored; with an empty key colour a
        // selected choice looks unselected.
        if (choice.isSelected() && !"".equals(preferenceUtil.getKeyColor())) {
            holder.choiceText.setBackgroundColor(Color.parseColor(preferenceUtil.getKeyColor()));
        } else {
            // Reset to transparent since holders are recycled and would otherwise keep a previous
            // row's highlight.
            holder.choiceText.setBackgroundColor(Color.TRANSPARENT);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSended) {
                    // The adapter never sets the selected flag itself; the highlight changes only
                    // after the choices list is updated and the rows are rebound.
                    listener.selectedItem(choice.get_id());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return choices.size();
    }

    class ChoiceHolder extends RecyclerView.ViewHolder {
        TextView choiceText;

        public ChoiceHolder(View view) {
            super(view);
            choiceText = (TextView) view.findViewById(R.id.vovChoiceTxtView);
        }
    }
}
