/*
 * A PagerAdapter with no pages; a ViewPager given it shows nothing and never matches a view to an
 * object.
 */
package com.landevel.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;

/**
 * 空白ViewPager的适配器
 */
@Deprecated
public class EmptyPagerAdapter extends PagerAdapter {

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return false;
    }
}
