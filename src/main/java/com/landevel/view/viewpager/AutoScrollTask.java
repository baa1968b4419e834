/*
 * One auto-scroll step: it moves the pager to the next page with animation, wraps from the last
 * page to the first, notifies the pager's listener, and reposts itself after the pager's current
 * interval.
 */
package com.landevel.view.viewpager;

import android.support.v4.view.PagerAdapter;

class AutoScrollTask implements Runnable {

    final AutoScrollViewPager pager;

    AutoScrollTask(AutoScrollViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null && adapter.getCount() > 1) {
            // With three pages and page 2 showing, (2 + 1) % 3 = 0 returns to the first page.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount(), true);
            if (pager.autoScrollListener != null) {
                pager.autoScrollListener.onAutoScroll(pager, 1);
            }
        }
        // It reposts even with no adapter or only one page, so the loop keeps running until
        // stopAutoScroll removes it.
        pager.handler.postDelayed(this, pager.interval);
    }
}
