/*
 * Handles the sub-category reply for CategoryFragment. A body with a non-negative code replaces
 * the sub-category list, refreshes its adapter and shows it. A negative code, a missing body or a
 * failed call shows the failure panel.
 */
package com.landevel.fragment;

import com.landevel.network.ReceiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SubCategoryCallback implements Callback<ReceiveData.SecCategoryResponse> {

    final CategoryFragment fragment;

    SubCategoryCallback(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(final Call<ReceiveData.SecCategoryResponse> call, final Response<ReceiveData.SecCategoryResponse> response) {
        // loading is cleared first on every path, including failure, so category clicks are
        // accepted again.
        fragment.loading = false;
        // A null body (an HTTP error status) shows the failure panel.
        if (response.body() != null) {
            if (response.body().code < 0) {
                fragment.showState(3);
            } else {
                fragment.subCategories.clear();
                fragment.subCategories.addAll(response.body().category);
                fragment.subCategoryAdapter.notifyDataSetChanged();
                fragment.showState(0);
            }
        } else {
            fragment.showState(3);
        }
    }

    @Override
    public void onFailure(final Call<ReceiveData.SecCategoryResponse> call, final Throwable t) {
        fragment.loading = false;
        fragment.showState(3);
    }
}
