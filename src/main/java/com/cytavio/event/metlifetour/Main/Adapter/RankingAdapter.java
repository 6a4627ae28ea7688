/*
 * Lists ranked users in the order given, one row each with the rank, the name, the points and a
 * photo, and a gold trophy on the first row only. The name falls back to the account email when
 * the account name is null. A row without a photo URL shows a default icon.
 */
package com.cytavio.event.metlifetour.Main.Adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.cytavio.event.metlifetour.RestAPI.Model.UserProfileResultModel;

import java.util.ArrayList;

public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.RankingHolder> {
    Context context;
    ArrayList<UserProfileResultModel> users;

    public RankingAdapter(Context context, ArrayList<UserProfileResultModel> users) {
        this.context = context;
        this.users = users;
    }

    @NonNull
    @Override
    public RankingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking, parent, false);

        return new RankingHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RankingHolder holder, int position) {
        //item레이아웃
        UserProfileResultModel model = users.get(position);

        // The trophy follows the list position, not getRank, so it marks whichever user is first
        // in the list; it is tinted a fixed gold on every bind.
        if (position != 0) {
            holder.trophyIcon.setVisibility(View.GONE);
        } else {
            // a recycled holder may have hidden the trophy
            holder.trophyIcon.setVisibility(View.VISIBLE);
            holder.trophyIcon.setColorFilter(Color.parseColor("#FFB72F"));


        }

        // Only a null account name falls back to the email; an empty account name is shown as
        // empty.
        if (model.getAccountName() != null) {
            holder.rankingNameText.setText(model.getAccountName());
        } else {
            holder.rankingNameText.setText(model.getAccountEmail());
        }
        // Concatenating with "" passes a String, so setText shows the number itself rather than
        // treating an int as a string resource id.
        holder.userPointText.setText("" + model.getPoint());

        holder.rankText.setText("" + model.getRank());


        // A null or empty photo URL shows the layout's basic profile icon, so a reused row drops
        // the photo of the user it showed before.
        if (model.getAccountProfileImg() != null && !"".equals(model.getAccountProfileImg())) {
            // circleCropTransform crops the loaded photo to a circle.
            Glide.with(context).load(model.getAccountProfileImg()).apply(RequestOptions.circleCropTransform()).into(holder.userPhotoImage);
        } else {
            Glide.with(context).clear(holder.userPhotoImage);
            holder.userPhotoImage.setImageResource(R.drawable.profile_icon_basic);
        }
    }

    @Override
    public int getItemCount() {
        // The caller's list is held by reference; changes to it appear only after the adapter is
        // notified.
        return users.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so each bind only sets values.
     */
    class RankingHolder extends RecyclerView.ViewHolder {
        TextView rankingNameText;
        TextView rankText;
        TextView userPointText;

        ImageView trophyIcon;

        ImageView userPhotoImage;

        public RankingHolder(View view) {
            super(view);

            rankText = view.findViewById(R.id.rankNumTxt);
            rankingNameText = view.findViewById(R.id.rankingItemName);
            userPointText = view.findViewById(R.id.userPointNumTxt);

            trophyIcon = view.findViewById(R.id.trophyIcon);

            userPhotoImage = view.findViewById(R.id.userPhotoImg);
        }
    }
}
