/*
 * Handles the reply to the cancel request sent by OrderListFragment.cancelOrder. The progress
 * dialog that method showed is dismissed on every path, and failures are reported with a snackbar.
 */
package com.landevel.fragment;

import com.landevel.network.ReceiveData;
import com.landevel.taotao.R;
import com.landevel.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Completes a cancel started by cancelOrder. On success it removes the row at clickedPosition.
 */
class CancelOrderCallback implements Callback<ReceiveData.BaseResponse> {

    final OrderListFragment fragment;

    CancelOrderCallback(OrderListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ReceiveData.BaseResponse> call, Response<ReceiveData.BaseResponse> response) {
        // A null body, as Retrofit returns for non-2xx replies, is wrapped in an HttpException and
        // passed to onFailure. The dialog is dismissed there.
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        fragment.progressDialog.dismiss();
        // Code 0 means success. clickedPosition was set by OrderItemClickListener just before the
        // request, so the row at that index is dropped and the adapter is told about that one
        // removal. Any other code shows the server's msg.
        if (response.body().code == 0) {
            fragment.orderList.remove(fragment.clickedPosition);
            fragment.orderAdapter.notifyItemRemoved(fragment.clickedPosition);
            fragment.recyclerView.getSwipeToRefresh().setRefreshing(false);
        } else {
            CommonUtils.showSnackbar(fragment.getActivity(),
                    fragment.recyclerView, response.body().msg);
        }
    }

    @Override
    public void onFailure(Call<ReceiveData.BaseResponse> call, Throwable t) {
        fragment.progressDialog.dismiss();
        CommonUtils.showSnackbar(fragment.getActivity(), fragment.recyclerView,
                fragment.getResources().getString(R.string.response_error));
    }
}
