/*
 * Handles the add-to-cart reply for FullDescActivity. Every outcome clears isAddingCart, which
 * allows another add. Success shows a toast and sends a "refreshCart" broadcast so receivers of
 * that action can reload the cart. A non-zero code or a failure shows a snackbar.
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

class FullDescAddToCartCallback implements Callback<ReceiveData.BaseResponse> {

    final FullDescActivity activity;

    FullDescAddToCartCallback(FullDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ReceiveData.BaseResponse> call, Response<ReceiveData.BaseResponse> response) {
        // A missing body goes through onFailure, which also clears the flag and shows the
        // server-failure text.
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        activity.isAddingCart = false;
        if (response.body().code == 0) {
            Toast.makeText(activity.getApplicationContext(), "添加成功", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent("refreshCart");
            activity.sendBroadcast(intent);
        }
        else
            CommonUtils.showSnackbar(activity, activity.messageView, "添加购物车失败");
    }

    @Override
    public void onFailure(Call<ReceiveData.BaseResponse> call, Throwable t) {
        activity.isAddingCart = false;
        CommonUtils.showSnackbar(activity, activity.messageView, activity.getResources().getString(R.string.server_fail));
    }
}
