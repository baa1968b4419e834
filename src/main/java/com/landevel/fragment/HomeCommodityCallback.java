/*
 * Handles one page of home commodities for HomeFragment's paged list. Code 0 appends the goods and
 * advances the page. Any other code marks the list as fully loaded, so LoadMoreListener stops
 * asking. When a new store has been chosen, the old list is cleared and paging restarts first.
 */
package com.landevel.fragment;

import com.landevel.network.ReceiveData;
import com.landevel.taotao.R;
import com.landevel.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class HomeCommodityCallback implements Callback<ReceiveData.HomeCommodityResponse> {

    final HomeFragment fragment;

    HomeCommodityCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ReceiveData.HomeCommodityResponse> call, Response<ReceiveData.HomeCommodityResponse> response) {
        // Cleared on every outcome, including a failed call, so reaching the bottom again can send
        // a new request.
        fragment.commodityRequested = false;
        if (response.body() == null) {
            CommonUtils.showSnackbar(fragment.getActivity(), fragment.addressView, fragment.getResources().getString(R.string.response_error));
        } else {
            if (response.body().code == 0) {
                if (fragment.storeChosen) {
                    fragment.commodities.clear();
                    // Reset to 1 and then incremented below, so after a store change page is 2
                    // once this reply is handled; for example, page 5 becomes 2.
                    fragment.page = 1;
                    fragment.loaded = false;
                }
                fragment.page++;
                fragment.commodities.addAll(response.body().goods);
                fragment.commodityAdapter.notifyDataSetChanged();
            } else {
                fragment.loaded = true;
            }
        }
    }

    @Override
    public void onFailure(Call<ReceiveData.HomeCommodityResponse> call, Throwable t) {
        fragment.commodityRequested = false;
        CommonUtils.showSnackbar(fragment.getActivity(), fragment.addressView, fragment.getResources().getString(R.string.server_fail));
    }
}
