/*
 * Plays one video full screen: onCreate sets the window flag and, when asked, a landscape lock,
 * then inflates the layout, attaches a MediaController to the VideoView and starts playback of the
 * URI taken from the intent.
 */
package com.cytavio.event.metlifetour.Main.Activity.Detail;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.cytavio.event.metlifetour.R;

/**
 * Plays the video at "videoURL" full screen; "orientation" "horizontal" turns the screen to
 * landscape.
 */
public class ActivityVODDetail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if ("horizontal".equals(getIntent().getStringExtra("orientation"))) {
            // Sensor landscape lets either landscape side follow the device; any other or missing
            // extra leaves the default orientation.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        setContentView(R.layout.activity_vod_detail);

        VideoView videoView = (VideoView) findViewById(R.id.vodVideoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("videoURL")));
        videoView.start();
    }
}
