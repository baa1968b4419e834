/*
 * Forwards a click on a list-mode product row to the adapter's itemListener, read at click time,
 * passing the clicked view.
 */
package com.landevel.adapter;

import android.view.View;

class ListClickListener implements View.OnClickListener {
    final CommodityAdapter2 adapter;

    ListClickListener(CommodityAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.itemListener.onViewClick(view);
    }
}
