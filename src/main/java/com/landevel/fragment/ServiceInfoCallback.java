/*
 * Copies the customer-service phone and work hours from the service-info reply into
 * AccountFragment's fields when a body is present. A missing body or a failure leaves the current
 * values unchanged.
 */
package com.landevel.fragment;

import com.landevel.network.ReceiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServiceInfoCallback implements Callback<ReceiveData.serverResponse> {

    final AccountFragment fragment;

    ServiceInfoCallback(AccountFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ReceiveData.serverResponse> call, Response<ReceiveData.serverResponse> response) {
        if (response.body() != null){
            fragment.servicePhone = response.body().phone;
            fragment.workTime = response.body().workTime;
        }
    }

    @Override
    public void onFailure(Call<ReceiveData.serverResponse> call, Throwable t) {

    }
}
