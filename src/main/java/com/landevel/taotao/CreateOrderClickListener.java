/*
 * Retry action for the order screen: it shows the loading state, then requests the address, coupon
 * and point lists again.
 */
package com.landevel.taotao;

import android.view.View;

class CreateOrderClickListener implements View.OnClickListener {

    final CreateOrderActivity activity;

    CreateOrderClickListener(CreateOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.stateHelper.showLoading();
        activity.loadAddressList();
        activity.loadCouponList();
        activity.loadScoreList();
    }
}
