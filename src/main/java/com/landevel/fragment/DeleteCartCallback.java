/*
 * Handles the server reply to deleting the cart item at the fragment's deletePosition. Code 0
 * removes that item from the list and the adapter, recomputes the total, and shows the empty state
 * once the cart is empty. Any other code shows a snackbar. A missing body is sent to onFailure,
 * which dismisses the progress dialog and shows the server-failure message.
 */
package com.landevel.fragment;

import com.landevel.network.ReceiveData;
import com.landevel.taotao.R;
import com.landevel.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class DeleteCartCallback implements Callback<ReceiveData.BaseResponse> {
    final CartFragment owner;
    DeleteCartCallback(CartFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<ReceiveData.BaseResponse> call, Response<ReceiveData.BaseResponse> response) {
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        owner.progressDialog.dismiss();
        if(response.body().code==0){
            // The item leaves the data list before notifyItemRemoved, so the adapter count already
            // matches.
            owner.cartList.remove(owner.deletePosition);
            owner.adapter.closeItem(owner.deletePosition);
            owner.adapter.notifyItemRemoved(owner.deletePosition);
            owner.updateTotalPrice();
            if(owner.cartList.size()==0){
                owner.stateView.showState("empty");
                owner.emptyText.setText("购物车空空如也~");
            }
        }else{
            CommonUtils.showSnackbar(owner.getActivity(),owner.recyclerView,"删除商品失败");
        }
    }

    @Override
    public void onFailure(Call<ReceiveData.BaseResponse> call, Throwable t) {
        owner.progressDialog.dismiss();
        CommonUtils.showSnackbar(owner.getActivity(),owner.recyclerView,owner.getResources().getString(R.string.server_fail));
    }
}
