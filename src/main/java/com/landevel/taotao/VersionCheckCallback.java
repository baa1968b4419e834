/*
 * Decides whether a newer app version is available. The status layout always leaves its loading
 * state, and a missing body goes to onFailure. On code 0 the memo of the first version entry is
 * compared with currentVersion. When it is newer, the description shows it and versionName is set
 * for ApkDownloadClickListener; otherwise, and on errors, showLatestVersion runs.
 */
package com.landevel.taotao;

import com.landevel.bean.VersionBean;
import com.landevel.network.ReceiveData;
import com.landevel.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class VersionCheckCallback implements Callback<ReceiveData.versionResponse> {
	
	final NewVersionActivity activity;
	
	VersionCheckCallback(NewVersionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(Call<ReceiveData.versionResponse> call, Response<ReceiveData.versionResponse> response) {
		if (response.body() == null) {
			onFailure(call, new HttpException(response));
			return;
		}
		activity.statusLayout.showContent();
		
		if (response.body().code == 0) {
			VersionBean bean = response.body().version.get(0);
			// Only a positive result is treated as a newer version; zero or a negative result
			// falls through to showLatestVersion.
			int compare = CommonUtils.compareVersion(bean.getMemo(), activity.currentVersion);
			if (compare > 0) {
				activity.descText.setText("检测到新版本V" + bean.getMemo());
				// ApkDownloadClickListener builds its download file name from this value.
				activity.versionName = bean.getMemo();
			} else {
				activity.showLatestVersion();
			}
		} else {
			activity.showLatestVersion();
		}
	}
	
	@Override
	public void onFailure(Call<ReceiveData.versionResponse> call, Throwable t) {
		activity.statusLayout.showContent();
		activity.showLatestVersion();
	}
	
}
