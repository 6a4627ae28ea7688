/*
 * Builds the video list screen: sets the title from its arguments, binds a VODAdapter to the
 * videos list, then fetches the videos for the session id from the arguments. The adapter gets the
 * activity, the screen width in pixels and the preferences helper along with the list. Because the
 * adapter holds that same list, the callback only appends and notifies. The arguments must carry
 * both title and sessionId.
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

import com.cytavio.event.metlifetour.Main.Adapter.VODAdapter;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.VideoResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.VideoResultModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The video menu: the session's videos; a tap plays one full screen.
 */
public class FragmentVideo extends Fragment {
    /**
     * Handed to the adapter by reference; this fragment only ever appends to it.
     */
    ArrayList<VideoResultModel> videos = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content_list, container, false);
        SharedPreferenceUtil prefs = new SharedPreferenceUtil(getActivity());
        ((TextView) view.findViewById(R.id.menuTitleTxtView)).setText(getArguments().getString("title"));

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.contentRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Final so the anonymous callback can notify it; the width is read once, when the view is
        // created.
        final VODAdapter adapter = new VODAdapter(getActivity(), getResources().getDisplayMetrics().widthPixels, videos, prefs);
        recyclerView.setAdapter(adapter);

        // The ranking screen's token choice written the other way round: the empty string selects
        // the event token, and anything else, null included, is sent as the user token.
        String token = "".equals(prefs.getUserEventToken()) ? prefs.getEventToken() : prefs.getUserEventToken();
        // Asynchronous, so the view below is returned before any video rows exist.
        RetrofitUtil.restAPIService.getVideoList(token, EtcUtil.getLocale(getActivity()), getArguments().getString("sessionId"))
                .enqueue(new Callback<VideoResponseModel>() {
                    @Override
                    public void onResponse(Call<VideoResponseModel> call, Response<VideoResponseModel> response) {
                        // Responses other than 200 are ignored without a log entry.
                        if (response.code() == 200) {
                            videos.addAll(response.body().getResult());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<VideoResponseModel> call, Throwable t) {
                        // String.valueOf turns a null failure message into the text null.
                        Log.e("VideoERR", String.valueOf(t.getMessage()));
                    }
                });
        return view;
    }
}
