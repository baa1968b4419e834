/*
 * Handles the reply that fetches an address for the new-address screen. A missing body goes to
 * onFailure; otherwise the progress dialog closes. On code 0 the first address becomes
 * editingAddress and is returned under "address" with RESULT_FIRST_USER before the screen closes.
 * Other codes show a fetch-failed snackbar.
 */
package com.landevel.taotao;

import android.app.Activity;
import android.content.Intent;

import com.landevel.network.ReceiveData;
import com.landevel.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class DefaultAddressCallback implements Callback<ReceiveData.MyAddressResponse> {
	
	final NewAddressActivity activity;
	
	DefaultAddressCallback(NewAddressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(Call<ReceiveData.MyAddressResponse> call, Response<ReceiveData.MyAddressResponse> response) {
		if (response.body() == null) {
			onFailure(call, new HttpException(response));
			return;
		}
		activity.progressDialog.dismiss();
		
		if (response.body().code == 0) {
			// Only entry 0 of addressinfo is used, so the reply must hold at least one address.
			activity.editingAddress = response.body().addressinfo.get(0);
			
			Intent intent = new Intent();
			intent.putExtra("address", activity.editingAddress);
			// RESULT_FIRST_USER tells this return apart from the RESULT_CANCELED one that
			// AddressSaveCallback sends with "hasNew", so the caller knows which extra to read.
			activity.setResult(Activity.RESULT_FIRST_USER, intent);
			activity.finish();
		} else {
			CommonUtils.showSnackbar(activity, activity.messageView, "获取地址失败");
		}
	}
	
	@Override
	public void onFailure(Call<ReceiveData.MyAddressResponse> call, Throwable t) {
		activity.progressDialog.dismiss();
		CommonUtils.showSnackbar(activity, activity.messageView, activity.getResources().getString(R.string.server_fail));
	}
	
}
