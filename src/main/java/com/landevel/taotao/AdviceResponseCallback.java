/*
 * Receives the result of submitting feedback from AdviceActivity. The activity's progressDialog is
 * dismissed on every path, including a missing body, which is handed to onFailure. Code 0 shows a
 * success toast and closes the screen; any other code shows the server's msg text in a snackbar.
 */
package com.landevel.taotao;

import android.widget.Toast;

import com.landevel.network.ReceiveData;
import com.landevel.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class AdviceResponseCallback implements Callback<ReceiveData.BaseResponse> {

    final AdviceActivity activity;

    AdviceResponseCallback(AdviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ReceiveData.BaseResponse> call, Response<ReceiveData.BaseResponse> response) {
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        activity.progressDialog.dismiss();
        if (response.body().code == 0) {
            Toast.makeText(activity.getApplicationContext(), "反馈成功", Toast.LENGTH_SHORT).show();
            // Finishing only on success leaves the screen open after a failure, so the user can
            // try again.
            activity.finish();
        } else {
            CommonUtils.showSnackbar(activity.getApplicationContext(), activity.messageView, response.body().msg);
        }
    }

    @Override
    public void onFailure(Call<ReceiveData.BaseResponse> call, Throwable t) {
        activity.progressDialog.dismiss();
        CommonUtils.showSnackbar(activity.getApplicationContext(), activity.messageView, activity.getResources().getString(R.string.response_error));
    }
}
