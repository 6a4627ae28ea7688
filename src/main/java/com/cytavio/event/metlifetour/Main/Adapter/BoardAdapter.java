/*
 * Binds a list of bulletin models into board rows showing the title, an optional subject label
 * tinted with the stored key color, the uploader's name or email, the converted creation time, a
 * badge when the post's date equals today's date, and the like count. The list is held by
 * reference, so getItemCount always reports its current size. Tapping a row opens the detail
 * screen through the owning fragment with request code 802, passing the bulletin id and the menu
 * title, so the result comes back to that fragment.
 */
package com.cytavio.event.metlifetour.Main.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityBoardItemDetail;
import com.cytavio.event.metlifetour.Main.Fragment.FragmentBoard;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.BoardBulletinsModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class BoardAdapter extends RecyclerView.Adapter<BoardAdapter.BoardHolder> {
    Context context;
    Context parentContext;
    String menuTitle;
    ArrayList<BoardBulletinsModel> bulletins;
    SharedPreferenceUtil preferenceUtil;
    FragmentBoard fragment;

    public BoardAdapter(Context context, String menuTitle, ArrayList<BoardBulletinsModel> bulletins,FragmentBoard fragment){
        this.context = context;
        this.menuTitle = menuTitle;
        this.bulletins = bulletins;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public BoardAdapter.BoardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        parentContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_board,parent,false);
        return new BoardHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BoardAdapter.BoardHolder holder, int position) {
        // A new SharedPreferenceUtil is built from the constructor context on every bind; it
        // supplies the key color and the time zone used further down.
        preferenceUtil = new SharedPreferenceUtil(context);

        final BoardBulletinsModel model = bulletins.get(position);

        //게시글 제목
        holder.titleText.setText(model.getTitle());

        //게시글 카테고리
        if(model.getSubject() == null || "".equals(model.getSubject())) {
            // Both branches set visibility because holders are recycled; otherwise a row could
            // keep the label state of the item it showed before. GONE also removes the label's
            // space.
            holder.categoryText.setVisibility(View.GONE);
        } else {
            holder.categoryText.setText(model.getSubject());
            holder.categoryText.setVisibility(View.VISIBLE);
            // Color.parseColor throws IllegalArgumentException if the stored key color is not a
            // parseable color string.
            holder.categoryText.setTextColor(Color.parseColor(preferenceUtil.getKeyColor()));
        }

        //업로드자 닉네임 - 계정 이름이 null일 경우
        if(model.getAccountName() == null || "".equals(model.getAccountName())){
            //email
            if(model.getAccountName() == null && !"".equals(model.getAccountEmail())){
                // The email is used only when the name is null and the email is not an empty
                // string; an empty-string name falls to the else branch and hides the label.
                holder.uploaderNameText.setText(model.getAccountEmail());
                holder.uploaderNameText.setVisibility(View.VISIBLE);
            }else{
                // INVISIBLE rather than GONE keeps the label's space, so rows without an uploader
                // keep the same layout.
                holder.uploaderNameText.setVisibility(View.INVISIBLE);
            }
        }else{
            holder.uploaderNameText.setText(model.getAccountName());
            holder.uploaderNameText.setVisibility(View.VISIBLE);
        }

        //업로드 날짜
        String convertedDt = EtcUtil.convertedServerDate(model.getCreateDt(),preferenceUtil.getTimeZone());
        // The same converted string is reused below for the badge check.
        holder.uploadDateText.setText(convertedDt);

        //NEW 표시
        String boardDt = convertedDt.split(" ")[0];
        // Only the text before the first space is compared with today's date formatted as
        // yyyy.MM.dd, so the badge appears only when convertedServerDate starts its result with a
        // date in exactly that form.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        // Today's date is formatted in the zone from EtcUtil.getTimeZone(), while the post time
        // above was converted with the zone stored in preferences.
        sdf.setTimeZone(EtcUtil.getTimeZone());
        String currentDate = sdf.format(System.currentTimeMillis());

        if(boardDt.equals(currentDate)){
            holder.newBadge.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the badge's space and clears a badge left on a recycled holder.
            holder.newBadge.setVisibility(View.INVISIBLE);
        }

        //게시글 상세보기 이동
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent detailIntent = new Intent(context, ActivityBoardItemDetail.class);
                detailIntent.putExtra("bulletinId",model.get_id());
                detailIntent.putExtra("menuTitle",menuTitle);
                // Starting through the fragment rather than the context delivers the result to
                // FragmentBoard's onActivityResult, where request code 802 identifies this screen.
                fragment.startActivityForResult(detailIntent,802);
            }
        });

        // Appending "" turns the count into text, so setText does not treat a number as a string
        // resource id.
        holder.likeCountText.setText(model.getLikeCount()+"");
    }

    @Override
    public int getItemCount() {
        return bulletins.size();
    }

    /**
     * Looks up each row view once per inflated layout, so binding does not repeat findViewById.
     */
    class BoardHolder extends RecyclerView.ViewHolder{
        RelativeLayout itemLayout;
        TextView categoryText;
        TextView titleText;
        TextView newBadge;
        TextView uploaderNameText;
        TextView uploadDateText;
        TextView likeCountText;
        public BoardHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.boardItemRelative);
            categoryText = itemView.findViewById(R.id.categoryTxt);
            titleText = itemView.findViewById(R.id.boardTitle);
            newBadge = itemView.findViewById(R.id.newTxt);
            uploaderNameText = itemView.findViewById(R.id.boardUploaderNick);
            uploadDateText = itemView.findViewById(R.id.boardUploadDt);

            //좋아요 수
            likeCountText = itemView.findViewById(R.id.likeCountTxtView);
        }
    }
}
