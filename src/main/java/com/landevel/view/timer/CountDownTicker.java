/*
 * Adapts the platform CountDownTimer to a CountDownTimerView, firing once per second and handing
 * each tick and the final finish to the view's package-private tick and finish methods.
 */
package com.landevel.view.timer;

import android.os.CountDownTimer;

class CountDownTicker extends CountDownTimer {

    final CountDownTimerView view;

    CountDownTicker(CountDownTimerView view, long millisInFuture) {
        super(millisInFuture, 1000);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.tick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        view.finish();
    }
}
