/*
 * Draws a column of text labels at caller-given vertical positions over a solid background, on a
 * surface-backed view. Callers hand positions, texts and an optional text width to updateYValue,
 * which stores them unless they match what is stored and then requests a redraw. onSurfaceDraw
 * fills the background, resolving its colour from the theme on first use, and drawYLine copies the
 * stored lists into a second pair and draws from those. The right margin is shared between drawing
 * and getMarginRight, and onSizeChanged keeps mWidth current.
 */
package com.nordelia.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.nordelia.app.R;
import com.nordelia.app.util.DisplayUtil;
import com.nordelia.app.util.ThemeManager;
import com.view.lib.chart.MySurfaceView;

import java.util.ArrayList;
import java.util.List;

public class YAxisViewN extends MySurfaceView {

    /**
     * Background colour; 0 means not yet resolved, so onSurfaceDraw looks it up once from the
     * theme and keeps it until updateCanvasColor replaces it.
     */
    private int canvasColor = 0;
    /**
     * Label baselines and texts as last stored by updateYValue, paired by index.
     */
    private final List<Float> mValueYPosition;
    /**
     * Copies refreshed at the start of each draw; labels are drawn from these, and updateYValue
     * only treats data as unchanged once they are non-empty, that is after at least one draw.
     */
    private final List<Float> valueSurfaceYPosition;
    private final List<String> mValueText;
    private final List<String> valueSurfaceText;
    private int mWidth = 0;
    /**
     * Width used to place the label column; 0 or less makes drawYLine measure the first drawable
     * label instead.
     */
    private float mMeasureYValueWidth = 0;
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Gap between the labels and the right edge; 0 until first needed, then 8 dp converted to
     * pixels.
     */
    private int mYTextRightMargin;

    public YAxisViewN(Context context) {
        super(context);
        mValueYPosition = new ArrayList<>();
        valueSurfaceYPosition = new ArrayList<>();
        mValueText = new ArrayList<>();
        valueSurfaceText = new ArrayList<>();
        init();

    }

    public YAxisViewN(Context context, AttributeSet attrs) {
        super(context, attrs);
        mValueYPosition = new ArrayList<>();
        valueSurfaceYPosition = new ArrayList<>();
        mValueText = new ArrayList<>();
        valueSurfaceText = new ArrayList<>();
        init();
    }

    /**
     * Every label is drawn at one shared x, so the left edges line up: x = mWidth -
     * mMeasureYValueWidth - mYTextRightMargin. With a width of 200, a text width of 40 and a
     * 16-pixel margin, each label starts at 144, its baseline at its stored y.
     */
    private void drawYLine(Canvas canvas) {
        if (mValueYPosition == null) {
            return;
        }

        valueSurfaceYPosition.clear();
        valueSurfaceYPosition.addAll(mValueYPosition);


        valueSurfaceText.clear();
        valueSurfaceText.addAll(mValueText);


        float x = 0;
        // Entries with no matching text, a null position or empty text are skipped.
        for (int i = 0; i < valueSurfaceYPosition.size(); i++) {
            Float value = valueSurfaceYPosition.get(i);

            String text = null;
            if (i < valueSurfaceText.size()) {
                text = valueSurfaceText.get(i);
            } else {
                continue;
            }

            if (value == null || TextUtils.isEmpty(text)) {
                continue;
            }

            if (mYTextRightMargin == 0) {
                mYTextRightMargin = DisplayUtil.dp2px(8, getContext());
            }

            // A width measured here is kept, so later draws reuse the first drawable label's
            // width.
            if (mMeasureYValueWidth <= 0) {
                mMeasureYValueWidth = mTextPaint.measureText(text);
            }

            // Before onSizeChanged mWidth is 0 and x comes out negative, so it is recomputed for
            // each label with the same result.
            if (x <= 0) {
                x = mWidth - mMeasureYValueWidth - mYTextRightMargin;
            }
            canvas.drawText(text, x, value, mTextPaint);
        }

    }


    /**
     * 初始化画笔 颜色 等等
     */
    private void init() {

        // Label colour is set once here from the theme; nothing else in this class changes it.
        if (ThemeManager.getCurrentTheme() == 2) {
            mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_9AA2AE));
        } else {
            mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_4E5F7C));
        }
    }

    /**
     * Returns the same lazily computed margin that drawYLine uses.
     */
    public int getMarginRight() {
        if (mYTextRightMargin == 0) {
            mYTextRightMargin = DisplayUtil.dp2px(8, getContext());
        }
        return mYTextRightMargin;
    }

    public Paint getmTextPaint() {
        return mTextPaint;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        mWidth = w;
    }

    @Override
    protected void onSurfaceDraw(Canvas canvas) {
        // Nothing is drawn while isSurfaceCanvasIsAlive reports false.
        if (!isSurfaceCanvasIsAlive()) {
            return;
        }
        if (canvasColor == 0) {
            if (ThemeManager.getCurrentTheme() == 2) {
                canvasColor = getResources().getColor(R.color.color_F3F6F9);
            } else {
                canvasColor = getResources().getColor(R.color.color_07152E);
            }
        }
        canvas.drawColor(canvasColor);
        drawYLine(canvas);

    }

    @Override
    public void sendException(String msg, Exception e) {

    }

    public void setTextSize(float textSize) {
        mTextPaint.setTextSize(textSize);
    }

    /**
     * Picks the background from the current theme, giving the same colour for either isMainCanvas
     * value, and requests a redraw.
     */
    public void updateCanvasColor(boolean isMainCanvas) {
        if (ThemeManager.getCurrentTheme() == 2) {
            if (isMainCanvas) {
                canvasColor = getResources().getColor(R.color.color_F3F6F9);
            } else {
                canvasColor = getResources().getColor(R.color.color_F3F6F9);
            }
        } else {
            if (isMainCanvas) {
                canvasColor = getResources().getColor(R.color.color_07152E);
            } else {
                canvasColor = getResources().getColor(R.color.color_07152E);
            }
        }
        surfaceInvalidate();
    }


    /**
     * Data counts as unchanged only when all four lists are non-empty, the new lists have the
     * stored sizes and every index with a non-null position and non-empty text equals the stored
     * pair; then the call returns without storing newMeasureYValueWidth or redrawing.
     */
    public void updateYValue(List<Float> newYValue, List<String> newYValueText, float newMeasureYValueWidth) {

        if (mValueYPosition.size() != 0 && valueSurfaceYPosition.size() != 0 && mValueText.size() != 0 && valueSurfaceText.size() != 0 && mValueYPosition.size() == newYValue.size() ) {
            if (mValueText.size() == newYValueText.size()) {
                boolean isEquals = true;
                for (int i = 0; i < newYValue.size(); i++) {
                    Float value = newYValue.get(i);

                    String text = null;
                    if (i < newYValueText.size()) {
                        text = newYValueText.get(i);
                    } else {
                        continue;
                    }

                    if (value == null || TextUtils.isEmpty(text)) {
                        continue;
                    }

                    // Float.equals compares exact values, so any change in a position, however
                    // small, forces a store and redraw.
                    if (!value.equals(mValueYPosition.get(i)) || !text.equals(mValueText.get(i))) {
                        isEquals = false;
                        break;
                    }
                }

                if (isEquals) {
                    return;
                }
            }
        }


        // Replaces rather than merges: the stored lists take the new sizes and hold copies of the
        // caller's elements.
        mValueYPosition.clear();
        mValueText.clear();

        mValueYPosition.addAll(newYValue);
        mValueText.addAll(newYValueText);

        mMeasureYValueWidth = newMeasureYValueWidth;

        surfaceInvalidate();



    }

    private final int drawMessageWhat = 1;

}
