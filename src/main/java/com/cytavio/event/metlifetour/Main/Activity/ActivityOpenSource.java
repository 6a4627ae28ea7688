package com.cytavio.event.metlifetour.Main.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.cytavio.event.metlifetour.R;

/**
 * The open source libraries the app uses, with their licences (a fixed list in the layout).
 */
public class ActivityOpenSource extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_source);
        findViewById(R.id.backBtnImgView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header's back button acts like the system back key.
                onBackPressed();
            }
        });
    }
}
