/*
 * Opens the coupon usage rules in WebViewActivity. It passes the title "使用规则" and a URL built from
 * the API host with type=coupon, under the extra keys "title" and "url".
 */
package com.landevel.taotao;

import android.content.Intent;
import android.view.View;
import com.landevel.network.RestClient;

class CouponRuleClickListener implements View.OnClickListener {
	
	final MyCouponActivity activity;
	
	CouponRuleClickListener(MyCouponActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra("title", "使用规则");
		intent.putExtra("url", RestClient.apiHost + "smallMouth/basic/about.page?type=coupon");
		activity.startActivity(intent);
	}
	
}
