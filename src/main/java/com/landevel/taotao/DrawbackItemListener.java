/*
 * Accepts view clicks for the refund activity and holds a reference to it; a click changes nothing
 * on screen.
 */
package com.landevel.taotao;

import android.view.View;

import com.landevel.listener.ViewClickListener;

class DrawbackItemListener implements ViewClickListener {

    final DrawbackActivity activity;

    DrawbackItemListener(DrawbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
    }
}
