/*
 * Forwards a MyTestAdapter row click, with the clicked view, to that adapter's ViewClickListener.
 */
package com.landevel.adapter;

import android.view.View;

class MyTestItemClickListener implements View.OnClickListener {

    final MyTestAdapter adapter;

    MyTestItemClickListener(MyTestAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        adapter.listener.onViewClick(v);
    }
}
