package com.landevel.taotao;

import android.content.Intent;
import android.view.View;

import com.landevel.bean.CommodityBean;
import com.landevel.listener.ViewClickListener;

class OrderGoodsClickListener implements ViewClickListener {
	
	final OrderDetailCallback activity;
	
	OrderGoodsClickListener(OrderDetailCallback activity) {
		this.activity = activity;
	}
	
	@Override
	public void onViewClick(View view) {
		int position = activity.activity.commodityList.getChildAdapterPosition(view);
		Intent intent = new Intent(activity.activity, CommodityDetailActivity.class);
		intent.putExtra("id", ((CommodityBean) activity.activity.order.getOrderGoodsId().get(position)).getId());
		activity.activity.startActivity(intent);
	}
	
}
