/*
 * Shows a fixed list of ten company rows in a RecyclerView. Each row is filled with sample text
 * that carries its position, and a tap opens the company detail screen. The adapter inflates
 * item_bmm_company_list with the context given at construction, and the holder caches the row's
 * views once. Binding only writes text and a click listener, so no data source is involved.
 */
package com.cytavio.event.metlifetour.Main.Adapter.BMM;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytavio.event.metlifetour.Main.Activity.BMM.ActivityCompanyDetail;
import com.cytavio.event.metlifetour.R;

public class BMMListAdapter extends RecyclerView.Adapter<BMMListAdapter.BMMListHolder> {

    public BMMListAdapter(Context context) {
        this.context = context;
    }

    Context context;

    @NonNull
    @Override
    public BMMListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView add the row itself while the parent
        // still supplies the layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.item_bmm_company_list, parent, false);
        return new BMMListHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull BMMListHolder holder, final int position) {

        // The position is appended to the name and category labels, so row 3 ends both with " 3";
        // the tag line is the same on every row.
        holder.companyNameTxtView.setText("(주)Samplecorp " + position);
        holder.companyCategoryTxtView.setText("주식회사 샘플코프 " + position);
        holder.companyTagTxtView.setText("#샘플코프 #샘플코프아님 #해시태그 #테스트");

        holder.bmmCompanyItemRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras, so every row opens the same detail screen.
                Intent intent = new Intent(context, ActivityCompanyDetail.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is fixed, so positions 0 to 9 are bound.
        return 10;
    }

    class BMMListHolder extends RecyclerView.ViewHolder {
        RelativeLayout bmmCompanyItemRelative;
        ImageView companyLogoImg;
        TextView companyNameTxtView, companyCategoryTxtView, companyTagTxtView;

        public BMMListHolder(View v) {
            super(v);

            bmmCompanyItemRelative = v.findViewById(R.id.bmmCompanyItemRelative);
            companyLogoImg = v.findViewById(R.id.companyLogoImg);
            companyNameTxtView = v.findViewById(R.id.companyNameTxtView);
            companyCategoryTxtView = v.findViewById(R.id.companyCategoryTxtView);
            companyTagTxtView = v.findViewById(R.id.companyTagTxtView);
        }
    }
}
