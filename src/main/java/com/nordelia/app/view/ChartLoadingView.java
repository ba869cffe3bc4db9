/*
 * Draws a loading placeholder of parallel diagonal lines that slide steadily across the view over
 * a theme-dependent background. onSizeChanged stores the size, derives the gap between lines and
 * starts the animator if the view is visible. Each animator tick sets a shift of up to one gap,
 * getLinePoints rebuilds every segment into linePoints, and invalidate leads onDraw to fill the
 * background and draw those segments. setWidthScaleHeight changes how many gaps fit on each axis
 * and the stroke width, while pause, resume, stop and detach act on the current animator.
 */
package com.nordelia.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordelia.app.R;
import com.nordelia.app.util.ThemeManager;

/**
 * 绘制 K 线图加载动画
 */
public class ChartLoadingView extends View {

    private Paint paint = new Paint();
    private float mScaleValue = 1f;
    private ValueAnimator valueAnimator;

    /**
     * Holds 49 segments of four floats each (x0, y0, x1, y1), the layout Canvas.drawLines reads;
     * the loop over i = 0..48 writes exactly 4 × 49 = 196 values.
     */
    private final float[] linePoints = new float[196];
    public final int totalLineCount = 48;
    /**
     * Twice the number of gaps across the width, because spaceX is the width divided by half this
     * count: 48 gives 24 gaps, so a 480 px width gives 20 px per gap.
     */
    private int lineWidthCount = 48;
    private int lineHeightCount = 48;

    /**
     * 横轴每个位置的间距
     */
    private float spaceX;
    private float spaceY;

    private float spaceXOffset;    // 横轴的偏移量
    private float spaceYOffset;    // 纵轴的偏移量
    private float spaceItemX;    // 单位时长内，横轴变化的距离
    /**
     * Per-step vertical shift, which is spaceY split into the animator's 30 steps.
     */
    private float spaceItemY;

    private int currentWidth;
    private int currentHeight;

    private int index = 0;
    /**
     * Last i whose segment still touched the top and left edges; later segments subtract it so
     * their far end walks along the bottom or right edge from the corner.
     */
    private int spaceIndexX = 0;
    private int spaceIndexY = 0;
    /**
     * Last integer animator value handled, so ticks that repeat it can be skipped.
     */
    private int lastAnimationCount = -1;

    /**
     * 背景色
     */
    private int canvasBgColorId;

    /**
     * 当前主题
     */
    private int currentTheme;

    public ChartLoadingView(Context context) {
        this(context, null);
    }

    public ChartLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Default 5 px stroke, which setWidthScaleHeight can replace.
        paint.setStrokeWidth(5F);

        int img;
        if (2 == ThemeManager.getCurrentTheme()) {
            img = R.color.color_EBEEF3;
        } else {
            img = R.color.color_0f1e3c;
        }

        if (2 == ThemeManager.getCurrentTheme()) {
            canvasBgColorId = R.color.white;
        } else {
            canvasBgColorId = R.color.color_07152E;
        }
        // Remembered so onDraw can notice a theme change and pick the background again.
        currentTheme = ThemeManager.getCurrentTheme();
        paint.setColor(getContext().getResources().getColor(img));
        paint.setAntiAlias(true); // 防锯齿
        paint.setStrokeCap(Paint.Cap.ROUND);

    }

    /**
     * 计算线的坐标
     */
    private void getLinePoints() {
        // The cursor and corner indexes restart on every rebuild because each call overwrites the
        // whole array from its first slot.
        index = 0;
        spaceIndexX = 0;
        spaceIndexY = 0;
        for (int i = 0; i <= totalLineCount; i++) {

            // Stops writing before the array end if the loop ever produces more than 49 segments.
            if (index >= linePoints.length) {
                return;
            }

            // Wide layout: a segment runs from the top edge to the left edge while its left end
            // fits in the height, then from the bottom edge to the top edge, then from the bottom
            // edge to the right edge once its top end would pass the width. Example w=480, h=240,
            // scale 2, both gaps 20: i 0–12 are top-left, i 13–24 are bottom-top with bottom x =
            // 20·(i−12), and i 25–48 are bottom-right with right y = 20·(i−24); ends beyond the
            // view are clipped.
            if (mScaleValue >= 1f) {

                if (spaceY * i <= currentHeight) {
                    linePoints[index] = spaceX * i + spaceXOffset;
                    linePoints[++index] = 0;
                    linePoints[++index] = 0;
                    linePoints[++index] = spaceY * i + spaceYOffset;

                    spaceIndexX = i;
                    spaceIndexY = i;

                } else if (spaceX * i > currentWidth) {
                    linePoints[index] = spaceX * (i - spaceIndexX) + spaceXOffset;
                    linePoints[++index] = currentHeight;
                    linePoints[++index] = currentWidth;
                    linePoints[++index] = spaceY * (i - spaceIndexY) + spaceYOffset;

                } else {
                    // 线段
                    linePoints[index] = spaceX * (i - spaceIndexX) + spaceXOffset;
                    linePoints[++index] = currentHeight;
                    linePoints[++index] = spaceX * i + spaceXOffset;
                    linePoints[++index] = 0;
                    spaceIndexY = i;
                }

            } else {

                // Tall layout mirrors this: top-left segments while the top end fits in the width,
                // then right edge to left edge, then right edge to bottom edge once the left end
                // would pass the height.
                if (spaceX * i <= currentWidth) {
                    linePoints[index] = spaceX * i + spaceXOffset;
                    linePoints[++index] = 0;
                    linePoints[++index] = 0;
                    linePoints[++index] = spaceY * i + spaceYOffset;
                    spaceIndexX = i;
                    spaceIndexY = i;

                } else if (spaceY * i > currentHeight) {
                    linePoints[index] = currentWidth;
                    linePoints[++index] = (i - spaceIndexY) * spaceY + spaceYOffset;
                    linePoints[++index] = (i - spaceIndexX) * spaceX + spaceXOffset;
                    linePoints[++index] = currentHeight;

                } else {
                    // 线段
                    linePoints[index] = currentWidth;
                    linePoints[++index] = (i - spaceIndexY) * spaceY + spaceYOffset;
                    linePoints[++index] = 0;
                    linePoints[++index] = spaceY * i + spaceYOffset;
                    spaceIndexX = i;
                }
            }

            // Steps past the fourth coordinate so the next segment starts a fresh group of four.
            index++;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the listener and cancelling stops ticks from rebuilding points and invalidating
        // a view that has left its window.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (linePoints.length == 0) {
            return;
        }

        // Picks the background again when the theme has changed since the last frame.
        if (canvasBgColorId <= 0 || currentTheme != ThemeManager.getCurrentTheme()) {
            currentTheme = ThemeManager.getCurrentTheme();
            if (2 == ThemeManager.getCurrentTheme()) {
                canvasBgColorId = R.color.white;
            } else {
                canvasBgColorId = R.color.color_0f1e3c;
            }
        }
        // Filling the whole canvas each frame erases the previous frame's lines before the new
        // ones are drawn.
        canvas.drawColor(getContext().getResources().getColor(canvasBgColorId));

        canvas.drawLines(linePoints, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        currentWidth = w;
        currentHeight = h;

        if (w > 0 && h > 0) {
            // A zero width or height keeps the old gaps, and startAnimation does nothing while
            // either gap is zero.
            spaceX = w / (lineWidthCount / 2f);
            spaceY = h / (lineHeightCount / 2f);
        }

        // startAnimation returns early when an animator is already running, so repeated size
        // changes do not start a second one.
        if (getVisibility() == VISIBLE) {
            startAnimation();
        }
    }

    public void pauseAnimation() {
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.pause();
        }
    }

    public void resumeAnimation() {
        if (valueAnimator != null && valueAnimator.isPaused()) {
            valueAnimator.resume();
        }
    }

    /**
     * The longer axis keeps 48 and the shorter is scaled, so when value equals width / height the
     * two gaps match and the lines run at 45°. Examples: value 2 gives a height count of
     * (int)(48/2) = 24, value 0.5 gives a width count of 24, and value 1.5 gives 32. A value of 0
     * or less changes only the stroke and which branch getLinePoints takes.
     */
    public void setWidthScaleHeight(float value, float strokeWidth) {
        mScaleValue = value;

        if (paint != null && strokeWidth > 0) {
            paint.setStrokeWidth(strokeWidth);
        }

        if (value >= 1f) {
            lineWidthCount = totalLineCount;
            lineHeightCount = (int) (totalLineCount / value);
        } else if (value > 0) {
            lineHeightCount = totalLineCount;
            lineWidthCount = (int) (totalLineCount * value);
        }

        // Gaps are recomputed only once a size is known; the points are not rebuilt here, so the
        // change appears on the next animator tick.
        if (currentWidth > 0 && currentHeight > 0) {
            spaceX = currentWidth / (lineWidthCount / 2f);
            spaceY = currentHeight / (lineHeightCount / 2f);
        }
    }

    public void startAnimation() {
        // Zero gaps mean no positive size has been seen yet; onSizeChanged calls this again once
        // one is.
        if (spaceX == 0 || spaceY == 0) {
            return;
        }
        if (valueAnimator != null && valueAnimator.isRunning()) {
            return;
        }


        // One cycle is 30 integer steps over 1000 ms at a linear pace.
        int itemDuration = 1000;
        int itemMove = 30;
        valueAnimator = ValueAnimator.ofInt(0, itemMove);
        valueAnimator.setInterpolator(new LinearInterpolator());
        // Step sizes are fixed when the animator is created, so a later gap change alters the step
        // only after a new start.
        spaceItemX = spaceX / (itemMove * 1f);
        spaceItemY = spaceY / (itemMove * 1f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                int count = (int) animation.getAnimatedValue();

                // The animator reports the same integer on several frames, and skipping them
                // avoids rebuilding identical points.
                if (count == lastAnimationCount) {
                    return;
                }

                lastAnimationCount = count;
                spaceXOffset = spaceItemX * count;
                spaceYOffset = spaceItemY * count;

                // Caps each shift at one full gap to absorb float rounding.
                if (spaceXOffset > spaceX) {
                    spaceXOffset = spaceX;
                }
                if (spaceYOffset > spaceY) {
                    spaceYOffset = spaceY;
                }

                getLinePoints();
                invalidate();

            }
        });
        valueAnimator.setDuration(itemDuration / 1);
        // At the last step each line has moved one full gap onto where its neighbour stood at step
        // 0, so jumping back to 0 looks like continuous motion.
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.start();
    }

    public void stopAnimation() {
        if (valueAnimator != null && valueAnimator.isRunning()) {
            // The lines stay where the last tick left them; a later startAnimation builds a new
            // animator.
            valueAnimator.cancel();
        }
    }

}
