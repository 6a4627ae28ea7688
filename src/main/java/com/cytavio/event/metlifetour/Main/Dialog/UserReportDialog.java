/*
 * Shows the reasons from the report_reasons string array as a fixed list built at construction.
 * The block type and comment id are plain fields read when a reason is tapped, so one dialog can
 * serve different targets if the setters run again before it is shown; a target left unset arrives
 * as null.
 */
package com.cytavio.event.metlifetour.Main.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cytavio.event.metlifetour.R;

/**
 * The report reasons of a post or a comment. Picking one hands its index as the reason code to
 * the listener; the caller dismisses the dialog when the report went through.
 */
public class UserReportDialog extends Dialog {
    private String blockType;
    private String commentId;
    private BlockItemClickListener listener;

    public interface BlockItemClickListener {
        void blockItemClick(int reason, String blockType, String commentId);
    }

    public UserReportDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_user_report);
        ListView reasonList = (ListView) findViewById(R.id.reportReasonListView);
        reasonList.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
                context.getResources().getStringArray(R.array.report_reasons)));
        reasonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is the index into report_reasons, so reordering that array changes
                // the codes callers receive; for example, the third reason arrives as 2.
                listener.blockItemClick(position, blockType, commentId);
            }
        });
    }

    public void setBlockType(String blockType) {
        this.blockType = blockType;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setBlockItemClickListener(BlockItemClickListener listener) {
        this.listener = listener;
    }
}
