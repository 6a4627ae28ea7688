/*
 * Collects a user's seat as a chain of dependent choices, one per level name in the SettingModule
 * seat list, then saves it and leaves for the page named by the movePage extra. onCreate styles
 * the screen from stored colors, loads earlier choices through getSeatInfo and builds one tappable
 * row per level in setInsertLayout. If the list is absent, reloadSeatList fetches it and rebuilds
 * the rows. Each row opens one shared DialogSetSeatInfo whose options are the keys of the JSON
 * subtree reached by the choices above it. setSeatInfo persists the full chain, and the stored
 * skip flag makes later launches go straight to moveNextPage.
 */
package com.cytavio.event.metlifetour.Main.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.cytavio.event.metlifetour.Main.Activity.Login.ActivityLogin;
import com.cytavio.event.metlifetour.Main.Dialog.ConfirmDialog;
import com.cytavio.event.metlifetour.Main.Dialog.ConfirmDialog.ConFirmDialogListener;
import com.cytavio.event.metlifetour.Main.Dialog.DialogSetSeatInfo;
import com.cytavio.event.metlifetour.Main.SettingModule;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.SeatList;
import com.cytavio.event.metlifetour.RestAPI.Model.SeatListModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the header skip and back buttons and the enter button in onClick; row taps use separate
 * listeners built in setInsertLayout.
 */
public class ActivitySeatInfo extends AppCompatActivity implements View.OnClickListener {
    SharedPreferenceUtil preferenceUtil;

    private LinearLayout seatInfoInsertLinear;

    private RelativeLayout mainRelative;
    private RelativeLayout headerRelative;
    private TextView skipTxtView;
    private ImageView backBtnImgView;
    private Button enterSeatBtn;
    private String movePage;
    private String tokenLevel;

    /**
     * Per level name, the JSON object whose keys are that level's options: the whole seat tree for
     * the first level, then the child object picked out by the choice one level up. An entry is
     * filled only when its row's dialog is shown.
     */
    private HashMap<String, JsonObject> listSeatInfo;
    /**
     * Per level name, the label chosen in the dialog or loaded by getSeatInfo. A choice of an
     * empty JSON key is held as the R.string.none label, not as an empty string.
     */
    private HashMap<String, String> selectSeatInfo;
    /**
     * Indexed like the rows: true when tapping that row may open the dialog. Only row 0 starts
     * true; choosing a value in row i turns on row i + 1.
     */
    private ArrayList<Boolean> checkInputList;

    private SeatList seatList;

    private final static int INSERT_MODE = 0; //초기 Mode : 좌석 정보 입력 전
    private final static int RESULT_MODE = 1; //좌석 정보 입력 완료 후 Mode : 좌석 정보 재설정

    /**
     * In INSERT_MODE the enter button can save. RESULT_MODE makes it show the enter-all prompt
     * instead, until row 0's dialog is opened, which switches back to INSERT_MODE.
     */
    private int mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seat_info);

        mode = INSERT_MODE;
        preferenceUtil = new SharedPreferenceUtil(ActivitySeatInfo.this);

        /* SeatList */
        seatList = SettingModule.getInstance().getSeatList();

        int seatLevel = getIntent().getIntExtra("seatLevel", 0);
        // movePage picks the destination in moveNextPage and also decides how back behaves;
        // profileEdit keeps this screen open for editing saved values.
        movePage = getIntent().getStringExtra("movePage");
        tokenLevel = getIntent().getStringExtra("tokenLevel");
        String beforePage = getIntent().getStringExtra("beforePage");

        // Uses the skip flag saved by an earlier skip or completed entry. Opened from profile edit
        // the screen stays (getSeatInfo keeps it in RESULT_MODE).
        if (preferenceUtil.isSeatInfoSkip() && !"profileEdit".equals(movePage)) {
            moveNextPage();
            return;
        }

        mainRelative = findViewById(R.id.mainRelative);
        headerRelative = findViewById(R.id.headerRelative);
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
        // stored background color must be a valid color string such as #RRGGBB.
        mainRelative.setBackgroundColor(Color.parseColor(preferenceUtil.getBgColor()));
        headerRelative.setBackgroundColor(Color.parseColor(preferenceUtil.getBgColor()));

        /* Header - Back 버튼*/
        backBtnImgView = findViewById(R.id.backBtnImgView);
        backBtnImgView.setOnClickListener(this);

        /* Header - skip 버튼 */
        skipTxtView = findViewById(R.id.skipTxtView);
        skipTxtView.setOnClickListener(this);


        /* 좌석 정보 입력 완료 버튼 */
        enterSeatBtn = findViewById(R.id.enterSeatBtn);
        enterSeatBtn.setOnClickListener(this);

        /* 좌석 정보 입력 여부에 따라 버튼 색상 변경 */
        if (!"".equals(preferenceUtil.getSeatInfo())) {
            enterSeatBtn.getBackground().setColorFilter(Color.parseColor(preferenceUtil.getKeyColor()), PorterDuff.Mode.SRC_IN);
            if (!"".equals(preferenceUtil.getKeyTextColor())) {
                enterSeatBtn.setTextColor(Color.parseColor(preferenceUtil.getKeyTextColor()));
            } else {
                enterSeatBtn.setTextColor(Color.WHITE);
            }
            mode = RESULT_MODE;
        } else {
            enterSeatBtn.getBackground().setColorFilter(Color.parseColor("#A5A5A5"), PorterDuff.Mode.SRC_IN);
            enterSeatBtn.setTextColor(Color.WHITE);
            mode = INSERT_MODE;
        }

        /* 이전 페이지가 있으면 Back 버튼 표시 */
        if (beforePage != null && !"".equals(beforePage)) {
            backBtnImgView.setVisibility(View.VISIBLE);
            skipTxtView.setVisibility(View.GONE);
        } else {
            if (movePage != null && movePage.equals("profileEdit")) {
                backBtnImgView.setVisibility(View.VISIBLE);
                skipTxtView.setVisibility(View.INVISIBLE);
            } else {
                backBtnImgView.setVisibility(View.GONE);
                skipTxtView.setVisibility(View.VISIBLE);
            }
        }

        /* 좌석 정보 셋팅 */
        listSeatInfo = new HashMap<>();
        selectSeatInfo = new HashMap<>();
        checkInputList = new ArrayList<>();

        // getSeatInfo runs before the rows are built so that setInsertLayout can show the loaded
        // values; it also uses enterSeatBtn, found above.
        if (seatList != null && seatList.getSeatNames() != null && seatList.getSeatNames().size() > 0) {
            getSeatInfo();
            Log.e("Run: ", "getSeatInfo");
        }

        // setStatusBarColor exists from Lollipop and the light status bar flag, which gives dark
        // icons, from Marshmallow, hence the version checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!"".equals(preferenceUtil.getBgColor())) getWindow().setStatusBarColor(Color.parseColor(preferenceUtil.getBgColor()));
        }

        if ("#000000".equals(preferenceUtil.getStatusTextColorBg()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // When the seat list is missing, setInsertLayout starts a network reload instead of
        // building rows.
        seatInfoInsertLinear = findViewById(R.id.seatInfoInsertLinear);
        setInsertLayout(seatInfoInsertLinear);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            /* Header - skip 버튼 */
            case R.id.skipTxtView:
                // Skipping needs confirmation; confirming stores the skip flag, so the next
                // non-profileEdit launch leaves at once through the check in onCreate.
                final ConfirmDialog confirmDialog = new ConfirmDialog(ActivitySeatInfo.this);
                confirmDialog.setConfirmDialogText(getString(R.string.set_seat_skip_alert));
                confirmDialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                confirmDialog.setConFirmDialogListener(new ConFirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        preferenceUtil.setSeatInfoSkip(true);
                        confirmDialog.dismiss();
                        moveNextPage();
                    }
                });
                confirmDialog.show();
                break;

            /* Header - Back 버튼 */
            case R.id.backBtnImgView:
                // Unlike the hardware back key, the header back button leaves with no confirmation
                // and without setting the skip flag.
                moveNextPage();
                break;

            /* 좌석 정보 입력 완료 버튼 */
            case R.id.enterSeatBtn:
                // selectSeatInfo keys are only ever level names, so equal sizes mean every level
                // has a value. Example: levels Floor, Block and Row with two chosen give 2 against
                // 3, and the enter-all prompt is shown.
                if (mode == INSERT_MODE && seatList.getSeatNames().size() == selectSeatInfo.size()) {
                    setSeatInfo();
                } else {
                    final ConfirmDialog confirmDialog2 = new ConfirmDialog(ActivitySeatInfo.this);
                    confirmDialog2.setConfirmDialogText(getString(R.string.set_seat_enter_all));
                    confirmDialog2.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                    confirmDialog2.setConFirmDialogListener(new ConFirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            confirmDialog2.dismiss();
                        }
                    });
                    confirmDialog2.show();
                }
                break;
        }
    }

    /**
     * Leaves the screen for the target named by the "movePage" extra. profileInputForce and main
     * pass on the "featureType" extra. Main is started as a new task that clears the back stack.
     * A null or unknown target falls back to onBackPressed().
     */
    private void moveNextPage() {
        if (movePage != null) {
            switch (movePage) {
                case "profileInputForce":
                    Intent intentPro = new Intent(ActivitySeatInfo.this, ActivityProfileInputForce.class);
                    if (getIntent() != null && getIntent().getStringExtra("featureType") != null)
                        intentPro.putExtra("featureType", getIntent().getStringExtra("featureType"));
                    intentPro.putExtra("previousPage", "seat");
                    startActivity(intentPro);
                    finish();

                    break;
                case "main":
                    Intent intentMain = new Intent(ActivitySeatInfo.this, ActivityMain.class);
                    if (getIntent() != null && getIntent().getStringExtra("featureType") != null)
                        intentMain.putExtra("featureType", getIntent().getStringExtra("featureType"));
                    intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intentMain);
                    finish();

                    break;
                case "login":
                    Intent intente = new Intent(this, ActivityLogin.class);
                    intente.putExtra("eventId", preferenceUtil.getEventId());
                    intente.putExtra("previousPage", "intro");
                    startActivity(intente);
                    finish();

                    break;
                // For profileEdit this reaches onBackPressed, which just finishes.
                default:
                    onBackPressed();
                    break;
            }
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // No movePage gives the normal back behavior, profileEdit closes without asking, and any
        // other target asks to skip as the header skip button does.
        if (movePage == null) {
            Log.e("movePage", "null");
            super.onBackPressed();
        } else if ("profileEdit".equals(movePage)) {
            finish();
        } else {
            Log.e("movePage", "notNull");
            final ConfirmDialog confirmDialog = new ConfirmDialog(ActivitySeatInfo.this);
            confirmDialog.setConfirmDialogText(getString(R.string.set_seat_skip_alert));
            confirmDialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
            confirmDialog.setConFirmDialogListener(new ConFirmDialogListener() {
                @Override
                public void onConfirm() {
                    confirmDialog.dismiss();
                    preferenceUtil.setSeatInfoSkip(true);
                    moveNextPage();
                    finish();
                }
            });
            confirmDialog.show();
        }

    }

    /**
     * Builds one row per level name into linearLayout, with the name and the chosen value sharing
     * the width by weight 1. All rows share one dialog, and each tap sets its show and dismiss
     * listeners again, so they always belong to the last tapped row. Without a seat list it starts
     * reloadSeatList, which calls back here after a 200 response.
     */
    private void setInsertLayout(LinearLayout linearLayout) {
        final DialogSetSeatInfo seatInfoDialog = new DialogSetSeatInfo(ActivitySeatInfo.this);
        // Parallel lists indexed by row, used by the dismiss listener to clear the rows below a
        // changed one.
        final ArrayList<LinearLayout> seatLinearList = new ArrayList<>();
        final ArrayList<TextView> typeTxtViewList = new ArrayList<>();
        final ArrayList<TextView> seatInfoTxtViewList = new ArrayList<>();

        if (seatList != null && seatList.getSeatNames() != null) {

            final ArrayList<String> typeList = seatList.getSeatNames();
            Log.e("typeList", typeList.size() + "");
            for (int i = 0; i < typeList.size(); i++) {
                // add(i, ...) appends because the list grows by one each pass; it is empty on the
                // rebuild after a reload, since the first pass added nothing while the list was
                // null.
                if (i == 0) {
                    checkInputList.add(i, true);
                } else {
                    checkInputList.add(i, false);
                }

                final LinearLayout seatLinear = new LinearLayout(ActivitySeatInfo.this);
                LinearLayout.LayoutParams seatLinearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // setMargins and setPadding take pixels, so 32 and 48 are not scaled by density,
                // unlike the text padding that goes through getDPSize.
                seatLinearParams.setMargins(0, 0, 0, 32);
                seatLinear.setPadding(0, 48, 0, 48);
                seatLinear.setLayoutParams(seatLinearParams);
                seatLinear.setOrientation(LinearLayout.HORIZONTAL);
                seatLinear.setBackground(getResources().getDrawable(R.drawable.button_corner_64dp_radius));
                // Alpha 80 of 255 makes the row background about one third opaque.
                seatLinear.getBackground().setAlpha(80);
                // The tag holds the row index, so the click and dismiss listeners can find their
                // level.
                seatLinear.setTag(i);

                final TextView typeTxtView = new TextView(ActivitySeatInfo.this);
                LinearLayout.LayoutParams typeTxtViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                typeTxtViewParams.weight = 1;
                typeTxtView.setLayoutParams(typeTxtViewParams);
                typeTxtView.setPadding(getDPSize(32), 0, getDPSize(32), 0);
                typeTxtView.setTextColor(getResources().getColor(R.color.white));
                typeTxtView.setTextSize(16);
                typeTxtView.setText(typeList.get(i));
                typeTxtView.setGravity(Gravity.CENTER_VERTICAL);
                typeTxtView.setTypeface(ResourcesCompat.getFont(ActivitySeatInfo.this, R.font.notosans_kr_medium));
                seatLinear.addView(typeTxtView);

                final TextView seatInfoTxtView = new TextView(ActivitySeatInfo.this);
                LinearLayout.LayoutParams seatInfoTxtViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                seatInfoTxtViewParams.weight = 1;
                seatInfoTxtView.setLayoutParams(seatInfoTxtViewParams);
                seatInfoTxtView.setTextSize(16);
                seatInfoTxtView.setTypeface(ResourcesCompat.getFont(ActivitySeatInfo.this, R.font.notosans_kr_medium));
                // Shows a value loaded by getSeatInfo; every color branch sets white.
                if (selectSeatInfo.get(typeList.get(i)) != null && !"".equals(selectSeatInfo.get(typeList.get(i)))) {
                    if (i == 0) {
                        typeTxtView.setTextColor(getResources().getColor(R.color.white));
                        seatInfoTxtView.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        typeTxtView.setTextColor(getResources().getColor(R.color.white));
                        seatInfoTxtView.setTextColor(getResources().getColor(R.color.white));
                    }

                    seatInfoTxtView.setText(selectSeatInfo.get(typeList.get(i)));
                } else {
                    typeTxtView.setTextColor(getResources().getColor(R.color.white));
                    seatInfoTxtView.setTextColor(getResources().getColor(R.color.white));
                }
                seatInfoTxtView.setGravity(Gravity.CENTER);
                seatLinear.addView(seatInfoTxtView);

                seatLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final int setTypeTag = (int) seatLinear.getTag();
                        Log.e("setTypeTag", setTypeTag + "");
                        // Rows whose gate is false ignore taps, which keeps choices in top-down
                        // order.
                        if (checkInputList.get(setTypeTag)) {
                            seatInfoDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialogInterface) {
                                    try {
                                        seatInfoDialog.setTitle(getResources().getString(R.string.set_seat_essential_text) + typeList.get(setTypeTag));
                                        final ArrayList<String> showArrayList = new ArrayList<>();

                                        // The first level always takes its options from the full
                                        // seat tree, and opening it puts the screen back in
                                        // INSERT_MODE so the enter button can save again.
                                        if (setTypeTag == 0) {
                                            mode = INSERT_MODE;
                                            listSeatInfo.put(typeList.get(0), seatList.getSeatTree());

                                            for (Map.Entry<String, JsonElement> entry : listSeatInfo.get(typeList.get(0)).entrySet()) {
                                                String category = entry.getKey();
                                                // An empty key is listed as the R.string.none label;
                                                // the branch below maps the label back to the empty
                                                // key when descending.
                                                if ("".equals(category)) category = getResources().getString(R.string.none);
                                                showArrayList.add(category);
                                            }

                                        } else {
                                            if (listSeatInfo.get(typeList.get(setTypeTag)) != null)
                                                listSeatInfo.remove(typeList.get(setTypeTag));

                                            // Options come from the child of the level above under
                                            // its chosen key. Example: with tree {A: {12: {}, 14:
                                            // {}}} and A chosen in row 0, row 1 offers 12 and 14.
                                            String category = selectSeatInfo.get(typeList.get(setTypeTag - 1));
                                            if (getResources().getString(R.string.none).equals(category)) category = "";
                                            // getAsJsonObject gives null for an absent key and
                                            // throws ClassCastException for a non-object child;
                                            // either way an exception reaches the catch below and
                                            // setList is not called.
                                            JsonObject jsonObjectType = listSeatInfo.get(typeList.get(setTypeTag - 1)).getAsJsonObject(category);
                                            Log.e("jsonObjectType", jsonObjectType + "");
                                            listSeatInfo.put(typeList.get(setTypeTag), jsonObjectType);

                                            for (Map.Entry<String, JsonElement> entry : listSeatInfo.get(typeList.get(setTypeTag)).entrySet()) {
                                                String slotType = entry.getKey();
                                                if ("".equals(slotType)) slotType = getResources().getString(R.string.none);
                                                showArrayList.add(slotType);
                                            }
                                        }

                                        seatInfoDialog.setList(showArrayList);

                                    } catch (Exception ignored) {

                                    }
                                }
                            });

                            seatInfoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    // getInfo is read only when the dialog closes. A null result
                                    // leaves every row unchanged; an empty string becomes the none
                                    // label, the same text shown for an empty key.
                                    String typeListText = seatInfoDialog.getInfo();
                                    Log.e("info..", typeListText + "");
                                    int setTypeTag = (int) seatLinear.getTag();
                                    if (typeListText != null && "".equals(typeListText))
                                        typeListText = getResources().getString(R.string.none);

                                    if (typeListText != null && !"".equals(typeListText)) {
                                        // Turns on the next row unless this is the last one.
                                        if (checkInputList.size() - 1 > setTypeTag) {
                                            checkInputList.set(setTypeTag + 1, true);
                                        }
                                        if (selectSeatInfo.get(typeList.get(setTypeTag)) != null)                                            selectSeatInfo.remove(typeList.get(setTypeTag));
                                        selectSeatInfo.put(typeList.get(setTypeTag), typeListText);
                                        seatInfoTxtView.setText(typeListText);

                                        // From here the enter button takes the key color after any
                                        // choice, even while lower levels are empty; completeness
                                        // is checked only on click.
                                        typeTxtView.setTextColor(getResources().getColor(R.color.white));
                                        seatInfoTxtView.setTextColor(getResources().getColor(R.color.white));

                                        /* 좌석 정보 입력 완료 체크 */
                                        enterSeatBtn.getBackground().setColorFilter(Color.parseColor(preferenceUtil.getKeyColor()), PorterDuff.Mode.SRC_IN);
                                        if (!"".equals(preferenceUtil.getKeyTextColor())) {
                                            enterSeatBtn.setTextColor(Color.parseColor(preferenceUtil.getKeyTextColor()));
                                        }

                                        // A change invalidates every level below it: their values
                                        // and selections are cleared, and gates from two rows down
                                        // are closed, leaving only the next row open. Example with
                                        // 4 rows and row 0 changed: row 1 stays enabled, rows 2
                                        // and 3 are disabled, and rows 1 to 3 are emptied.
                                        for (int i = setTypeTag + 1; i < seatInfoTxtViewList.size(); i++) {
                                            if (checkInputList.size() > i + 1) {
                                                checkInputList.set(i + 1, false);
                                            }
                                            typeTxtViewList.get(i).setTextColor(getResources().getColor(R.color.white));
                                            seatInfoTxtViewList.get(i).setTextColor(getResources().getColor(R.color.white));
                                            seatInfoTxtViewList.get(i).setText("");
                                            selectSeatInfo.remove(typeList.get(i));
                                        }
                                    }
                                }
                            });
                            seatInfoDialog.show();
                        }
                    }
                });

                // Filled in row order, matching the indices used by the dismiss loop.
                seatLinearList.add(seatLinear);
                typeTxtViewList.add(typeTxtView);
                seatInfoTxtViewList.add(seatInfoTxtView);

                linearLayout.addView(seatLinear);
            }
        } else {
            Log.e("SeatList null", "Reload");
            reloadSeatList();
        }

    }

    /* SeatList가 null일 때, 재시도 */
    private void reloadSeatList() {
        /* 현재 유효한 Token 선택 */
        String keyToken = "";
        // The user event token is preferred; the general event token is used only when it is
        // empty.
        if (!"".equals(preferenceUtil.getUserEventToken())) keyToken = preferenceUtil.getUserEventToken();
        else keyToken = preferenceUtil.getEventToken();

        RetrofitUtil.restAPIService.getSeatInfo(keyToken, EtcUtil.getLocale(ActivitySeatInfo.this)).enqueue(new Callback<SeatListModel>() {
            @Override
            public void onResponse(Call<SeatListModel> call, Response<SeatListModel> response) {
                // Only a 200 response does anything; other codes are ignored and a failure is only
                // logged, so the screen stays without rows.
                if (response.code() == 200) {
                    // Stored in SettingModule so later getSeatList calls return the same list.
                    SettingModule.getInstance().setSeatList(response.body().getResult());
                    seatList = SettingModule.getInstance().getSeatList();

                    if (seatList != null && seatList.getSeatNames() != null && seatList.getSeatNames().size() > 0) {
                        getSeatInfo();
                        Log.e("Run: ", "getSeatInfo");
                    }

                    // Rebuilds the rows; if the new list is still null, setInsertLayout calls this
                    // method again and the request repeats.
                    setInsertLayout(seatInfoInsertLinear);
                }
            }

            @Override
            public void onFailure(Call<SeatListModel> call, Throwable t) {
                Log.e("ErrSeat", t.getMessage() + "");
            }
        });
    }


    /**
     * Converts dp to pixels by screen density, rounded. Example: 32 dp at density 2.0 gives 64 px.
     */
    private int getDPSize(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }



    /**
     * Loads choices saved by setSeatInfo, one value per level name as key, into selectSeatInfo,
     * leaving out empty values. When every level has a value the button is styled and enabled, and
     * with the skip flag set the screen either stays in RESULT_MODE for profileEdit or moves on.
     */
    private void getSeatInfo() {

        SharedPreferences pref = getSharedPreferences(getString(R.string.preference_name), Context.MODE_PRIVATE);
        for (int i = 0; i <seatList.getSeatNames().size(); i++) {
            String type = seatList.getSeatNames().get(i);
            String seatInfo = pref.getString(type, "");
            if(!"".equals(seatInfo)) {
                selectSeatInfo.put(type, seatInfo);
            }
        }

        /*  좌석 정보 수신 후, 체크 */
        if(seatList.getSeatNames().size() == selectSeatInfo.size()) {
            enterSeatBtn.getBackground().setColorFilter(Color.parseColor(preferenceUtil.getKeyColor()), PorterDuff.Mode.SRC_IN);
            if (!"".equals(preferenceUtil.getKeyTextColor())) {
                enterSeatBtn.setTextColor(Color.parseColor(preferenceUtil.getKeyTextColor()));
            } else {
                enterSeatBtn.setTextColor(Color.WHITE);
            }
            enterSeatBtn.setEnabled(true);

            if (preferenceUtil.isSeatInfoSkip()) {
                if("profileEdit".equals(movePage)) mode = RESULT_MODE;
                else moveNextPage();
            }
        }

    }

    /**
     * Saves the finished chain twice: one SharedPreferences entry per level name, read back by
     * getSeatInfo, and one colon-joined string through preferenceUtil, whose non-empty value
     * starts later launches in RESULT_MODE. Only onClick calls it, after every level has a value.
     */
    private void setSeatInfo(){

        SharedPreferences pref = getSharedPreferences(getString(R.string.preference_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();

        for (String type : seatList.getSeatNames()) {
            edit.putString(type, selectSeatInfo.get(type));

        }
        // commit writes synchronously, so the values are stored before the completion dialog
        // appears.
        edit.commit();

        ArrayList<String> seatNameList = seatList.getSeatNames();
        String seatInfo = "";
        // A colon follows every value but the last. Example: levels Floor, Block and Row with A,
        // 12 and 3 chosen give A:12:3.
        for (int i = 0; i < seatNameList.size(); i++) {
            String seatName = seatNameList.get(i);
            String infoTxt = selectSeatInfo.get(seatName);
            if (seatNameList.size() -1 != i) {
                seatInfo += infoTxt + ":";
            } else {
                seatInfo += infoTxt;
            }
        }

        preferenceUtil.setSeatInfo(seatInfo);

        final ConfirmDialog confirmDialog = new ConfirmDialog(ActivitySeatInfo.this);

        confirmDialog.setConFirmDialogListener(new ConFirmDialogListener() {
            @Override
            public void onConfirm() {
                preferenceUtil.setSeatInfoSkip(true);
                moveNextPage();
            }
        });

        confirmDialog.setConfirmDialogText(getString(R.string.set_seat_enter_complete));
        confirmDialog.setConfirmDialogImg(R.drawable.check_circle_selected);
        confirmDialog.setConfirmDialogImgColor(Color.parseColor(preferenceUtil.getKeyColor()));

        // The completion dialog cannot be closed by back or an outside touch, so the user leaves
        // only through onConfirm, which sets the skip flag and moves on.
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();

    }

}
