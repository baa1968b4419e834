/*
 * Asks for the next score page when the list nears its end, unless isLoading is set.
 * ScoreListCallback sets that flag once the server returns a non-zero code.
 */
package com.landevel.taotao;

import com.malinskiy.superrecyclerview.OnMoreListener;

class ScoreLoadMoreListener implements OnMoreListener {
	
	final MyScoreActivity activity;
	
	ScoreLoadMoreListener(MyScoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
		if (!activity.isLoading) {
			activity.loadScores();
		}
	}
	
}
