/*
 * Opens the download link for a newer APK in whichever app handles ACTION_VIEW for that URI. The
 * file name depends on activity.versionName, which VersionCheckCallback sets, so that check must
 * run first.
 */
package com.landevel.taotao;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import com.landevel.network.RestClient;

class ApkDownloadClickListener implements View.OnClickListener {
	
	final NewVersionActivity activity;
	
	ApkDownloadClickListener(NewVersionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// For example, a versionName of "1.2.0" gives picHost +
		// "smallMouthManage/upload/images/apk/smallMouth1.2.0.apk".
		Uri uri = Uri
				.parse(RestClient.picHost + "smallMouthManage/upload/images/apk/smallMouth" + activity.versionName
						+ ".apk");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		activity.startActivity(intent);
	}
	
}
