/*
 * Backs a FragmentPagerAdapter with a fixed list of prebuilt fragments and a parallel array of
 * titles, and builds a second_kill_tab view for any position. The page count comes from the
 * fragment list. titles therefore needs at least as many entries, or getPageTitle and
 * createTabView throw ArrayIndexOutOfBoundsException.
 */
package com.landevel.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.landevel.taotao.R;

import java.util.List;

public class SecondKillPagerAdapter extends FragmentPagerAdapter{
    private List<Fragment> fragments;
    /**
     * Used only in createTabView, to inflate the tab layout.
     */
    private Context context;
    private String[] titles;

    public SecondKillPagerAdapter(Context context, FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.context=context;
        this.fragments=fragments;
        this.titles=titles;
    }

    @Override
    public Fragment getItem(int i) {
        // Returns the same prebuilt instance every time. FragmentPagerAdapter calls this only when
        // the manager has no fragment for that page yet.
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    public View createTabView(int position) {
        // Inflated with no parent, so the view comes back unattached and without layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.second_kill_tab, null);

        TextView txtTitle= (TextView) view.findViewById(R.id.time);
        txtTitle.setText(titles[position]);
        TextView txtRedPoint= (TextView) view.findViewById(R.id.textView);
        // This text is the same on every page; only the time text changes with position.
        txtRedPoint.setText("限时抢购");

        return view;
    }

}
