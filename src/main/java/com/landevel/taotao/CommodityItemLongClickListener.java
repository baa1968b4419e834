/*
 * A long press in the commodity list adds that item to the cart, using left as the index into
 * activity.commodities and ignoring right. A guest gets a login prompt, a missing network gets a
 * connection warning, and a pending add (activity.adding) turns the press into a no-op.
 */
package com.landevel.taotao;

import com.landevel.listener.IntPairListener;
import com.landevel.util.CommonUtils;

class CommodityItemLongClickListener implements IntPairListener {

    final CommodityListActivity activity;

    CommodityItemLongClickListener(CommodityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPairChanged(int left, int right) {
        if (CommonUtils.isLoggedIn()) {
            if (!CommonUtils.isNetworkAvailable(activity.getApplicationContext())) {
                CommonUtils.showSnackbar(activity, activity.messageView, "请检查网络连接");
                return;
            }
            if (!activity.adding)
                activity.addToCart(activity.commodities.get(left).getId());
        } else {
            CommonUtils.showSnackbar(activity, activity.messageView, "请登录");
        }
    }
}
