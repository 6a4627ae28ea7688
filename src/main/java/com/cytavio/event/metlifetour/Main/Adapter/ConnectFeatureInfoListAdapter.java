/*
 * Shows connected info-list features grouped under type-name headings, relying on items of the
 * same type being next to each other in the list. A row shows its heading only when its type
 * differs from the previous row's; the first row always shows it. A divider appears only when the
 * next row has the same type, so dividers separate items inside a group but never follow a group's
 * last item or the end of the list. Null type names compare as empty strings. Rows with a
 * non-empty id open the info-list detail screen.
 */
package com.cytavio.event.metlifetour.Main.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityInfolistDetail;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.ConnectFeatureModel;

import java.util.ArrayList;

public class ConnectFeatureInfoListAdapter extends RecyclerView.Adapter<ConnectFeatureInfoListAdapter.ConnectFeatureInfoListHolder>{
    Context context;
    ArrayList<ConnectFeatureModel> features;

    public ConnectFeatureInfoListAdapter(Context context, ArrayList<ConnectFeatureModel> features){
        this.context = context;
        this.features = features;
    }

    @NonNull
    @Override
    public ConnectFeatureInfoListAdapter.ConnectFeatureInfoListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_connectfeature_infolist,parent,false);

        return new ConnectFeatureInfoListAdapter.ConnectFeatureInfoListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ConnectFeatureInfoListAdapter.ConnectFeatureInfoListHolder holder, int position) {
        final ConnectFeatureModel feature = features.get(position);

        //타이틀 텍스트
        holder.titleText.setText(feature.getFeatureTypeName());

        //해당 피쳐 타입 네임 담아주기
        String featureTypeName = "";
        // prevFeatureTypeName and nextFeatureTypeName are never reassigned; they stand in for a
        // neighbour's null type name, so equals compares against "" and does not call equals on
        // null.
        String prevFeatureTypeName = "";
        String nextFeatureTypeName = "";

        // A null type name is kept as "", so two neighbouring null types count as the same group.
        if(feature.getFeatureTypeName() != null){
            featureTypeName = feature.getFeatureTypeName();
        }


        //이전, 다음 데이터와 타이틀이 같은지 비교하여 타이틀 지워주기
        if(position == 0){
            //현재 포지션이 0일 경우 타이틀 열어주기
            holder.titleText.setVisibility(View.VISIBLE);

            // With only one item there is no next row, so no divider is drawn.
            if(features.size() > 1){
                //다음 데이터도 같은 타입 데이터일 경우 라인 열어주기
                if(featureTypeName.equals(features.get(position+1).getFeatureTypeName() != null ? features.get(position+1).getFeatureTypeName():nextFeatureTypeName)){
                    holder.itemBorder.setVisibility(View.VISIBLE);
                }else{
                    holder.itemBorder.setVisibility(View.INVISIBLE);
                }
            }else{
                holder.itemBorder.setVisibility(View.INVISIBLE);
            }
        }else{
            //나머지는 이전, 현재 타이틀 비교하여 열거나 지우기
            if(featureTypeName.equals(features.get(position-1).getFeatureTypeName() != null ? features.get(position-1).getFeatureTypeName():prevFeatureTypeName)){
                // GONE removes the heading's space, so items of one group sit directly under each
                // other.
                holder.titleText.setVisibility(View.GONE);               // 같을 경우 지우기
            }else{
                holder.titleText.setVisibility(View.VISIBLE);
            }

            //포지션이 리스트 마지막일 경우 라인 숨기기
            if(position == features.size()-1){
                // The last row never shows a divider, and checking it here avoids reading past the
                // end of the list.
                holder.itemBorder.setVisibility(View.INVISIBLE);
            }else{
                if(featureTypeName.equals(features.get(position+1).getFeatureTypeName() != null ? features.get(position+1).getFeatureTypeName():nextFeatureTypeName)){
                    holder.itemBorder.setVisibility(View.VISIBLE);
                }else{
                    holder.itemBorder.setVisibility(View.INVISIBLE);
                }
            }
        }

        //인포리스트 아이템 텍스트
        if(feature.getFeatureTitle() != null && !"".equals(feature.getFeatureTitle())){
            // Item text is set only for a non-empty title.
            holder.itemText.setText(feature.getFeatureTitle());
        }

        //인포리스트 아이템 이미지
        if(feature.getFeatureThumbnailUrl() != null && !"".equals(feature.getFeatureThumbnailUrl())){
            // Thumbnails are cropped to circles; when there is no URL, the else branch clears the
            // view so a recycled row drops its old image.
            Glide.with(context).load(feature.getFeatureThumbnailUrl()).apply(RequestOptions.circleCropTransform()).into(holder.featureImage);
        } else {
            Glide.with(context).clear(holder.featureImage);
        }

        if(feature.getFeatureId() != null && !"".equals(feature.getFeatureId())){
            holder.featureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //클릭시 클릭한 인포리스트 상세 아이템으로 이동
                    Intent featureIntent = new Intent(context, ActivityInfolistDetail.class);
                    featureIntent.putExtra("infoItemId",feature.getFeatureId());
                    // The feature id is passed under "infoItemId" to the detail screen, started
                    // from the adapter's constructor context.
                    context.startActivity(featureIntent);
                }
            });
        } else {
            // Removing the listener stops a recycled row from opening the previous item's detail
            // screen.
            holder.featureLayout.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return features.size();
    }

    class ConnectFeatureInfoListHolder extends RecyclerView.ViewHolder{
        LinearLayout featureLinear;
        RelativeLayout featureLayout;
        TextView itemText;
        ImageView featureImage;
        View itemBorder;

        //인포리스트 카테고리명 (= Infolist타입이름)
        TextView titleText;
        public ConnectFeatureInfoListHolder(@NonNull View itemView) {
            super(itemView);

            featureLinear = itemView.findViewById(R.id.connectFeatureInfoLinear);
            featureLayout = itemView.findViewById(R.id.connectFeatureInfoRelative);
            itemText = itemView.findViewById(R.id.infolistItemTxtView);
            featureImage = itemView.findViewById(R.id.connectFeatureInfoImg);
            itemBorder = itemView.findViewById(R.id.itemBorder);
            titleText = itemView.findViewById(R.id.infoListtitleTxt);
        }
    }
}
