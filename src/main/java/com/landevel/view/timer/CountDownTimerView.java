/*
 * Shows a stored duration and counts it down through a one-second ticker that calls back into tick
 * and finish. Ticking never changes the stored time, so each start begins again from the full
 * value.
 */
package com.landevel.view.timer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text that counts a set time down to zero as hh:mm:ss and tells its listener each tick and at
 * the end.
 */
public class CountDownTimerView extends TextView {

    private long time;
    private CountDownListener listener;
    private CountDownTicker ticker;

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTime(long time) {
        this.time = time;
        showTime(time);
    }

    public void setOnTimerListener(CountDownListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Cancelling any running ticker first keeps repeated starts from leaving two timers
        // updating the text.
        stop();
        ticker = new CountDownTicker(this, time);
        ticker.start();
    }

    public void stop() {
        if (ticker != null) {
            ticker.cancel();
            ticker = null;
        }
    }

    void tick(long millisUntilFinished) {
        showTime(millisUntilFinished);
        if (listener != null)
            listener.onTick(millisUntilFinished);
    }

    void finish() {
        // Dropping the reference here means a later stop has nothing left to cancel.
        ticker = null;
        showTime(0);
        if (listener != null)
            listener.onFinish();
    }

    private void showTime(long millis) {
        // Negative input shows as zero and milliseconds are truncated: 3725999 ms gives 3725 s,
        // shown as 01:02:05; hours above 99 just widen the first field.
        long seconds = Math.max(millis, 0) / 1000;
        setText(String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    public interface CountDownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
