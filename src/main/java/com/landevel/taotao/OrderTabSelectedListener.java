/*
 * Keeps the order tabs and their pager in step: selecting a tab moves the pager to the same index
 * and refreshes the order list fragment there. Tab positions must line up with activity.fragments,
 * each of which must be an OrderListFragment. Unselecting or reselecting a tab does nothing.
 */
package com.landevel.taotao;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.landevel.fragment.OrderListFragment;

class OrderTabSelectedListener implements TabLayout.OnTabSelectedListener {
	
	final MyOrderActivity activity;
	final ViewPager pager;
	
	OrderTabSelectedListener(MyOrderActivity activity, ViewPager pager) {
		this.activity = activity;
		this.pager = pager;
	}
	
	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		int position = tab.getPosition();
		// For example, selecting the third tab shows page 2 and refreshes fragments.get(2).
		pager.setCurrentItem(position);
		
		OrderListFragment fragment = (OrderListFragment) activity.fragments.get(position);
		fragment.refresh();
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
		
	}
	
}
