/*
 * Lazily created shared wrapper around one CountDownTimer, configured through chained setters and
 * then started. The setters only store values. createTimer builds a fresh timer from them, and
 * start builds one only when none exists. So setters called while a timer exists take effect only
 * after cancel or createTimer. Tick and finish events are forwarded to the stored delegates.
 */
package com.braratra.library.webview.util;

import android.os.CountDownTimer;

public class CountDownTimerUtils {

    private static CountDownTimerUtils instance;
    private long millisInFuture = 0;
    private long countDownInterval;
    private TickDelegate tickDelegate;
    private FinishDelegate finishDelegate;
    private MyCountDownTimer timer;

    public static CountDownTimerUtils getInstance() {
        if (instance == null) {
            instance = new CountDownTimerUtils();
        }
        return instance;
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            // The finish delegate goes away with the timer but the tick delegate stays, so the
            // next timer has no finish callback unless it is set again.
            finishDelegate = null;
            timer = null;
        }
    }

    public void createTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (countDownInterval <= 0) {
            // A non-positive interval becomes one second longer than the whole countdown; with
            // 5000 ms it becomes 6000 ms. The field keeps that value, so later timers reuse it
            // until setCountDownInterval is called again.
            countDownInterval = millisInFuture + 1000;
        }
        timer = new MyCountDownTimer(millisInFuture, countDownInterval);
        timer.setTickDelegate(tickDelegate);
        timer.setFinishDelegate(finishDelegate);
   }

    public CountDownTimerUtils setCountDownInterval(long countDownInterval) {
        this.countDownInterval = countDownInterval;
        return this;
    }

    public CountDownTimerUtils setFinishDelegate(FinishDelegate finishDelegate) {
        this.finishDelegate = finishDelegate;
        return this;
    }

    public CountDownTimerUtils setMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
        return this;
    }

    public CountDownTimerUtils setTickDelegate(TickDelegate tickDelegate) {
        this.tickDelegate = tickDelegate;
        return this;
    }

    public void start() {
        // An existing timer is started as built, ignoring any setter changes made since it was
        // created.
        if (timer == null) {
            createTimer();
        }
     timer.start();
    }

    private static class MyCountDownTimer extends CountDownTimer {

        private TickDelegate tickListener;
        private FinishDelegate finishListener;

        public MyCountDownTimer(final long millisInFuture,
                                final long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

         void setFinishDelegate(FinishDelegate l) {
            finishListener = l;
        }

         void setTickDelegate(TickDelegate l1) {
            tickListener = l1;
        }

        /**
         * Delegates are attached after construction. A null delegate turns the matching event into
         * a no-op.
         */
        @Override
        public void onFinish() {
            if (finishListener != null) {
                finishListener.onFinish();
            }
        }

        @Override
        public void onTick(final long millisUntilFinished) {
            if (tickListener != null) {
                tickListener.onTick(millisUntilFinished);
            }
        }
    }

    public interface TickDelegate {
        void onTick(long l);
    }
    public interface FinishDelegate {
        void onFinish();
    }
}
