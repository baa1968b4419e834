/*
 * Sends (0, 1) to the AccountAdapter's IntPairListener when the header's withdraw button is
 * tapped.
 */
package com.landevel.adapter;

import android.view.View;

class WithdrawClickListener  implements View.OnClickListener {

    final AccountAdapter adapter;

    WithdrawClickListener(AccountAdapter base) {
        adapter = base;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onPairChanged(0,1);
    }
}
