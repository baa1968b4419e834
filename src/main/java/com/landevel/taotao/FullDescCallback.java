/*
 * Fills the full-description screen from the server reply. On a zero code it shows content, loads
 * the optional banner image from the picture host's manage path, and appends the returned goods to
 * the list behind the adapter. A missing body, another code or a transport failure switches the
 * loader to its error state.
 */
package com.landevel.taotao;

import android.net.Uri;

import com.landevel.network.ReceiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import com.landevel.network.RestClient;

class FullDescCallback implements Callback<ReceiveData.fullDescResponse> {

    final FullDescActivity activity;

    FullDescCallback(FullDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ReceiveData.fullDescResponse> call, Response<ReceiveData.fullDescResponse> response) {
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        if(response.body().code == 0){
            activity.loader.showContent();
            if(response.body().cutBean != null){
                activity.icon.setImageURI(Uri.parse(RestClient.picHost + "manage/" + response.body().cutBean.getPicPath()));
            }
            // Goods are appended to the existing list rather than replacing it, then the adapter
            // is told the whole set changed.
            activity.commodities.addAll(response.body().goods);
            activity.goodsAdapter.notifyDataSetChanged();
        }
        else
            activity.loader.showError();
    }

    @Override
    public void onFailure(Call<ReceiveData.fullDescResponse> call, Throwable t) {
        activity.loader.showError();
    }
}
