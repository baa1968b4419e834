/*
 * Listener for the sale-start countdown. It keeps the start and end hours and minutes and the end
 * text, and these fields are also read by the SecKillFinishListener it installs for the second
 * countdown.
 */
package com.landevel.fragment;

import com.landevel.util.CommonUtils;
import com.landevel.view.timer.CountDownTimerView;

/**
 * Counts down to the sale start. On finish it makes the rows buyable and turns the same view into
 * a countdown to the sale end.
 */
class SecKillCountdownListener implements CountDownTimerView.CountDownListener {

    final SecondKillFragment fragment;
    final String endTime;
    final int startHour;
    final int startMinute;
    final int endHour;
    final int endMinute;

    SecKillCountdownListener(SecondKillFragment fragment, String endTime, int startHour, int startMinute, int endHour, int endMinute) {
        this.fragment = fragment;
        this.endTime = endTime;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        fragment.statusText.setText("距秒杀结束");
        // Switches the goods adapter to state "1" before the timer is reset.
        fragment.goodsAdapter.setKillState("1");
        fragment.countDownView.setText(endTime);
        // The running timer is stopped before the new duration and listener are set, and only then
        // restarted, so the end countdown begins from the time computed from the four hour and
        // minute fields.
        fragment.countDownView.stop();
        fragment.countDownView.setTime(CommonUtils.getMillisUntilEnd(startHour, startMinute, endHour, endMinute));
        // SecKillFinishListener takes this listener as its parent, so it can reach the fragment
        // and endTime when the sale ends.
        fragment.countDownView.setOnTimerListener(new SecKillFinishListener(this));
        fragment.countDownView.start();
    }
}
