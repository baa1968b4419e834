/*
 * Click listener for the coupon screen's empty state; it keeps a reference to the screen and its
 * onViewClick takes no action.
 */
package com.landevel.taotao;

import android.view.View;

import com.landevel.listener.ViewClickListener;

class CouponEmptyListener implements ViewClickListener {
	
	final MyCouponActivity activity;
	
	CouponEmptyListener(MyCouponActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onViewClick(View view) {
		
	}
	
}
