/*
 * Forwards a tap on a goods tile to the CommodityAdapter's ViewClickListener, handing over the
 * tapped view unchanged.
 */
package com.landevel.adapter;

import android.view.View;

class CommodityClickListener  implements View.OnClickListener {

    final CommodityAdapter adapter;

    CommodityClickListener(CommodityAdapter base) {
        adapter = base;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onViewClick(v);
    }
}
