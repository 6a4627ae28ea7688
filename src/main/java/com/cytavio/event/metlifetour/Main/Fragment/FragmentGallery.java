/*
 * Shows a session's gallery items in a three-column grid and loads them a page at a time as the
 * user reaches the bottom. Paging is driven by the shared list, the current page number and the
 * loading and lastPage flags. The scroll listener asks for page + 1 only when no request is in
 * flight and the last response was full, and getGalleryList updates those fields when the response
 * arrives. A load of page 1 clears the list first, so the first load and the reload after request
 * code 1500 both start over.
 */
package com.cytavio.event.metlifetour.Main.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytavio.event.metlifetour.Main.Adapter.GalleryAdapter;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.GalleryResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.GalleryResultModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The gallery menu: a three-column grid loaded a page at a time as it scrolls to the end, and
 * reloaded from the first page when a detail screen returns (1500).
 */
public class FragmentGallery extends Fragment {
    /**
     * Page size sent to the server and also the threshold for detecting the end: a page shorter
     * than this is taken as the last one.
     */
    static final int PER_PAGE = 30;
    String sessionId;
    SharedPreferenceUtil prefs;
    ArrayList<GalleryResultModel> galleryItems = new ArrayList<>();
    GalleryAdapter adapter;
    /**
     * Last page loaded successfully. It advances only on a 200 response, so after a failed request
     * the next scroll asks for the same number again.
     */
    int page = 1;
    /**
     * loading blocks overlapping requests while one is in flight; lastPage stops further paging
     * once a short page has come back.
     */
    boolean loading, lastPage;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content_list, container, false);
        prefs = new SharedPreferenceUtil(getActivity());
        String title = getArguments().getString("title");
        sessionId = getArguments().getString("sessionId");
        ((TextView) view.findViewById(R.id.menuTitleTxtView)).setText(title);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.contentRecycler);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new GalleryAdapter(getActivity(), getResources().getDisplayMetrics().widthPixels, title, galleryItems, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the grid cannot scroll further down.
                // onScrolled fires many times per gesture, so the loading check keeps this from
                // sending duplicate requests for the same page.
                if (!recyclerView.canScrollVertically(1) && !loading && !lastPage) {
                    getGalleryList(page + 1);
                }
            }
        });
        getGalleryList(1);
        return view;
    }

    /**
     * Marks a request as in flight, then asks for nextPage of PER_PAGE items, using the user event
     * token or the event token when the user token is the empty string.
     */
    private void getGalleryList(final int nextPage) {
        loading = true;
        String token = "".equals(prefs.getUserEventToken()) ? prefs.getEventToken() : prefs.getUserEventToken();
        RetrofitUtil.restAPIService.getGalleryList(token, EtcUtil.getLocale(getActivity()), sessionId, PER_PAGE, nextPage)
                .enqueue(new Callback<GalleryResponseModel>() {
                    @Override
                    public void onResponse(Call<GalleryResponseModel> call, Response<GalleryResponseModel> response) {
                        loading = false;
                        if (response.code() == 200) {
                            // Page 1 means start over, so the old items are dropped; later pages
                            // append.
                            if (nextPage == 1) {
                                galleryItems.clear();
                            }
                            page = nextPage;
                            // With PER_PAGE 30, a response of 30 items keeps paging open, while 12
                            // items marks the end. When the total is an exact multiple of 30, one
                            // more request returning an empty page is needed to set the flag.
                            lastPage = response.body().getResult().size() < PER_PAGE;
                            galleryItems.addAll(response.body().getResult());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<GalleryResponseModel> call, Throwable t) {
                        // Clearing the flag on failure lets the next scroll to the end try the
                        // same page again.
                        loading = false;
                        Log.e("GalleryERR", String.valueOf(t.getMessage()));
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 whenever a screen started with request code 1500 returns, whatever
        // its result code.
        if (requestCode == 1500) {
            getGalleryList(1);
        }
    }
}
