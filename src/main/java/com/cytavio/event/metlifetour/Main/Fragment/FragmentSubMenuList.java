/*
 * Shows one level of sub menu items that the caller passes in as the "title" and "subMenuList"
 * arguments. The items are listed in a vertical list through DeepSubMenuAdapter, on a background
 * and title coloured from preferences when those are set. The back button is hidden at creation.
 * Its click handler passes the press to the hosting activity's back handling.
 */
package com.cytavio.event.metlifetour.Main.Fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytavio.event.metlifetour.Main.Adapter.DeepSubMenuAdapter;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.ItemMenuModel;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;

public class FragmentSubMenuList extends Fragment implements View.OnClickListener {
    Context context;

    ImageView backButtonView;
    RelativeLayout subMenuLayout;
    TextView subMenuTitleView;

    RecyclerView subMenuRecycler;
    DeepSubMenuAdapter subMenuAdapter;
    /**
     * The initial empty list is replaced in onCreateView by the list from the arguments.
     */
    ArrayList<ItemMenuModel> subMenuList = new ArrayList<>();

    SharedPreferenceUtil prefUtil;
    String title = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_sub_menu_list, container, false);

        prefUtil = new SharedPreferenceUtil(getActivity());

        title = getArguments().getString("title");
        // This replaces the field with the parcelable list from the arguments, and the adapter
        // below is built on that list.
        subMenuList = getArguments().getParcelableArrayList("subMenuList");

        subMenuLayout = root.findViewById(R.id.subMenuListRelative);
        if(!"".equals(prefUtil.getBgColor())) {
            subMenuLayout.setBackgroundColor(Color.parseColor(prefUtil.getBgColor()));
        }

        subMenuTitleView = root.findViewById(R.id.subMenuTitle);
        subMenuTitleView.setText(title);
        if(!"".equals(prefUtil.getBgTextColor())) {
            subMenuTitleView.setTextColor(Color.parseColor(prefUtil.getBgTextColor()));
        }

        backButtonView = root.findViewById(R.id.backBtnImgView);
        backButtonView.setOnClickListener(this);
        // The click listener is attached, but the view starts hidden, so clicks arrive only if it
        // is made visible elsewhere.
        backButtonView.setVisibility(View.GONE);

        subMenuRecycler = root.findViewById(R.id.subMenuRecycler);
        subMenuRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        subMenuAdapter = new DeepSubMenuAdapter(getActivity(), subMenuList);
        subMenuRecycler.setAdapter(subMenuAdapter);

        return root;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Casts the stored context to Activity, which holds when the fragment is attached to
            // an activity, and lets the activity handle the back press, for example popping this
            // fragment.
            case R.id.backBtnImgView:
                ((Activity) context).onBackPressed();
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        // Stored before super. onResume fills it from getContext if it is still null.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        if (context == null) {
            context = getContext();
        }
        super.onResume();
    }
}
