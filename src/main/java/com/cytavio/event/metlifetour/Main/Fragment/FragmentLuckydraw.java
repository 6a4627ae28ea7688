/*
 * Shows a lucky-draw screen where the user types a draw code, sends it to the server, and on
 * success sees a coupon panel with the participation count and the code in place of the entry
 * panel. onCreateView reads the fragment arguments and the stored preferences to style the header,
 * wires the send and reset buttons and the input watcher, then calls setView. setView either
 * replays a stored join code as an "init" request or, after a short delay, installs the app-bar
 * scroll behaviour. joinLuckyDraw posts the code through Retrofit, swaps the panels, stores the
 * code and reinstalls the scroll behaviour. The hasCode and isLoading flags are shared between the
 * watcher, the click handler and the network callbacks, and the context captured in onAttach must
 * exist before onCreateView runs.
 */
package com.cytavio.event.metlifetour.Main.Fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.cytavio.event.metlifetour.Main.Activity.Login.ActivityLogin;
import com.cytavio.event.metlifetour.Main.Dialog.ConfirmDialog;
import com.cytavio.event.metlifetour.Main.Dialog.TwoBtnDialog;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;
import com.cytavio.event.metlifetour.Util.VerticalTextView;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener: onClick dispatches on the view id, handling only the send button
 * and the reset button.
 */
public class FragmentLuckydraw extends Fragment implements View.OnClickListener{

    AppBarLayout appBarLayout;
    /**
     * Kept in a field so setAppbarAnimate can remove the listener it added on an earlier call
     * before adding a new one.
     */
    AppBarLayout.OnOffsetChangedListener offsetListener;

    /**
     * Taken from the left sidebar once in onCreateView, then mutated by the offset listener to
     * slide the sidebar as the app bar collapses.
     */
    FrameLayout.LayoutParams sidebarLayoutParams;

    LinearLayout leftSidebarLinear;
    LinearLayout containerLinear;
    LinearLayout enterDrawCodeLinear;
    LinearLayout luckyDrawCouponLinear;

    EditText drawCodeInput;

    TextView headerTitleTxtView; // header title
    TextView headerDescTxtView; // header content
    TextView sendDrawCodeTxtView; // send btn txtView
    TextView luckyDrawNumberTxtView; // 참여횟수
    TextView luckyDrawJoinCodeTxtView; // 응모번호
    TextView resetLuckyDrawTxtView; // 응모번호 재입력

    VerticalTextView verticalTxtView;
    SharedPreferenceUtil prefUtil;

    /**
     * Set in onAttach, with a fallback in onResume; every Glide load, dialog, preference lookup
     * and dp conversion here goes through it.
     */
    Context context;

    CollapsingToolbarLayout collapsingToolbar;

    ImageView headerImg; // center header image
    ImageView logoImg;
    ImageView couponInfoImg;

    RelativeLayout headerRelative; // center header
    RelativeLayout couponHeaderRelative;
    RelativeLayout footerRelative; // footer

    NestedScrollView scrollView;

    String title = "";
    String bodyText = "";
    String sessionId = "";
    /**
     * Set only after a successful join response, to the code that request carried.
     */
    String joinedCode = ""; // 실제 응모한 응모번호
    /**
     * Kept in step with the input by the TextWatcher: true while the field has any text; onClick
     * sends only when it is true.
     */
    boolean hasCode = false; // 응모번호 입력 여부

    /**
     * Blocks a second request while one is in flight; checked by setView and onClick, set by
     * joinLuckyDraw.
     */
    private boolean isLoading = false; // 로딩중임을 표시하기 위해

    public FragmentLuckydraw() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_luckydraw, container, false);

        // Relies on context already being set, which holds because onAttach runs before
        // onCreateView.
        prefUtil  = new SharedPreferenceUtil(context);

        // getArguments() must be non-null, so the fragment has to be created with a Bundle; a
        // missing key leaves the title or body as null.
        title = getArguments().getString("title");
        bodyText = getArguments().getString("bodyText");
        sessionId = getArguments().getString("sessionId");

        appBarLayout = (AppBarLayout)rootView.findViewById(R.id.appbarLuckyDraw);

        collapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(R.id.collapsingLuckyDraw);

        headerRelative = (RelativeLayout) rootView.findViewById(R.id.luckyDrawHeaderRelative);
        // An empty string means no colour is configured; otherwise the value must be a string
        // Color.parseColor accepts, such as "#RRGGBB", or it throws.
        if(!"".equals(prefUtil.getBgColor())) {
            headerRelative.setBackgroundColor(Color.parseColor(prefUtil.getBgColor()));
        }

        headerImg = (ImageView) rootView.findViewById(R.id.imageLuckyDrawHeader);
        if(!"".equals(prefUtil.getHeaderImg())) {
            // ARGB_8888 decodes the header at full colour depth, and FIT_XY then stretches it to
            // the view's bounds regardless of aspect ratio.
            Glide.with(context)
                    .load(prefUtil.getHeaderImg())
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .into(headerImg);
            headerImg.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        logoImg = (ImageView) rootView.findViewById(R.id.headerLogoImage);
        if(!"".equals(prefUtil.getLogoImg())){
            Glide.with(context)
                    .load(prefUtil.getLogoImg())
                    .into(logoImg);
        }

        headerTitleTxtView = (TextView) rootView.findViewById(R.id.headerTitleExpandTxtView);
        headerTitleTxtView.setText(title);

        headerDescTxtView = (TextView) rootView.findViewById(R.id.headerDescTxtView);
        headerDescTxtView.setText(bodyText);
        if(!"".equals(prefUtil.getHeaderTextColor())) {
            headerDescTxtView.setTextColor(Color.parseColor(prefUtil.getHeaderTextColor()));
            headerTitleTxtView.setTextColor(Color.parseColor(prefUtil.getHeaderTextColor()));
        }

        /** layout for scroll */
        scrollView = (NestedScrollView)rootView.findViewById(R.id.scrollLuckyDraw);

        leftSidebarLinear = (LinearLayout)rootView.findViewById(R.id.leftSidebarLuckyDraw);
        verticalTxtView = (VerticalTextView) rootView.findViewById(R.id.verticalTxtView);
        // The sidebar shows the event name behind a "- " prefix, e.g. "- Tour".
        verticalTxtView.setText(
                "- " + prefUtil.getEventName()
        );

        sidebarLayoutParams = (FrameLayout.LayoutParams)leftSidebarLinear.getLayoutParams();

        containerLinear = (LinearLayout)rootView.findViewById(R.id.containerLinear);

        enterDrawCodeLinear = (LinearLayout)rootView.findViewById(R.id.enterDrawCodeLinear);
        sendDrawCodeTxtView = (TextView)rootView.findViewById(R.id.sendDrawCodeTxtView);
        sendDrawCodeTxtView.setOnClickListener(this);
        // The send button starts tinted grey, its disabled look, until the TextWatcher sees input.
        sendDrawCodeTxtView.getBackground().setColorFilter(Color.parseColor("#A5A5A5"), PorterDuff.Mode.SRC_IN);

        luckyDrawCouponLinear = (LinearLayout)rootView.findViewById(R.id.luckyDrawCouponLinear);
        couponHeaderRelative = (RelativeLayout)rootView.findViewById(R.id.luckyDrawCouponHeaderRelative);
        couponHeaderRelative.getBackground().setColorFilter(Color.parseColor(prefUtil.getKeyColor()), PorterDuff.Mode.SRC_IN);

        // The coupon panel stays hidden until a join request succeeds; the entry panel is the
        // starting state.
        luckyDrawCouponLinear.setVisibility(View.GONE);

        luckyDrawNumberTxtView = (TextView)rootView.findViewById(R.id.luckyDrawNumberTxtView);
        luckyDrawNumberTxtView.setVisibility(View.VISIBLE);

        luckyDrawJoinCodeTxtView = (TextView)rootView.findViewById(R.id.luckyDrawJoinCodeTxtView);

        resetLuckyDrawTxtView = (TextView)rootView.findViewById(R.id.resetLuckyDrawTxtView);
        resetLuckyDrawTxtView.setOnClickListener(this);
        resetLuckyDrawTxtView.getBackground().setColorFilter(Color.parseColor(prefUtil.getKeyColor()), PorterDuff.Mode.SRC_IN);
        resetLuckyDrawTxtView.setTextColor(Color.parseColor(prefUtil.getKeyTextColor()));

        footerRelative = (RelativeLayout)rootView.findViewById(R.id.footerRelative);

        drawCodeInput = (EditText)rootView.findViewById(R.id.inputLuckyDrawCode);
        drawCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text tints the button with the key colour and enables sending;
                // e.g. typing "A" enables it, and deleting back to "" restores the grey and clears
                // hasCode.
                if(s.length() > 0) {
                    sendDrawCodeTxtView.getBackground().setColorFilter(Color.parseColor(prefUtil.getKeyColor()), PorterDuff.Mode.SRC_IN);
                    hasCode = true;
                }else{
                    sendDrawCodeTxtView.getBackground().setColorFilter(Color.parseColor("#A5A5A5"), PorterDuff.Mode.SRC_IN);
                    hasCode = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        couponInfoImg = (ImageView)rootView.findViewById(R.id.luckyDrawCouponInfoImg);
        couponInfoImg.setColorFilter(Color.BLACK);

        // Runs last so every view the response callbacks and the scroll listener touch is already
        // bound.
        setView();

        return rootView;
    }

    /**
     * With a stored join code for the current event, the code is resubmitted as "init" so the
     * coupon panel is restored, and setAppbarAnimate runs from the success callback. Without one,
     * the scroll listener is installed 300 ms later, because it reads measured panel heights,
     * which exist only after a layout pass.
     */
    private void setView(){
        /** 응모번호가 등록되어 있으면 화면 갱신 요청 */
        if(!"".equals(prefUtil.getLuckyDrawJoinCode(prefUtil.getEventId()))) {
            if(!isLoading) joinLuckyDraw("init", prefUtil.getLuckyDrawJoinCode(prefUtil.getEventId()));
        }else{
            // The Handler binds to the calling thread's looper, here the main thread that runs
            // onCreateView.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setAppbarAnimate();
                }
            }, 300);
        }
    }

    /**
     * Enables nested scrolling, blocks direct dragging of the app bar, and replaces the offset
     * listener that links the app bar's collapse to the sidebar position, title alpha and
     * collapsed title. It is called once on an empty start and again after each successful join,
     * when the visible panel has changed.
     */
    private void setAppbarAnimate(){
        scrollView.setNestedScrollingEnabled(true);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior)params.getBehavior();
        // canDrag returning false means the app bar moves only through the nested scroll view,
        // never by touching the bar itself.
        if(behavior != null){
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback(){
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return false;
                }
            });
        }

        // The listener of an earlier call is replaced, so repeated joins keep a single one.
        appBarLayout.removeOnOffsetChangedListener(offsetListener);
        offsetListener = new AppBarLayout.OnOffsetChangedListener() {
            // The sidebar's top margin at full expansion; collapsing subtracts up to 180 px from
            // it.
            final int minHeaderMargin = (int)EtcUtil.convertDpToPixel(36, context);
            // Cached on the first callback that reaches the collapsing branch; -1 means not yet
            // read.
            int scrollRange = -1;
            // Ensures the blank title is set only once each time the bar leaves the fully
            // collapsed position, not on every offset change.
            boolean needBlankTitle = true;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                /** percentage and absolute value of appbar scrolled hight. */
                float scrollHightPercentage;
                int scrollHightAbsolute;
                // Screen height less 60 dp, e.g. 2000 px at density 3 gives 2000 - 180 = 1820 px.
                int availableHeight = (int)(context.getResources().getDisplayMetrics().heightPixels - EtcUtil.convertDpToPixel(60, context));

                int containerHeight;

                // Whichever panel is visible decides the content height that is measured, and the
                // footer is shown only before a code is entered.
                if(enterDrawCodeLinear.getVisibility() == View.VISIBLE){
                    /** 응모전.. */
                    containerHeight = enterDrawCodeLinear.getMeasuredHeight();
                    footerRelative.setVisibility(View.VISIBLE);
                }else{
                    /** 응모후.. */
                    footerRelative.setVisibility(View.GONE);
                    containerHeight = luckyDrawCouponLinear.getMeasuredHeight();
                }

                // The bar may collapse only when the content would not fit. With the numbers
                // above, 124 dp is 372 px, so the panel must be at least 1448 px tall; a shorter
                // panel disables nested scrolling, which keeps the bar expanded.
                if(containerHeight >= (availableHeight - EtcUtil.convertDpToPixel(124, context))){
                    /** 컨텐츠 내용이 많은 경우에만 접힘 */
                    scrollHightPercentage = (float)verticalOffset / (float)appBarLayout.getTotalScrollRange();
                    // Scales the ratio to 0–180 px; e.g. offset -300 of a 600 range gives -0.5 and
                    // 90 px.
                    scrollHightAbsolute = Math.abs((int)(180 * scrollHightPercentage));

                    /** floating side title */
                    sidebarLayoutParams.topMargin = minHeaderMargin - scrollHightAbsolute;
                    leftSidebarLinear.requestLayout();
                    leftSidebarLinear.setLayoutParams(sidebarLayoutParams);
                    // Simplifies to 1 + ratio: fully opaque when expanded, 0.5 halfway and
                    // transparent when collapsed.
                    headerTitleTxtView.setAlpha(1 + (180 * scrollHightPercentage) / 180);

                    if(scrollRange == -1){
                        scrollRange = appBarLayout.getTotalScrollRange();
                    }
                    // True only at full collapse, when the offset equals minus the cached range;
                    // only then is the real title shown, in the header text colour and bold font.
                    if(scrollRange + verticalOffset == 0){

                        if(!"".equals(prefUtil.getHeaderTextColor())) {
                            collapsingToolbar.setCollapsedTitleTextColor(Color.parseColor(prefUtil.getHeaderTextColor()));
                        }
                        collapsingToolbar.setTitle(title);
                        collapsingToolbar.setCollapsedTitleTypeface(ResourcesCompat.getFont(context, R.font.notosans_kr_bold));
                        needBlankTitle = true;
                    }else{
                        if(needBlankTitle) {
                            // A single space blanks the collapsing title whenever the bar is not
                            // fully collapsed.
                            collapsingToolbar.setTitle(" ");
                            needBlankTitle = false;
                        }
                    }
                }else{
                    // Stays off until a later setAppbarAnimate call turns nested scrolling back
                    // on.
                    scrollView.setNestedScrollingEnabled(false);
                }
            }
        };
        appBarLayout.addOnOffsetChangedListener(offsetListener);
    }

    /**
     * type is "init" when replaying a stored code from setView and "click" from the send button;
     * it changes only how a 404 is handled.
     */
    private void joinLuckyDraw(String type, String luckyDrawJoinCode){
        // isLoading is set only when a request is made, and cleared on every response and on
        // failure.
        if(!"".equals(prefUtil.getUserEventToken())) {
            isLoading = true;
            // enqueue runs the request in the background, and Retrofit on Android delivers
            // onResponse and onFailure on the main thread, so the views can be touched there.
            Call<ResponseBody> call = RetrofitUtil.restAPIService.postJoinLuckyDraw(prefUtil.getUserEventToken(), EtcUtil.getLocale(context), luckyDrawJoinCode);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Both 200 and 202 count as success; any other code goes to the switch, where
                    // only 404 and 406 produce a visible reaction.
                    if(response.code() == 200 || response.code() == 202){
                        enterDrawCodeLinear.setVisibility(View.GONE);
                        luckyDrawCouponLinear.setVisibility(View.VISIBLE);
                        joinedCode = luckyDrawJoinCode;

                        try{
                            // Expects a body shaped like {"result":{"luckyDraw":n}}; a parse error
                            // is only logged, and the panels have already been switched by then.
                            JSONObject result = new JSONObject(response.body().string());
                            result = result.getJSONObject("result");
                            luckyDrawNumberTxtView.setText(String.valueOf(result.getInt("luckyDraw")));
                            luckyDrawNumberTxtView.setVisibility(View.VISIBLE);
                        }catch(Exception e){
                            e.printStackTrace();
                        }

                        // 응모번호 저장
                        if("".equals(prefUtil.getLuckyDrawJoinCode(prefUtil.getEventId()))) {
                            prefUtil.setLuckyDrawJoinCode(prefUtil.getEventId(), luckyDrawJoinCode);
                        }
                        luckyDrawJoinCodeTxtView.setText("[" + luckyDrawJoinCode + "]");
                        drawCodeInput.setText("");

                        luckyDrawCouponLinear.requestLayout();
                        luckyDrawCouponLinear.requestFocus();

                        // Hides the soft keyboard still open from typing the code.
                        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(drawCodeInput.getWindowToken(), 0);

                        footerRelative.setVisibility(View.GONE);

                        // Reinstalls the scroll listener now that the coupon panel, not the entry
                        // panel, supplies the measured height.
                        setAppbarAnimate();

                        isLoading = false;
                    }else{
                        isLoading = false;

                        switch(response.code()){
                            case 404: // 응모번호 오류
                                // A rejected code replayed at start-up, or with a null type, is
                                // dropped from storage without a message so the next launch shows
                                // the entry panel; a rejected typed code shows a toast instead.
                                if(type == null || "init".equals(type)){
                                    /** 응모 번호 초기화... */
                                    removeDrawCode();
                                }else{
                                    Toast.makeText(context, R.string.secured_code_wrong, Toast.LENGTH_SHORT).show();
                                }
                                break;
                            // A 406 response shows a one-button notice with the luckydraw_close
                            // text; closing it by any route clears the input.
                            case 406:
                                final ConfirmDialog dialog = new ConfirmDialog(context);
                                dialog.setConfirmDialogText(getString(R.string.luckydraw_close));
                                dialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                                dialog.setBtnBackgroundColor(Color.parseColor(prefUtil.getKeyColor()));
                                dialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialogInterface) {
                                        drawCodeInput.setText("");
                                    }
                                });
                                dialog.show();
                                break;
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A network failure only logs and releases the flag; the panels stay as they
                    // were.
                    Log.e("luckyDrawERR", "" + t.getMessage());
                    isLoading = false;
                }
            });
        }
    }

    /**
     * Deletes the stored join code by editing the preferences file directly with the key format
     * the code uses.
     */
    private void removeDrawCode(){
        SharedPreferences.Editor editor = context.getSharedPreferences(getString(R.string.preference_name), Context.MODE_PRIVATE).edit();
        // The key is the event id followed by "_luckyDrawJoinCode" in the app's preferences file
        // (SharedPreferenceUtil's); commit writes synchronously.
        editor.remove(prefUtil.getEventId() + "_luckyDrawJoinCode");
        editor.commit();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.sendDrawCodeTxtView :
                // A null or empty token means the user is not logged in, so a two-button prompt
                // offers the login screen instead of sending.
                if(null == prefUtil.getUserEventToken() || "".equals(prefUtil.getUserEventToken())) {
                    /** 로그인 유도 */
                    final TwoBtnDialog dialog = new TwoBtnDialog(context);
                    dialog.setConfirmDialogText(context.getString(R.string.required_login));
                    dialog.setConfirmBtnText(context.getString(R.string.login_text));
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
                            // Starts the login activity from the fragment's context after the
                            // prompt closes.
                            Intent intent = new Intent(context, ActivityLogin.class);
                            context.startActivity(intent);
                        }
                    });
                    dialog.setOnCancelListener(new TwoBtnDialog.OnCancelListener() {
                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }else{
                    // Sends only when the field has text and no request is pending, so repeated
                    // taps during a call are ignored.
                    if(hasCode && !isLoading) {
                        joinLuckyDraw("click", drawCodeInput.getText().toString());
                    }
                }
                break;
            case R.id.resetLuckyDrawTxtView :
                // 응모번호 저장 초기화
                prefUtil.setLuckyDrawJoinCode(prefUtil.getEventId(), null);

                enterDrawCodeLinear.setVisibility(View.VISIBLE);
                luckyDrawCouponLinear.setVisibility(View.GONE);
                sendDrawCodeTxtView.setVisibility(View.VISIBLE);
                sendDrawCodeTxtView.getBackground().setColorFilter(Color.parseColor("#A5A5A5"), PorterDuff.Mode.SRC_IN);


                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Captured here because onCreateView and the callbacks use this field rather than calling
        // getContext().
        this.context = context;
    }

    @Override
    public void onResume() {
        // Refills the field from getContext() if it is still null when the fragment resumes.
        if(context == null){
            context = getContext();
        }

        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
