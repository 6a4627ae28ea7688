/*
 * Supplies the chat-list pages of a ViewPager. Position 0 builds a new normal chat list fragment
 * and position 1 a new open chat list fragment. The page count comes from the caller, and only
 * positions 0 and 1 map to a fragment.
 */
package com.cytavio.event.metlifetour.Main.Adapter.Chatting;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.cytavio.event.metlifetour.Main.Fragment.FragmentNormalChatList;
import com.cytavio.event.metlifetour.Main.Fragment.FragmentOpenChatList;

public class ChatViewPagerAdapter extends FragmentStatePagerAdapter {

    int pageCount;

    public ChatViewPagerAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new FragmentNormalChatList();
                break;
            case 1:
                fragment = new FragmentOpenChatList();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE tells the ViewPager that no existing page keeps its place, so
        // notifyDataSetChanged destroys every page and rebuilds it through getItem.
        return PagerAdapter.POSITION_NONE;
    }
}
