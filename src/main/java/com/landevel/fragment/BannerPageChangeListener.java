/*
 * Keeps the home banner's indicator dots in step with the pager: when a page is selected, the dot
 * at that index gets the selected image and every other dot gets the unselected one.
 */
package com.landevel.fragment;

import android.support.v4.view.ViewPager;

import com.landevel.taotao.R;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

    final HomeFragment fragment;

    BannerPageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {

    }

    @Override
    public void onPageSelected(int pos) {
        // With 3 dots and pos 1, dots 0 and 2 become unselected and dot 1 selected; if pos is at
        // or past the array length, every dot ends up unselected.
        for (int i = 0; i < fragment.indicatorViews.length; i++) {
            if (pos != i) {
                fragment.indicatorViews[i].setBackgroundResource(R.mipmap.ic_banner_unselect);
            } else {
                fragment.indicatorViews[pos].setBackgroundResource(R.mipmap.ic_banner_selected);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
