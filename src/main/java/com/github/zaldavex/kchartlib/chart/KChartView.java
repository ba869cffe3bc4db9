/*
 * Chart view on top of BaseKChartView. It takes text, line, background and grid styling from XML
 * attributes, falling back to library resources, and can temporarily lock scrolling and scaling.
 * lockScrollScale saves the current flags and turns both off. unlockScrollScale restores the saved
 * flags and marks the view released, after which lockScrollScale does nothing. While locked, the
 * public scroll and scale setters throw.
 */
package com.github.zaldavex.kchartlib.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.github.zaldavex.kchartlib.R;

/**
 * 滑动缩放控件
 */
public class KChartView extends BaseKChartView {
    private boolean locked = false;
    private boolean released = false;
    private boolean scaleEnabled;
    private boolean scrollEnabled;

    public interface KChartRefreshListener {
    }

    public KChartView(Context context) {
        this(context, null);
    }

    public KChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        final TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.KChartView);
        if (attributes != null) {
            // If any setter throws, the attributes after it are skipped; recycle in finally frees
            // the array in every case.
            try {
                setTextSize(attributes.getDimension(R.styleable.KChartView_kc_text_size, resolveDimen(R.dimen.chart_text_size)));
                setTextColor(attributes.getColor(R.styleable.KChartView_kc_text_color, resolveColor(R.color.chart_text)));
                setLineWidth(attributes.getDimension(R.styleable.KChartView_kc_line_width, resolveDimen(R.dimen.chart_line_width)));
                setBackgroundColor(attributes.getColor(R.styleable.KChartView_kc_background_color, resolveColor(R.color.chart_background)));
                setGridLineWidth(attributes.getDimension(R.styleable.KChartView_kc_grid_line_width, resolveDimen(R.dimen.chart_grid_line_width)));
                setGridLineColor(attributes.getColor(R.styleable.KChartView_kc_grid_line_color, resolveColor(R.color.chart_grid_line)));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                attributes.recycle();
            }
        }
    }

    private int resolveColor(int value) {
        return ContextCompat.getColor(getContext(), value);
    }

    private float resolveDimen(int value) {
        return getResources().getDimension(value);
    }

    public void unlockScrollScale() {
        this.released = true;
        this.locked = false;
        applyScrollScale();
    }

    /**
     * Restores the flags saved by lockScrollScale, or false for both if the view was never locked.
     */
    private void applyScrollScale() {
        super.setScrollEnable(this.scrollEnabled);
        super.setScaleEnable(this.scaleEnabled);
    }

    public void lockScrollScale() {
        // Only the first lock saves the flags, so a repeated call can't overwrite them with the
        // locked false values.
        if (!released && !locked) {
            this.locked = true;
            scaleEnabled = isScaleEnable();
            scrollEnabled = isScrollEnable();
            // Calls the superclass setters directly, because this class's overrides throw once
            // locked is true.
            super.setScrollEnable(false);
            super.setScaleEnable(false);
        }
    }

    @Override
    public void setScaleEnable(boolean scaleEnable) {
        // Throws while locked, so callers have to unlock first.
        if (locked) throw new IllegalStateException("error");
        super.setScaleEnable(scaleEnable);
    }

    @Override
    public void setScrollEnable(boolean scrollEnable) {
        if (locked) throw new IllegalStateException("error");
        super.setScrollEnable(scrollEnable);
    }
}
