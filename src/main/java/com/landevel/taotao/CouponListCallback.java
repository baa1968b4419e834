/*
 * Loads the coupon list into CouponListActivity. Code 0 appends the coupons, notifies the adapter
 * and shows the content view. A non-zero code, a missing body or a transport failure all end in
 * the error view.
 */
package com.landevel.taotao;

import com.landevel.network.ReceiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class CouponListCallback implements Callback<ReceiveData.couponListResponse> {

    final CouponListActivity activity;

    CouponListCallback(CouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ReceiveData.couponListResponse> call, Response<ReceiveData.couponListResponse> response) {
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        if (response.body().code == 0) {
            // Items are appended, not replaced, so a reload adds to whatever is already in
            // coupons.
            activity.coupons.addAll(response.body().coupon);
            activity.couponAdapter.notifyDataSetChanged();
            activity.loadingView.showContent();
        } else {
            activity.loadingView.showError();
        }
    }

    @Override
    public void onFailure(Call<ReceiveData.couponListResponse> call, Throwable t) {
        activity.loadingView.showError();
    }
}
