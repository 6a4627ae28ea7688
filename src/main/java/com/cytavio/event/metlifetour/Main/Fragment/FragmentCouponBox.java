/*
 * Shows the signed-in user's coupons in a vertical list and fetches them again whenever the
 * adapter reports that a coupon was used. The fragment owns one coupon list, and the adapter is
 * built around it, so every load clears and refills that same list in place and then notifies the
 * adapter. Loading runs once from onCreateView and again through couponUse, and both go through
 * getCouponData. onAttach must run first, because its stored context feeds the preference helper,
 * the layout manager and the adapter.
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

import com.cytavio.event.metlifetour.Main.Adapter.CouponAdapter;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.CouponItemResultModel;
import com.cytavio.event.metlifetour.RestAPI.Model.CouponResponseModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The coupon box menu: the user's coupons, reloaded after one is used.
 */
public class FragmentCouponBox extends Fragment implements CouponAdapter.CouponUseListener {
    /**
     * Set in onAttach, which the framework calls before onCreateView, so it is non-null by the
     * time the view is built.
     */
    Context context;
    SharedPreferenceUtil prefUtil;
    CouponAdapter couponAdapter;
    /**
     * The adapter holds this list by reference, so it must be changed in place and never
     * reassigned, or the adapter keeps showing the old list.
     */
    ArrayList<CouponItemResultModel> coupons = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_coupon_box, container, false);
        prefUtil = new SharedPreferenceUtil(context);
        ((TextView) root.findViewById(R.id.couponBoxTitleTxtView)).setText(getArguments().getString("title"));

        RecyclerView couponRecycler = (RecyclerView) root.findViewById(R.id.couponRecycler);
        couponRecycler.setLayoutManager(new LinearLayoutManager(context));
        couponAdapter = new CouponAdapter(context, coupons, this);
        couponRecycler.setAdapter(couponAdapter);

        // Starts the first load; the list shows empty until the response arrives.
        getCouponData();
        return root;
    }

    /**
     * Requests the coupon list with the user's event token and current locale. Only a 200 replaces
     * the contents; any other status leaves the previous coupons on screen, and a network failure
     * is only logged.
     */
    private void getCouponData() {
        RetrofitUtil.restAPIService.getCouponList(prefUtil.getUserEventToken(), EtcUtil.getLocale(context)).enqueue(new Callback<CouponResponseModel>() {
            @Override
            public void onResponse(Call<CouponResponseModel> call, Response<CouponResponseModel> response) {
                if (response.code() == 200) {
                    // Clearing before adding keeps a reload from duplicating entries: three
                    // coupons followed by a reload that returns two leaves two, not five.
                    coupons.clear();
                    coupons.addAll(response.body().getResult());
                    couponAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<CouponResponseModel> call, Throwable t) {
                Log.e("Coupon ERR", "" + t.getMessage());
            }
        });
    }

    /**
     * Called by the adapter after a coupon is used; refetching lets the server's current list
     * replace what is shown.
     */
    @Override
    public void couponUse() {
        getCouponData();
    }
}
