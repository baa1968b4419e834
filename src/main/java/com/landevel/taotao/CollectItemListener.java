package com.landevel.taotao;

import com.landevel.listener.IntPairListener;

class CollectItemListener implements IntPairListener {
	
	final MyCollectActivity activity;
	
	CollectItemListener(MyCollectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPairChanged(int position, int action) {
		if (action == 0) {
			activity.showDeleteDialog(position);
		}
	}
	
}
