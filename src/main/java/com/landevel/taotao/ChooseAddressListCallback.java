/*
 * Fills the address picker from the server reply. Code 0 shows the list; any other code or a
 * network failure shows the error view.
 */
package com.landevel.taotao;

import com.landevel.network.ReceiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ChooseAddressListCallback implements Callback<ReceiveData.MyAddressResponse> {

    final ChooseAddressActivity activity;

    ChooseAddressListCallback(ChooseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ReceiveData.MyAddressResponse> call, Response<ReceiveData.MyAddressResponse> response) {
        if (response.body().code == 0) {
            // Clearing and refilling keeps the same list object, so an adapter built on it sees
            // the new rows after notifyDataSetChanged.
            activity.addresses.clear();
            activity.addresses.addAll(response.body().addressinfo);
            activity.addressList.getAdapter().notifyDataSetChanged();
            activity.addressView.showContent();
        } else {
            activity.addressView.showError();
        }
    }

    @Override
    public void onFailure(Call<ReceiveData.MyAddressResponse> call, Throwable t) {
        activity.addressView.showError();
    }
}
