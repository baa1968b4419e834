/*
 * Handles the cart list response. A success code replaces cartList and redraws the list, and any
 * other code shows the empty state.
 */
package com.landevel.fragment;

import com.landevel.network.ReceiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class CartListCallback implements Callback<ReceiveData.CartListResponse> {
    final CartFragment fragment;
    CartListCallback(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ReceiveData.CartListResponse> call, Response<ReceiveData.CartListResponse> response) {
        // A null body, as Retrofit returns for a non-2xx status, is routed to onFailure so both
        // failure paths show the same state.
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        if (response.body().code == 0) {
            fragment.cartList.clear();
            fragment.cartList.addAll(response.body().cartList);
            fragment.adapter.notifyDataSetChanged();
            // Unchecks select-all after a reload. The guard calls setChecked only when it would
            // change the state.
            if (fragment.selectAll.isChecked()) {
                fragment.selectAll.setChecked(false);
            }
            // The new rows start unselected, so the total is recomputed for them.
            fragment.updateTotalPrice();
            fragment.stateView.showContent();
        } else {
            fragment.stateView.showState("empty");
            fragment.emptyText.setText("购物车空空如也~");
        }
    }

    @Override
    public void onFailure(Call<ReceiveData.CartListResponse> call, Throwable t) {
        // Leaves emptyText unchanged, so the screen shows whichever message was last set.
        fragment.stateView.showState("empty");
    }
}
