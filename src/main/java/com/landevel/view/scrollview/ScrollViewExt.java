/*
 * Forwards each scroll offset change of the view to one optional listener, which receives the view
 * itself plus the new and previous horizontal and vertical offsets; setting a listener replaces
 * the previous one.
 */
package com.landevel.view.scrollview;

import android.content.Context;
import android.util.AttributeSet;

import com.landevel.listener.ScrollListener;

/**
 * A MyScrollView that reports each scroll to its ScrollListener.
 */
public class ScrollViewExt extends MyScrollView {
    private ScrollListener scrollViewListener;

    public ScrollViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, scrolls still reach the base class but are not reported.
        if (scrollViewListener != null) {
            scrollViewListener.onScrolled(this, l, t, oldl, oldt);
        }
    }
}
