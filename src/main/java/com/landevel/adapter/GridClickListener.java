/*
 * Forwards a click on a grid-mode product row to the adapter's itemListener, read at click time,
 * passing the clicked view.
 */
package com.landevel.adapter;

import android.view.View;

class GridClickListener implements View.OnClickListener {
    final CommodityAdapter2 adapter;

    GridClickListener(CommodityAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.itemListener.onViewClick(view);
    }
}
