/*
 * Applies a page of orders to OrderListFragment. It clears the loading flag, makes sure the
 * adapter exists, and on code 0 either replaces the list (refresh) or appends to it, then advances
 * page.
 */
package com.landevel.fragment;

import com.landevel.network.ReceiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class OrderListCallback implements Callback<ReceiveData.orderResponse> {

    final OrderListFragment fragment;

    OrderListCallback(OrderListFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onResponse(Call<ReceiveData.orderResponse> call, Response<ReceiveData.orderResponse> response) {
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        // loading is cleared first so refresh can start again once this reply is handled.
        fragment.loading = false;
        fragment.initAdapter();
        if (response.body().code == 0) {
            // A refresh resets the list and sets page to 1. The increment below then leaves page
            // at 2, matching the page-1 request loadOrders sent.
            if (fragment.refreshing) {
                fragment.orderList.clear();
                fragment.page = 1;
                fragment.noMoreData = false;
            }
            fragment.orderList.addAll(response.body().order);
            fragment.orderAdapter.notifyDataSetChanged();
            fragment.page++;
            fragment.recyclerView.getSwipeToRefresh().setRefreshing(false);
            fragment.recyclerView.hideMoreProgress();
        } else {
            // During load-more, a non-zero code is taken as the end of the data, and
            // OrderLoadMoreListener stops asking. During a refresh, nothing else changes here.
            if (!fragment.refreshing) {
                fragment.noMoreData = true;
                fragment.recyclerView.getSwipeToRefresh().setRefreshing(false);
                fragment.recyclerView.hideMoreProgress();
            }
        }
    }

    @Override
    public void onFailure(Call<ReceiveData.orderResponse> call, Throwable t) {
        // On failure, only the loading flag and the adapter are handled. page and the list stay as
        // they are, so the next load-more asks for the same page again.
        fragment.loading = false;
        fragment.initAdapter();
    }
}
