/*
 * Lists strings in a dialog with no title bar and records which one was tapped. The caller fills
 * the list with setList, sets the title, and reads the pick through getInfo after the dialog
 * closes.
 */
package com.cytavio.event.metlifetour.Main.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cytavio.event.metlifetour.R;

import java.util.ArrayList;

/**
 * A single-choice list of one seat level. Title and list may be set while it shows; picking an
 * item closes it, and getInfo() then gives the pick (null when it closed without one).
 */
public class DialogSetSeatInfo extends Dialog {
    private TextView titleText;
    private ArrayAdapter<String> adapter;
    private String info;

    public DialogSetSeatInfo(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_set_seat_info);
        titleText = (TextView) findViewById(R.id.seatDialogTitle);
        // Starts with an empty list, so setList can clear and refill the same adapter on each use.
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView listView = (ListView) findViewById(R.id.seatDialogListView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pick is stored before dismiss, so it is already in place when the dismissal
                // is reported.
                info = adapter.getItem(position);
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // Clears the previous pick, so a dialog reused for another level returns null instead of
        // the old answer when it is closed by back or an outside touch.
        info = null;
        super.show();
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setList(ArrayList<String> list) {
        // Replaces the items instead of appending, so a second call for another level shows only
        // the new items.
        adapter.clear();
        adapter.addAll(list);
    }

    public String getInfo() {
        return info;
    }
}
