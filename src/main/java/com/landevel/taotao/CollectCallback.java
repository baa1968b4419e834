/*
 * Applies the result of a collect or uncollect request on the commodity detail screen. Which one
 * was sent is read from the activity's hasCollected flag, which still holds the state from before
 * the request; only on code 0 are the icon swapped and the flag flipped. collecting is cleared on
 * every path, so CollectClickListener accepts the next tap.
 */
package com.landevel.taotao;

import com.landevel.network.ReceiveData;
import com.landevel.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class CollectCallback implements Callback<ReceiveData.BaseResponse> {

    final CommodityDetailActivity activity;

    CollectCallback(CommodityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ReceiveData.BaseResponse> call, Response<ReceiveData.BaseResponse> response) {
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        activity.collecting = false;
        if (response.body().code == 0) {
            if (activity.hasCollected) {
                CommonUtils.showSnackbar(activity.getApplicationContext(), activity.messageView, "取消收藏成功");
                activity.collectButton.setImageResource(R.mipmap.ic_uncollect);
            } else {
                CommonUtils.showSnackbar(activity.getApplicationContext(), activity.messageView, "收藏成功");
                activity.collectButton.setImageResource(R.mipmap.ic_collected);
            }
            // Flipped only after the branch above, because that branch reads the old value to pick
            // the message and icon.
            activity.hasCollected = !activity.hasCollected;
        } else {
            CommonUtils.showSnackbar(activity, activity.messageView, response.body().msg);
        }
    }

    @Override
    public void onFailure(Call<ReceiveData.BaseResponse> call, Throwable t) {
        activity.collecting = false;
        CommonUtils.showSnackbar(activity, activity.messageView, activity.getResources().getString(R.string.server_fail));
    }

}
