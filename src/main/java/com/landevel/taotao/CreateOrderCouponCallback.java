/*
 * Receives the user's coupons for CreateOrderActivity, refills its coupon list in place and
 * re-runs calculateCoupons to mark usable ones and refresh the price. A non-zero code, a missing
 * body or a failure leaves the earlier list and display as they were, since onFailure does
 * nothing.
 */
package com.landevel.taotao;

import com.landevel.network.ReceiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class CreateOrderCouponCallback implements Callback<ReceiveData.couponListResponse> {

    final CreateOrderActivity activity;

    CreateOrderCouponCallback(CreateOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ReceiveData.couponListResponse> call, Response<ReceiveData.couponListResponse> response) {
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        if (response.body().code == 0) {
            // Cleared and refilled so the activity's field keeps pointing at the same list object.
            activity.coupons.clear();
            activity.coupons.addAll(response.body().coupon);
            activity.calculateCoupons();
        }
    }

    @Override
    public void onFailure(Call<ReceiveData.couponListResponse> call, Throwable t) {
    }
}
