/*
 * Restarts MyAccountActivity's loading. A click shows the loading view and loads again. A swipe
 * refresh sets reload, so MyAccountCallback clears the list and starts from page 1.
 */
package com.landevel.taotao;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

class MyAccountRefreshListener implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    final MyAccountActivity activity;

    MyAccountRefreshListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pageLoader.showLoading();
        activity.loadData();
    }

    @Override
    public void onRefresh() {
        activity.reload = true;
        activity.loadData();
    }
}
