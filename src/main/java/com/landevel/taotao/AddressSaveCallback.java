/*
 * Handles the server reply to saving an address on the new-address screen. A missing body is
 * passed to onFailure, which dismisses the progress dialog and shows the server-failure snackbar.
 * On code 0 the screen reloads its address list when isCreate is set, or otherwise closes and
 * hands back a "hasNew" flag. Any other code shows the save-failed snackbar.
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

class AddressSaveCallback implements Callback<ReceiveData.BaseResponse> {
	
	final NewAddressActivity activity;
	
	AddressSaveCallback(NewAddressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(Call<ReceiveData.BaseResponse> call, Response<ReceiveData.BaseResponse> response) {
		// Retrofit leaves body null for non-2xx replies, so wrapping the response in an
		// HttpException reuses the failure path.
		if (response.body() == null) {
			onFailure(call, new HttpException(response));
			return;
		}
		if (response.body().code == 0) {
			// On this branch the progress dialog is not dismissed here.
			if (activity.isCreate) {
				activity.loadAddressList();
			} else {
				activity.progressDialog.dismiss();
				
				Intent intent = new Intent();
				intent.putExtra("hasNew", true);
				// The result code is RESULT_CANCELED even on success, so the caller has to read
				// the "hasNew" extra rather than rely on the code.
				activity.setResult(Activity.RESULT_CANCELED, intent);
				activity.finish();
			}
		} else {
			activity.progressDialog.dismiss();
			CommonUtils.showSnackbar(activity, activity.messageView, "新建地址失败");
		}
	}
	
	@Override
	public void onFailure(Call<ReceiveData.BaseResponse> call, Throwable t) {
		activity.progressDialog.dismiss();
		CommonUtils.showSnackbar(activity, activity.messageView, activity.getResources().getString(R.string.server_fail));
	}
	
}
