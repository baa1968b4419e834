/*
 * Retry action for the full-description screen: it switches the loader to loading, then requests
 * the data again through loadData.
 */
package com.landevel.taotao;

import android.view.View;

class FullDescClickListener implements View.OnClickListener {

    final FullDescActivity activity;

    FullDescClickListener(FullDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loader.showLoading();
        activity.loadData();
    }
}
