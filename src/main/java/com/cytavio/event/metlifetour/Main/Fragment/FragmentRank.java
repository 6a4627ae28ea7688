/*
 * Inflates the ranking screen, shows the title from its arguments, and fills a RecyclerView with
 * users fetched once from the REST service. onAttach stores the Context, and onCreateView uses it
 * for preferences, the layout manager, the adapter and the locale. The adapter is built over the
 * users list itself, so the asynchronous callback only has to append to that list and notify it.
 */
package com.cytavio.event.metlifetour.Main.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytavio.event.metlifetour.Main.Adapter.RankingAdapter;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.RankingResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.UserProfileResultModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The ranking menu: the event's users by points, as the server orders them.
 */
public class FragmentRank extends Fragment {
    /**
     * Set in onAttach, which the framework calls before onCreateView, so it is ready by the time
     * the view is built.
     */
    Context context;
    RankingAdapter rankingAdapter;
    /**
     * Shared by reference with the adapter and never cleared in this class, so each successful
     * fetch appends after any rows already held.
     */
    ArrayList<UserProfileResultModel> users = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_rank, container, false);
        SharedPreferenceUtil prefUtil = new SharedPreferenceUtil(context);
        ((TextView) root.findViewById(R.id.rankTitleTxtView)).setText(getArguments().getString("title"));

        RecyclerView rankRecycler = (RecyclerView) root.findViewById(R.id.rankRecycler);
        rankRecycler.setLayoutManager(new LinearLayoutManager(context));
        rankingAdapter = new RankingAdapter(context, users);
        rankRecycler.setAdapter(rankingAdapter);

        // Uses the user's event token unless it equals the empty string, then falls back to the
        // event token; a null user token is not equal to the empty string and is passed on as is.
        String token = !"".equals(prefUtil.getUserEventToken()) ? prefUtil.getUserEventToken() : prefUtil.getEventToken();
        // Enqueued, so onCreateView returns the view at once with an empty list and the rows
        // arrive later in the callback.
        RetrofitUtil.restAPIService.getRank(token, EtcUtil.getLocale(context)).enqueue(new Callback<RankingResponseModel>() {
            @Override
            public void onResponse(Call<RankingResponseModel> call, Response<RankingResponseModel> response) {
                // Only a 200 status adds rows; any other status is dropped silently.
                if (response.code() == 200) {
                    users.addAll(response.body().getResult());
                    rankingAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<RankingResponseModel> call, Throwable t) {
                // Failures are only logged; prefixing the empty string turns a null message into
                // the text null.
                Log.e("Rank ERR", "" + t.getMessage());
            }
        });
        return root;
    }
}
