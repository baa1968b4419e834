/*
 * Replaces MyAddressActivity's address list with the server's list on a zero code, and dismisses
 * the progress dialog on every outcome. The list is cleared before the new rows go in, so a reload
 * after an add, edit or delete never doubles the rows. A bad code or a failed call keeps the old
 * list and shows a snackbar.
 */
package com.landevel.taotao;

import com.landevel.network.ReceiveData;
import com.landevel.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MyAddressListCallback implements Callback<ReceiveData.MyAddressResponse> {

    final MyAddressActivity activity;

    MyAddressListCallback(MyAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ReceiveData.MyAddressResponse> call, Response<ReceiveData.MyAddressResponse> response) {
        activity.progressDialog.dismiss();
        if (response.body() != null && response.body().code == 0) {
            activity.addresses.clear();
            activity.addresses.addAll(response.body().addressinfo);
            // The server lists the default address first.
            activity.adapter.setSelectedPosition(activity.addresses.isEmpty() ? -1 : 0);
        } else {
            CommonUtils.showSnackbar(activity, activity.messageView, "获取地址失败");
        }
    }

    @Override
    public void onFailure(Call<ReceiveData.MyAddressResponse> call, Throwable t) {
        activity.progressDialog.dismiss();
        CommonUtils.showSnackbar(activity, activity.messageView, activity.getResources().getString(R.string.server_fail));
    }
}
