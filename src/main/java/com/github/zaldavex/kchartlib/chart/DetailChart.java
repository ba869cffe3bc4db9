/*
 * Draws a price line over a vertical gradient fill from parallel lists of x and y values. addData
 * copies the lists and calls calculate, which finds the value ranges, turns them into
 * pixels-per-unit spacing from the current view size, and has getXYPosition rebuild three paths:
 * the main line, the closed fill area, and a tail path for the last hiddenCount points.
 * onSizeChanged stores the size and reruns calculate if data has already arrived, so data added
 * before layout is positioned once the width and height are known. onDraw paints the fill, then
 * the line, then the tail.
 */
package com.github.zaldavex.kchartlib.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.github.zaldavex.kchartlib.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 股票K圆详情
 */
public class DetailChart extends View {
    // 数组
    private List<Long> mXValues;
    private List<Float> mYValues;
    // 最大、最小值
    private long xMaxValue;
    private long xMinValue;
    private float yMaxValue;
    private float yMinValue;
    // 宽度、高度、X y轴间距
    private float mXItemSpace;
    private float mYItemSpace;
    private int mWidth;
    private int mHeight;
    private int lineColor;
    private int gradientStart;
    private int gradientEnd;
    private boolean hasLastItem;
    private LinearGradient mLinearGradient;
    // Y轴
    private static int YDistance = 20;
    //画笔
    private Paint mPaint;
    private Paint mPaintLast;
    //路径
    private Path mPath;
    private Path mPathLast;
    private Path bgPath;
    private Paint mKBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 隐藏点
    public static final int HIDDEN_POINT_COUNT = 15;
    private boolean isAddData = false;
    private int mHiddenCount;

    public DetailChart(Context context) {
        this(context, null);
    }

    public DetailChart(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailChart(Context context, @Nullable AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        lineColor = Color.parseColor("#4A9FF0");
        gradientStart = Color.parseColor("#664B7299");
        gradientEnd = Color.parseColor("#004B7299");
        mPaint = new Paint();
        mPaint.setStrokeWidth(getContext().getResources().getDimension(R.dimen.chart_grid_line_width));
        mPaint.setAntiAlias(true);
        mPaint.setColor(lineColor);
        mPaint.setStyle(Paint.Style.STROKE);


        mPaintLast = new Paint();
        mPaintLast.setStrokeWidth(getContext().getResources().getDimension(R.dimen.chart_grid_line_width));
        mPaintLast.setAntiAlias(false);
        mPaintLast.setColor(Color.parseColor("#00ffffff"));

        mPath = new Path();
        mPathLast = new Path();
        bgPath = new Path();

        mKBgPaint.setStrokeWidth(1);
        mKBgPaint.setAntiAlias(false);
    }

    public void addData(List<Long> xValues,
                        List<Float> yValues, boolean hasLastItem, int hiddenCount) {
        // An empty list must stop here, because Collections.max and min in calculate throw on one.
        if (xValues == null || yValues == null || xValues.isEmpty() || yValues.isEmpty()) {
            return;
        }
        isAddData = true;
        this.hasLastItem = hasLastItem;
        mHiddenCount = hiddenCount;
        // The lists are created once and then cleared and refilled, so each call replaces the
        // previous data.
        if (mXValues == null) {
            mXValues = new ArrayList<>();
        }
        if (mYValues == null) {
            mYValues = new ArrayList<>();
        }
        mXValues.clear();
        mYValues.clear();
        mXValues.addAll(xValues);
        mYValues.addAll(yValues);
        calculate(hiddenCount);
    }

    private void calculate(int hiddenCount) {
        xMaxValue = Collections.max(mXValues);
        xMinValue = Collections.min(mXValues);
        yMaxValue = Collections.max(mYValues);
        yMinValue = Collections.min(mYValues);
        // The +0f makes this a float division so fractional spacing is kept, e.g. width 600 over
        // an x range of 240 gives 2.5 px per unit. addData returns before this on an empty list,
        // since Collections.max and min throw on one.
        mXItemSpace = Math.abs(mWidth / (xMaxValue - xMinValue + 0f));
        // With height 440 and margins of 20, 400 px are spread over the y range; a range of 10
        // gives 40 px per unit.
        mYItemSpace = Math.abs((mHeight - 2 * YDistance) / (yMaxValue - yMinValue + 0f));
        getXYPosition(xMinValue, yMinValue, hiddenCount);
    }

    private void getXYPosition(long minXValue, float minYValue, int hiddenCount) {
        if (mPath != null) {
            mPath.reset();
        }
        if (bgPath != null) {
            bgPath.reset();
        }
        if (mPathLast != null) {
            mPathLast.reset();
        }
        for (int i = 0; i < mXValues.size(); i++) {
            float x = (mXValues.get(i) - minXValue) * mXItemSpace;
            // Canvas y grows downward, so the subtraction puts the minimum at mHeight - YDistance
            // and the maximum at YDistance.
            float y = mHeight - YDistance - (mYValues.get(i) - minYValue) * mYItemSpace;
            // With 20 points and hiddenCount 5, indices 0 to 14 go into the line and fill, index
            // 14 also starts mPathLast, and indices 15 to 19 extend only mPathLast.
            if (hasLastItem) {
                if (i == 0) {
                    mPath.moveTo(x, y);
                    bgPath.moveTo(x, y);
                } else if (i <= mXValues.size() - 1 - hiddenCount) {
                    mPath.lineTo(x, y);
                    bgPath.lineTo(x, y);
                    if (i == mXValues.size() - 1 - hiddenCount) {
                        mPathLast.moveTo(x, y);
                    }
                } else {
                    mPathLast.lineTo(x, y);
                }
            } else {
                if (i == 0) {
                    mPath.moveTo(x, y);
                    bgPath.moveTo(x, y);
                } else if (i == mXValues.size() - 1) {
                    mPath.lineTo(x, y);
                    bgPath.lineTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                    bgPath.lineTo(x, y);
                }
            }
        }
        // The fill drops to the bottom edge at the last visible point in both branches, then runs
        // along the bottom to x 0 and closes back to the first point. hiddenCount must be less
        // than the list size, or this index is negative and get throws.
        int index = mXValues.size() - 1 - hiddenCount;
        float lx = (mXValues.get(index) - minXValue) * mXItemSpace;
        bgPath.lineTo(lx, mHeight);
        bgPath.lineTo(0, mHeight);
        bgPath.close();
        invalidate();
    }

    /**
     * Converts an x interval to pixels; 60 units at 2.5 px per unit gives 150 px.
     */
    public float getOneMiniteWidth(long t1, long t2) {
        return (t2 - t1) * mXItemSpace;
    }

    /**
     * Uses the same x mapping as getXYPosition, so overlays line up with the drawn path once
     * calculate has run.
     */
    public float getStartItemX(long x) {
        return (x - xMinValue) * mXItemSpace;
    }

    public float getStartItemY(float y) {
        return mHeight - YDistance - (y - yMinValue) * mYItemSpace;
    }

    /**
     * The new gradient colors are only used if this runs before the first onDraw, since the shader
     * is built once and then kept.
     */
    public void initLineColorByB() {
        lineColor = Color.parseColor("#FFFFFF");
        mPaint.setColor(lineColor);
        invalidate();
        gradientStart = Color.parseColor("#3386B6FF");
        gradientEnd = Color.parseColor("#008EBBFF");
    }

    public boolean isAddData() {
        return isAddData;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The shader is created lazily with the height at first draw and is not rebuilt when the
        // size changes later.
        if (mLinearGradient == null) {
            mLinearGradient = new LinearGradient(0, 0, 0, mHeight, gradientStart, gradientEnd,
                    Shader.TileMode.CLAMP);
            mKBgPaint.setShader(mLinearGradient);
        }
        // The fill is drawn first so the line paints over its top edge.
        canvas.drawPath(bgPath, mKBgPaint);
        canvas.drawPath(mPath, mPaint);
        canvas.drawPath(mPathLast, mPaintLast);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mWidth = w;
        this.mHeight = h;
        // Before any data the lists are null, so the recalculation is skipped until addData sets
        // isAddData.
        if (isAddData) {
            calculate(mHiddenCount);
        }
    }
}
