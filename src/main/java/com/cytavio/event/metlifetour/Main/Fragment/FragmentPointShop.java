/*
 * Shows the user's point balance and a two-column grid of shop products, and handles buying a
 * product through the adapter's callback. getShopData fetches the product list and the balance as
 * two independent requests. It runs when the view is created, after a successful purchase, and
 * when the voucher screen returns with RESULT_OK, so the balance shown follows spending. buyItem
 * maps the server's status to a confirm dialog: 200 is success, 406 is too few points, and any
 * other status or a network failure uses a generic failure message. The context stored in onAttach
 * is needed by onCreateView for the preferences, grid and adapter, and later for the dialogs.
 */
package com.cytavio.event.metlifetour.Main.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityPointShopDetail;
import com.cytavio.event.metlifetour.Main.Adapter.PointShopAdapter;
import com.cytavio.event.metlifetour.Main.Dialog.ConfirmDialog;
import com.cytavio.event.metlifetour.Main.Listener.BuyItemListener;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.PointShopResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.PointShopResultModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The point shop menu: my points, the products, and the way to my vouchers.
 */
public class FragmentPointShop extends Fragment implements BuyItemListener, PointShopAdapter.ImageLoadCompleteListener {
    /**
     * Request code for the voucher screen; onActivityResult matches on it to refresh the shop.
     */
    static final int VOUCHER_REQUEST = 1300;
    Context context;
    SharedPreferenceUtil prefUtil;
    TextView myPointText;
    PointShopAdapter shopAdapter;
    /**
     * The adapter holds this list by reference, so it is refilled in place.
     */
    ArrayList<PointShopResultModel> items = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_point_shop, container, false);
        prefUtil = new SharedPreferenceUtil(context);

        ((TextView) root.findViewById(R.id.pointShopTitleTxtView)).setText(getArguments().getString("title"));
        myPointText = (TextView) root.findViewById(R.id.myPointTxtView);
        root.findViewById(R.id.myVoucherTxtView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started for a result so that returning from the voucher screen can trigger a
                // refresh.
                startActivityForResult(new Intent(context, ActivityPointShopDetail.class), VOUCHER_REQUEST);
            }
        });

        RecyclerView shopRecycler = (RecyclerView) root.findViewById(R.id.pointShopRecycler);
        shopRecycler.setLayoutManager(new GridLayoutManager(context, 2));
        // The fragment serves as both the adapter's buy listener and its image-load listener.
        shopAdapter = new PointShopAdapter(context, items, this, this);
        shopRecycler.setAdapter(shopAdapter);

        getShopData();
        return root;
    }

    /**
     * Prefers the user event token and falls back to the event token when the user token is the
     * empty string.
     */
    private String getToken() {
        return !"".equals(prefUtil.getUserEventToken()) ? prefUtil.getUserEventToken() : prefUtil.getEventToken();
    }

    /**
     * The two requests are not ordered against each other, so the product grid and the balance can
     * update in either order.
     */
    private void getShopData() {
        RetrofitUtil.restAPIService.getShopItemList(getToken(), EtcUtil.getLocale(context)).enqueue(new Callback<PointShopResponseModel>() {
            @Override
            public void onResponse(Call<PointShopResponseModel> call, Response<PointShopResponseModel> response) {
                if (response.code() == 200) {
                    items.clear();
                    items.addAll(response.body().getResult());
                    shopAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<PointShopResponseModel> call, Throwable t) {
                Log.e("PointShop ERR", "" + t.getMessage());
            }
        });

        RetrofitUtil.restAPIService.getMyPoint(getToken(), EtcUtil.getLocale(context)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    try {
                        // The body is read as raw JSON and its integer point field fills the
                        // string resource; a body with point 1200 puts 1200 in the placeholder. A
                        // missing field or bad JSON throws, which is only logged and leaves the
                        // old text.
                        int point = new JSONObject(response.body().string()).getInt("point");
                        myPointText.setText(getString(R.string.shop_my_point_txt, point));
                    } catch (Exception e) {
                        Log.e("MyPoint ERR", "" + e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("MyPoint ERR", "" + t.getMessage());
            }
        });
    }

    @Override
    public void buyItem(String productId) {
        // Unlike the reads above, the purchase sends only the user event token, with no fallback
        // to the event token.
        RetrofitUtil.restAPIService.buyProduct(prefUtil.getUserEventToken(), EtcUtil.getLocale(context), productId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    showResult(R.string.shop_buy_success, R.drawable.check_circle_selected);
                    // Reloading after a success refreshes both the products and the lowered point
                    // balance.
                    getShopData();
                } else if (response.code() == 406) {
                    showResult(R.string.shop_not_enough_point, R.drawable.exc_mark_in_gray_circle);
                } else {
                    showResult(R.string.forgot_pw_fail, R.drawable.exc_mark_in_gray_circle);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showResult(R.string.forgot_pw_fail, R.drawable.exc_mark_in_gray_circle);
            }
        });
    }

    /**
     * Shows a confirm dialog with the given string and image resources and tints the image with
     * the key color from preferences; parseColor throws on a value it cannot parse.
     */
    private void showResult(int text, int image) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setConfirmDialogText(getString(text));
        dialog.setConfirmDialogImg(image);
        dialog.setConfirmDialogImgColor(Color.parseColor(prefUtil.getKeyColor()));
        dialog.show();
    }

    /**
     * Image load results matter only when they report Fail, which is logged; any other result is
     * ignored.
     */
    @Override
    public void loadComplete(String result) {
        if ("Fail".equals(result)) {
            Log.e("PointShop", "image load failed");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the voucher screen refreshes the shop; a cancel leaves it
        // as it was.
        if (requestCode == VOUCHER_REQUEST && resultCode == Activity.RESULT_OK) {
            getShopData();
        }
    }
}
