/*
 * Sends (0, 0) to the ScoreAdapter's IntPairListener when the header's check-in button is tapped.
 */
package com.landevel.adapter;

import android.view.View;

class CheckinClickListener  implements View.OnClickListener {

    final ScoreAdapter adapter;

    CheckinClickListener(ScoreAdapter base) {
        adapter = base;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onPairChanged(0,0);
    }
}
