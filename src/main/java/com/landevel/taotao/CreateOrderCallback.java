/*
 * Handles the order-creation reply. A missing body is routed into the failure path. A zero code
 * refreshes the cart by broadcast and opens the payment screen with the order's code, id and
 * price, and any other code shows the server message. Every path dismisses the activity's progress
 * dialog.
 */
package com.landevel.taotao;

import android.content.Intent;

import com.landevel.network.ReceiveData;
import com.landevel.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class CreateOrderCallback implements Callback<ReceiveData.createOrderResponse> {

    final CreateOrderActivity activity;

    CreateOrderCallback(CreateOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ReceiveData.createOrderResponse> call, Response<ReceiveData.createOrderResponse> response) {
        // Retrofit leaves the body null for non-2xx replies, so wrapping the response in an
        // HttpException reuses onFailure's dialog dismissal and generic error snackbar.
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        activity.progressDialog.dismiss();
        if (response.body().code == 0) {
            activity.sendBroadcast(new Intent("refreshCart"));
            Intent intent = new Intent(activity, PayActivity.class);
            intent.putExtra("orderCode", response.body().orderCode);
            intent.putExtra("orderId", response.body().orderId);
            // Price goes in as a String built by concatenation, so it must be read back with
            // getStringExtra.
            intent.putExtra("price", response.body().price + "");
            activity.startActivity(intent);
            activity.finish();
        }
        else
            CommonUtils.showSnackbar(activity.getApplicationContext(), activity.messageView, response.body().msg);
    }

    @Override
    public void onFailure(Call<ReceiveData.createOrderResponse> call, Throwable t) {
        activity.progressDialog.dismiss();
        CommonUtils.showSnackbar(activity.getApplicationContext(), activity.messageView, activity.getResources().getString(R.string.response_error));
    }
}
