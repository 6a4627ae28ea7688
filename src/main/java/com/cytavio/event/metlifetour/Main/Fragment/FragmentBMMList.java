/*
 * Inflates the business-meeting list screen, sets its title from the "title" argument, and
 * attaches a BMMListAdapter given only the activity, so the rows come from the adapter and not
 * from this fragment. Two header texts open the company filter and the user's own profile with
 * plain startActivity. Neither returns a result here, so the list is not refreshed when they
 * close.
 */
package com.cytavio.event.metlifetour.Main.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytavio.event.metlifetour.Main.Activity.BMM.ActivityCompanyFilter;
import com.cytavio.event.metlifetour.Main.Activity.BMM.ActivityMyBMMProfile;
import com.cytavio.event.metlifetour.Main.Adapter.BMM.BMMListAdapter;
import com.cytavio.event.metlifetour.R;

/**
 * The business meeting menu: the company list (sample rows, as the adapter has them), with the
 * company filter and the user's own BMM profile in its header.
 */
public class FragmentBMMList extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_bmm_list, container, false);
        ((TextView) root.findViewById(R.id.bmmTitleTxtView)).setText(getArguments().getString("title"));
        RecyclerView companyRecycler = (RecyclerView) root.findViewById(R.id.bmmCompanyRecycler);
        companyRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        companyRecycler.setAdapter(new BMMListAdapter(getActivity()));
        root.findViewById(R.id.bmmFilterTxtView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), ActivityCompanyFilter.class));
            }
        });
        root.findViewById(R.id.bmmMyProfileTxtView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), ActivityMyBMMProfile.class));
            }
        });
        return root;
    }
}
