/*
 * Lists the user's vouchers in a two-column grid split into an available tab and a used tab, and
 * lets the user redeem one. getVoucherData fetches the list, sorts each voucher into usedVouchers
 * or availableVouchers and refreshes the adapter. The tab clicks in onClick swap which list the
 * adapter shows, and showingUsed records the open tab. The adapter calls back into doUseVoucher,
 * whose success dialog reloads the list when dismissed so the redeemed voucher changes tabs.
 * Header, tab and status-bar colours come from the theme stored in preferences, each applied only
 * when its stored value is non-empty.
 */
package com.cytavio.event.metlifetour.Main.Activity.Detail;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.cytavio.event.metlifetour.Main.Activity.ActivityBase;
import com.cytavio.event.metlifetour.Main.Adapter.VoucherAdapter;
import com.cytavio.event.metlifetour.Main.Dialog.ConfirmDialog;
import com.cytavio.event.metlifetour.Main.Dialog.LoadingDialog;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.VoucherResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.VoucherResultModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityPointShopDetail extends ActivityBase implements View.OnClickListener, VoucherAdapter.VoucherUseListener {
    SharedPreferenceUtil prefs;
    TextView titleText;
    ImageView backButton;
    VoucherAdapter voucherAdapter;
    RecyclerView voucherRecycler;
    RelativeLayout headerLayout;

    LinearLayout availableCouponLayout,usedCouponLayout;
    View availableTabView,usedTabView;
    TextView availableCouponText,usedCouponText;
    RelativeLayout noDataLayout;

    /**
     * Both lists are cleared and refilled in place on every reload, never replaced, so the
     * adapter's reference to whichever one it shows stays valid.
     */
    ArrayList<VoucherResultModel> usedVouchers = new ArrayList<>();
    ArrayList<VoucherResultModel> availableVouchers = new ArrayList<>();
    /**
     * True while the used tab is open. A reload leaves the adapter on the tab last chosen and only
     * redraws the tab bar when this is false.
     */
    boolean showingUsed = false;
    /**
     * One Glide manager tied to this activity, handed to every confirm dialog this screen opens.
     */
    private RequestManager requestManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_shop_detail);
        // 2 marks a detail screen (see ActivityBase).
        activity_type = 2;
        prefs = new SharedPreferenceUtil(this);
        requestManager = Glide.with(this);
        headerLayout = (RelativeLayout) findViewById(R.id.voucherHeaderRelative);
        // An empty stored colour skips the call, because Color.parseColor cannot parse an empty
        // string.
        if(!"".equals(prefs.getBgColor())) {
            headerLayout.setBackgroundColor(Color.parseColor(prefs.getBgColor()));
        }
        backButton = (ImageView) findViewById(R.id.backBtnImgView);
        backButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.voucherTitle);
        availableCouponText = (TextView) findViewById(R.id.availableCouponTxtView);
        usedCouponText = (TextView) findViewById(R.id.usedCouponTxtView);
        if(!"".equals(prefs.getBgTextColor())) {
            backButton.setColorFilter(Color.parseColor(prefs.getBgTextColor()));
            titleText.setTextColor(Color.parseColor(prefs.getBgTextColor()));
        }
        availableCouponLayout = (LinearLayout)findViewById(R.id.availableCouponLinear);
        availableCouponLayout.setOnClickListener(this);
        availableTabView = findViewById(R.id.availableTabView);
        usedCouponLayout = (LinearLayout)findViewById(R.id.usedCouponLinear);
        usedCouponLayout.setOnClickListener(this);
        usedTabView = findViewById(R.id.usedTabView);
        if(!"".equals(prefs.getKeyColor())) {
            availableTabView.setBackgroundColor(Color.parseColor(prefs.getKeyColor()));
            usedTabView.setBackgroundColor(Color.parseColor(prefs.getKeyColor()));
        }

        voucherRecycler = (RecyclerView) findViewById(R.id.voucherRecycler);
        voucherRecycler.setLayoutManager(new GridLayoutManager(ActivityPointShopDetail.this,2));
        // The adapter starts on the available list, matching showingUsed starting as false.
        voucherAdapter = new VoucherAdapter(ActivityPointShopDetail.this,availableVouchers,ActivityPointShopDetail.this,prefs);
        voucherRecycler.setAdapter(voucherAdapter);
        voucherRecycler.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        noDataLayout = (RelativeLayout) findViewById(R.id.noDataVoucherRelative);
        // Called after noDataLayout is looked up, because the response callback shows or hides it.
        getVoucherData();

        // Window.setStatusBarColor exists only from Lollipop, hence the version check.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            if(!"".equals(prefs.getBgColor())){
                getWindow().setStatusBarColor(Color.parseColor(prefs.getBgColor()));
            }
        }
        // From Marshmallow the light-status-bar flag switches the status-bar icons to dark when
        // the theme asks for black status text.
        if ("#000000".equals(prefs.getStatusTextColorBg())) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    private void getVoucherData(){
        // Without a stored user token no request is made, and the lists are left as they are.
        if(!"".equals(prefs.getUserEventToken())) {
            usedVouchers.clear();
            availableVouchers.clear();

            // The literal 'Z' means no zone is parsed, so the time is read in the device's default
            // zone.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            RetrofitUtil.restAPIService.getVoucherList(prefs.getUserEventToken(), EtcUtil.getLocale(this)).enqueue(new Callback<VoucherResponseModel>() {
                @Override
                public void onResponse(Call<VoucherResponseModel> call, Response<VoucherResponseModel> response) {
                    if (response.code() == 200) {
                        // Already-used vouchers go to the used tab. An unused one also goes there
                        // once its end time has passed, and one with no end date is always
                        // available.
                        for (VoucherResultModel temp : response.body().getResult()) {
                            if (temp.isUsed()) {
                                usedVouchers.add(temp);
                            } else {
                                if (temp.getEndDt() != null) {
                                    // If the end date cannot be parsed, the stack trace is printed
                                    // and the comparison below runs with 0.
                                    long endDtLong = 0;
                                    try {
                                        endDtLong = formatter.parse(temp.getEndDt()).getTime();
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // The current time is shifted by EtcUtil's offset before
                                    // comparing, because the end time was parsed in the device
                                    // zone. A voucher ending exactly at that shifted time still
                                    // counts as available.
                                    if (endDtLong >= (System.currentTimeMillis()) - EtcUtil.getTimeZoneOffsetLong()) {
                                        availableVouchers.add(temp);
                                    } else {
                                        usedVouchers.add(temp);
                                    }
                                } else {
                                    availableVouchers.add(temp);
                                }
                            }
                        }

                        // The adapter keeps the list of the open tab, refilled in place, so the tab
                        // bar is set to available only while that tab is open.
                        voucherAdapter.notifyDataSetChanged();
                        // The empty-state layout replaces the grid when the open tab has no
                        // vouchers.
                        if (voucherAdapter.getItemCount() > 0) {
                            showRecycler();
                        } else {
                            hideRecycler();
                        }
                        if (!showingUsed) {
                            availableTabView.setVisibility(View.VISIBLE);
                            usedTabView.setVisibility(View.INVISIBLE);
                            if(!"".equals(prefs.getKeyColor())) {
                                availableCouponText.setTextColor(Color.parseColor(prefs.getKeyColor()));
                            }
                            // The inactive tab label always uses a fixed grey, whatever the theme.
                            usedCouponText.setTextColor(Color.parseColor("#A5A5A5"));
                        }
                    }
                }

                @Override
                public void onFailure(Call<VoucherResponseModel> call, Throwable t) {
                    // A network failure shows the empty state even if vouchers were listed before.
                    hideRecycler();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backBtnImgView:
                onBackPressed();
                break;
            case R.id.availableCouponLinear:
                showingUsed = false;
                // The adapter is pointed at the list already sorted by the last reload, so
                // switching tabs makes no request.
                voucherAdapter.setListData(availableVouchers);
                voucherAdapter.notifyDataSetChanged();
                if(voucherAdapter.getItemCount() > 0){
                    showRecycler();
                }else{
                    hideRecycler();
                }
                availableTabView.setVisibility(View.VISIBLE);
                usedTabView.setVisibility(View.INVISIBLE);
                if(!"".equals(prefs.getKeyColor())) {
                    availableCouponText.setTextColor(Color.parseColor(prefs.getKeyColor()));
                }
                usedCouponText.setTextColor(Color.parseColor("#A5A5A5"));
                break;
            case R.id.usedCouponLinear:
                showingUsed = true;
                voucherAdapter.setListData(usedVouchers);
                voucherAdapter.notifyDataSetChanged();
                if(voucherAdapter.getItemCount() > 0){
                    showRecycler();
                }else{
                    hideRecycler();
                }
                availableTabView.setVisibility(View.INVISIBLE);
                usedTabView.setVisibility(View.VISIBLE);
                availableCouponText.setTextColor(Color.parseColor("#A5A5A5"));
                if(!"".equals(prefs.getKeyColor())) {
                    usedCouponText.setTextColor(Color.parseColor(prefs.getKeyColor()));
                }
                break;
        }
    }

    /**
     * Grid shown: the no-data layout is hidden and shrunk to wrap its content.
     */
    private void showRecycler(){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        noDataLayout.setLayoutParams(params);
        noDataLayout.setVisibility(View.GONE);
        voucherRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * Empty state: the no-data layout is stretched to fill the parent, and the grid is removed
     * from layout.
     */
    private void hideRecycler(){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        noDataLayout.setLayoutParams(params);
        noDataLayout.setVisibility(View.VISIBLE);
        voucherRecycler.setVisibility(View.GONE);
    }


    @Override
    public void onBackPressed() {
        // Leaving this screen always reports RESULT_OK, so the caller cannot tell a redemption
        // from a plain back press by the result code.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void doUseVoucher(final String idx) {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setTitle("Loading...");
        loadingDialog.show();
        RetrofitUtil.restAPIService.useVoucher(prefs.getUserEventToken(), EtcUtil.getLocale(ActivityPointShopDetail.this),idx).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only a 200 counts as redeemed. Any other code, like a network failure, shows the
                // failure dialog and does not reload the list.
                if (response.code() == 200) {
                    loadingDialog.dismiss();
                    final ConfirmDialog dialog = new ConfirmDialog(ActivityPointShopDetail.this);
                    dialog.setRequestManager(requestManager);
                    dialog.setConfirmDialogText(getString(R.string.coupon_used_success));
                    dialog.setConfirmDialogImg(R.drawable.check_circle_selected);
                    if(!"".equals(prefs.getKeyColor())) {
                        dialog.setConfirmDialogImgColor(Color.parseColor(prefs.getKeyColor()));
                    }
                    if(!"".equals(prefs.getBgColor())) {
                        dialog.setBtnBackgroundColor(Color.parseColor(prefs.getBgColor()));
                    }
                    dialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            dialog.dismiss();
                        }
                    });
                    // Any dismissal of the success dialog, by its button or otherwise, reloads the
                    // vouchers so the redeemed one is sorted again.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                                getVoucherData();
                        }
                    });
                    dialog.show();
                } else {
                    loadingDialog.dismiss();
                    final ConfirmDialog dialog = new ConfirmDialog(ActivityPointShopDetail.this);
                    dialog.setRequestManager(requestManager);
                    dialog.setConfirmDialogText(getString(R.string.forgot_pw_fail));
                    dialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                    if(!"".equals(prefs.getKeyColor())) {
                        dialog.setConfirmDialogImgColor(Color.parseColor(prefs.getKeyColor()));
                    }
                    if(!"".equals(prefs.getBgColor())) {
                        dialog.setBtnBackgroundColor(Color.parseColor(prefs.getBgColor()));
                    }
                    dialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                loadingDialog.dismiss();
                final ConfirmDialog dialog = new ConfirmDialog(ActivityPointShopDetail.this);
                dialog.setRequestManager(requestManager);
                dialog.setConfirmDialogText(getString(R.string.forgot_pw_fail));
                dialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                if(!"".equals(prefs.getKeyColor())) {
                    dialog.setConfirmDialogImgColor(Color.parseColor(prefs.getKeyColor()));
                }
                if(!"".equals(prefs.getBgColor())) {
                    dialog.setBtnBackgroundColor(Color.parseColor(prefs.getBgColor()));
                }
                dialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }
}
