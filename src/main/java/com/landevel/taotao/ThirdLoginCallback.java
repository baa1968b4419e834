/*
 * Finishes LoginActivity's third-party login when the server replies, and dismisses the dialog in
 * every outcome. Code 0 stores the returned user and closes LoginActivity with RESULT_OK. Any
 * other code shows the server's message. A missing body or a failed call shows fixed error strings
 * anchored on phoneInput.
 */
package com.landevel.taotao;

import android.app.Activity;
import android.content.Intent;

import com.landevel.network.ReceiveData;
import com.landevel.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ThirdLoginCallback implements Callback<ReceiveData.loginResponse> {
    final LoginActivity activity;

    ThirdLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ReceiveData.loginResponse> call, Response<ReceiveData.loginResponse> response) {
        activity.progressDialog.dismiss();
        if (response.body() == null) {
            CommonUtils.showSnackbar(activity.getApplicationContext(), activity.phoneInput, activity.getResources().getString(R.string.response_error));
            return;
        }
        if (response.body().code == 0) {
            // Stored before setResult and finish, so the user is saved by the time the result
            // reaches the caller.
            CommonUtils.saveCurrentUser(response.body().user);
            // The data intent is empty; only the result code carries meaning.
            activity.setResult(Activity.RESULT_OK, new Intent());
            activity.finish();
        } else {
            CommonUtils.showSnackbar(activity.getApplicationContext(), activity.phoneInput, response.body().msg);
        }
    }

    @Override
    public void onFailure(Call<ReceiveData.loginResponse> call, Throwable t) {
        activity.progressDialog.dismiss();
        CommonUtils.showSnackbar(activity.getApplicationContext(), activity.phoneInput, activity.getResources().getString(R.string.server_fail));
    }
}
