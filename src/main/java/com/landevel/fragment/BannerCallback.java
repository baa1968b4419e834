/*
 * Handles the banner request for the home fragment. A reply with a body replaces the banner list,
 * rebuilds the pager and its indicator dots, then shows the content. A missing body shows an error
 * snackbar, and a failed call switches the loading view to its error state.
 */
package com.landevel.fragment;

import com.landevel.network.ReceiveData;
import com.landevel.taotao.R;
import com.landevel.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BannerCallback implements Callback<ReceiveData.BannerResponse> {

    final HomeFragment fragment;

    BannerCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ReceiveData.BannerResponse> call, Response<ReceiveData.BannerResponse> response) {
        if (response.body() == null) {
            CommonUtils.showSnackbar(fragment.getActivity(), fragment.addressView, fragment.getResources().getString(R.string.response_error));
            return;
        }
        // The list is cleared before adding, so a repeated request replaces the banners instead of
        // appending to them; the pager adapter counts its pages from this list, so it is rebuilt
        // afterwards.
        fragment.banners.clear();
        fragment.banners.addAll(response.body().BANNER);
        fragment.initBannerPager();
        fragment.initBannerIndicators();
        fragment.loadingView.showContent();
    }

    @Override
    public void onFailure(Call<ReceiveData.BannerResponse> call, Throwable t) {
        fragment.loadingView.showError();
    }
}
