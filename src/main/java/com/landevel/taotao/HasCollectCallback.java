/*
 * Reads whether the current commodity is already collected and stores the answer in
 * activity.hasCollected, where 1 from the server means collected. Only the collected icon is set
 * here; otherwise the button keeps its current image. collecting is cleared on both outcomes, and
 * a failure or non-zero code leaves hasCollected as it was.
 */
package com.landevel.taotao;

import com.landevel.network.ReceiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class HasCollectCallback implements Callback<ReceiveData.hasCollectResponse> {

    final CommodityDetailActivity activity;

    HasCollectCallback(CommodityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ReceiveData.hasCollectResponse> call, Response<ReceiveData.hasCollectResponse> response) {
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        activity.collecting = false;
        if (response.body().code == 0) {
            activity.hasCollected = response.body().isCollect == 1;
            if (activity.hasCollected)
                activity.collectButton.setImageResource(R.mipmap.ic_collected);
        }
    }

    @Override
    public void onFailure(Call<ReceiveData.hasCollectResponse> call, Throwable t) {
        activity.collecting = false;
    }
}
