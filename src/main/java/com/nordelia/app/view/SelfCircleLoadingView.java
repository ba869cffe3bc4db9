/*
 * Draws a 270-degree arc whose start angle turns through a full circle once a second for as long
 * as an endless ValueAnimator runs. The animator field is the only running state: startAnimation
 * replaces it, stopAnimation cancels and clears it, and isAnimating only checks it for null.
 * Detaching from the window stops the spin.
 */
package com.nordelia.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Spinning arc shown while something loads; startAnimation/stopAnimation run and stop it.
 */
public class SelfCircleLoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();
    private float angle;
    private ValueAnimator animator;

    public SelfCircleLoadingView(Context context) {
        this(context, null);
    }

    public SelfCircleLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Stroke is 3 dp in pixels; onDraw insets the arc by half of it.
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        paint.setColor(0xFF2F80ED);
    }

    public void startAnimation() {
        // Stopping first means repeated calls never leave an earlier animator running and
        // redrawing.
        stopAnimation();
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // Linear timing keeps the rotation speed even; the default ease-in-out would slow it at
        // every wrap from 360 back to 0.
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public boolean isAnimating() {
        return animator != null;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the endless animator so it stops redrawing a view that has left the window.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = paint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        rectF.set(half, half, size - half, size - half);
        // The angle moves only the start of the arc: at 90 it runs from 90 to 360 degrees, leaving
        // a 90-degree gap that turns with it.
        canvas.drawArc(rectF, angle, 270, false, paint);
    }
}
