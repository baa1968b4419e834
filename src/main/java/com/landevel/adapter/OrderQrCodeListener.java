/*
 * Reports a QR-link click on an order card as (row position, type 2, status at bind) to the
 * OrderAdapter's IntTripleListener. The position is read at click time with getAdapterPosition and
 * is -1 if the row is gone or a change is waiting for layout.
 */
package com.landevel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class OrderQrCodeListener implements View.OnClickListener {

    final OrderAdapter adapter;
    final int status;
    final RecyclerView.ViewHolder holder;

    OrderQrCodeListener(OrderAdapter adapter, RecyclerView.ViewHolder holder, int status) {
        this.adapter = adapter;
        this.holder=holder;
        this.status = status;
    }

    public void onClick(View v) {
        adapter.listener.onTripleChanged(holder.getAdapterPosition(),2,status);
    }
}
