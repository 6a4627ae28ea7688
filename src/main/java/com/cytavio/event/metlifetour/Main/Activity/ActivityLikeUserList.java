/*
 * Shows who liked one item. The "from" extra picks one of three like-account endpoints, which is
 * called with "postId", and the reply fills a list shared with the adapter. The request runs once,
 * in onCreate, with the user's event token. A reply other than 200 leaves the list empty, and a
 * failure is only logged.
 */
package com.cytavio.event.metlifetour.Main.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.cytavio.event.metlifetour.Main.Adapter.LikeUsersAdapter;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.LikeUsersResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.LikeUsersResultModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The accounts that liked a board post, a timeline post or a gallery item ("from"), by "postId".
 */
public class ActivityLikeUserList extends ActivityBase {
    /**
     * Shared by reference with LikeUsersAdapter, so it is changed in place and never replaced.
     */
    ArrayList<LikeUsersResultModel> users = new ArrayList<>();
    LikeUsersAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_user_list);

        ((ImageView) findViewById(R.id.backBtnImgView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.likeUserRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LikeUsersAdapter(this, users);
        recyclerView.setAdapter(adapter);

        String token = new SharedPreferenceUtil(this).getUserEventToken();
        String locale = EtcUtil.getLocale(this);
        String postId = getIntent().getStringExtra("postId");
        String from = getIntent().getStringExtra("from");
        Call<LikeUsersResponseModel> call;
        // "board" and "gallery" pick their own endpoints. Any other value, including a missing
        // extra (null), falls through to the timeline likes; ActivityMain sends "timeline" here.
        if ("board".equals(from)) {
            call = RetrofitUtil.restAPIService.getboardLikeAccounts(token, locale, postId);
        } else if ("gallery".equals(from)) {
            call = RetrofitUtil.restAPIService.getGalleryItemLikeAccounts(token, locale, postId);
        } else {
            call = RetrofitUtil.restAPIService.getTimelineLikeAccounts(token, locale, postId);
        }

        call.enqueue(new Callback<LikeUsersResponseModel>() {
            @Override
            public void onResponse(Call<LikeUsersResponseModel> call, Response<LikeUsersResponseModel> response) {
                if (response.code() == 200) {
                    // Clearing before addAll makes the list match the server's reply instead of
                    // adding to an earlier one. notifyDataSetChanged then redraws every row.
                    users.clear();
                    users.addAll(response.body().getResult());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<LikeUsersResponseModel> call, Throwable t) {
                Log.e("likeAccounts", "" + t.getMessage());
            }
        });
    }
}
