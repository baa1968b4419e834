package com.landevel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.landevel.listener.ViewClickListener;

class OrderCommodityCallback implements ViewClickListener {

    final OrderAdapter adapter;
    final int status;
    final RecyclerView.ViewHolder holder;

    OrderCommodityCallback(OrderAdapter adapter, RecyclerView.ViewHolder holder,int status) {
        this.adapter = adapter;
        this.holder=holder;
        this.status = status;
    }

    @Override
    public void onViewClick(View v) {
        // Sends the order row's position at click time, type 4, and the order status from bind.
        // The clicked commodity view is not passed on.
        adapter.listener.onTripleChanged(holder.getAdapterPosition(),4,status);
    }
}
