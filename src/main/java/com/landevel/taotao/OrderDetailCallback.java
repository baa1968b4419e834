/*
 * Shows an order's details once loaded. A missing body or a failure puts the status view into its
 * error state, from which OrderDetailRetryListener reloads. On success the order is stored on the
 * activity, the goods list gets its adapter and a vertical linear layout, and showOrder fills the
 * rest of the screen.
 */
package com.landevel.taotao;

import android.support.v7.widget.LinearLayoutManager;

import com.landevel.adapter.OrderCommodityAdapter;
import com.landevel.network.ReceiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OrderDetailCallback implements Callback<ReceiveData.orderDetailResponse> {
	
	final OrderDetailActivity activity;
	
	OrderDetailCallback(OrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(Call<ReceiveData.orderDetailResponse> call, Response<ReceiveData.orderDetailResponse> response) {
		if (response.body() == null) {
			activity.statusView.showError();
		} else {
			activity.statusView.showContent();
			// activity.order must be set before the adapter is built, because
			// OrderGoodsClickListener later reads the tapped goods from it.
			activity.order = response.body().order;
			
			OrderCommodityAdapter adapter = new OrderCommodityAdapter(activity
					.getApplicationContext(), activity.order.getOrderGoodsId(), new OrderGoodsClickListener(this));
			activity.commodityList.setAdapter(adapter);
			activity.commodityList.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext()));
			
			activity.showOrder();
		}
	}
	
	@Override
	public void onFailure(Call<ReceiveData.orderDetailResponse> call, Throwable t) {
		activity.statusView.showError();
	}
	
}
