/*
 * Lists twenty filter subject rows using the board filter subject layout, labelled "Company Filter
 * Type 0" through "Company Filter Type 19". Each bound row gets a click listener with an empty
 * body, so taps are accepted without changing any state. The holder looks up the check image, but
 * nothing in this file changes it.
 */
package com.cytavio.event.metlifetour.Main.Adapter.BMM;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytavio.event.metlifetour.R;

public class CompanyFilterAdapter extends RecyclerView.Adapter<CompanyFilterAdapter.CompanyFilterHolder> {

    public CompanyFilterAdapter(Context context) {
        this.context = context;
    }

    Context context;

    @NonNull
    @Override
    public CompanyFilterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_board_filter_subject, parent, false);
        return new CompanyFilterHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CompanyFilterHolder holder, int position) {

        holder.filterSubjectTxtView.setText("Company Filter Type " + position);
        // A new listener is set on each bind, replacing the one the recycled row had for its
        // previous position.
        holder.boardFilterSubjectLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is fixed, so positions 0 to 19 are bound.
        return 20;
    }

    class CompanyFilterHolder extends RecyclerView.ViewHolder {
        LinearLayout boardFilterSubjectLinear;
        ImageView checkImg;
        TextView filterSubjectTxtView;

        public CompanyFilterHolder(View v) {
            super(v);

            boardFilterSubjectLinear = v.findViewById(R.id.boardFilterSubjectLinear);
            checkImg = v.findViewById(R.id.checkImg);
            filterSubjectTxtView = v.findViewById(R.id.filterSubjectTxtView);
        }
    }
}
