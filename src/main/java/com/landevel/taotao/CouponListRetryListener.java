/*
 * Retry handler for the coupon list: puts the loading view back into its loading state and calls
 * loadCoupons to request the list again.
 */
package com.landevel.taotao;

import android.view.View;

class CouponListRetryListener implements View.OnClickListener {
    
    final CouponListActivity activity;

    CouponListRetryListener(CouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingView.showLoading();
        activity.loadCoupons();
    }
}
