/*
 * Handles taps in the nearby-store list. Action 0 stores the tapped store's id as the app-wide
 * shop id, returns its position under "pos" and closes the screen. Any other action opens
 * MapActivity with the full store list and the tapped position.
 */
package com.landevel.taotao;

import android.app.Activity;
import android.content.Intent;

import com.landevel.listener.IntPairListener;
import com.landevel.util.MyApplication;

class NearStoreItemListener implements IntPairListener {
	
	final NearStoreActivity activity;
	
	NearStoreItemListener(NearStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPairChanged(int position, int action) {
		if (action == 0) {
			// The shop id is set before finish, so it is already in place when the caller resumes.
			MyApplication.getInstance().setShopId(activity.stores.get(position).getId());
			
			Intent intent = new Intent();
			intent.putExtra("pos", position);
			activity.setResult(Activity.RESULT_CANCELED, intent);
			activity.finish();
		} else {
			Intent intent = new Intent(activity, MapActivity.class);
			intent.putExtra("stores", activity.stores);
			intent.putExtra("pos", position);
			activity.startActivity(intent);
		}
	}
	
}
