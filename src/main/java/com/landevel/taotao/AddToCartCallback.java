/*
 * Handles the server's answer to an add-to-cart request made from the commodity detail screen and
 * clears the activity's addingToCart flag. A missing body is routed to onFailure, so both paths
 * release the flag and show a message. A code of 0 shows a success toast and broadcasts a
 * "refreshCart" intent for any receiver that listens for it.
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

class AddToCartCallback implements Callback<ReceiveData.BaseResponse> {

    final CommodityDetailActivity activity;

    AddToCartCallback(CommodityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ReceiveData.BaseResponse> call, Response<ReceiveData.BaseResponse> response) {
        if (response.body() == null) {
            // Wrapping the response in HttpException reuses the failure path, so a null body still
            // clears addingToCart and shows the server-failure text.
            onFailure(call, new HttpException(response));
            return;
        }
        // Cleared before the result is read, so a new add can start after either outcome.
        activity.addingToCart = false;
        if (response.body().code == 0) {
            Toast.makeText(activity.getApplicationContext(), "添加成功", Toast.LENGTH_SHORT).show();
            activity.sendBroadcast(new Intent("refreshCart"));
        } else {
            CommonUtils.showSnackbar(activity, activity.messageView, "添加购物车失败");
        }
    }

    @Override
    public void onFailure(Call<ReceiveData.BaseResponse> call, Throwable t) {
        activity.addingToCart = false;
        CommonUtils.showSnackbar(activity, activity.messageView, activity.getResources().getString(R.string.server_fail));
    }
}
