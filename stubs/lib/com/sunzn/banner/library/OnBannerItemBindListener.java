// Stand-in for the sunzn Banner library (not served): binds one item into the banner's image view.
package com.sunzn.banner.library;

import android.support.v7.widget.AppCompatImageView;

public interface OnBannerItemBindListener {
    void onBind(int position, Object item, AppCompatImageView imageView);
}
