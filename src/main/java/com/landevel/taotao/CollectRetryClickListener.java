/*
 * Retry action for the collection screen: shows the loading state, then requests the collection
 * list again.
 */
package com.landevel.taotao;

import android.view.View;

class CollectRetryClickListener implements View.OnClickListener {

    final MyCollectActivity activity;

    CollectRetryClickListener(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.statusLayout.showLoading();
        activity.loadCollects();
    }
}
