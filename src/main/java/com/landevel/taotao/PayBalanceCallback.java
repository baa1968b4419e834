/*
 * Shows the user's current balance on the payment screen in brackets, for example "(12.5)". The
 * view is updated only on code 0. A missing body goes to onFailure, which does nothing, so the
 * balance text stays as it was.
 */
package com.landevel.taotao;

import com.landevel.bean.UserBean;
import com.landevel.network.ReceiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class PayBalanceCallback implements Callback<ReceiveData.myDataResponse> {
	
	final PayActivity activity;
	
	PayBalanceCallback(PayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(Call<ReceiveData.myDataResponse> call, Response<ReceiveData.myDataResponse> response) {
		if (response.body() == null) {
			onFailure(call, new HttpException(response));
			return;
		}
		if (response.body().code == 0) {
			UserBean user = response.body().userinfo;
			activity.amountView.setText("(" + user.getCurrentAmount() + ")");
		}
	}
	
	@Override
	public void onFailure(Call<ReceiveData.myDataResponse> call, Throwable t) {
		
	}
	
}
