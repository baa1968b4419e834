package com.landevel.taotao;

import com.landevel.bean.ScoreHeadBean;
import com.landevel.network.ReceiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Loads the user's point balance for the order screen. On a zero code it creates a fresh
 * ScoreHeadBean holding the total and shows the remaining points. Empty bodies and failures do
 * nothing, leaving scoreHead as it was.
 */
class MyScoreCallback implements Callback<ReceiveData.myScoreResponse> {

    final CreateOrderActivity activity;

    MyScoreCallback(CreateOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ReceiveData.myScoreResponse> call, Response<ReceiveData.myScoreResponse> response) {
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        if(response.body().code == 0){
            // ScoreInputWatcher compares typed points against this bean's score.
            activity.scoreHead = new ScoreHeadBean();
            activity.scoreHead.setScore(response.body().totalPoint);
            activity.leftScoreView.setText("(剩余" + response.body().totalPoint + "积分)");
        }
    }

    @Override
    public void onFailure(Call<ReceiveData.myScoreResponse> call, Throwable t) {
    }
}
