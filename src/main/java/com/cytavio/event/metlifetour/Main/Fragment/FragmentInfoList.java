/*
 * Lists a session's info items vertically and reloads them from the server on request. reload is
 * the single load path. It runs when the view is created, when a screen started with request code
 * 1200 returns, and whenever the adapter calls back through ItemReloadListener, since the fragment
 * hands itself to the adapter. Each successful load clears and refills the list the adapter holds,
 * then notifies it.
 */
package com.cytavio.event.metlifetour.Main.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytavio.event.metlifetour.Main.Adapter.InfolistAdapter;
import com.cytavio.event.metlifetour.Main.Listener.ItemReloadListener;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.InfolistResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.InfolistResultModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The info list menu: the session's items, reloaded when a detail screen returns (1200).
 */
public class FragmentInfoList extends Fragment implements ItemReloadListener {
    String sessionId;
    SharedPreferenceUtil prefs;
    /**
     * The adapter holds this list by reference, so it is refilled in place rather than replaced.
     */
    ArrayList<InfolistResultModel> infoItems = new ArrayList<>();
    InfolistAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content_list, container, false);
        prefs = new SharedPreferenceUtil(getActivity());
        String title = getArguments().getString("title");
        sessionId = getArguments().getString("sessionId");
        ((TextView) view.findViewById(R.id.menuTitleTxtView)).setText(title);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.contentRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The fragment itself is passed twice, so the adapter can call back into it.
        adapter = new InfolistAdapter(getActivity(), title, infoItems, this, this);
        recyclerView.setAdapter(adapter);
        reload();
        return view;
    }

    /**
     * Fetches the session's items for the current locale, using the user event token when it is
     * non-empty and the event token otherwise.
     */
    @Override
    public void reload() {
        String token = "".equals(prefs.getUserEventToken()) ? prefs.getEventToken() : prefs.getUserEventToken();
        RetrofitUtil.restAPIService.getInfoList(token, EtcUtil.getLocale(getActivity()), sessionId)
                .enqueue(new Callback<InfolistResponseModel>() {
                    @Override
                    public void onResponse(Call<InfolistResponseModel> call, Response<InfolistResponseModel> response) {
                        // isAdded() skips the update when the fragment is no longer attached by
                        // the time the response arrives; any status other than 200 leaves the
                        // current items shown.
                        if (response.code() == 200 && isAdded()) {
                            infoItems.clear();
                            infoItems.addAll(response.body().getResult());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<InfolistResponseModel> call, Throwable t) {
                        Log.e("InfoListERR", String.valueOf(t.getMessage()));
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code triggers the reload, including a cancelled return.
        if (requestCode == 1200) {
            reload();
        }
    }
}
