/*
 * Handles the refund submission reply. A missing body goes to the failure path, a zero code
 * returns the item position "pos" to the caller and closes the screen, and other codes show the
 * server message. Every path dismisses the progress dialog.
 */
package com.landevel.taotao;

import android.app.Activity;
import android.content.Intent;

import com.landevel.network.ReceiveData;
import com.landevel.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class DrawbackSubmitCallback implements Callback<ReceiveData.BaseResponse> {

    final DrawbackActivity activity;

    DrawbackSubmitCallback(DrawbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ReceiveData.BaseResponse> call, Response<ReceiveData.BaseResponse> response) {
        // Non-2xx replies have a null body in Retrofit, so they share onFailure's generic error
        // snackbar.
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        activity.progressDialog.dismiss();
        if (response.body().code == 0) {
            Intent intent = new Intent();
            intent.putExtra("pos", activity.pos);
            // Success reaches the caller as RESULT_CANCELED carrying the pos extra, so changing
            // either one changes what the caller receives.
            activity.setResult(Activity.RESULT_CANCELED, intent);
            activity.finish();
        }
        else {
            activity.progressDialog.dismiss();
            CommonUtils.showSnackbar(activity.getApplicationContext(), activity.messageView, response.body().msg);
        }
    }

    @Override
    public void onFailure(Call<ReceiveData.BaseResponse> call, Throwable t) {
        activity.progressDialog.dismiss();
        CommonUtils.showSnackbar(activity.getApplicationContext(), activity.messageView, activity.getResources().getString(R.string.response_error));
    }
}
