/*
 * Lists blocked users with a circular profile picture and their name, and reports taps back
 * through BlockedUserSelectListener. Each tap passes only the row's account id, so what happens
 * next is up to the listener's owner. The adapter keeps no selection state of its own. The release
 * area of each row is only given a grey tint here.
 */
package com.cytavio.event.metlifetour.Main.Adapter;

import android.content.Context;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.BlockUserResultModel;

import java.util.ArrayList;

public class BlockedUserRecyclerAdapter extends RecyclerView.Adapter<BlockedUserRecyclerAdapter.BlockedUserHolder> {
    Context context;
    ArrayList<BlockUserResultModel> blockedUserList;
    BlockedUserSelectListener selectListener;

    public BlockedUserRecyclerAdapter(Context context, ArrayList<BlockUserResultModel> blockedUserList, BlockedUserSelectListener selectListener){
        this.context = context;
        this.blockedUserList = blockedUserList;
        this.selectListener = selectListener;
    }

    @NonNull
    @Override
    public BlockedUserHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_blocked_user,viewGroup,false);
        return new BlockedUserRecyclerAdapter.BlockedUserHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BlockedUserHolder contactHolder, int listPosition) {
        final BlockUserResultModel model = blockedUserList.get(listPosition);
        // The empty-string prefix makes a null name display as "null" rather than blank.
        contactHolder.nickTextView.setText(""+model.getName());
        // A non-empty image address is loaded by Glide, and an empty one falls back to the bundled
        // basic profile icon. Both are circle-cropped so every row looks the same.
        if(!"".equals(model.getProfileImg())){
            Glide.with(context)
                    .load(model.getProfileImg())
                    .apply(RequestOptions.circleCropTransform())
                    .into(contactHolder.profileImageView);
        }else{
            Glide.with(context)
                    .load(R.drawable.profile_icon_basic)
                    .apply(RequestOptions.circleCropTransform())
                    .into(contactHolder.profileImageView);
        }

        // The listener is set on every bind, so a recycled row always reports the account id of
        // the model now bound to it.
        contactHolder.blockedUserRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectListener.blockedUserSelect(model.getAccountId());
            }
        });

        // Tints the release area's background grey with SRC_IN on every bind.
        contactHolder.releaseRelative.getBackground().setColorFilter(Color.parseColor("#D3D3D3"), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public int getItemCount() {
        return blockedUserList.size();
    }

    class BlockedUserHolder extends RecyclerView.ViewHolder{
        RelativeLayout blockedUserRelative;
        ImageView profileImageView;
        TextView nickTextView;
        RelativeLayout releaseRelative;


        public BlockedUserHolder(View itemView) {
            super(itemView);
            blockedUserRelative = itemView.findViewById(R.id.blockedUserRelative);
            profileImageView = itemView.findViewById(R.id.blockedUserImageView);
            nickTextView = itemView.findViewById(R.id.blockedUserNickTxtView);
            releaseRelative = itemView.findViewById(R.id.blockedUserReleaseRelative);
        }
    }

    /**
     * Implemented by the list's owner to act on a tapped blocked user; it receives the account id
     * rather than the model.
     */
    public interface BlockedUserSelectListener{
        void blockedUserSelect(String accountId);
    }
}
