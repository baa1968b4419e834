/*
 * Supplies the four main pages of a ViewPager through FragmentPagerAdapter: home, category, cart
 * and account. Titles and icons sit in parallel arrays indexed by tab position, used by
 * getPageTitle and by createTabView for custom tab views. The cart fragment is the only page kept
 * in a field, so refreshCart can ask it to reload once it exists.
 */
package com.landevel.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landevel.fragment.AccountFragment;
import com.landevel.fragment.CartFragment;
import com.landevel.fragment.CategoryFragment;
import com.landevel.fragment.HomeFragment;
import com.landevel.taotao.R;

public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * Must equal the length of tabTitles and tabIcons and the number of getItem() cases. Positions
     * past 3 index out of both arrays.
     */
    final int tabCount = 4;
    private String[] tabTitles = new String[]{"首页", "分类", "购物车", "我的"};
    /**
     * Icon at index i belongs with the title at index i in tabTitles.
     */
    private int[] tabIcons = new int[]{R.drawable.main_menu0_selector,
            R.drawable.main_menu1_selector,
            R.drawable.main_menu2_selector,
            R.drawable.main_menu3_selector};

    private Context context;
    /**
     * Null until getItem(2) first runs, and set only there.
     */
    private CartFragment cartFragment;

    public MainPagerAdapter(FragmentManager fm, Context context) {

        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {

        // Stays null for any position outside 0 to 3.
        Fragment fragment = null;

        switch (position) {
            case 0:
                // Home, category and account get a new instance on each call. FragmentPagerAdapter
                // calls getItem only when it holds no fragment for that position.
                fragment = HomeFragment.newInstance();
                break;
            case 1:
                fragment = CategoryFragment.newInstance();
                break;
            case 2:
                // keep the cart page so that refreshCart can reach it
                if (cartFragment == null) {
                    cartFragment = CartFragment.newInstance();
                }
                fragment = cartFragment;
                break;
            case 3:
                fragment = AccountFragment.newInstance();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    public View createTabView(int position) {
        // Each call returns a new, unparented view with the title and icon for that position; the
        // caller attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_tab, null);
        TextView textView = (TextView) view.findViewById(R.id.textView);
        textView.setText(tabTitles[position]);
        ImageView iconView = (ImageView) view.findViewById(R.id.imgView);
        iconView.setImageResource(tabIcons[position]);

        return view;
    }

    /**
     * Does nothing until the cart page has been created through getItem(2).
     */
    public void refreshCart(){
        if (cartFragment != null) {
            cartFragment.loadCart();
        }
    }



}
