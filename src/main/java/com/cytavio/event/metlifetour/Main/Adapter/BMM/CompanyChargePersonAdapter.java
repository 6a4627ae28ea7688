/*
 * Supplies two rows of the participant profile layout and binds nothing into them, so both rows
 * show only what the layout itself defines. The holder keeps no view references, and the stored
 * context is used only for inflating.
 */
package com.cytavio.event.metlifetour.Main.Adapter.BMM;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytavio.event.metlifetour.R;

public class CompanyChargePersonAdapter extends RecyclerView.Adapter<CompanyChargePersonAdapter.CompanyChargePersonHolder> {

    public CompanyChargePersonAdapter(Context context) {
        this.context = context;
    }

    Context context;

    @NonNull
    @Override
    public CompanyChargePersonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_bmm_participant_profile, parent, false);
        return new CompanyChargePersonHolder(v);
    }

    /**
     * Nothing is written here, so the two rows always look identical.
     */
    @Override
    public void onBindViewHolder(@NonNull CompanyChargePersonHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is fixed at two rows.
        return 2;
    }

    class CompanyChargePersonHolder extends RecyclerView.ViewHolder {
        public CompanyChargePersonHolder(View v) {
            super(v);
        }
    }
}
