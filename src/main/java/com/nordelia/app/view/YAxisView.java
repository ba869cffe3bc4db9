/*
 * Draws the value labels of a chart's vertical axis, aligned to the right edge of the view.
 * updateYValue copies label texts and their y positions into two lists matched by index, along
 * with a label width. onSizeChanged stores the view width, and onDraw uses the width and label
 * width to place all labels at one shared x.
 */
package com.nordelia.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.github.zaldavex.kchartlib.R;

import java.util.ArrayList;
import java.util.List;

public class YAxisView extends View {
    private final int drawMessageWhat = 1;
    private Paint mTextPaint;
    private int mWidth = 0;
    /**
     * Width used to place the labels; when it is 0 or less, drawYLine measures the first label it
     * draws and keeps that width.
     */
    private float mMeasureYValueWidth = 0;
    private final List<Float> valueYPosition;
    private final List<String> valueText;

    public YAxisView(Context context) {
        super(context);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valueYPosition = new ArrayList<>();
        valueText = new ArrayList<>();
        init();
    }

    public YAxisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valueYPosition = new ArrayList<>();
        valueText = new ArrayList<>();
        init();
    }

    public YAxisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valueYPosition = new ArrayList<>();
        valueText = new ArrayList<>();
        init();
    }

    private void drawYLine(Canvas canvas) {
        if (valueYPosition == null) {
            return;
        }
        float x = 0;
        for (int i = 0; i < valueYPosition.size(); i++) {
            Float y = valueYPosition.get(i);
            // Positions without a matching text, a null y or an empty text are skipped, so the two
            // lists may differ in length.
            if (i < valueText.size()) {
                String value = valueText.get(i);
                if (y == null || TextUtils.isEmpty(value))
                    continue;
                if (mMeasureYValueWidth <= 0) mMeasureYValueWidth = mTextPaint.measureText(value);

                // x is computed once per draw and shared by every label; for example a 120 px view
                // with 40 px labels gives x = 120 − 40 − 10 = 70, so text starts 10 px short of
                // the right edge.
                if (x <= 0) x = mWidth - mMeasureYValueWidth - 10;
                canvas.drawText(value, x, y, mTextPaint);
            }
        }
    }

    private void init() {
        mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.chart_text));
    }

    /**
     * Returns the paint used for drawing, so changes made to it show on the next draw.
     */
    public Paint getmTextPaint() {
        return mTextPaint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawYLine(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stored for drawYLine; until the first layout it is 0, so the computed x is negative.
        mWidth = w;
    }

    public void setTextSize(float size) {
        mTextPaint.setTextSize(size);
    }

    public void updateYValue(List<Float> valueYPosition, List<String> valueText, float measureYValueWidth) {
        // The lists are cleared and refilled, not replaced, so later changes to the caller's lists
        // do not reach this view.
        this.valueYPosition.clear();
        this.valueText.clear();
        this.valueYPosition.addAll(valueYPosition);
        this.valueText.addAll(valueText);
        this.mMeasureYValueWidth = measureYValueWidth;
        invalidate();
    }
}
