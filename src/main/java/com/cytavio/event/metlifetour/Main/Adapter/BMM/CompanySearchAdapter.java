/*
 * Lists two company search results, and a tap on a card opens a CompanyCodeDialog wired to the
 * listener handed in at construction. The adapter only passes that listener through, so whatever
 * the dialog reports goes straight to the code that built the adapter. The company name view is
 * looked up but never written.
 */
package com.cytavio.event.metlifetour.Main.Adapter.BMM;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytavio.event.metlifetour.Main.Dialog.CompanyCodeDialog;
import com.cytavio.event.metlifetour.R;

public class CompanySearchAdapter extends RecyclerView.Adapter<CompanySearchAdapter.CompanySearchHolder> {

    public CompanySearchAdapter(Context context, CompanyCodeDialog.CodeInputListener codeInputListener) {
        this.context = context;
        this.codeInputListener = codeInputListener;
    }

    Context context;
    CompanyCodeDialog.CodeInputListener codeInputListener;

    @NonNull
    @Override
    public CompanySearchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_company_search_result, parent, false);
        return new CompanySearchHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CompanySearchHolder holder, int position) {
        holder.companySearchCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap, so two taps create two separate dialogs that
                // share the same listener.
                CompanyCodeDialog companyCodeDialog = new CompanyCodeDialog(context);
                companyCodeDialog.setCodeInputListener(codeInputListener);
                companyCodeDialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is fixed at two rows.
        return 2;
    }

    class CompanySearchHolder extends RecyclerView.ViewHolder {
        CardView companySearchCardView;
        TextView companyNameTxtView;

        public CompanySearchHolder(View v) {
            super(v);
            companySearchCardView = v.findViewById(R.id.companySearchCardView);
            companyNameTxtView = v.findViewById(R.id.companyNameTxtView);
        }
    }
}
