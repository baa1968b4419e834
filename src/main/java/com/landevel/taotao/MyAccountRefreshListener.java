package com.landevel.taotao;

import android.view.View;

class MyAccountRefreshListener implements View.OnClickListener {

    final MyAccountActivity activity;

    MyAccountRefreshListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pageLoader.showLoading();
        activity.loadData();
    }
}
