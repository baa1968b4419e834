/*
 * Scroller with a decelerating curve that multiplies every requested scroll duration by the
 * pager's scroll factor, read afresh on each scroll.
 */
package com.landevel.view.viewpager;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

class DurationScroller extends Scroller {

    final AutoScrollViewPager pager;

    DurationScroller(Context context, AutoScrollViewPager pager) {
        super(context, new DecelerateInterpolator());
        this.pager = pager;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // 250 ms with a factor of 1.5 becomes 375 ms; the int cast drops fractions.
        super.startScroll(startX, startY, dx, dy, (int) (duration * pager.scrollFactor));
    }
}
