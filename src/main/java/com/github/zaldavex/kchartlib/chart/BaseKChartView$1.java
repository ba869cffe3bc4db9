/*
 * Drives a fling-style scroll on the main chart view. On each animation frame it takes the
 * animated fraction, scrolls by that share of the remaining fling velocity and subtracts it. Once
 * the fraction reaches 0.8 it cancels and clears the view's animator and pins the view back to the
 * newest data.
 */
package com.github.zaldavex.kchartlib.chart;

import android.animation.ValueAnimator;

class BaseKChartView$1 implements
        android.animation.ValueAnimator.AnimatorUpdateListener {

    BaseKChartView val$mainView;

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float fraction = ((Float) valueAnimator.getAnimatedValue())
                .floatValue();
        float scrollDistance = val$mainView.flingVelocity * fraction;
        val$mainView.flingVelocity -= scrollDistance;
        if (fraction < 0.8) {
            val$mainView.onScrollDelta(scrollDistance);

        } else {
            val$mainView.animator.cancel();
            val$mainView.animator = null;
            val$mainView.resetScroll();
        }
    }

}
