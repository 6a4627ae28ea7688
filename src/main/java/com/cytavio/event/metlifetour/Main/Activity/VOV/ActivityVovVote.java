/*
 * Shows one vote as a near-full-screen window. It reads the vote id from the launching intent,
 * loads the title and choices from the server into a list shared with the adapter, and posts the
 * one choice the user picked. The adapter reports a pick through selectedItem, which records the
 * id, flags that model as selected and switches the send button to the key colours. Vote ids that
 * the server accepted, or reported as already voted, are appended to a comma-joined string in the
 * app's shared preferences. onCreate checks that string first, so a finished vote closes at once
 * without a request. Success, already-voted and ended results finish the activity, while other
 * errors and network failures only dismiss their dialog so the user can send again.
 */
package com.cytavio.event.metlifetour.Main.Activity.VOV;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cytavio.event.metlifetour.Main.Activity.ActivityBase;
import com.cytavio.event.metlifetour.Main.Adapter.VOV.VOVVoteAdapter;
import com.cytavio.event.metlifetour.Main.Dialog.ConfirmDialog;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.VOV.VOVVoteChoiceModel;
import com.cytavio.event.metlifetour.RestAPI.Model.VOV.VOVVoteResponseModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityVovVote extends ActivityBase implements View.OnClickListener, VOVVoteAdapter.ItemSelectedListener {
    RecyclerView voteRecyclerView;
    VOVVoteAdapter voteAdapter;
    TextView questionTextView,answerTextView,voteTitleTextView,sendVoteTextView;
    LinearLayout backgroundLayout;
    SharedPreferenceUtil preferenceUtil;
    /**
     * Id of the vote being shown, taken from the "voteID" extra; it is sent with both requests and
     * is the value recorded as completed.
     */
    String voteId = "";
    /**
     * Stays empty until the adapter reports a selection, and onClick sends nothing while it is
     * empty.
     */
    String selectedChoiceId = "";
    /**
     * The same list instance is handed to the adapter, so filling it in getVoteData and then
     * calling notifyDataSetChanged is how the rows appear.
     */
    ArrayList<VOVVoteChoiceModel> choiceList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_vov_vote);
        activity_type = 5;
        // Sizes the window to 95% of the display in each dimension, and the cast drops the
        // fraction. For example, a 1080x1920 display gives a 1026x1824 window.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        int width = size.x;
        int height = size.y;
        getWindow().getAttributes().width = (int)(width*0.95);
        getWindow().getAttributes().height = (int)(height*0.95);
        voteId = getIntent().getStringExtra("voteID");
        preferenceUtil = new SharedPreferenceUtil(this);

        /**
         *
         * Background-Color Set.
         * if background-color and text-color is null , It will use default color.
         *
         */
        backgroundLayout = findViewById(R.id.vovVoteBackgroundLinear);
        // Both checks are needed because Color.parseColor throws on a null or empty string; only a
        // non-empty stored colour replaces the layout's default background.
        if(preferenceUtil.getBgColor() != null && !"".equals(preferenceUtil.getBgColor()))
            backgroundLayout.setBackgroundColor(Color.parseColor(preferenceUtil.getBgColor()));

        questionTextView = findViewById(R.id.questionTxtView);
        answerTextView = findViewById(R.id.answerTxtView);
        voteTitleTextView = findViewById(R.id.voteTitleTxtView);

        if(preferenceUtil.getBgTextColor() != null && !"".equals(preferenceUtil.getBgTextColor())) {
            questionTextView.setTextColor(Color.parseColor(preferenceUtil.getBgTextColor()));
            answerTextView.setTextColor(Color.parseColor(preferenceUtil.getBgTextColor()));
            voteTitleTextView.setTextColor(Color.parseColor(preferenceUtil.getBgTextColor()));
        }

        sendVoteTextView = findViewById(R.id.sendVoteTxtView);
        // The send button starts grey with white text; selectedItem swaps in the key colours once
        // a choice is picked.
        sendVoteTextView.getBackground().setColorFilter(Color.parseColor("#D3D3D3"), PorterDuff.Mode.SRC_IN);
        sendVoteTextView.setClickable(false);
        sendVoteTextView.setTextColor(Color.WHITE);

        voteRecyclerView = findViewById(R.id.vovVoteRecyclerView);
        voteRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this activity both as its context and as its ItemSelectedListener, so
        // tapping a row calls selectedItem below.
        voteAdapter = new VOVVoteAdapter(this,choiceList,this);
        voteRecyclerView.setAdapter(voteAdapter);

        sendVoteTextView.setOnClickListener(this);

        // Matches whole ids of the comma-joined list.
        if(Arrays.asList(getCompletedVoteID().split(",")).contains(voteId)){
            // The return stops onCreate before getVoteData, so a vote already recorded as
            // completed never triggers a request.
            finish();
            return;
        }

        getVoteData();
    }

    private void getVoteData(){
        // Loading needs a signed-in user's event token; without one, a login-required dialog is
        // shown instead.
        if(!"".equals(preferenceUtil.getUserEventToken())) {
            String userToken = preferenceUtil.getUserEventToken();
            RetrofitUtil.restAPIService.getVOVVote(userToken, EtcUtil.getLocale(this), voteId)
                    .enqueue(new Callback<VOVVoteResponseModel>() {
                        @Override
                        public void onResponse(Call<VOVVoteResponseModel> call, Response<VOVVoteResponseModel> response) {
                            // Only a 200 fills the list. Other codes and network failures close
                            // the screen with a message.
                            if (response.code() == 200) {
                                // Concatenating with "" turns a null title into the text "null".
                                voteTitleTextView.setText("" + response.body().getResult().getTitle());
                                // Choices are appended rather than replaced, which works because
                                // this request runs once per onCreate into an empty list.
                                for (VOVVoteChoiceModel choiceModel : response.body().getResult().getChoicesList()) {
                                    choiceList.add(choiceModel);
                                }
                                voteAdapter.notifyDataSetChanged();
                            }else{
                                Toast.makeText(ActivityVovVote.this, R.string.forgot_pw_fail, Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(Call<VOVVoteResponseModel> call, Throwable t) {
                            Log.e("VOVVote ERR",""+t.getMessage());
                            Toast.makeText(ActivityVovVote.this, R.string.forgot_pw_fail, Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
        }else{
            // Confirming and dismissing this dialog both finish the activity, so the vote screen
            // does not stay open without a login.
            final ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setConfirmDialogText(getString(R.string.required_login));
            confirmDialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
            if(!"".equals(preferenceUtil.getKeyColor()))
                confirmDialog.setConfirmDialogImgColor(Color.parseColor(preferenceUtil.getKeyColor()));
            confirmDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                @Override
                public void onConfirm() {
                    confirmDialog.dismiss();
                    finish();
                }
            });
            confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    confirmDialog.dismiss();
                    finish();
                }
            });
            confirmDialog.show();
        }
    }

    private void sendChoice(){
        // Prefers the signed-in user's token and falls back to the general event token.
        String userToken = "";

        if(!"".equals(preferenceUtil.getUserEventToken()))
            userToken = preferenceUtil.getUserEventToken();
        else
            userToken = preferenceUtil.getEventToken();

        // Both result dialogs are built before the request, so the callbacks only have to show
        // them. The key colour tints the success icon only when one is stored.
        final ConfirmDialog successDialog = new ConfirmDialog(this);
        if(!"".equals(preferenceUtil.getKeyColor()))
            successDialog.setConfirmDialogImgColor(Color.parseColor(preferenceUtil.getKeyColor()));
        successDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
            @Override
            public void onConfirm() {
                sendVoteTextView.setClickable(false);
                sendVoteTextView.setText(getString(R.string.upload_success));
                successDialog.dismiss();
                finish();
            }
        });
        successDialog.setConfirmDialogImg(R.drawable.check_circle_selected);
        successDialog.setConfirmDialogText(getString(R.string.vov_vote_success));

        // By default the fail dialog only dismisses itself, leaving the screen open so the user
        // can tap send again.
        final ConfirmDialog failDialog = new ConfirmDialog(this);
        failDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
            @Override
            public void onConfirm() {
                failDialog.dismiss();
            }
        });
        failDialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
        failDialog.setConfirmDialogText(getString(R.string.forgot_pw_fail));

        RetrofitUtil.restAPIService.postVoteChoice(userToken,EtcUtil.getLocale(this),voteId,selectedChoiceId)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // A 200 records the vote before showing success, so reopening this vote
                        // closes at once; confirming the success dialog then finishes the
                        // activity.
                        if(response.code() == 200){
                            setVoteComplete();
                            successDialog.show();
                        }else if (response.code() == 409) {
                            setVoteComplete();
                            failDialog.setConfirmDialogText(getString(R.string.vov_vote_already));
                            failDialog.setCancelable(false);
                            failDialog.setCanceledOnTouchOutside(false);
                            failDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                                @Override
                                public void onConfirm() {
                                    sendVoteTextView.setClickable(false);
                                    failDialog.dismiss();
                                }
                            });
                            failDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    finish();
                                }
                            });

                            failDialog.show();
                        } else{
                            // A 403 shows the vov_quiz_end message in a separate dialog whose
                            // confirm finishes the activity; the vote id is not recorded in this
                            // case.
                            if (response.code() == 403) {
                                final ConfirmDialog dialog = new ConfirmDialog(ActivityVovVote.this);

                                dialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        dialog.dismiss();
                                        finish();
                                    }
                                });
                                dialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                                dialog.setConfirmDialogText(getString(R.string.vov_quiz_end));

                                dialog.show();
                            } else {
                                // Any other status, like the network failure below, shows the
                                // generic fail dialog and keeps the screen open.
                                failDialog.show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        failDialog.show();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.sendVoteTxtView:
                // This guard on selectedChoiceId is what keeps a tap before any selection from
                // posting.
                if(!"".equals(selectedChoiceId)){
                    sendChoice();
                }
                break;
        }
    }

    @Override
    public void selectedItem(String choiceID) {
        // Walks the whole list so that one model ends up selected; for ids a, b, c and choiceID b
        // the flags become false, true, false. The adapter is then refreshed once for all rows.
        selectedChoiceId = choiceID;
        for(VOVVoteChoiceModel choiceModel : choiceList){
            if(choiceModel.get_id().equals(choiceID)){
                choiceModel.setSelected(true);
                // The send button's colours change only when the stored key colours are non-empty;
                // otherwise the grey tint and white text remain.
                sendVoteTextView.setClickable(true);
                if(!"".equals(preferenceUtil.getKeyColor()))
                    sendVoteTextView.getBackground().setColorFilter(Color.parseColor(preferenceUtil.getKeyColor()), PorterDuff.Mode.SRC_IN);
                if(!"".equals(preferenceUtil.getKeyTextColor()))
                    sendVoteTextView.setTextColor(Color.parseColor(preferenceUtil.getKeyTextColor()));
            }else{
                choiceModel.setSelected(false);
            }
        }
        voteAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() { }

    /**
     * Appends voteId to the stored list: with "" stored it writes "v1", and with "v1" stored it
     * writes "v1,v2". commit writes synchronously, so the value is saved before the result dialog
     * appears.
     */
    private void setVoteComplete(){
        SharedPreferences prefs = getSharedPreferences(getString(R.string.preference_name),Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String completeIDs = getCompletedVoteID();
        editor.putString("completedVoteId", "".equals(completeIDs) ? voteId : (completeIDs + "," + voteId));
        editor.commit();
    }
    /**
     * Returns "" when nothing is stored; splitting "" gives one empty element, which does not
     * match a non-empty voteId.
     */
    private String getCompletedVoteID(){
        SharedPreferences prefs = getSharedPreferences(getString(R.string.preference_name),Context.MODE_PRIVATE);
        return  prefs.getString("completedVoteId","");
    }
}
