/*
 * Builds a filter screen whose tab strip is inflated in code. setTabView adds six tabs to
 * tabLayout and records each tab's indicator view in tabViews, and every tab's click listener
 * later walks that list to repaint it. The apply button is tinted from the stored key and key text
 * colours. The close icon leaves the screen, and filter rows come from CompanyFilterAdapter in a
 * vertical list.
 */
package com.cytavio.event.metlifetour.Main.Activity.BMM;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytavio.event.metlifetour.Main.Adapter.BMM.CompanyFilterAdapter;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;

public class ActivityCompanyFilter extends AppCompatActivity implements View.OnClickListener {

    SharedPreferenceUtil prefs;

    ImageView closeButton;
    LinearLayout tabLayout;
    RecyclerView filterRecycler;
    TextView applyButton;

    CompanyFilterAdapter filterAdapter;
    /**
     * Holds the indicator view of each tab in index order. setTabView fills it, and every listener
     * made by tabClickListener reads it.
     */
    ArrayList<View> tabViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_filter);
        prefs = new SharedPreferenceUtil(this);

        closeButton = (ImageView) findViewById(R.id.filterCloseImg);
        closeButton.setOnClickListener(this);
        closeButton.setColorFilter(Color.BLACK);

        tabLayout = (LinearLayout) findViewById(R.id.filterTabLinear);

        filterRecycler = (RecyclerView) findViewById(R.id.companyFilterRecyclerView);
        filterRecycler.setLayoutManager(new LinearLayoutManager(this));
        filterAdapter = new CompanyFilterAdapter(this);
        filterRecycler.setAdapter(filterAdapter);

        applyButton = (TextView) findViewById(R.id.filterApplyBtn);
        applyButton.setOnClickListener(this);
        // As on the detail screen, stored key colours are applied only when set.
        if (!"".equals(prefs.getKeyColor())) {
            applyButton.getBackground().setColorFilter(Color.parseColor(prefs.getKeyColor()), PorterDuff.Mode.SRC_IN);
        }
        if (!"".equals(prefs.getKeyTextColor())) {
            applyButton.setTextColor(Color.parseColor(prefs.getKeyTextColor()));
        }

        // Must run after tabLayout is found, since it inflates into that container. The listeners
        // it creates read the key colour from prefs only at tap time.
        setTabView();
    }

    private void setTabView() {

        // The tab count is fixed at six, giving indices 0 to 5. Each index becomes the label
        // suffix, the tab's String tag and the indicator's Integer tag.
        for (int i = 0; i < 6; i++) {
            // Passing the parent with attachToRoot false gives the item the container's layout
            // params without adding it yet. The addView call below attaches it.
            View tabView = LayoutInflater.from(this).inflate(R.layout.item_bmm_company_filter, tabLayout, false);
            TextView tabTitle = (TextView) tabView.findViewById(R.id.bmmCompanyItemTxtView);
            tabTitle.setText("필터 " + i);
            tabView.setTag("filter " + i);
            // Only this inner indicator is stored and recoloured. The click listener is set on the
            // whole tab view, so a tap anywhere on the tab selects it.
            View selectTab = (View) tabView.findViewById(R.id.bmmCompanyItemTab);
            selectTab.setTag(i);
            tabViews.add(selectTab);
            // Each listener captures its own index. For example, the fourth tab gets tabIndex 3
            // and highlights the indicator tagged 3.
            tabView.setOnClickListener(tabClickListener(i));
            tabLayout.addView(tabView);
        }
    }

    /**
     * Repaints every indicator on each tap: the tapped index gets the key colour, when one is
     * stored, and all others go white. At most one tab is highlighted afterwards, none before the
     * first tap.
     */
    private View.OnClickListener tabClickListener(final int tabIndex) {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (View view : tabViews) {
                    // The tag is an autoboxed Integer, so equals compares the value with tabIndex.
                    // Comparing against a String would never match.
                    if (view.getTag().equals(tabIndex) && !"".equals(prefs.getKeyColor())) {
                        view.setBackgroundColor(Color.parseColor(prefs.getKeyColor()));
                    } else {
                        view.setBackgroundColor(Color.WHITE);
                    }
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filterCloseImg:
                onBackPressed();
                break;
        }
    }
}
