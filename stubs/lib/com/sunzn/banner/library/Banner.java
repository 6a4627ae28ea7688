// Stand-in for the sunzn Banner view (not served): shows one item at a time through the bind
// listener, moves to the next every few seconds while playing, and reports taps.
package com.sunzn.banner.library;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class Banner extends FrameLayout {
    private static final long INTERVAL = 3000;
    private final AppCompatImageView imageView;
    private List<?> data;
    private int position;
    private boolean playing;
    private OnBannerItemBindListener bindListener;
    private OnBannerItemClickListener clickListener;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (playing && data != null && data.size() > 0) {
                position = (position + 1) % data.size();
                show();
                postDelayed(this, INTERVAL);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new AppCompatImageView(context);
        imageView.setScaleType(AppCompatImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null && data != null && data.size() > 0) {
                    clickListener.onClick(position, data.get(position));
                }
            }
        });
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        removeCallbacks(next);
        if (playing) {
            postDelayed(next, INTERVAL);
        }
    }

    public void setBannerData(List<?> data) {
        this.data = data;
        position = 0;
        show();
    }

    public void setOnBannerItemBindListener(OnBannerItemBindListener listener) {
        bindListener = listener;
        show();
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        clickListener = listener;
    }

    private void show() {
        if (bindListener != null && data != null && data.size() > 0) {
            bindListener.onBind(position, data.get(position), imageView);
        }
    }
}
