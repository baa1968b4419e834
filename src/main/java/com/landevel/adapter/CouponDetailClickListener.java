/*
 * Reports a tap on a discount coupon's button to the CouponAdapter's listener as (live adapter
 * position, position captured when the row was bound); the two differ if rows moved after binding.
 */
package com.landevel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class CouponDetailClickListener implements View.OnClickListener{

    final CouponAdapter adapter;
    final RecyclerView.ViewHolder holder;
    final int position;

    CouponDetailClickListener(CouponAdapter adapter, RecyclerView.ViewHolder holder, int position){
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onPairChanged(holder.getAdapterPosition(), position);
    }
}
