package com.cytavio.event.metlifetour.Main.Activity.Detail;

import android.support.v7.app.AppCompatActivity;

/** Placeholder: its issue writes this screen. */
public class ActivityAttachmentFileDetail extends AppCompatActivity {
}
