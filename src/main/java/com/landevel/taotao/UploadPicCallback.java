/*
 * Handles one picture upload during a refund. On a zero code it records the returned URL with the
 * activity and calls submit, leaving the dialog open for that step. A nonzero code or a failure
 * dismisses the dialog and shows a message, and an empty body goes through the failure path.
 */
package com.landevel.taotao;

import com.landevel.network.ReceiveData;
import com.landevel.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class UploadPicCallback implements Callback<ReceiveData.uploadPicResponse> {

    final DrawbackActivity activity;

    UploadPicCallback(DrawbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ReceiveData.uploadPicResponse> call, Response<ReceiveData.uploadPicResponse> response) {
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        if (response.body().code == 0) {
            activity.addUrl(response.body().url);
            activity.submit();
        } else {
            activity.progressDialog.dismiss();
            CommonUtils.showSnackbar(activity, activity.messageView, response.body().msg);
        }
    }

    @Override
    public void onFailure(Call<ReceiveData.uploadPicResponse> call, Throwable t) {
        activity.progressDialog.dismiss();
        CommonUtils.showSnackbar(activity, activity.messageView, activity.getResources().getString(R.string.server_fail));
    }
}
