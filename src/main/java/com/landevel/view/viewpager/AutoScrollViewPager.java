/*
 * Page advances come from a Handler that repeatedly runs an AutoScrollTask, which reads interval
 * and the listener straight from this pager's fields. The scroll factor is read by a
 * DurationScroller that is put into ViewPager's private scroller field through reflection.
 */
package com.landevel.view.viewpager;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.lang.reflect.Field;

/**
 * A ViewPager that moves to the next page, round to the first, every interval while auto scroll
 * runs; the scroll factor stretches the duration of each page change.
 */
public class AutoScrollViewPager extends ViewPager {

    public interface AutoScrollListener {
        void onAutoScroll(AutoScrollViewPager view, int direction);
    }

    /**
     * Milliseconds between advances; it is read at each repost, so a change applies from the next
     * step.
     */
    long interval = 1500;
    double scrollFactor = 1.0;
    AutoScrollListener autoScrollListener;
    final Handler handler = new Handler();
    private final Runnable scrollTask = new AutoScrollTask(this);

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setScrollFactgor(double scrollFactor) {
        this.scrollFactor = scrollFactor;
        // Each call installs a fresh DurationScroller; if the field cannot be found or set, the
        // error is printed and the default scroller stays, so the factor then has no effect.
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new DurationScroller(getContext(), this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the listener that AutoScrollTask calls after each automatic advance.
     */
    public void setOnPageClickListener(AutoScrollListener listener) {
        autoScrollListener = listener;
    }

    public void startAutoScroll() {
        // Removing the pending task first keeps a second start from running two chains at once.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(scrollTask);
    }
}
