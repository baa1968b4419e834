/*
 * Retry action for the time-limited list: it switches loadMoreHelper to loading, then asks the
 * activity to fetch again through loadTimeLimit.
 */
package com.landevel.taotao;

import android.view.View;

class TimeLimitClickListener implements View.OnClickListener {
    final TimeLimitActivity activity;

    TimeLimitClickListener(TimeLimitActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadMoreHelper.showLoading();
        activity.loadTimeLimit();
    }
}
