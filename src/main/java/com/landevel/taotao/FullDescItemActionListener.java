/*
 * Adds a listed commodity to the cart when its item action fires. It requires a logged-in user and
 * an available network, and shows a snackbar when either is missing. While a previous add is still
 * pending, the request is skipped without a message.
 */
package com.landevel.taotao;

import com.landevel.listener.IntPairListener;
import com.landevel.util.CommonUtils;

class FullDescItemActionListener implements IntPairListener {

    final FullDescActivity activity;

    FullDescItemActionListener(FullDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPairChanged(int position, int action) {
        if(CommonUtils.isLoggedIn()){
            if(!CommonUtils.isNetworkAvailable(activity.getApplicationContext()))
                CommonUtils.showSnackbar(activity, activity.messageView, "请检查网络连接");
            else if(!activity.isAddingCart)
                activity.addCart(activity.commodities.get(position).getId());
        }
        else
            CommonUtils.showSnackbar(activity, activity.messageView, "请登录");
    }
}
