/*
 * Retry button for the coupon screen: it shows the loading state, then asks the activity to fetch
 * coupons again.
 */
package com.landevel.taotao;

import android.view.View;

class CouponRetryClickListener implements View.OnClickListener {
	
	final MyCouponActivity activity;
	
	CouponRetryClickListener(MyCouponActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.statusLayout.showLoading();
		activity.loadCoupons();
	}
	
}
