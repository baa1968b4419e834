/*
 * Routes row events from the favourites list by action code. Action 0 asks for delete
 * confirmation, action 1 opens the product detail screen, and other codes are ignored.
 */
package com.landevel.taotao;

import android.content.Intent;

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
		} else if (action == 1) {
			Intent intent = new Intent(activity, CommodityDetailActivity.class);
			// Passes the id of the goods attached to the favourite at that row.
			intent.putExtra("id", activity.collects.get(position).getGoodsBean().getId());
			activity.startActivity(intent);
		}
	}
	
}
