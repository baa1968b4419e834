/*
 * Handles the reply to a withdrawal request. Code 0 opens WithDrawSuccessActivity with the order
 * number, amount and time, and closes the form. A nonzero code shows the server's msg, and a null
 * body or a failed call dismiss the dialog and show response_error.
 */
package com.landevel.taotao;

import android.content.Intent;

import com.landevel.network.ReceiveData;
import com.landevel.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class WithDrawCallback implements Callback<ReceiveData.withDrawResponse> {
    final WithDrawActivity activity;

    WithDrawCallback(WithDrawActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ReceiveData.withDrawResponse> call, Response<ReceiveData.withDrawResponse> response) {
        // An empty body goes through onFailure, so it shares that path's dialog dismissal and
        // error message.
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        activity.progressDialog.dismiss();
        if (response.body().code == 0) {
            Intent intent = new Intent(activity, WithDrawSuccessActivity.class);
            intent.putExtra("orderSn", response.body().orderSn);
            // The amount on the success screen is the text still in amountEdit, not a value from
            // the reply, while orderSn and time come from the reply.
            intent.putExtra("amount", activity.amountEdit.getText().toString());
            intent.putExtra("time", response.body().time);
            activity.startActivity(intent);
            // The form is finished, so Back from the success screen skips it.
            activity.finish();
        } else {
            CommonUtils.showSnackbar(activity.getApplicationContext(), activity.messageView, response.body().msg);
        }
    }

    @Override
    public void onFailure(Call<ReceiveData.withDrawResponse> call, Throwable t) {
        activity.progressDialog.dismiss();
        CommonUtils.showSnackbar(activity.getApplicationContext(), activity.messageView, activity.getResources().getString(R.string.response_error));
    }
}
