/*
 * Handles the top-level category request for CategoryFragment. A body shows the content, appends
 * the categories to the shared list and refreshes the tab adapter, then selects the first category
 * and requests its sub-categories. A missing body or a failed call shows the error state.
 */
package com.landevel.fragment;

import com.landevel.network.ReceiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CategoryCallback implements Callback<ReceiveData.CategoryResponse> {

    final CategoryFragment fragment;

    CategoryCallback(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(final Call<ReceiveData.CategoryResponse> call, final Response<ReceiveData.CategoryResponse> response) {
        if (response.body() == null) {
            fragment.loadStateView.showError();
            return;
        }
        fragment.loadStateView.showContent();
        fragment.categories.addAll(response.body().category);
        fragment.categoryAdapter.notifyDataSetChanged();

        // The selection has to be set before loadSubCategories, because that method sends
        // selectedCategoryId as the request type.
        fragment.selectedCategoryId = fragment.categories.get(0).getId();
        fragment.loadSubCategories();
    }

    @Override
    public void onFailure(final Call<ReceiveData.CategoryResponse> call, final Throwable t) {
        fragment.loadStateView.showError();
    }
}
