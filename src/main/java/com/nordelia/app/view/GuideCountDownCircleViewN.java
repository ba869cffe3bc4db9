/*
 * Renders a countdown ring with a slate track circle, a blue clockwise arc from the top, and a
 * centred "00:SS" label in 24-unit text. startTimer animates an integer toward 60 over five
 * seconds. Each frame stores it in startTime and posts a redraw, and onDraw turns that value into
 * both the arc sweep and the remaining-count label. A frame carrying 60 triggers the listener's
 * onTimerEnd.
 */
package com.nordelia.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

/**
 * 用户指导界面的倒计时圆环
 */
public class GuideCountDownCircleViewN extends View {
    private Paint insidePaint;//内环画笔
    private Paint outPaint;//外环画笔
    private Paint textPaint;//字体画笔
    private int padding;//留出内环大小
    private int circleRadius;//半径
    /**
     * Progress from 0 to 60, shared between the animator callback and onDraw.
     */
    private int startTime;//时间

    public GuideCountDownCircleViewN(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        circleRadius = 80;
        startTime = 0;
        padding = 10;

        insidePaint = new Paint();
        insidePaint.setColor(Color.parseColor("#4E5F7C"));
        insidePaint.setStrokeWidth(6);
        insidePaint.setStyle(Paint.Style.STROKE);
        insidePaint.setAntiAlias(true);

        outPaint = new Paint();
        outPaint.setColor(Color.parseColor("#1F8EFF"));
        outPaint.setStrokeWidth(6);
        outPaint.setStyle(Paint.Style.STROKE);
        outPaint.setStrokeCap(Paint.Cap.ROUND);
        outPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(24);
        textPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int xCenter = getWidth() / 2;
        // Only the width sets the radius: width 120 gives 60 - 10 = 50, centred at (60, 60). A
        // width of 20 or less, as before layout, falls back to 80.
        circleRadius = xCenter - padding;

        if (circleRadius <= 0) {
            circleRadius = 80;
        }

        //画自定义内环
        canvas.drawCircle(circleRadius + padding, circleRadius + padding, circleRadius, insidePaint);

        if (startTime > 60) {
            startTime = 60;
        }
        // Remaining count is 60 minus progress, with a "0" inserted below 10: startTime 52 gives
        // "00:08", and startTime 0 gives "00:60".
        String timeStr = "00:" + (60 - startTime < 10 ? "0" : "") + (60 - startTime);
        // Degrees swept grow linearly with progress: startTime 30 gives 180. The 60f divisor
        // forces float division, so small values do not round to 0.
        int endArc = (int) (startTime / 60f * 360);
        // At the end the text is forced to "00:00" and
        // the ring is forced to a full 360 degrees.
        if (startTime == 60) {
            timeStr = "00:00";
            endArc = 360;
        }

        // Arc bounds match the track circle's square, and -90 begins the sweep at the top.
        int left = padding, top = padding,
                right = padding + 2 * circleRadius, bottom = padding + 2 * circleRadius;
        //画外环
        canvas.drawArc(new RectF(left, top, right, bottom), -90, endArc, false, outPaint);

        //画外环中的文字
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontHeight = fontMetrics.descent - fontMetrics.ascent;

        // The baseline equals padding + circleRadius + fontHeight / 2 - bottom, which centres the
        // label vertically in the ring.
        canvas.drawText(timeStr, padding + circleRadius ,
                padding + 2 * circleRadius - ((2 * circleRadius - fontHeight) / 2) - fontMetrics.bottom,
                textPaint);
    }

    /**
     * 设置外环转完一圈的监听
     */
    private OnAnimationTimeListener onAnimationTimeListener;

    public void setOnAnimationTimeListener(OnAnimationTimeListener onAnimationTimeListener) {
        this.onAnimationTimeListener = onAnimationTimeListener;
    }

    /**
     * 开始执行倒计时
     */
    public void startTimer() {

        // With one value the animator runs toward 60; linear timing spreads the 60 units over 5000
        // ms. Every call builds and starts its own animator, which is not stored.
        ValueAnimator animator = ValueAnimator.ofInt(60).setDuration(5000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                startTime = (int) animation.getAnimatedValue();
                postInvalidate();
                if (startTime == 60) {
                    if (onAnimationTimeListener != null) {
                        onAnimationTimeListener.onTimerEnd();
                    }
                }
            }
        });

        animator.start();
    }

    public interface OnAnimationTimeListener {
        void onTimerEnd();
    }
}
