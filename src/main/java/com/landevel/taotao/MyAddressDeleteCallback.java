/*
 * Finishes the delete request from MyAddressActivity. On a zero code it closes the swiped row and
 * reloads the list. On a bad code or a failed call it dismisses the progress dialog and shows a
 * snackbar.
 */
package com.landevel.taotao;

import com.landevel.network.ReceiveData;
import com.landevel.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MyAddressDeleteCallback implements Callback<ReceiveData.BaseResponse> {

    final MyAddressActivity activity;

    MyAddressDeleteCallback(MyAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ReceiveData.BaseResponse> call, Response<ReceiveData.BaseResponse> response) {
        if (response.body() != null && response.body().code == 0) {
            // There is no dismiss on this path. The dialog stays up while loadAddresses runs, and
            // MyAddressListCallback dismisses it when the list comes back.
            activity.adapter.closeItem(activity.pendingPosition);
            // Reloaded, since the server may have made another address the default.
            activity.loadAddresses();
        } else {
            activity.progressDialog.dismiss();
            CommonUtils.showSnackbar(activity, activity.messageView, "删除地址失败");
        }
    }

    @Override
    public void onFailure(Call<ReceiveData.BaseResponse> call, Throwable t) {
        activity.progressDialog.dismiss();
        CommonUtils.showSnackbar(activity, activity.messageView, activity.getResources().getString(R.string.server_fail));
    }
}
