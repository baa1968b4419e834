/*
 * Handles the result of an add-to-cart started by a long press in the commodity list, clearing the
 * list activity's adding flag. A missing body goes through onFailure, and onFailure also clears
 * the flag, so it is released on every outcome. A code of 0 shows a success toast and broadcasts
 * "refreshCart"; any other code shows a failure snackbar.
 */
package com.landevel.taotao;

import android.content.Intent;
import android.widget.Toast;

import com.landevel.network.ReceiveData;
import com.landevel.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class AddToCartResponseCallback implements Callback<ReceiveData.BaseResponse> {

    final CommodityListActivity activity;

    AddToCartResponseCallback(CommodityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ReceiveData.BaseResponse> call, Response<ReceiveData.BaseResponse> response) {
        if (response.body() == null) {
            // Reusing onFailure here means a null body gets the same server-failure message as a
            // transport error.
            onFailure(call, new HttpException(response));
            return;
        }
        // Cleared before the result is read, so the next long press can add again after either
        // outcome.
        activity.adding = false;
        if (response.body().code == 0) {
            Toast.makeText(activity.getApplicationContext(), "添加成功", Toast.LENGTH_SHORT).show();
            activity.sendBroadcast(new Intent("refreshCart"));
        } else {
            CommonUtils.showSnackbar(activity, activity.messageView, "添加购物车失败");
        }
    }

    @Override
    public void onFailure(Call<ReceiveData.BaseResponse> call, Throwable t) {
        activity.adding = false;
        CommonUtils.showSnackbar(activity, activity.messageView, activity.getResources().getString(R.string.server_fail));
    }
}
