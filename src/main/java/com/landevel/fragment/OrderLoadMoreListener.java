/*
 * Asks OrderListFragment for the next page unless noMoreData is set. It clears refreshing first so
 * loadOrders sends the stored page rather than page 1.
 */
package com.landevel.fragment;

import com.malinskiy.superrecyclerview.OnMoreListener;

class OrderLoadMoreListener implements OnMoreListener {
    final OrderListFragment fragment;

    OrderLoadMoreListener(OrderListFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        if (!fragment.noMoreData) {
            fragment.refreshing = false;
            fragment.loadOrders();
        }
    }
}
