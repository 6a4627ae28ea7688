/*
 * Shows the files of an attachment as a list of titles, and tapping a row opens ActivityFileOpen
 * with the file's URL in the "fileUrl" extra. The adapter reads the list it was given directly, so
 * the list's owner has to notify the adapter before changes appear.
 */
package com.cytavio.event.metlifetour.Main.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytavio.event.metlifetour.Main.Activity.ActivityFileOpen;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.AttachmentItemResultModel;

import java.util.ArrayList;

public class AttachmentItemFileAdapter extends RecyclerView.Adapter<AttachmentItemFileAdapter.AttachmentItemFileHolder> {
    ArrayList<AttachmentItemResultModel> fileList;
    Context context;

    public AttachmentItemFileAdapter(Context context, ArrayList<AttachmentItemResultModel> fileList){
        this.context = context;
        this.fileList = fileList;
    }

    @NonNull
    @Override
    public AttachmentItemFileHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_attachfile, viewGroup,false);
        return new AttachmentItemFileHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AttachmentItemFileHolder attachmentItemFileHolder, int listPositon) {
        final AttachmentItemResultModel fileModel = fileList.get(listPositon);

        attachmentItemFileHolder.fileNameTextView.setText(fileModel.getTitle());

        // The size field is hidden but keeps its space, since INVISIBLE still takes part in
        // layout; this adapter never fills it.
        attachmentItemFileHolder.fileSizeTextView.setVisibility(View.INVISIBLE);

        attachmentItemFileHolder.itemRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures the model bound at this bind, and rebinding a recycled row
                // replaces the listener, so a tap opens the file now shown.
                Intent intent = new Intent(context, ActivityFileOpen.class);
                intent.putExtra("fileUrl",fileModel.getFileUrl());
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return fileList.size();
    }

    /**
     * Caches the row container and the name and size text views, looked up once when each row is
     * inflated.
     */
    class  AttachmentItemFileHolder extends RecyclerView.ViewHolder{
        RelativeLayout itemRelative;
        TextView fileNameTextView, fileSizeTextView;

        public AttachmentItemFileHolder(View itemView) {
            super(itemView);
            itemRelative = itemView.findViewById(R.id.itemFileRelative);
            fileNameTextView = itemView.findViewById(R.id.fileNameTxtView);
            fileSizeTextView = itemView.findViewById(R.id.fileSizeInfoTxtView);
        }
    }
}
