/*
 * Relays a tap on a whole grid-mode row view, unchanged, to the adapter's clickListener.
 */
package com.landevel.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener{
    final CommodityAdapter3 owner;
    ItemClickListener(CommodityAdapter3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.clickListener.onViewClick(v);
    }
}
