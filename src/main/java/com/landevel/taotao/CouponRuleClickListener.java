package com.landevel.taotao;

import android.content.Intent;
import android.view.View;

class CouponRuleClickListener implements View.OnClickListener {
	
	final MyCouponActivity activity;
	
	CouponRuleClickListener(MyCouponActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra("title", "使用规则");
		intent.putExtra("url", "http://203.0.113.10:8181/smallMouth/basic/about.page?type=coupon");
		activity.startActivity(intent);
	}
	
}
