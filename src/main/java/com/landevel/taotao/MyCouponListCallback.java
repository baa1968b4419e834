/*
 * Appends the server's coupons to MyCouponActivity's list and shows the content view on a zero
 * code. A non-zero code or a failed call shows the error view. Unlike MyCollectCallback, an empty
 * coupon list still shows the content view.
 */
package com.landevel.taotao;

import com.landevel.network.ReceiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MyCouponListCallback implements Callback<ReceiveData.couponListResponse> {

	final MyCouponActivity activity;
	
	MyCouponListCallback(MyCouponActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(Call<ReceiveData.couponListResponse> call, Response<ReceiveData.couponListResponse> response) {
		if (response.body().code == 0) {
			activity.coupons.addAll(response.body().coupon);
			activity.adapter.notifyDataSetChanged();
			activity.statusLayout.showContent();
		} else {
			activity.statusLayout.showError();
		}
	}

	@Override
	public void onFailure(Call<ReceiveData.couponListResponse> call, Throwable t) {
		activity.statusLayout.showError();
	}
	
}
