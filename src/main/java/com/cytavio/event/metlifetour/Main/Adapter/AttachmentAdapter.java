/*
 * Lists attachment entries for a fragment, with a star on each row for bookmarking. Tapping a row
 * starts ActivityAttachmentFileDetail through the fragment with request code 1200, so the result
 * reaches that fragment. Tapping the star sends a bookmark request when a user token is stored; a
 * 200 response shows a confirmation dialog and asks reloadListener to refresh the list. Without a
 * token, the star offers a login dialog instead. The list reference is shared with the caller and
 * can be swapped with setResultModelList.
 */
package com.cytavio.event.metlifetour.Main.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityAttachmentFileDetail;
import com.cytavio.event.metlifetour.Main.Activity.Login.ActivityLogin;
import com.cytavio.event.metlifetour.Main.Dialog.ConfirmDialog;
import com.cytavio.event.metlifetour.Main.Dialog.TwoBtnDialog;
import com.cytavio.event.metlifetour.Main.Fragment.FragmentAttachFile;
import com.cytavio.event.metlifetour.Main.Listener.ItemReloadListener;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.AttachmentResultModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.AttachmentHolder> {
    Context context;
    /**
     * Passed along to the detail screen as the "menuTitle" extra.
     */
    String menuTitle;
    SharedPreferenceUtil preferenceUtil;
    ArrayList<AttachmentResultModel> resultModelList;
    /**
     * Called after a successful bookmark request, so the owner reloads the data and the star state
     * follows the server.
     */
    ItemReloadListener reloadListener;
    FragmentAttachFile fragment;
    public AttachmentAdapter(Context context, String menuTitle, ArrayList<AttachmentResultModel> resultModelList, ItemReloadListener listener, FragmentAttachFile fragment){
        this.context = context;
        this.menuTitle = menuTitle;
        this.resultModelList = resultModelList;
        reloadListener = listener;
        this.fragment = fragment;
    }

    /**
     * Only swaps the reference and does not call notifyDataSetChanged, so the caller must do that
     * for the rows to change.
     */
    public void setResultModelList(ArrayList<AttachmentResultModel> resultModelList) {
        this.resultModelList = resultModelList;
    }

    @NonNull
    @Override
    public AttachmentHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_attachment, viewGroup,false);
        return new AttachmentHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AttachmentHolder attachmentHolder, int listPosition) {
        // The preference helper is recreated on each bind and kept in the field that the click
        // listeners read.
        preferenceUtil = new SharedPreferenceUtil(context);
        final AttachmentResultModel resultModel = resultModelList.get(listPosition);
        final String attachmentId = resultModel.get_id();
        attachmentHolder.titleTextView.setText(resultModel.getTitle());
        attachmentHolder.descTextView.setText(resultModel.getSubTitle());

        attachmentHolder.itemRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,ActivityAttachmentFileDetail.class);
                intent.putExtra("attachmentFileId",attachmentId);
                intent.putExtra("menuTitle",menuTitle);
                // Starting through the fragment rather than the context sends the result to the
                // fragment's onActivityResult with request code 1200.
                fragment.startActivityForResult(intent,1200);
            }
        });

        // A bookmarked row gets the filled star tinted with the stored key colour. An unbookmarked
        // row gets the outline star with its filter cleared, which matters because a recycled
        // holder may still carry the tint.
        if(resultModel.isBookmark()){
            attachmentHolder.starIcon.setImageResource(R.drawable.gray_star_icon);
            attachmentHolder.starIcon.setColorFilter(Color.parseColor(preferenceUtil.getKeyColor()), PorterDuff.Mode.SRC_IN);
        }else{
            attachmentHolder.starIcon.setImageResource(R.drawable.btn_star_outline_a5a5a5);
            attachmentHolder.starIcon.clearColorFilter();
        }

        // One confirmation dialog is built per bind. Its text is set at click time, and
        // bookmarkClick shows it only after a 200.
        final ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setConfirmDialogImg(R.drawable.check_circle_selected);
        confirmDialog.setConfirmDialogImgColor(Color.parseColor(preferenceUtil.getKeyColor()));
        confirmDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
            @Override
            public void onConfirm() {
                confirmDialog.dismiss();
            }
        });

        attachmentHolder.starIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!"".equals(preferenceUtil.getUserEventToken())){
                    // The request is asynchronous, so isBookmark below is still the pre-toggle
                    // state. A bookmarked item therefore gets the "removed" text. The dialog shows
                    // and the list is refreshed through reloadListener only after a 200.
                    bookmarkClick(preferenceUtil,attachmentId,confirmDialog);
                    if(resultModel.isBookmark()){
                        confirmDialog.setConfirmDialogText(context.getString(R.string.speaker_favorite_non_desc));
                    }else{
                        confirmDialog.setConfirmDialogText(context.getString(R.string.speaker_favorite_desc));
                    }
                }else{
                    // Without a user token, the star opens a login dialog coloured from the stored
                    // background colours. Confirming opens ActivityLogin, and cancelling just
                    // dismisses the dialog.
                    TwoBtnDialog dialog = new TwoBtnDialog(context);
                    dialog.setConfirmDialogText(context.getString(R.string.required_login));
                    dialog.setConfirmBtnText(context.getString(R.string.login_text));
                    dialog.setConfirmBtnTextColor(Color.parseColor(preferenceUtil.getBgTextColor()));
                    dialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                    dialog.setConfirmBtnColor(Color.parseColor(preferenceUtil.getBgColor()));
                    dialog.setOnConfirmListener(new TwoBtnDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            dialog.dismiss();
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


                }
            }
        });
    }

    /**
     * Checks the token again before calling, so it sends nothing when there is no signed-in user.
     * A non-200 status or a network failure ends in a failure toast and no reload.
     */
    private void bookmarkClick(SharedPreferenceUtil preferenceUtil, String attachmentId, final ConfirmDialog confirmDialog){
        if(!"".equals(preferenceUtil.getUserEventToken())){
            // The cast requires the context passed to the constructor to be an Activity; otherwise
            // it throws a ClassCastException here.
            RetrofitUtil.restAPIService.bookmarkAttachment(preferenceUtil.getUserEventToken(), EtcUtil.getLocale((Activity) context),attachmentId)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if(response.code() == 200){
                                confirmDialog.show();
                                reloadListener.reload();
                            }else{
                                Toast.makeText(context, R.string.forgot_pw_fail, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            Toast.makeText(context, R.string.forgot_pw_fail, Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    @Override
    public int getItemCount() {
        return resultModelList.size();
    }

    /**
     * Holds the row container, title, subtitle and star views, looked up once when each row is
     * inflated.
     */
    class AttachmentHolder extends RecyclerView.ViewHolder{
        RelativeLayout itemRelative;
        TextView titleTextView;
        TextView descTextView;
        ImageView starIcon;

        public AttachmentHolder(View itemView) {
            super(itemView);
            itemRelative = itemView.findViewById(R.id.attachmentRelative);
            titleTextView = itemView.findViewById(R.id.attachmentTitleTxt);
            descTextView = itemView.findViewById(R.id.attachmentDescTxt);
            starIcon = itemView.findViewById(R.id.attachmentStarIcon);
        }
    }
}
