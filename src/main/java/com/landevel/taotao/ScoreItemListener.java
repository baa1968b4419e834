/*
 * Handles actions on score list rows: action 0 calls addScore on the screen, and every other
 * action is ignored.
 */
package com.landevel.taotao;

import com.landevel.listener.IntPairListener;

class ScoreItemListener implements IntPairListener {
	
	final MyScoreActivity activity;
	
	ScoreItemListener(MyScoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPairChanged(int position, int action) {
		if (action == 0) {
			activity.addScore();
		}
	}
	
}
