/*
 * Clears the fragment's editing flag whenever the cart edit request ends, on a response or a
 * failure alike. The response body is not inspected, so quantity taps schedule syncs again either
 * way.
 */
package com.landevel.fragment;

import com.landevel.network.ReceiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EditCartCallback implements Callback<ReceiveData.BaseResponse> {
    final CartFragment fragment;
    EditCartCallback(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ReceiveData.BaseResponse> call, Response<ReceiveData.BaseResponse> response) {
        fragment.editing = false;
    }

    @Override
    public void onFailure(Call<ReceiveData.BaseResponse> call, Throwable t) {
        fragment.editing = false;
    }
}
