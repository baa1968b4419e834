/*
 * Forwards a click on an order row to the adapter's itemListener, read at click time, passing the
 * clicked view rather than a position.
 */
package com.landevel.adapter;

import android.view.View;

class OrderCommodityListClickListener implements View.OnClickListener {
    final OrderCommodityListAdapter adapter;

    OrderCommodityListClickListener(OrderCommodityListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.itemListener.onViewClick(view);
    }
}
