/*
 * Forwards a cart-button tap on a list-mode row to the adapter's cartListener, passing the row
 * position and 0.
 */
package com.landevel.adapter;

import android.view.View;

class Cart2ClickListener implements View.OnClickListener {
    final CommodityAdapter3 owner;
    final int position;
    Cart2ClickListener(CommodityAdapter3 owner,int position) {
        this.owner = owner;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        owner.cartListener.onPairChanged(position,0);
    }
}
