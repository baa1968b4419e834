/*
 * Requests the next commodity page when the home scroll view reaches the end of its content.
 */
package com.landevel.fragment;

import com.landevel.listener.ScrollListener;
import com.landevel.view.scrollview.ScrollViewExt;

class LoadMoreListener implements ScrollListener {

    final HomeFragment fragment;

    LoadMoreListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(ScrollViewExt scrollView, int l, int t, int oldl, int oldt) {
        // Distance between the bottom of the content and the bottom of the visible area
        int bottom = fragment.scrollContent.getBottom() - (scrollView.getHeight() + scrollView.getScrollY());
        // Only an exact 0 triggers a request; for example, content bottom 2000, view height 800
        // and scrollY 1200 give 0. The flags block a second request while one is pending and stop
        // requests after the last page.
        if (bottom == 0) {
            if (!fragment.commodityRequested && !fragment.loaded) {
                // Setting storeChosen to false makes HomeCommodityCallback append to the list
                // instead of clearing it.
                fragment.storeChosen = false;
                fragment.loadCommodities();
            }
        }
    }
}
