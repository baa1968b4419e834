/*
 * Retry action for the flash-sale screen: it switches statusView to loading, then asks the
 * activity to fetch the sessions again through loadSecondKill.
 */
package com.landevel.taotao;

import android.view.View;

class SecondKillClickListener implements View.OnClickListener {
    final SecondKillActivity activity;

    SecondKillClickListener(SecondKillActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.statusView.showLoading();
        activity.loadSecondKill();
    }
}
