/*
 * Shows four key/value rows from the participant info layout and writes no content into them. Both
 * texts are set to size 12 on every bind. Inflation uses the parent's context, so the stored
 * context is never read here.
 */
package com.cytavio.event.metlifetour.Main.Adapter.BMM;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytavio.event.metlifetour.R;

public class CompanyProfileAdapter extends RecyclerView.Adapter<CompanyProfileAdapter.CompanyProfileHolder> {

    public CompanyProfileAdapter(Context context) {
        this.context = context;
    }

    Context context;

    @NonNull
    @Override
    public CompanyProfileHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_participant_info, viewGroup, false);
        return new CompanyProfileHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CompanyProfileHolder companyProfileHolder, int i) {
        // With one argument, setTextSize is in scaled pixels, so 12 still follows the user's
        // font-size setting.
        companyProfileHolder.participantKey.setTextSize(12);
        companyProfileHolder.participantValue.setTextSize(12);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at four rows.
        return 4;
    }

    class CompanyProfileHolder extends RecyclerView.ViewHolder {
        TextView participantKey, participantValue;
        public CompanyProfileHolder(View v) {
            super(v);
            participantKey = v.findViewById(R.id.participantKey);
            participantValue = v.findViewById(R.id.participantValue);
        }
    }
}
