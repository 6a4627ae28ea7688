// Stand-in for the sunzn Banner library (not served): a tap on the shown item.
package com.sunzn.banner.library;

public interface OnBannerItemClickListener {
    void onClick(int position, Object item);
}
