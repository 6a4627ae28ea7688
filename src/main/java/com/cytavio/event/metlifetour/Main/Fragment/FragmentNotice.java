/*
 * Shows a session's notices in a vertical list, loaded once when the view is created. The title
 * and session ID come from the fragment arguments. The request uses the current locale and the
 * user event token, or the event token when the user token is the empty string. On a 200 the
 * results are appended to the list the adapter holds, and the adapter is notified. Other statuses
 * leave the list as it was, and failures are only logged.
 */
package com.cytavio.event.metlifetour.Main.Fragment;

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

import com.cytavio.event.metlifetour.Main.Adapter.NoticeAdapter;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.NoticeResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.NoticeResultModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The notice menu: the session's notices; a tap opens one.
 */
public class FragmentNotice extends Fragment {
    /**
     * The adapter holds this list by reference, so results are added into it rather than assigned.
     */
    ArrayList<NoticeResultModel> notices = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content_list, container, false);
        SharedPreferenceUtil prefs = new SharedPreferenceUtil(getActivity());
        ((TextView) view.findViewById(R.id.menuTitleTxtView)).setText(getArguments().getString("title"));

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.contentRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Final so the anonymous callback below can call notifyDataSetChanged on it; the
        // preferences are passed to the adapter as well.
        final NoticeAdapter adapter = new NoticeAdapter(getActivity(), getArguments().getString("title"), notices, prefs);
        recyclerView.setAdapter(adapter);

        String token = "".equals(prefs.getUserEventToken()) ? prefs.getEventToken() : prefs.getUserEventToken();
        // Each onCreateView sends this request once, and the list fills when the callback runs.
        RetrofitUtil.restAPIService.getNoticeList(token, EtcUtil.getLocale(getActivity()), getArguments().getString("sessionId"))
                .enqueue(new Callback<NoticeResponseModel>() {
                    @Override
                    public void onResponse(Call<NoticeResponseModel> call, Response<NoticeResponseModel> response) {
                        if (response.code() == 200) {
                            notices.addAll(response.body().getResult());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<NoticeResponseModel> call, Throwable t) {
                        Log.e("NoticeERR", String.valueOf(t.getMessage()));
                    }
                });
        return view;
    }
}
