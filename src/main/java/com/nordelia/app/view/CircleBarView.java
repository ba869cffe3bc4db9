/*
 * Draws a ring-shaped progress indicator: a background arc over the full sweep and a second arc
 * whose length scales with progress, both stroked at the same width. Colors, width and angles come
 * from XML attributes when given, otherwise from the constructor defaults. setProgressNum changes
 * progress either at once or through a ValueAnimator whose updates store the value and redraw.
 * onDraw reads only the fields, so any change shows on the next draw.
 */
package com.nordelia.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.nordelia.app.R;

/**
 * Ring progress: a background ring and a progress arc from start_angle over sweep_angle * progress / 100.
 */
public class CircleBarView extends View {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();
    private float barWidth;
    private float startAngle = -90;
    private float sweepAngle = 360;
    private float progress;
    private ValueAnimator animator;

    public CircleBarView(Context context) {
        this(context, null);
    }

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default stroke of 3 dp in pixels, e.g. 9 px at density 3; the bar_width attribute below
        // may replace it.
        barWidth = 3 * context.getResources().getDisplayMetrics().density;
        int bgColor = 0x33FFFFFF;
        int progressColor = 0xFF00C087;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleBarView);
            barWidth = array.getDimension(R.styleable.CircleBarView_bar_width, barWidth);
            bgColor = array.getColor(R.styleable.CircleBarView_bg_color, bgColor);
            progressColor = array.getColor(R.styleable.CircleBarView_progress_color, progressColor);
            startAngle = array.getFloat(R.styleable.CircleBarView_start_angle, startAngle);
            sweepAngle = array.getFloat(R.styleable.CircleBarView_sweep_angle, sweepAngle);
            array.recycle();
        }
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(barWidth);
        bgPaint.setColor(bgColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(barWidth);
        progressPaint.setColor(progressColor);
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    /**
     * Shows progress (0..100), moving there over time ms; 0 sets it at once.
     */
    public void setProgressNum(int progressNum, int time) {
        // Clamps the request to 0..100, e.g. 150 becomes 100 and -5 becomes 0.
        float target = Math.max(0, Math.min(100, progressNum));
        // Cancelling a running animation first keeps two animators from writing progress at once;
        // the new one starts from wherever the old one stopped.
        if (animator != null) {
            animator.cancel();
        }
        if (time <= 0) {
            progress = target;
            invalidate();
            return;
        }
        // Animates from the current progress, e.g. from 40 to 80 over 500 ms the default
        // ease-in-out timing passes 60 at about 250 ms.
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(time);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the arc outline, so the square is inset by half the width to
        // keep it inside the view. The side is the shorter dimension, so a 200x100 view draws a
        // 100-pixel ring at its top left.
        float half = barWidth / 2;
        float size = Math.min(getWidth(), getHeight());
        rectF.set(half, half, size - half, size - half);
        canvas.drawArc(rectF, startAngle, sweepAngle, false, bgPaint);
        // With the default 360-degree sweep and progress 25, the arc spans 90 degrees clockwise
        // from the top, since the start is -90.
        canvas.drawArc(rectF, startAngle, sweepAngle * progress / 100f, false, progressPaint);
    }
}
