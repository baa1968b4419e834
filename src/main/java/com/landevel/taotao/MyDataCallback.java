/*
 * Fills the profile screen from the user-info reply. On code 0 it sets the avatar, nickname,
 * gender, birthday and phone views, keeps the image path in activity.userImage, and stores the
 * user through CommonUtils.saveCurrentUser. A missing body goes to onFailure, which only shows the
 * server-failure snackbar. A non-zero code changes nothing.
 */
package com.landevel.taotao;

import android.net.Uri;

import com.landevel.bean.UserBean;
import com.landevel.network.ReceiveData;
import com.landevel.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import com.landevel.network.RestClient;

class MyDataCallback implements Callback<ReceiveData.myDataResponse> {
	
	final MyDataActivity activity;
	
	MyDataCallback(MyDataActivity activity) {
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
			
			activity.userImage = user.getUserImg();
			
			Uri uri;
			// When the login name is a valid phone number, the image path is relative and is
			// joined to the host: "upload/a.jpg" becomes picHost +
			// "smallMouthManage/upload/a.jpg". For other logins the stored value is parsed as is.
			if (CommonUtils.isValidPhone(user.getLoginName())) {
				uri = Uri.parse(RestClient.picHost + "smallMouthManage/" + activity.userImage);
			} else {
				uri = Uri.parse(activity.userImage);
			}
			
			activity.avatarView.setImageURI(uri);
			activity.nicknameText.setText(user.getNickName());
			
			// Appending "" turns the gender into a string whatever its type, so 1 matches "1", 0
			// matches "0", and any other value shows 保密.
			String gender = user.getGender() + "";
			if (gender.equals("1")) {
				activity.genderText.setText("男");
			} else if (gender.equals("0")) {
				activity.genderText.setText("女");
			} else {
				activity.genderText.setText("保密");
			}
			
			activity.birthdayText.setText(user.getBirthday());
			activity.phoneText.setText(user.getPhone());
			
			CommonUtils.saveCurrentUser(user);
		}
	}
	
	@Override
	public void onFailure(Call<ReceiveData.myDataResponse> call, Throwable t) {
		CommonUtils.showSnackbar(activity, activity.messageView,
				activity.getResources().getString(R.string.server_fail));
	}
	
}
