/*
 * Shows vote choices as one text row each in a RecyclerView, shaded grey when the choice model
 * reports itself selected. Binding reads each row from the caller's list. A tap does nothing but
 * report that choice's id, so the shading changes only after the listener updates the models and
 * the rows are bound again.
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
import com.cytavio.event.metlifetour.RestAPI.Model.VOV.VOVVoteChoiceModel;

import java.util.ArrayList;

/**
 * Vote choices; a tap hands the choice id to the listener, which marks the selection.
 */
public class VOVVoteAdapter extends RecyclerView.Adapter<VOVVoteAdapter.ChoiceHolder> {
    /**
     * Holds the caller's list itself, not a copy, so the row count and order follow whatever the
     * caller later puts into it.
     */
    ArrayList<VOVVoteChoiceModel> choices;
    ItemSelectedListener listener;

    public VOVVoteAdapter(Context context, ArrayList<VOVVoteChoiceModel> choices, ItemSelectedListener listener) {
        this.choices = choices;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ChoiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChoiceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vov_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChoiceHolder holder, int position) {
        final VOVVoteChoiceModel choice = choices.get(position);
        holder.choiceText.setText(choice.getText());
        // Both branches set a color because holders are recycled; without the transparent case, an
        // unselected row could keep a highlight from the choice it showed before.
        holder.choiceText.setBackgroundColor(choice.isSelected() ? Color.parseColor("#D3D3D3") : Color.TRANSPARENT);
        // A new click listener is set on each bind, so it captures the choice now at this position
        // and not the one this holder showed earlier.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.selectedItem(choice.get_id());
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

    public interface ItemSelectedListener {
        void selectedItem(String choiceId);
    }
}
