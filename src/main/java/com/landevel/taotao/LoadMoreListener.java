/*
 * Load-more trigger for the commodity list: when neither noMore nor loading is set, it clears
 * refreshing, so CommodityListCallback appends instead of clearing, and then calls
 * loadCommodities.
 */
package com.landevel.taotao;

import com.malinskiy.superrecyclerview.OnMoreListener;

class LoadMoreListener implements OnMoreListener {

    final CommodityListActivity activity;

    LoadMoreListener(CommodityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        if (!activity.noMore && !activity.loading) {
            activity.refreshing = false;
            activity.loadCommodities();
        }
    }
}
