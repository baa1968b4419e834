/*
 * Opens the product detail for a tapped row in an order's goods list. The row's adapter position
 * indexes order.getOrderGoodsId(). This works because OrderDetailCallback built the adapter over
 * that same list.
 */
package com.landevel.taotao;

import android.content.Intent;
import android.view.View;

import com.landevel.listener.ViewClickListener;

class OrderGoodsClickListener implements ViewClickListener {
	
	final OrderDetailCallback callback;
	
	OrderGoodsClickListener(OrderDetailCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onViewClick(View view) {
		int position = callback.activity.commodityList.getChildAdapterPosition(view);
		Intent intent = new Intent(callback.activity, CommodityDetailActivity.class);
		intent.putExtra("id", callback.activity.order.getOrderGoodsId().get(position).getId());
		callback.activity.startActivity(intent);
	}
	
}
