/*
 * Shows the stamp list for one session, passed in as the "sessionId" argument, and lets the user
 * add stamps by scanning QR codes. The header and buttons are styled from colours and images
 * stored in preferences. getStampData loads the list into the stampResults list, which the adapter
 * shares. Each load then calls setAppbarAnimate, which switches between the list and the no-data
 * view and installs the collapse animation for the header. A floating button starts the QR scan.
 * onActivityResult sends the scanned text to doStamping, and a successful stamp calls getStampData
 * again. The complete button is shown only when every stamp is joined.
 */
package com.cytavio.event.metlifetour.Main.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.cytavio.event.metlifetour.Main.Activity.ActivityIntro;
import com.cytavio.event.metlifetour.Main.Activity.Login.ActivityLogin;
import com.cytavio.event.metlifetour.Main.Adapter.StampRecyclerAdapter;
import com.cytavio.event.metlifetour.Main.Dialog.StampCompleteDialog;
import com.cytavio.event.metlifetour.Main.Dialog.TwoBtnDialog;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.BaseResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.StampResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.StampResultModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;
import com.cytavio.event.metlifetour.Util.VerticalTextView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentStamp extends Fragment implements View.OnClickListener {
    /**
     * Set in onAttach, or in onResume if still null. Used for preferences, dialogs, toasts and
     * dp-to-pixel conversion.
     */
    Context context;

    AppBarLayout appBarLayout;
    /**
     * Kept so setAppbarAnimate can remove the listener of an earlier load before it adds a new
     * one.
     */
    AppBarLayout.OnOffsetChangedListener offsetListener;
    CollapsingToolbarLayout collapsingToolbar;
    RelativeLayout headerBackgroundLayout;

    NestedScrollView scrollView;
    TextView headerTitleView, headerDescView;

    VerticalTextView verticalTextView;
    LinearLayout containerLayout, leftSidebarLayout;
    /**
     * The sidebar's own params object. The offset listener changes its topMargin in place as the
     * header collapses.
     */
    FrameLayout.LayoutParams sidebarLayoutParams;

    RecyclerView stampRecycler;
    StampRecyclerAdapter stampAdapter;
    /**
     * The same list instance is handed to the adapter, so reloads must clear and refill it rather
     * than replace it.
     */
    ArrayList<StampResultModel> stampResults = new ArrayList<>();

    FloatingActionButton stampFab;
    RelativeLayout noDataLayout;
    ImageView logoImageView, headerImageView;
    Button completeButton;

    SharedPreferenceUtil prefUtil;
    String sessionId = "";
    String title = "", bodyText = "";
    IntentIntegrator qrIntegrator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_stamp, container, false);

        // context is already set here because onAttach runs before onCreateView.
        prefUtil = new SharedPreferenceUtil(context);

        // The arguments bundle must be present. These three values come from whoever creates the
        // fragment.
        sessionId = getArguments().getString("sessionId");
        title = getArguments().getString("title");
        bodyText = getArguments().getString("bodyText");

        appBarLayout = root.findViewById(R.id.appbarStamp);

        headerBackgroundLayout = root.findViewById(R.id.headerBackgroundRelative);
        // An empty preference string means no custom colour is set, so the layout default stays.
        // The same check guards the other optional colours and images below.
        if(!"".equals(prefUtil.getBgColor())) {
            headerBackgroundLayout.setBackgroundColor(Color.parseColor(prefUtil.getBgColor()));
        }

        headerImageView = root.findViewById(R.id.imageStampHeader);
        if(!"".equals(prefUtil.getHeaderImg())) {
            Glide.with(context).load(prefUtil.getHeaderImg()).format(DecodeFormat.PREFER_ARGB_8888).into(headerImageView);
            headerImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        logoImageView = root.findViewById(R.id.headerLogoImage);
        if(!"".equals(prefUtil.getLogoImg())) {
            Glide.with(context).load(prefUtil.getLogoImg()).into(logoImageView);
        }

        scrollView = root.findViewById(R.id.scrollStamp);

        headerTitleView = root.findViewById(R.id.headerTitleExpandTxtView);
        headerTitleView.setText(title);
        headerDescView = root.findViewById(R.id.headerDescTxtView);
        headerDescView.setText(bodyText);
        if(!"".equals(prefUtil.getHeaderTextColor())) {
            headerDescView.setTextColor(Color.parseColor(prefUtil.getHeaderTextColor()));
            headerTitleView.setTextColor(Color.parseColor(prefUtil.getHeaderTextColor()));
        }

        collapsingToolbar = root.findViewById(R.id.collapsingStamp);

        containerLayout = root.findViewById(R.id.containerLinear);
        leftSidebarLayout = root.findViewById(R.id.leftSidebarStamp);

        verticalTextView = root.findViewById(R.id.verticalTxtView);
        verticalTextView.setText("- " + prefUtil.getEventName());

        sidebarLayoutParams = (FrameLayout.LayoutParams) leftSidebarLayout.getLayoutParams();

        stampRecycler = root.findViewById(R.id.recyclerStamp);
        stampRecycler.setLayoutManager(new LinearLayoutManager(context));

        stampAdapter = new StampRecyclerAdapter(context, stampResults, sessionId);
        stampRecycler.setAdapter(stampAdapter);

        stampFab = root.findViewById(R.id.fabStamp);
        // Unlike the optional colours, the key colours are parsed with no empty check, so they
        // must hold valid colour strings.
        stampFab.getBackground().setColorFilter(Color.parseColor(prefUtil.getKeyColor()), PorterDuff.Mode.SRC_IN);
        stampFab.setColorFilter(Color.parseColor(prefUtil.getKeyTextColor()), PorterDuff.Mode.SRC_IN);
        stampFab.setOnClickListener(this);
        stampFab.setScaleType(ImageView.ScaleType.CENTER);

        completeButton = root.findViewById(R.id.completeStampBtn);

        if(!"".equals(prefUtil.getBgColor()))
            completeButton.setBackgroundColor(Color.parseColor(prefUtil.getBgColor()));

        completeButton.setOnClickListener(this);

        noDataLayout = root.findViewById(R.id.noDataStampRelative);

        // The first load also decides whether the login dialog appears, because getStampData
        // checks the stored user token.
        getStampData();

        return root;
    }

    /**
     * With a stored user token, fetches the stamp list and refreshes the views. Without one, it
     * asks the user to log in instead. Each outcome ends in setAppbarAnimate, so the list or
     * no-data view and the header behaviour are set up after every load.
     */
    private void getStampData() {
        if(!"".equals(prefUtil.getUserEventToken())) {
            RetrofitUtil.restAPIService.getStampList(
                    prefUtil.getUserEventToken(),
                    EtcUtil.getLocale(context),
                    sessionId
            ).enqueue(new Callback<StampResponseModel>() {
                @Override
                public void onResponse(Call<StampResponseModel> call, Response<StampResponseModel> response) {
                    if (response.code() == 200) {
                        // Cleared only on a 200 response. A failed reload leaves the earlier
                        // stamps in place, and noDataViewSet keeps showing them.
                        stampResults.clear();
                        if (response.body().getStampResultModelList() != null && response.body().getStampResultModelList().size() > 0) {
                            for (StampResultModel model : response.body().getStampResultModelList()) {
                                stampResults.add(model);
                            }
                            // The adapter holds the same list, so it only needs to be told that
                            // the list changed.
                            stampAdapter.notifyDataSetChanged();
                            // Each call replaces the scroll listener, so repeated loads never
                            // stack listeners.
                            stampListener();
                            setAppbarAnimate();
                            // Event info in the response opens ActivityIntro as a new task and
                            // clears the current one, which ends this screen.
                            if (response.body().getEventInfo() != null) {
                                Intent intent = new Intent(context, ActivityIntro.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                        } else {
                            // A 200 with a null or empty list lands here after the clear, so
                            // noDataViewSet shows the no-data layout.
                            stampFab.hide();
                            setAppbarAnimate();
                        }
                    } else {
                        // Any other status code hides the scan button. Whether the list or the
                        // no-data view shows depends on what stampResults still holds.
                        stampFab.hide();
                        setAppbarAnimate();
                    }
                }

                @Override
                public void onFailure(Call<StampResponseModel> call, Throwable t) {
                    stampFab.hide();
                    setAppbarAnimate();
                }
            });
        } else {
            // Login prompt for users with no token. Confirm opens the login screen, and cancel
            // leaves this screen in its no-data state.
            final TwoBtnDialog dialog = new TwoBtnDialog(context);
            dialog.setConfirmDialogText(getString(R.string.required_login));
            dialog.setConfirmBtnText(getString(R.string.login_text));
            if(!"".equals(prefUtil.getBgTextColor())) {
                dialog.setConfirmBtnTextColor(Color.parseColor(prefUtil.getBgTextColor()));
            }
            dialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
            if(!"".equals(prefUtil.getBgColor())) {
                dialog.setConfirmBtnColor(Color.parseColor(prefUtil.getBgColor()));
            }

            dialog.setOnConfirmListener(new TwoBtnDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();
                    Intent intent = new Intent(context, ActivityLogin.class);
                    startActivity(intent);
                }
            });

            dialog.setOnCancelListener(new TwoBtnDialog.OnCancelListener() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                    // With no token there is nothing to stamp, so the scan button is hidden. The
                    // container is stretched to full height so the no-data layout fills the space.
                    stampFab.hide();

                    LinearLayout.LayoutParams containerParam;
                    containerParam = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    );
                    containerLayout.setLayoutParams(containerParam);
                    stampRecycler.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);

                    setAppbarAnimate();
                }
            });

            dialog.show();
        }
    }

    /**
     * Shows the complete button only if every stamp is joined. The loop stops at the first stamp
     * that is not joined and hides the button. For example, stamps joined, joined, not joined end
     * hidden, while all joined ends visible. An empty list leaves the visibility unchanged, but
     * noDataViewSet only calls this when the list has items.
     */
    private void checkStampStatus() {
        for(StampResultModel model : stampResults) {
            if(!model.isJoin()) {
                completeButton.setVisibility(View.GONE);
                break;
            } else {
                completeButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Scrolling up, where the old Y is greater than the new Y, shows the scan button. Scrolling
     * down or staying still hides it.
     */
    private void stampListener() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener () {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (oldScrollY > scrollY) {
                    stampFab.show();
                } else {
                    stampFab.hide();
                }
            }
        });
    }

    /**
     * With items, the container wraps its content and the list is shown. With none, the container
     * fills the parent so the centred no-data layout has full height.
     */
    private void noDataViewSet() {
        LinearLayout.LayoutParams containerParam;

        if(stampResults.size() > 0) {
            containerParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            containerLayout.setLayoutParams(containerParam);

            stampRecycler.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);

            checkStampStatus();
        } else {
            containerParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            containerLayout.setLayoutParams(containerParam);

            stampRecycler.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Refreshes the list or no-data view, then sets the header behaviour. Direct drags on the app
     * bar are refused, so it moves only through nested scrolling of the content.
     */
    private void setAppbarAnimate() {
        noDataViewSet();

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();

        if (behavior != null) {
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return false;
                }
            });
        }

        // The listener of an earlier load is replaced, so reloads after each stamp keep a single
        // one.
        appBarLayout.removeOnOffsetChangedListener(offsetListener);
        offsetListener = new AppBarLayout.OnOffsetChangedListener() {
            // State kept per listener. topMarginBase is the sidebar's expanded margin of 36dp in
            // pixels. totalScrollRange is cached on the first offset event, with -1 meaning not
            // yet read. titleNotBlanked makes sure the title is blanked only once per collapse.
            final int topMarginBase = (int) EtcUtil.convertDpToPixel(36, context);
            int totalScrollRange = -1;

            boolean titleNotBlanked = true;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int displaySize = (int) (context.getResources().getDisplayMetrics().heightPixels - EtcUtil.convertDpToPixel(60, context));

                int sidebarMeasureHeight = stampRecycler.getMeasuredHeight();

                float minScreenSize = displaySize - EtcUtil.convertDpToPixel(124, context);

                // The header only animates when the list is at least as tall as the screen minus
                // 60dp and then 124dp more. Otherwise nested scrolling is switched off, so the
                // header stays expanded.
                if (sidebarMeasureHeight >= minScreenSize) {
                    // verticalOffset runs from 0 when fully expanded to minus the scroll range
                    // when fully collapsed, so percentage runs from 0 to -180. With a range of
                    // 400px and an offset of -200, percentage is -90.
                    float percentage = (float) verticalOffset / appBarLayout.getTotalScrollRange() * 180;
                    // The sidebar moves up by up to 180px. In the example, the top margin becomes
                    // 36dp in pixels minus 90.
                    sidebarLayoutParams.topMargin = topMarginBase - Math.abs((int) -percentage);
                    leftSidebarLayout.requestLayout();
                    leftSidebarLayout.setLayoutParams(sidebarLayoutParams);

                    // Gives 1 when expanded and 0 when collapsed. In the example, -90/180 + 1
                    // gives an alpha of 0.5, so the large title fades out as the header collapses.
                    headerTitleView.setAlpha((percentage / 180) + 1L);

                    if (totalScrollRange == -1) {
                        totalScrollRange = appBarLayout.getTotalScrollRange();
                    }
                    // Only a fully collapsed header shows the title in the toolbar, in bold and in
                    // the header text colour. Any other offset blanks it once with a space, and
                    // the flag skips repeated setTitle calls while scrolling.
                    if (totalScrollRange + verticalOffset == 0) {
                        if(!"".equals(prefUtil.getHeaderTextColor())) {
                            collapsingToolbar.setCollapsedTitleTextColor(Color.parseColor(prefUtil.getHeaderTextColor()));
                        }
                        collapsingToolbar.setTitle(title);
                        collapsingToolbar.setCollapsedTitleTypeface(ResourcesCompat.getFont(context, R.font.notosans_kr_bold));
                        titleNotBlanked = true;
                    } else if (titleNotBlanked) {
                        collapsingToolbar.setTitle(" ");
                        titleNotBlanked = false;
                    }
                } else {
                    // Once nested scrolling is off, the app bar gets no scroll events from the
                    // content, so it stays expanded.
                    scrollView.setNestedScrollingEnabled(false);
                    stampRecycler.setNestedScrollingEnabled(false);
                }
            }
        };
        appBarLayout.addOnOffsetChangedListener(offsetListener);
    }

    /**
     * Sends the scanned code for this session. A 200 reloads the list so the new stamp and the
     * complete button appear. 409 and 404 each show a short toast. Any other status code shows
     * nothing.
     */
    private void doStamping(String stampCode) {
        RetrofitUtil.restAPIService.doStamping(prefUtil.getUserEventToken(), EtcUtil.getLocale(context), sessionId, stampCode).enqueue(new Callback<BaseResponseModel>() {
            @Override
            public void onResponse(Call<BaseResponseModel> call, Response<BaseResponseModel> response) {
                if (response.code() == 200) {
                    getStampData();
                } else if (response.code() == 409) {
                    Toast.makeText(context, R.string.already_stamp, Toast.LENGTH_SHORT).show();
                } else if (response.code() == 404) {
                    Toast.makeText(context, R.string.forgot_pw_fail, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponseModel> call, Throwable t) {
                // Network or conversion failure: a toast is shown and the list is not reloaded.
                call.cancel();
                Toast.makeText(context, R.string.forgot_pw_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fabStamp:
                // The scan is started through the support fragment, so its result comes back to
                // this fragment's onActivityResult.
                qrIntegrator = IntentIntegrator.forSupportFragment(FragmentStamp.this)
                        .setPrompt(getString(R.string.qr_recognize))
                        .setOrientationLocked(true);
                qrIntegrator.initiateScan();
                break;
            case R.id.completeStampBtn:
                // Opens the completion dialog for this session. Confirming only dismisses it.
                final StampCompleteDialog dialog = new StampCompleteDialog(context, sessionId);
                dialog.setOnConfirmListener(new StampCompleteDialog.StampConfirmListener() {
                    @Override
                    public void stampConfirm() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled scan or any other result does nothing here.
     * Request code 200 reloads the list. Any other code is tried as a scan result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 200) {
                getStampData();
            } else {
                IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                // A null parse means the result was not from the scanner, so it goes to the
                // superclass.
                if (scanResult != null) {
                    // The scan returned no text, so a long toast is shown and no stamp is sent.
                    if (scanResult.getContents() == null) {
                        Toast.makeText(context, getString(R.string.forgot_pw_fail), Toast.LENGTH_LONG).show();
                    } else {
                        doStamping(scanResult.getContents());
                    }
                } else {
                    super.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        // Stored before super so the field is ready for onCreateView.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        // A fallback for when the field is null at resume, for example if it was never set through
        // onAttach.
        if (context == null) {
            context = getContext();
        }
        super.onResume();
    }
}
