/*
 * Finishes a registration request. The progress dialog is dismissed first on every path, and then:
 * a missing body or failed call shows a fixed error snackbar, code 0 shows a success toast and
 * closes RegisterActivity, and any other code shows the server's message. All snackbars are
 * anchored on phoneInput.
 */
package com.landevel.taotao;

import android.widget.Toast;

import com.landevel.network.ReceiveData;
import com.landevel.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RegisterCallback implements Callback<ReceiveData.RegisterResponse> {
    final RegisterActivity activity;

    RegisterCallback(RegisterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ReceiveData.RegisterResponse> call, Response<ReceiveData.RegisterResponse> response) {
        activity.progressDialog.dismiss();
        // A null body, as Retrofit gives for a non-2xx status, shows response_error, while a
        // failed call shows server_fail, so the user sees different texts for the two cases.
        if (response.body() == null) {
            CommonUtils.showSnackbar(activity.getApplicationContext(), activity.phoneInput, activity.getResources().getString(R.string.response_error));
            return;
        }
        if (response.body().code == 0) {
            Toast.makeText(activity.getApplicationContext(), "注册成功", Toast.LENGTH_SHORT).show();
            // Only code 0 closes the screen; the user stays on the form for every other case to
            // correct the input.
            activity.finish();
        } else {
            CommonUtils.showSnackbar(activity.getApplicationContext(), activity.phoneInput, response.body().msg);
        }
    }

    @Override
    public void onFailure(Call<ReceiveData.RegisterResponse> call, Throwable t) {
        activity.progressDialog.dismiss();
        CommonUtils.showSnackbar(activity.getApplicationContext(), activity.phoneInput, activity.getResources().getString(R.string.server_fail));
    }
}
