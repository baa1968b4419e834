/*
 * Listener for auto-scroll events of the home banner pager; it holds the home fragment, and its
 * callback takes no action.
 */
package com.landevel.fragment;

import com.landevel.view.viewpager.AutoScrollViewPager;

class BannerAutoScrollListener implements AutoScrollViewPager.AutoScrollListener {

    final HomeFragment fragment;

    BannerAutoScrollListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAutoScroll(AutoScrollViewPager view, int direction) {

    }
}
