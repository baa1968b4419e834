package com.landevel.taotao;

import android.content.Intent;
import android.view.View;

class ScoreRuleClickListener implements View.OnClickListener {
	
	final MyScoreActivity activity;
	
	ScoreRuleClickListener(MyScoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra("title", "积分规则");
		intent.putExtra("url", "http://203.0.113.10:8181/smallMouth/basic/about.page?type=points");
		activity.startActivity(intent);
	}
	
}
