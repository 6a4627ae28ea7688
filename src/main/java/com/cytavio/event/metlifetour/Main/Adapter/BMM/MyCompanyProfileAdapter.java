/*
 * Lists three company-profile rows from a single item layout, and tapping any row opens the edit
 * screen for a result. Because the edit screen is started with startActivityForResult on the
 * adapter's context, the result comes back to that activity's onActivityResult under the
 * CHANGE_COMPANY_PROFILE request code.
 */
package com.cytavio.event.metlifetour.Main.Adapter.BMM;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cytavio.event.metlifetour.Main.Activity.BMM.ActivityEditMyCompanyProfile;
import com.cytavio.event.metlifetour.Main.Activity.BMM.ActivityMyCompanyProfile;
import com.cytavio.event.metlifetour.R;

public class MyCompanyProfileAdapter extends RecyclerView.Adapter<MyCompanyProfileAdapter.MyCompanyProfileHolder> {

    /**
     * This must be an Activity, because the click handler casts it to Activity and throws
     * ClassCastException for any other context.
     */
    Context context;

    public MyCompanyProfileAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MyCompanyProfileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_company_profile,parent,false);

        return new MyCompanyProfileHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyCompanyProfileHolder holder, int position) {
        holder.profileRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are added, so the edit screen receives nothing about which of the rows
                // was tapped.
                Intent intent = new Intent(context, ActivityEditMyCompanyProfile.class);
                ((Activity)context).startActivityForResult(intent, ActivityMyCompanyProfile.CHANGE_COMPANY_PROFILE);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Fixed at three rows, independent of any data.
        return 3;
    }

    class MyCompanyProfileHolder extends RecyclerView.ViewHolder{

        RelativeLayout profileRelative;

        public MyCompanyProfileHolder(View itemView) {
            super(itemView);

            profileRelative = itemView.findViewById(R.id.myCompanyProfileItemRelative);
        }
    }
}
