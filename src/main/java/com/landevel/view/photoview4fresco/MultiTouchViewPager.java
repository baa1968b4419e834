package com.landevel.view.photoview4fresco;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the picture viewer. Its pages keep it from taking over a pinch or a drag of a
 * zoomed picture (ZoomImageView asks it through requestDisallowInterceptTouchEvent).
 */
public class MultiTouchViewPager extends ViewPager {

    public MultiTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
