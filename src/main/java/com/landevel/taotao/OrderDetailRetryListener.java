/*
 * Retry action for the order detail screen: it puts the status view back into loading, then calls
 * loadOrderDetail to request the order again.
 */
package com.landevel.taotao;

import android.view.View;

class OrderDetailRetryListener implements View.OnClickListener {
	
	final OrderDetailActivity activity;
	
	OrderDetailRetryListener(OrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.statusView.showLoading();
		activity.loadOrderDetail();
	}
	
}
