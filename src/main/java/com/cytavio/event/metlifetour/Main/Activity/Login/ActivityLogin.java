package com.cytavio.event.metlifetour.Main.Activity.Login;

import android.support.v7.app.AppCompatActivity;

/** Placeholder: its issue writes this screen. */
public class ActivityLogin extends AppCompatActivity {
}
