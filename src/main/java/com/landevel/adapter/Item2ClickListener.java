/*
 * Relays a tap on a whole list-mode row view, unchanged, to the adapter's clickListener.
 */
package com.landevel.adapter;

import android.view.View;

class Item2ClickListener implements View.OnClickListener {
    final CommodityAdapter3 owner;
    Item2ClickListener(CommodityAdapter3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.clickListener.onViewClick(v);
    }
}
