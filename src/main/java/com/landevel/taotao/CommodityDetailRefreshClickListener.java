/*
 * Retry handler for the goods detail screen: it puts the loading view back and requests the detail
 * again.
 */
package com.landevel.taotao;

import android.view.View;

class CommodityDetailRefreshClickListener implements View.OnClickListener {

    final CommodityDetailActivity activity;

    CommodityDetailRefreshClickListener(CommodityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingView.showLoading();
        activity.loadDetail();
    }
}
