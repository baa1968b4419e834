/*
 * Finishes a pay-password change request on UpdatePayPwd2Activity. The dialog is dismissed first
 * on every path. Code 0 shows a success toast and closes the screen, a nonzero code shows the
 * server's msg, and a missing body or failed call show fixed error strings. All snackbars are
 * anchored on messageView.
 */
package com.landevel.taotao;

import android.widget.Toast;

import com.landevel.network.ReceiveData;
import com.landevel.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UpdatePayPwd2Callback implements Callback<ReceiveData.BaseResponse> {
    final UpdatePayPwd2Activity activity;

    UpdatePayPwd2Callback(UpdatePayPwd2Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ReceiveData.BaseResponse> call, Response<ReceiveData.BaseResponse> response) {
        activity.progressDialog.dismiss();
        // A null body, as Retrofit gives for a non-2xx status, shows response_error, while a
        // failed call shows server_fail.
        if (response.body() == null) {
            CommonUtils.showSnackbar(activity.getApplicationContext(), activity.messageView, activity.getResources().getString(R.string.response_error));
            return;
        }
        if (response.body().code == 0) {
            Toast.makeText(activity.getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
            // Only code 0 closes the screen; on every other path the user stays on the form.
            activity.finish();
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
