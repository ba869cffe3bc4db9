/*
 * Animates a line from the last candle point along a path supplied by the chart, drawing it over a
 * short decelerating run. drawAnimationPath cancels any running animation, copies the path into
 * animPath, points linePathMeasure at it, stores the last candle point and restarts the animator.
 * Each animator update reads the point for the current fraction, tells the AnimalListener,
 * rebuilds the fill shape and invalidates, and onDraw then paints from that shared state. Nothing
 * is drawn until isTranslatePaint(false) clears hideAnimalLine, although the animator and listener
 * still run while it is hidden.
 */
package com.nordelia.app.fragment.B.chart;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.nordelia.app.R;

public class KChartLastLineView extends View {

    // 总共量用多少毫秒跑完
    private static int animDuration = 300;
    private ValueAnimator valueAnimator;
    // 偏移量
    private float animPercent;
    private Path animPath;
    private PathMeasure linePathMeasure;
    private PaintFlagsDrawFilter drawFilter;
    private float dis;
    /**
     * Scratch x/y pair filled by PathMeasure.getPosTan. It is shared by the update listener and
     * the straight-line draw branch.
     */
    float[] currentPosition = new float[2];

    /**
     * Last candle point where the animated line starts. 0 in either coordinate means "not set" and
     * suppresses the connector and the fill.
     */
    float lastKChartXPosition;
    float lastKChartYPosition;
    private Paint mKBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int width;
    private int height;
    /**
     * Starts hidden. Only isTranslatePaint(false) makes the line visible, and reset and
     * isTranslatePaint(true) hide it again.
     */
    private boolean hideAnimalLine = true;
    private LinearGradient mLinearGradient;
    private int gradientStart;
    private int gradientEnd;

    private boolean showGradient = false;
    private int lineType = 1;
    private Path bgPath;
    private Paint mPaint;
    private Paint mTranslateLinePaint;
    private Path dstPath;
    private int lineColor;
    private float animaPathStartX;
    private float animaPathStartY;
    /**
     * Chooses between drawing the traced path segment itself and a single straight line to the
     * moving point.
     */
    private boolean isHasInfPoints;

    public KChartLastLineView(Context context) {
        this(context, null);
    }

    public KChartLastLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KChartLastLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        init();
    }

    /**
     * The segment branch redraws the path from its start up to the current fraction, then joins
     * the last candle point to the path start. It skips that join when any coordinate is 0 (not
     * set) or when the two points coincide. The other branch draws one straight line from the last
     * candle point to the moving point.
     */
    private void drawChartAnimLine(Canvas canvas) {
        if (hideAnimalLine) {
            return;
        }
        if (showGradient) {
            if (null == mLinearGradient) {
                mLinearGradient = new LinearGradient(0, 0, 0, height, gradientStart, gradientEnd, Shader.TileMode.CLAMP);
                mKBgPaint.setShader(mLinearGradient);
            }
            canvas.drawPath(bgPath, mKBgPaint);
        }
        if (isHasInfPoints) {
            if (dstPath == null) {
                dstPath = new Path();
            }
            // getSegment adds to dstPath rather than replacing it, so without this reset the
            // segments from earlier frames would pile up.
            if (!dstPath.isEmpty()) {
                dstPath.reset();
            }
            linePathMeasure.getSegment(0, linePathMeasure.getLength() * animPercent, dstPath, true);
            canvas.drawPath(dstPath, mPaint);
            if (animaPathStartX == 0 || animaPathStartY == 0 || lastKChartYPosition == 0 || lastKChartXPosition == 0) {
                return;
            }
            if (lastKChartXPosition == animaPathStartX && lastKChartYPosition == animaPathStartY) {
                return;
            }
            canvas.drawLine(lastKChartXPosition, lastKChartYPosition, animaPathStartX, animaPathStartY, mPaint);
        } else {
            linePathMeasure.getPosTan(animPercent * linePathMeasure.getLength(), currentPosition, null);
            canvas.drawLine(lastKChartXPosition, lastKChartYPosition, currentPosition[0], currentPosition[1], mPaint);
        }
    }

    /**
     * Builds a closed fill shape under the moving line, from the last candle point over to the
     * current point and down to the view's bottom edge. With last (100, 50), current (140, 30) and
     * height 200, the corners are (99.5, 50), (142, 30), (142, 200) and (99.5, 200).
     */
    private void drawShader(float x, float y) {
        if (hideAnimalLine) {
            return;
        }
        if (!showGradient) {
            return;
        }
        if (lastKChartXPosition == 0 || lastKChartYPosition == 0) {
            return;
        }
        bgPath.reset();
        //向绘制区域添加直线
        bgPath.moveTo(lastKChartXPosition - 0.5f, lastKChartYPosition);
        bgPath.lineTo(x + 2, y);
        bgPath.lineTo(x + 2, height);
        bgPath.lineTo(lastKChartXPosition - 0.5f, height);
        //封闭区域
        bgPath.close();
    }

    private int getColor(@ColorRes int id) {
        return ContextCompat.getColor(getContext(), id);
    }


    /**
     * The order matters: valueAnimator must exist before initChartAnimListener adds listeners to
     * it. lineColor was already read by initAttrs in the constructor, before initChartAnimPaint
     * copies it into mPaint.
     */
    private void init() {
        gradientStart = Color.parseColor("#1CFFFFFF");
        gradientEnd = Color.parseColor("#00FFFFFF");
        initChartAnimPaint();
        initChartAnimal();
        initChartAnimListener();
        initChartAnimaPath();
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.KChartLastLineView);
        if (typedArray != null) {
            lineColor = typedArray.getColor(R.styleable.KChartLastLineView_line_color, Color.WHITE);
            typedArray.recycle();
        }
    }

    private void initChartAnimListener() {
        // Runs on each animation frame. It returns early while the measured path has zero length
        // or animPath is empty, which is the case before any drawAnimationPath.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animPercent = (float) valueAnimator.getAnimatedValue();
                dis = linePathMeasure.getLength();
                if (dis <= 0 || animPath.isEmpty()) {
                    return;
                }
                linePathMeasure.getPosTan(animPercent * dis, currentPosition, null);
                if (null != animalListener) {
                    animalListener.animalLineChange(currentPosition[0], currentPosition[1], animPercent);
                }
                // At fraction 0 the current point is the start of the path. It is stored as
                // animaPathStart for the connector drawn in the segment branch.
                if (animPercent == 0) {
                    animaPathStartX = currentPosition[0];
                    animaPathStartY = currentPosition[1];
                }
                if (animPercent != 0) {
                    drawShader(currentPosition[0], currentPosition[1]);
                }
                invalidate();
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    private void initChartAnimPaint() {
        mPaint = new Paint();
        mPaint.setStrokeWidth(fdp2px(0.7f));
        mPaint.setAntiAlias(false);
        mPaint.setColor(lineColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mTranslateLinePaint = new Paint();
        mTranslateLinePaint.setStrokeWidth(fdp2px(0.7f));
        mTranslateLinePaint.setAntiAlias(false);
        mTranslateLinePaint.setColor(getContext().getResources().getColor(R.color.color_translate));
        mTranslateLinePaint.setStyle(Paint.Style.STROKE);
        // Clears the anti-alias and bitmap-filter flags from every paint used in onDraw, so the
        // thin lines draw without smoothing.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    private void startAnim() {
        valueAnimator.start();
    }

    public void stopAnim() {
        valueAnimator.cancel();
    }

    /**
     * The measure starts on a zero-length path, so getLength() is 0 until drawAnimationPath
     * supplies a real one.
     */
    private void initChartAnimaPath() {
        animPath = new Path();
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(0, 0);
        linePathMeasure = new PathMeasure(path, false);
        bgPath = new Path();
        dstPath = new Path();
        mKBgPaint.setStrokeWidth(fdp2px(0.7f));
        mKBgPaint.setAntiAlias(false);
    }

    private void initChartAnimal() {
        valueAnimator = ValueAnimator.ofFloat(0, 1)
                .setDuration(animDuration);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
    }

    /**
     * Each call restarts the animation from fraction 0 on the new path. The copy into animPath
     * keeps later changes to the caller's path from affecting this run.
     */
    public void drawAnimationPath(Path path, float lastX, float lastY, boolean isHasInfPoints) {
        stopAnim();
        animPath.reset();
        animPath.addPath(path);
        linePathMeasure.setPath(animPath, false);
        this.lastKChartXPosition = lastX;
        this.lastKChartYPosition = lastY;
        this.isHasInfPoints = isHasInfPoints;
        startAnim();
    }

    /**
     * Converts dp to px with a +0.5 bias but keeps the fraction. For example, 0.7 dp at density 3
     * gives 0.7 × 3 + 0.5 = 2.6.
     */
    public float fdp2px(float dp) {
        return dp * getContext().getResources().getDisplayMetrics().density + 0.5f;
    }

    /**
     * true hides the line and switches mPaint to the translate color. false shows it and restores
     * lineColor if another color is set.
     */
    public void isTranslatePaint(boolean isTranslate) {
        if (isTranslate) {
            this.hideAnimalLine = true;
            if (mPaint != null) {
                int color = getContext().getResources().getColor(R.color.color_translate);
                mPaint.setColor(color);
            }
        } else {
            this.hideAnimalLine = false;
            if (mPaint != null) {
                if (mPaint.getColor() != lineColor)
                    mPaint.setColor(lineColor);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(drawFilter);
        drawChartAnimLine(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }


    /**
     * Does nothing while the line is already hidden. Otherwise it stops the animation, clears the
     * fill, zeroes the stored points back to "not set", hides the line and redraws.
     */
    public void reset() {
        if (hideAnimalLine) {
            return;
        }
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        if (animPath != null && animPath.isEmpty()) {
            animPath.reset();
        }
        if (bgPath != null && !bgPath.isEmpty()) {
            bgPath.reset();
        }
        lastKChartYPosition = 0;
        lastKChartXPosition = 0;
        isHasInfPoints = false;
        hideAnimalLine = true;
        animaPathStartX = 0;
        animaPathStartY = 0;
        invalidate();
    }

    /**
     * Moves the anchor point without restarting the animation. The next frame draws from the new
     * point.
     */
    public void resetYPosition(float lastX, float lastY) {
        this.lastKChartXPosition = lastX;
        this.lastKChartYPosition = lastY;
    }

    public void setAnimalListener(AnimalListener animalListener) {
        this.animalListener = animalListener;
    }

    public void setLineType(int type) {
        this.lineType = type;
    }


    private AnimalListener animalListener;

    public interface AnimalListener {

        void animalLineChange(float x, float y, float percent);
    }
}
