/*
 * Adds the time-limited sale items from a server reply to the activity's list and refreshes the
 * adapter. loadMoreHelper shows content on success and its error state when the body is null,
 * flashSale is missing, the code is nonzero or the call fails.
 */
package com.landevel.taotao;

import com.landevel.network.ReceiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class TimeLimitCallback implements Callback<ReceiveData.timeLimitResponse> {
    final TimeLimitActivity activity;

    TimeLimitCallback(TimeLimitActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ReceiveData.timeLimitResponse> call, Response<ReceiveData.timeLimitResponse> response) {
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        // The list is checked before the code, so even a reply with code 0 and no flashSale shows
        // the error state.
        if (response.body().flashSale == null) {
            activity.loadMoreHelper.showError();
            return;
        }

        if (response.body().code == 0) {
            activity.loadMoreHelper.showContent();
            // Items are appended, not replaced, so each successful load adds to the end of
            // timeLimitList.
            activity.timeLimitList.addAll(response.body().flashSale);
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.loadMoreHelper.showError();
        }
    }

    @Override
    public void onFailure(Call<ReceiveData.timeLimitResponse> call, Throwable t) {
        activity.loadMoreHelper.showError();
    }
}
