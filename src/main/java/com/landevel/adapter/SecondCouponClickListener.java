/*
 * Forwards a click on a second-layout coupon row to the adapter's itemListener, read at click
 * time, passing the clicked view.
 */
package com.landevel.adapter;

import android.view.View;

class SecondCouponClickListener implements View.OnClickListener {
    final CouponAdapter2 adapter;

    SecondCouponClickListener(CouponAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.itemListener.onViewClick(view);
    }
}
