/*
 * Row click handler for SecondKillAdapter. It forwards the clicked view only while the adapter's
 * killState is "1", and it does so whatever the row's remaining stock.
 */
package com.landevel.adapter;

import android.view.View;

class SecondKillClickListener implements View.OnClickListener {

    final SecondKillAdapter adapter;

    SecondKillClickListener(SecondKillAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        //只有秒杀中才响应点击
        if (adapter.killState.equals("1")) {
            adapter.listener.onViewClick(v);
        }
    }
}
