/*
 * Completes a coupon claim started from CouponItemClickListener. It dismisses the activity's
 * progressDialog on every path. On code 0 it marks the coupon at activity.position as claimed and
 * redraws only that row. Other codes show the server's msg; a missing body or failure shows the
 * server-failure text.
 */
package com.landevel.taotao;

import com.landevel.network.ReceiveData;
import com.landevel.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class CouponReceiveCallback implements Callback<ReceiveData.BaseResponse> {
    
    final CouponListActivity activity;

    CouponReceiveCallback(CouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ReceiveData.BaseResponse> call, Response<ReceiveData.BaseResponse> response) {
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        activity.progressDialog.dismiss();
        if (response.body().code == 0) {
            CommonUtils.showSnackbar(activity.getApplicationContext(), activity.messageView, "领取成功");
            // Setting "1" matches the check in CouponItemClickListener, so a second tap on this
            // row is refused without sending a request.
            activity.coupons.get(activity.position).setHaved("1");
            activity.couponAdapter.notifyItemChanged(activity.position);
        } else {
            CommonUtils.showSnackbar(activity.getApplicationContext(), activity.messageView, response.body().msg);
        }
    }

    @Override
    public void onFailure(Call<ReceiveData.BaseResponse> call, Throwable t) {
        activity.progressDialog.dismiss();
        CommonUtils.showSnackbar(activity.getApplicationContext(), activity.messageView, activity.getResources().getString(R.string.server_fail));
    }
}
