package com.nordelia.app.util;

import android.animation.ValueAnimator;
import android.os.Handler;

import com.nordelia.app.listener.OnCallback;

import java.text.NumberFormat;

public class ScrollValueUtil {
    private static ScrollValueUtil instance;

    private Handler handler;

    public static ScrollValueUtil getInstance() {
        if (instance == null) {
            instance = new ScrollValueUtil();
        }
        return instance;
    }

    public void animateValue(float start, float end, final OnCallback callback) {
        if (handler == null) {
            // The handler binds to the looper of the thread making the first call, and every
            // callback runs there.
            handler = new Handler();
        }

        final ProfitAnimRun profitRun = new ProfitAnimRun(callback);
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        // Remainder of the distance by the smaller endpoint picks the duration. From 2 to 3 gives
        // 1 % 2 = 1, so 2000 ms; from 1 to 3 gives 2 % 1 = 0, so 1000 ms. A zero endpoint makes
        // the remainder NaN, so 1000 ms.
        animator.setDuration(Math.abs(start - end) % Math.min(start, end) > 0.5f ? 2000 : 1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (profitRun == null || handler == null) {
                    return;
                }
                Object value = animation.getAnimatedValue();
                if (value == null) {
                    return;
                }
                try {
                    // One runnable is reused, so a queued post reports whatever value was set
                    // last.
                    profitRun.setValue((Float) value);
                    handler.post(profitRun);
                    // On the last frame, drop pending posts and deliver the exact end value
                    if (animation.getAnimatedFraction() >= 1) {
                        handler.removeCallbacks(profitRun);
                        profitRun.setValue(end);
                        handler.post(profitRun);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        animator.start();
    }

    class ProfitAnimRun implements Runnable {
        private float value;
        private NumberFormat percentFormat = NumberFormat.getPercentInstance();
        private OnCallback callback;

        public ProfitAnimRun(OnCallback callback) {
            percentFormat.setMinimumFractionDigits(0);
            this.callback = callback;
        }

        public void setValue(float value) {
            this.value = value;
        }

        @Override
        public void run() {
            try {
                // The percent format scales by 100, so 0.25 shows as "25%".
                String result = percentFormat.format(value);
                if (callback != null) {
                    callback.onSuccess(result);
                }
            } catch (Exception e) {
            }
        }
    }
}
