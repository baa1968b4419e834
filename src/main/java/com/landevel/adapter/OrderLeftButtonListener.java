/*
 * Reports a left-button click on an order card as (row position, type 0, status at bind) to the
 * OrderAdapter's IntTripleListener. The position comes from getAdapterPosition at click time. It
 * is NO_POSITION (-1) if the row was removed or a data change is still waiting for layout.
 */
package com.landevel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class OrderLeftButtonListener implements View.OnClickListener {

    final OrderAdapter adapter;
    final int status;
    final RecyclerView.ViewHolder holder;

    OrderLeftButtonListener(OrderAdapter adapter, RecyclerView.ViewHolder holder,int status) {
        this.adapter = adapter;
        this.holder=holder;
        this.status = status;
    }

    public void onClick(View v) {
        adapter.listener.onTripleChanged(holder.getAdapterPosition(),0,status);
    }
}
