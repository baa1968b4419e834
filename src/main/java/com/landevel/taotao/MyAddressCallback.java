/*
 * Fills the order screen's address block from the address reply. The content state is shown. If
 * the code is zero and the list is non-empty, the first address becomes the activity's address,
 * and its contact name, phone and text replace the empty-address view.
 */
package com.landevel.taotao;

import android.view.View;

import com.landevel.network.ReceiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class MyAddressCallback implements Callback<ReceiveData.MyAddressResponse> {

    final CreateOrderActivity activity;

    MyAddressCallback(CreateOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ReceiveData.MyAddressResponse> call, Response<ReceiveData.MyAddressResponse> response) {
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        activity.stateHelper.showContent();
        // A nonzero code, or a zero code with an empty list, leaves the empty-address layout
        // showing and the activity's address unset.
        if(response.body().code == 0 && response.body().addressinfo.size() > 0){
            activity.address = response.body().addressinfo.get(0);
            activity.emptyAddressLayout.setVisibility(View.GONE);
            activity.addressLayout.setVisibility(View.VISIBLE);
            activity.nameView.setText(activity.address.getConnectName());
            activity.phoneView.setText(activity.address.getConnectPhone());
            activity.addressView.setText(activity.address.getAddress());
        }
    }

    @Override
    public void onFailure(Call<ReceiveData.MyAddressResponse> call, Throwable t) {
        activity.stateHelper.showError();
    }
}
