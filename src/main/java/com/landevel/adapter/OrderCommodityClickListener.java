/*
 * Forwards a goods-row click, with its view, to the ViewClickListener of the OrderCommodityAdapter
 * that created this handler.
 */
package com.landevel.adapter;

import android.view.View;

class OrderCommodityClickListener implements View.OnClickListener {

    final OrderCommodityAdapter adapter;

    OrderCommodityClickListener(OrderCommodityAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        adapter.listener.onViewClick(v);
    }
}
