/*
 * Retry button for the score screen: it shows the loading state, then calls loadScores to request
 * the list again.
 */
package com.landevel.taotao;

import android.view.View;

class ScoreRetryClickListener implements View.OnClickListener {
	
	final MyScoreActivity activity;
	
	ScoreRetryClickListener(MyScoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.statusLayout.showLoading();
		activity.loadScores();
	}
	
}
