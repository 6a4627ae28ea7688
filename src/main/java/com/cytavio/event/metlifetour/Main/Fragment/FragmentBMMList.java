package com.cytavio.event.metlifetour.Main.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytavio.event.metlifetour.Main.Adapter.BMM.BMMListAdapter;
import com.cytavio.event.metlifetour.R;

/**
 * The business meeting menu: the company list (sample rows, as the adapter has them).
 */
public class FragmentBMMList extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_bmm_list, container, false);
        ((TextView) root.findViewById(R.id.bmmTitleTxtView)).setText(getArguments().getString("title"));
        RecyclerView companyRecycler = (RecyclerView) root.findViewById(R.id.bmmCompanyRecycler);
        companyRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        companyRecycler.setAdapter(new BMMListAdapter(getActivity()));
        return root;
    }
}
