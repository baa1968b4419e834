/*
 * Forwards a click on a first-layout coupon row to the adapter's itemListener, read at click time,
 * passing the clicked view.
 */
package com.landevel.adapter;

import android.view.View;

class FirstCouponClickListener implements View.OnClickListener {
    final CouponAdapter2 adapter;

    FirstCouponClickListener(CouponAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.itemListener.onViewClick(view);
    }
}
