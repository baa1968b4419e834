/*
 * Fills MyCollectActivity's collection from the server and sets the status view. On a zero code
 * the rows are appended to collects, the adapter is notified and the title shows the count. A bad
 * code or a failed call shows the error view.
 */
package com.landevel.taotao;

import com.landevel.network.ReceiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MyCollectCallback implements Callback<ReceiveData.myCollectResponse> {

    final MyCollectActivity activity;

    MyCollectCallback(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ReceiveData.myCollectResponse> call, Response<ReceiveData.myCollectResponse> response) {
        if (response.body().code == 0) {
            activity.collects.addAll(response.body().collect);
            activity.adapter.notifyDataSetChanged();
            // The title carries the total, so 3 collected rows give "我的收藏(3)".
            activity.messageView.setText("我的收藏(" + activity.collects.size() + ")");
            // As CollectDeleteCallback does, an empty collection shows the error state.
            if (activity.collects.size() == 0) {
                activity.statusLayout.showError();
            } else {
                activity.statusLayout.showContent();
            }
        } else {
            activity.statusLayout.showError();
        }
    }

    @Override
    public void onFailure(Call<ReceiveData.myCollectResponse> call, Throwable t) {
        activity.statusLayout.showError();
    }
}
