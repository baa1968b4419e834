/*
 * Sends (0, 0) to the AccountAdapter's IntPairListener when the header's charge button is tapped.
 */
package com.landevel.adapter;

import android.view.View;

class ChargeClickListener  implements View.OnClickListener {

    final AccountAdapter adapter;

    ChargeClickListener(AccountAdapter base) {
        adapter = base;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onPairChanged(0,0);
    }
}
