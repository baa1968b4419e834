/*
 * Applies the end-of-sale state when a countdown finishes: it sets a fixed status text, shows
 * endTime on the timer view, stops the timer and sets the goods adapter state to "0". Ticks are
 * ignored.
 */
package com.landevel.fragment;

import com.landevel.view.timer.CountDownTimerView;

class SecKillEndListener implements CountDownTimerView.CountDownListener {

    final SecondKillFragment fragment;
    final String endTime;

    SecKillEndListener(SecondKillFragment fragment, String endTime) {
        this.fragment = fragment;
        this.endTime = endTime;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        fragment.statusText.setText("秒杀活动已结束");
        fragment.countDownView.setText(endTime);
        fragment.countDownView.stop();
        fragment.goodsAdapter.setKillState("0");
    }
}
