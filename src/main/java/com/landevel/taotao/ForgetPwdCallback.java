/*
 * Handles the password-reset reply. The progress dialog is dismissed first. A missing body shows
 * the response_error string, a transport failure shows server_fail, a zero code toasts success and
 * closes the screen, and any other code shows the server message. Snackbars anchor on the phone
 * input.
 */
package com.landevel.taotao;

import android.widget.Toast;

import com.landevel.network.ReceiveData;
import com.landevel.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ForgetPwdCallback implements Callback<ReceiveData.ForgetPwdResponse> {
    final ForgetPwdActivity activity;

    ForgetPwdCallback(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ReceiveData.ForgetPwdResponse> call, Response<ReceiveData.ForgetPwdResponse> response) {
        // Dismissing before the null check means the empty-body path also clears the dialog.
        activity.progressDialog.dismiss();
        if(response.body() == null){
            CommonUtils.showSnackbar(activity.getApplicationContext(), activity.phoneEdit, activity.getResources().getString(R.string.response_error));
        }
        else{
            if(response.body().code == 0){
                Toast.makeText(activity.getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
                activity.finish();
            }
            else
                CommonUtils.showSnackbar(activity.getApplicationContext(), activity.phoneEdit, response.body().msg);
        }
    }

    @Override
    public void onFailure(Call<ReceiveData.ForgetPwdResponse> call, Throwable t) {
        activity.progressDialog.dismiss();
        CommonUtils.showSnackbar(activity.getApplicationContext(), activity.phoneEdit, activity.getResources().getString(R.string.server_fail));
    }
}
