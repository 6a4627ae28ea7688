package com.cytavio.event.metlifetour.Main.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.cytavio.event.metlifetour.R;

/**
 * Hands the file at "fileUrl" to a viewer app, or says that none can open it.
 */
public class ActivityFileOpen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Any app that handles ACTION_VIEW for this URI may open it. With none, startActivity
            // throws and the toast shows instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getStringExtra("fileUrl"))));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.file_open_fail, Toast.LENGTH_SHORT).show();
        }
        // The screen finishes in both cases, so it never stays on top.
        finish();
    }
}
