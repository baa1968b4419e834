/*
 * Asks the account activity for the next page when the list scrolls near its end, unless a load is
 * already running.
 */
package com.landevel.taotao;

import com.malinskiy.superrecyclerview.OnMoreListener;

class AccountLoadMoreListener implements OnMoreListener {

    final MyAccountActivity activity;

    AccountLoadMoreListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        if (!activity.loading) {
            activity.loadData();
        }
    }
}
