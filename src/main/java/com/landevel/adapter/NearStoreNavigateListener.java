/*
 * Click handler for a store row's goStore area. It reports the position fixed at bind and action
 * code 1 to the adapter's IntPairListener.
 */
package com.landevel.adapter;

import android.view.View;

class NearStoreNavigateListener implements View.OnClickListener {

    final NearStoreAdapter adapter;
    final int position;

    NearStoreNavigateListener(NearStoreAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        adapter.listener.onPairChanged(position, 1);
    }
}
