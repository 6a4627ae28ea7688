/*
 * Shows info-list entries with a circular thumbnail, a title, a description and a star that
 * reflects the bookmark state. Tapping a row starts the detail activity through the hosting
 * fragment with request code 1200, so the result arrives at that fragment. Tapping the star
 * depends on the stored event token. With a token it posts a bookmark toggle, which on 200 shows a
 * confirmation and asks the reload listener to refresh. Without one it offers a two-button dialog
 * that leads to the login screen. Preferences are re-read from the context on every bind.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityInfolistDetail;
import com.cytavio.event.metlifetour.Main.Activity.Login.ActivityLogin;
import com.cytavio.event.metlifetour.Main.Dialog.ConfirmDialog;
import com.cytavio.event.metlifetour.Main.Dialog.TwoBtnDialog;
import com.cytavio.event.metlifetour.Main.Fragment.FragmentInfoList;
import com.cytavio.event.metlifetour.Main.Listener.ItemReloadListener;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.InfolistResultModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InfolistAdapter extends RecyclerView.Adapter<InfolistAdapter.InfolistHolder> {

    Context context;
    /**
     * The fragment, rather than the context, starts the detail screen so that its onActivityResult
     * receives request code 1200.
     */
    FragmentInfoList fragment;
    ArrayList<InfolistResultModel> infoItems;
    /**
     * This field is not set in the constructor; it is first filled in onBindViewHolder, so it is
     * only usable after the first bind.
     */
    SharedPreferenceUtil prefs;
    String menuTitle;
    ItemReloadListener reloadListener;

    public InfolistAdapter(Context context, String menuTitle,
                           ArrayList<InfolistResultModel> infoItems,
                           ItemReloadListener reloadListener, FragmentInfoList fragment) {
        this.context = context;
        this.menuTitle = menuTitle;
        this.infoItems = infoItems;
        this.reloadListener = reloadListener;
        this.fragment = fragment;
    }

    /**
     * Only the list reference is replaced; the caller must still notify the adapter for
     * RecyclerView to redraw.
     */
    public void setInfoResultList(ArrayList<InfolistResultModel> infoItems){
        this.infoItems = infoItems;
    }

    @NonNull
    @Override
    public InfolistHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_infolist, parent, false);
        return new InfolistHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InfolistHolder holder, final int i) {
        prefs = new SharedPreferenceUtil(context);
        final InfolistResultModel item = infoItems.get(i);

        // Both branches circle-crop, so the default icon and real thumbnails share the same round
        // shape.
        if(item.getThumbUrl() == null || "".equals(item.getThumbUrl())) {
            Glide.with(context).load(R.drawable.profile_icon_basic)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.thumbImg);
        }else {
            Glide.with(context)
                    .load(item.getThumbUrl())
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.thumbImg);
        }

        // Replacing ordinary spaces with no-break spaces (U+00A0) stops the TextView from wrapping
        // the title at word boundaries; for example, "Day 1 Agenda" keeps its words on the same
        // line where the width allows.
        String title = item.getTitle().replace(" ", "\u00A0");
        holder.titleText.setText(title);

        String desc = item.getDesc();
        holder.descText.setText(desc);

        // Both branches set the image and the colour filter, so a recycled holder never keeps the
        // previous row's star. The single-argument setColorFilter uses SRC_ATOP.
        if(item.isBookmark()) {
            holder.favoriteIcon.setImageResource(R.drawable.gray_star_icon);
            holder.favoriteIcon.setColorFilter(Color.parseColor(prefs.getKeyColor()), PorterDuff.Mode.SRC_IN);
        }else {
            holder.favoriteIcon.setImageResource(R.drawable.btn_star_outline_a5a5a5);
            holder.favoriteIcon.setColorFilter(Color.BLACK);
        }

        //infolist 클릭 이벤트
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityInfolistDetail.class);
                intent.putExtra("infoItemId", item.get_id());
                intent.putExtra("menuTitle", menuTitle);
                fragment.startActivityForResult(intent, 1200);
            }
        });

        // A fresh dialog is built per bind and captured by the star handler. Its text is filled in
        // at click time, before the asynchronous response shows it.
        final ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setConfirmDialogImg(R.drawable.check_circle_selected);
        confirmDialog.setConfirmDialogImgColor(Color.parseColor(prefs.getKeyColor()));
        confirmDialog.setConFirmDialogListener(new ConfirmDialog.ConFirmDialogListener() {
            @Override
            public void onConfirm() {
                confirmDialog.dismiss();
            }
        });

        //infolist 북마크 클릭 이벤트
        holder.favoriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty token leads to the login prompt instead of a request.
                if(!"".equals(prefs.getUserEventToken())) {
                    // The request runs asynchronously. The message below uses the item's bookmark
                    // state from before the toggle: a bookmarked item gets the "removed" text. It
                    // shows once the server has taken the change.
                    checkItem(prefs, item.get_id(), confirmDialog);
                    if (item.isBookmark()) {
                        confirmDialog.setConfirmDialogText(context.getString(R.string.speaker_favorite_non_desc));
                    } else {
                        confirmDialog.setConfirmDialogText(context.getString(R.string.speaker_favorite_desc));
                    }
                }else{
                    final TwoBtnDialog dialog = new TwoBtnDialog(context);
                    dialog.setConfirmDialogText(context.getString(R.string.required_login));
                    dialog.setConfirmBtnText(context.getString(R.string.login_text));
                    // The button and text colours are parsed from stored preference strings, and
                    // Color.parseColor throws on a malformed value.
                    dialog.setConfirmBtnTextColor(Color.parseColor(prefs.getBgTextColor()));
                    dialog.setConfirmDialogImg(R.drawable.exc_mark_in_gray_circle);
                    dialog.setConfirmBtnColor(Color.parseColor(prefs.getBgColor()));
                    dialog.setOnConfirmListener(new TwoBtnDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            dialog.dismiss();
                            //로그인 페이지 이동
                            Intent intent = new Intent(context, ActivityLogin.class);
                            // The login screen is started from the adapter's context, with no
                            // result expected back.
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
     * Toggles the bookmark on the server. On 200 the confirmation shows and the list is reloaded so
     * the star reflects the new state; other codes and failures change nothing and say so.
     */
    private void checkItem(SharedPreferenceUtil prefs, String infoItemId, final ConfirmDialog confirmDialog){
        // The token is checked again here, so a call without a token sends nothing and shows
        // nothing.
        if(!"".equals(prefs.getUserEventToken())) {
            RetrofitUtil.restAPIService.postBookmarkInfoItem(
                    prefs.getUserEventToken(), EtcUtil.getLocale((Activity) context), infoItemId)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            int statusCode = response.code();
                            switch (statusCode) {
                                case 200:
                                    confirmDialog.show();
                                    reloadListener.reload();
                                    break;
                                default:
                                    // Any non-200 status shows the same forgot_pw_fail string as a
                                    // network failure, so the user cannot tell the two apart.
                                    Toast.makeText(context, R.string.forgot_pw_fail, Toast.LENGTH_SHORT).show();
                                    break;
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
        // The count reads whichever list was last passed to the constructor or setInfoResultList.
        return infoItems.size();
    }

    /**
     * The holder caches its views once per inflated row so that each bind only updates their
     * content.
     */
    class InfolistHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemLayout;
        ImageView thumbImg, favoriteIcon;
        TextView titleText, descText;

        public InfolistHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.attachmentRelative);
            thumbImg = view.findViewById(R.id.infolistImageView);
            titleText = view.findViewById(R.id.attachmentTitleTxt);
            descText = view.findViewById(R.id.attachmentDescTxt);
            favoriteIcon = view.findViewById(R.id.favoriteStarIcon);
        }
    }
}
