/*
 * Opens the points rules in WebViewActivity. It passes the title "积分规则" and a URL built from the
 * API host with type=points, under the extra keys "title" and "url".
 */
package com.landevel.taotao;

import android.content.Intent;
import android.view.View;
import com.landevel.network.RestClient;

class ScoreRuleClickListener implements View.OnClickListener {
	
	final MyScoreActivity activity;
	
	ScoreRuleClickListener(MyScoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra("title", "积分规则");
		intent.putExtra("url", RestClient.apiHost + "smallMouth/basic/about.page?type=points");
		activity.startActivity(intent);
	}
	
}
