package com.cytavio.event.metlifetour.Util;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Spinner rows of plain strings; a null list shows no rows.
 */
public class CustomSpinnerAdapter extends ArrayAdapter<String> {

    public CustomSpinnerAdapter(Context context, int resource, ArrayList<String> items) {
        // The null check sits inside super() because no statement may run before the superclass
        // constructor call.
        super(context, resource, items == null ? new ArrayList<String>() : items);
    }
}
