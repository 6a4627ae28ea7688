/*
 * Renders selectable subject-filter rows. Selected rows get the key color on the circle and a
 * light background; unselected rows have the tint cleared and a white background. A tap only
 * reports the holder's current position to the listener. The adapter never changes selection flags
 * itself, so the listener must update the models and notify the adapter.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.BoardFilterSubjectSelectModel;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;

public class BoardSubjectFilterAdapter extends RecyclerView.Adapter<BoardSubjectFilterAdapter.BoardSubjectFilterHolder> {
    Context context;
    ArrayList<BoardFilterSubjectSelectModel> subjectModels;
    BoardSubjectItemClickListener itemClickListener;
    /**
     * Supplies the key color string applied to selected circles.
     */
    SharedPreferenceUtil preferenceUtil;

    public BoardSubjectFilterAdapter(Context context, ArrayList<BoardFilterSubjectSelectModel> subjectModels ,BoardSubjectItemClickListener itemClickListener,SharedPreferenceUtil preferenceUtil){
        this.context = context;
        this.subjectModels = subjectModels;
        this.itemClickListener = itemClickListener;
        this.preferenceUtil = preferenceUtil;
    }

    @NonNull
    @Override
    public BoardSubjectFilterAdapter.BoardSubjectFilterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_board_filter_subject,parent,false);

        return new BoardSubjectFilterAdapter.BoardSubjectFilterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BoardSubjectFilterAdapter.BoardSubjectFilterHolder holder, int position) {
        BoardFilterSubjectSelectModel model = subjectModels.get(position);

        //체크
        holder.checkImage.setColorFilter(Color.WHITE);

        //선택일때 / 배경색상 적용해주기
        if(model.isSelected()){
            holder.circleBackground.setColorFilter(Color.parseColor(preferenceUtil.getKeyColor()));
            holder.filterLayout.setBackgroundColor(Color.parseColor("#F8F8F8"));
        }else{
            // clearColorFilter restores the circle's own color; this is needed because a recycled
            // holder may still carry a selected row's tint.
            holder.circleBackground.clearColorFilter();
            holder.filterLayout.setBackgroundColor(Color.WHITE);
        }

        //텍스트
        holder.subjectText.setText(model.getSubject()+"");

        holder.filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read when the click happens rather than captured at bind
                // time, so it still matches after items shift. It returns RecyclerView.NO_POSITION
                // (-1) if the holder is no longer bound to an item.
                itemClickListener.clickItem(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return subjectModels.size();
    }

    /**
     * Implemented by the host to toggle the subject at the given position.
     */
    public interface BoardSubjectItemClickListener{
        void clickItem(int position);
    }

    class BoardSubjectFilterHolder extends RecyclerView.ViewHolder{
        LinearLayout filterLayout;
        TextView subjectText;
        ImageView circleBackground;
        ImageView checkImage;
        public BoardSubjectFilterHolder(@NonNull View itemView) {
            super(itemView);

            subjectText = itemView.findViewById(R.id.filterSubjectTxtView);
            filterLayout = itemView.findViewById(R.id.boardFilterSubjectLinear);
            circleBackground = itemView.findViewById(R.id.circleBackgroundImg);
            checkImage = itemView.findViewById(R.id.checkImg);
        }
    }
}
