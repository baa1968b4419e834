/*
 * Forwards a tap on a store row to the NearByStoreAdapter's ViewClickListener, handing over the
 * tapped row view.
 */
package com.landevel.adapter;

import android.view.View;

class NearByStoreClickListener  implements View.OnClickListener {

    final NearByStoreAdapter adapter;

    NearByStoreClickListener(NearByStoreAdapter base) {
        adapter = base;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onViewClick(v);
    }
}
