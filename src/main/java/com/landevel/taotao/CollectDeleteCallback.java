/*
 * Applies the result of deleting a favourite. pendingPosition, set before the request, names the
 * row to drop. On code 0 that row is removed from collects, the adapter is updated, the empty
 * state shows when nothing is left, and the title count is rewritten. Other codes and failures
 * show a snackbar.
 */
package com.landevel.taotao;

import com.landevel.network.ReceiveData;
import com.landevel.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CollectDeleteCallback implements Callback<ReceiveData.BaseResponse> {
	
	final MyCollectActivity activity;
	
	CollectDeleteCallback(MyCollectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(Call<ReceiveData.BaseResponse> call, Response<ReceiveData.BaseResponse> response) {
		activity.progressDialog.dismiss();
		
		if (response.body().code == 0) {
			activity.collects.remove(activity.pendingPosition);
			
			// Both adapter calls use pendingPosition, so it must not change while the request is
			// in flight.
			activity.adapter.closeItem(activity.pendingPosition);
			activity.adapter.notifyItemRemoved(activity.pendingPosition);
			
			if (activity.collects.size() == 0) {
				activity.statusLayout.showError();
			}
			// For example, deleting one of three favourites leaves the title "我的收藏(2)".
			activity.messageView.setText("我的收藏(" + activity.collects.size() + ")");
		} else {
			CommonUtils.showSnackbar(activity, activity.messageView, "删除商品失败");
		}
	}
	
	@Override
	public void onFailure(Call<ReceiveData.BaseResponse> call, Throwable t) {
		activity.progressDialog.dismiss();
		CommonUtils.showSnackbar(activity, activity.messageView, activity.getResources().getString(R.string.server_fail));
	}
	
}
