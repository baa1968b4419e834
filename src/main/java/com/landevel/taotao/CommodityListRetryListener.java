/*
 * Retry handler for the commodity list: puts the loading view back into its loading state and
 * calls loadCommodities again.
 */
package com.landevel.taotao;

import android.view.View;

class CommodityListRetryListener implements View.OnClickListener {

    final CommodityListActivity activity;

    CommodityListRetryListener(CommodityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingView.showLoading();
        activity.loadCommodities();
    }
}
