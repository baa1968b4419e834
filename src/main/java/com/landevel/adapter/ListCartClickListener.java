/*
 * Reports a cart-button click in list mode by calling the adapter's positionListener with the
 * position captured at bind time and a fixed second value of 0.
 */
package com.landevel.adapter;

import android.view.View;

class ListCartClickListener implements View.OnClickListener {
    final CommodityAdapter2 adapter;
    final int position;

    ListCartClickListener(CommodityAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.positionListener.onPairChanged(position, 0);
    }
}
