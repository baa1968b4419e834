/*
 * Tap handler for the collect button: a logged-in user triggers activity.toggleCollect() unless a
 * collect request is already pending (collecting), and a guest is asked to log in.
 */
package com.landevel.taotao;

import android.view.View;

import com.landevel.util.CommonUtils;

class CollectClickListener implements View.OnClickListener {
    final CommodityDetailActivity activity;

    CollectClickListener(CommodityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.isLoggedIn()) {
            if (!activity.collecting) {
                activity.toggleCollect();
            }
        } else {
            CommonUtils.showSnackbar(activity.getApplicationContext(), activity.messageView, "请登录");
        }
    }
}
