/*
 * Lists users who liked an item, showing a circle-cropped profile picture and the account name in
 * each row, with the bundled default icon as a placeholder while the picture loads.
 */
package com.cytavio.event.metlifetour.Main.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.LikeUsersResultModel;

import java.util.ArrayList;

public class LikeUsersAdapter extends RecyclerView.Adapter<LikeUsersAdapter.LikeUsersHolder> {

    Context context;
    ArrayList<LikeUsersResultModel> users;

    public LikeUsersAdapter(Context context, ArrayList<LikeUsersResultModel> users){
        this.context = context;
        this.users = users;
    }

    @NonNull
    @Override
    public LikeUsersHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_likeuser, parent, false);
        return new LikeUsersHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LikeUsersHolder holder, int i) {
        LikeUsersResultModel user = users.get(i);
        // The placeholder and circleCrop are combined in one RequestOptions, so the crop applies
        // to the loaded picture and the default icon appears until loading finishes.
        Glide.with(context).load(user.getAccountProfileImg())
                .apply(RequestOptions.placeholderOf(R.drawable.profile_icon_basic).circleCrop())
                .into(holder.userImg);
        
        // A null name makes TextView show empty text, which also clears any name left over on a
        // recycled row.
        holder.nameText.setText(user.getAccountName());
    }

    @Override
    public int getItemCount() {
        // The count follows the caller's list, so the caller must notify the adapter after
        // changing that list.
        return users.size();
    }

    class LikeUsersHolder extends RecyclerView.ViewHolder {

        ImageView userImg;
        TextView nameText;

        public LikeUsersHolder(View view) {
            super(view);
            userImg = view.findViewById(R.id.likeUserImg);
            nameText = view.findViewById(R.id.likeUserTxtView);
        }
    }
}
