/*
 * Handles the avatar upload reply. On success it stores the returned path and shows the image;
 * otherwise it shows a snackbar.
 */
package com.landevel.taotao;

import android.net.Uri;

import com.landevel.network.ReceiveData;
import com.landevel.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import com.landevel.network.RestClient;

class AvatarUploadCallback implements Callback<ReceiveData.uploadPicResponse> {
	
	final MyDataActivity activity;
	
	AvatarUploadCallback(MyDataActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(Call<ReceiveData.uploadPicResponse> call, Response<ReceiveData.uploadPicResponse> response) {
		if (response.body() == null) {
			// A missing body, as after an error status, goes down the failure path with an
			// HttpException built from the response.
			onFailure(call, new HttpException(response));
			return;
		}
		if (response.body().code == 0) {
			// userImage keeps the path as returned; only the displayed URI adds the picture host
			// and the fixed path segment.
			activity.userImage = response.body().url;
			Uri uri = Uri.parse(RestClient.picHost + "smallMouthManage/" + response.body().url);
			activity.avatarView.setImageURI(uri);
		} else {
			CommonUtils.showSnackbar(activity, activity.messageView, response.body().msg);
		}
	}
	
	@Override
	public void onFailure(Call<ReceiveData.uploadPicResponse> call, Throwable t) {
		CommonUtils.showSnackbar(activity, activity.messageView,
				activity.getResources().getString(R.string.server_fail));
	}
	
}
