/*
 * Reports a tap on a cash coupon's button to the CouponAdapter's listener as the pair (adapter
 * position at click time, position captured at bind).
 */
package com.landevel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class CouponUseClickListener implements View.OnClickListener{

    final CouponAdapter adapter;
    final RecyclerView.ViewHolder holder;
    final int position;

    CouponUseClickListener(CouponAdapter adapter, RecyclerView.ViewHolder holder, int position){
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onPairChanged(holder.getAdapterPosition(), position);
    }
}
