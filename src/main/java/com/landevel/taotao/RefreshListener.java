/*
 * Pull-to-refresh handler for the commodity list: unless a load is already running, it sets
 * refreshing so CommodityListCallback replaces the list, then calls loadCommodities.
 */
package com.landevel.taotao;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final CommodityListActivity activity;

    RefreshListener(CommodityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (!activity.loading) {
            activity.refreshing = true;
            activity.loadCommodities();
        }
    }
}
