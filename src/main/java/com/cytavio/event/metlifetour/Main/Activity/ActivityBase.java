package com.cytavio.event.metlifetour.Main.Activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the detail and popup screens; each sets activity_type after super.onCreate
 * (2 = detail screen, 5 = VOV popup).
 */
public class ActivityBase extends AppCompatActivity {
    protected int activity_type;
}
