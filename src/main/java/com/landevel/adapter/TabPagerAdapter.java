/*
 * Serves a fixed list of fragments to a ViewPager, one page per fragment, with each page's title
 * taken from the same index of the titles array.
 */
package com.landevel.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * viewPager+Fragment的适配器
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    private String[] titles;
    private List<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as fragments, because the page count comes
        // from the fragment list; a shorter array throws here.
        return titles[position];
    }
}
