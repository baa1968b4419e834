package com.landevel.fragment;

import com.landevel.view.timer.CountDownTimerView;

/**
 * Same end-of-sale effect as SecKillEndListener; it reaches the fragment and endTime through the
 * parent countdown listener.
 */
class SecKillFinishListener implements CountDownTimerView.CountDownListener {

    final SecKillCountdownListener parent;

    SecKillFinishListener(SecKillCountdownListener parent) {
        this.parent = parent;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        parent.fragment.statusText.setText("秒杀活动已结束");
        parent.fragment.countDownView.setText(parent.endTime);
        parent.fragment.countDownView.stop();
        parent.fragment.goodsAdapter.setKillState("0");
    }
}
