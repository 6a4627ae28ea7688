package com.cytavio.event.metlifetour.Main.Activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the detail and popup screens. Many set activity_type after super.onCreate
 * (2 = detail screen, 5 = VOV popup); nothing reads it.
 */
public class ActivityBase extends AppCompatActivity {
    /**
     * Defaults to 0 until a subclass assigns it.
     */
    protected int activity_type;
}
