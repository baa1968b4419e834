/*
 * Merges one page of commodities into the list activity for both pull-to-refresh and load-more. It
 * shares page, refreshing, loading and noMore with RefreshListener and LoadMoreListener: those set
 * refreshing and call loadCommodities, while this callback clears loading, advances page after
 * each successful batch and sets noMore when a later page is refused. While page is 1, errors show
 * the full-screen error view instead of a snackbar.
 */
package com.landevel.taotao;

import com.landevel.network.ReceiveData;
import com.landevel.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class CommodityListCallback implements Callback<ReceiveData.CommodityListResponse> {

    final CommodityListActivity activity;

    CommodityListCallback(CommodityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ReceiveData.CommodityListResponse> call, Response<ReceiveData.CommodityListResponse> response) {
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        // Cleared before the result is read, so load-more and refresh can start again.
        activity.loading = false;
        if (response.body().code == 0) {
            // page is 1 only before the first successful batch, so the content view replaces the
            // loading view just once.
            if (activity.page == 1)
                activity.loadingView.showContent();
            // On refresh the old items are dropped and page is reset to 1 before the new batch is
            // added, so page++ below leaves it at 2.
            if (activity.refreshing) {
                activity.commodities.clear();
                activity.page = 1;
                activity.noMore = false;
            }
            activity.commodities.addAll(response.body().goods);
            activity.commodityAdapter.notifyDataSetChanged();
            activity.page++;
        } else {
            if (activity.page == 1) {
                activity.loadingView.showError();
            } else {
                if (activity.refreshing)
                    CommonUtils.showSnackbar(activity, activity.recyclerView, activity.getResources().getString(R.string.response_error));
                else {
                    // No more pages to load
                    activity.noMore = true;
                    activity.recyclerView.hideMoreProgress();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ReceiveData.CommodityListResponse> call, Throwable t) {
        activity.loading = false;
        if (activity.page == 1)
            activity.loadingView.showError();
        else {
            CommonUtils.showSnackbar(activity, activity.recyclerView, activity.getResources().getString(R.string.response_error));
        }
    }
}
