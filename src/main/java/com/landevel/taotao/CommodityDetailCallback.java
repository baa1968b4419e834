/*
 * Fills CommodityDetailActivity once the goods detail request returns. On code 0 it stores the
 * goods, binds the views, updates the total price, starts the comment request, and checks the
 * collect state only for a logged-in user. It then loads the goods description as HTML into the
 * detail WebView. A missing body, a non-zero code or a transport error shows the error view
 * instead.
 */
package com.landevel.taotao;

import com.landevel.network.ReceiveData;
import com.landevel.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CommodityDetailCallback implements Callback<ReceiveData.CommodityDetailResponse> {

    final CommodityDetailActivity activity;

    CommodityDetailCallback(CommodityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ReceiveData.CommodityDetailResponse> call, Response<ReceiveData.CommodityDetailResponse> response) {
        if (response.body() == null || response.body().code != 0) {
            activity.loadingView.showError();
            return;
        }
        activity.loadingView.showContent();
        activity.commodity = response.body().goods;
        activity.bindData();
        activity.updateTotalPrice();
        activity.loadComments();
        if (CommonUtils.isLoggedIn())
            activity.loadCollectState();
        activity.detailWebView.setWebViewClient(activity.new DetailWebViewClient());
        activity.detailWebView.loadDataWithBaseURL(null, activity.commodity.getDescription(), "text/html", "utf-8", null);
    }

    @Override
    public void onFailure(Call<ReceiveData.CommodityDetailResponse> call, Throwable t) {
        activity.loadingView.showError();
    }
}
