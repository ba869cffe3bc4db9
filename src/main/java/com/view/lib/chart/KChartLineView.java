/*
 * Chart view that creates its MainDraw in the constructor and then styles it from XML attributes,
 * falling back to library dimension and color resources when an attribute is absent. The candle
 * setters forward straight to MainDraw under different names. freeze() turns off scrolling and
 * scaling and remembers their earlier values. restoreEnables() puts those values back and sets
 * released, so any later freeze() does nothing. While frozen, the public enable setters throw, so
 * internal changes go through super.
 */
package com.view.lib.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;

import com.view.lib.chart.draw.MainDraw;
import com.view.lib.kchartlib.R;

public class KChartLineView extends KChartBaseView {

    private MainDraw mainDraw;
    private boolean frozen = false;// 功能锁
    private boolean released = false;// 功能锁定
    /**
     * These hold the scroll and scale flags captured by freeze(); they stay false until freeze()
     * runs.
     */
    private boolean savedScaleEnable, savedScrollEnable;

    public KChartLineView(Context context) {
        this(context, null);
    }

    public KChartLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This must run before readAttrs, because the candle setters called there dereference
        // mainDraw.
        initMainDraw();
        readAttrs(attrs);
    }

    private int getColor(@ColorRes int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    private float getDimens(@DimenRes int id) {
        return getResources().getDimension(id);
    }

    /**
     * 恢复之前保存的状态
     */
    private void restoreSaveState() {
        // super is called directly so the frozen check in this class's overrides is skipped.
        super.setScrollEnable(savedScrollEnable);
        super.setScaleEnable(savedScaleEnable);
    }

    /**
     * 读取attr属性
     */
    private void readAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.KChartLineView);
        if (typedArray != null) {
            try {
                setTextSize(typedArray.getDimension(R.styleable.KChartLineView_kc_text_size, getDimens(R.dimen.chart_text_size)));
                setTextColor(typedArray.getColor(R.styleable.KChartLineView_kc_text_color, getColor(R.color.chart_text)));

                setLineWidth(typedArray.getDimension(R.styleable.KChartLineView_kc_line_width, getDimens(R.dimen.chart_line_width)));

                setBackgroundColor(typedArray.getColor(R.styleable.KChartLineView_kc_background_color, getColor(R.color.chart_background)));

                setGridLineWidth(typedArray.getDimension(R.styleable.KChartLineView_kc_grid_line_width, getDimens(R.dimen.chart_grid_line_width)));
                setGridLineColor(typedArray.getColor(R.styleable.KChartLineView_kc_grid_line_color, getColor(R.color.chart_grid_line)));

                setCandleWidth(typedArray.getDimension(R.styleable.KChartLineView_kc_candle_width, getDimens(R.dimen.chart_candle_width)));
                setCandleLineWidth(typedArray.getDimension(R.styleable.KChartLineView_kc_candle_line_width, getDimens(R.dimen.chart_candle_line_width)));
                setCandleSolid(typedArray.getBoolean(R.styleable.KChartLineView_kc_candle_solid, true));

                setKPaintColor(typedArray.getColor(R.styleable.KChartLineView_kc_k_color, getColor(R.color.chart_white)));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                typedArray.recycle();
            }
        }

    }


    private void initMainDraw() {
        mainDraw = new MainDraw(this);
        setMainDraw(mainDraw);
    }


    /**
     * 设为不能滑动和缩放，记录之前的状态
     */
    public void freeze() {
        // Without this guard, a second freeze() would overwrite the saved flags with the false
        // values it set itself, and restoring would leave both disabled.
        if (released || frozen) {
            return;
        }
        frozen = true;
        savedScaleEnable = isScaleEnable();
        savedScrollEnable = isScrollEnable();
        // super is required here because frozen is already true and this class's overrides would
        // throw.
        super.setScrollEnable(false);
        super.setScaleEnable(false);
    }

    public void restoreEnables() {
        // If called without an earlier freeze(), the saved flags are still false, so scrolling and
        // scaling both end up disabled.
        released = true;
        frozen = false;
        restoreSaveState();
    }


    /**
     * 设置柱子的宽度
     */
    public void setCandleLineWidth(float width) {
        // The candle line width is applied as MainDraw's bar width.
        mainDraw.setBarWidth(width);
    }

    /**
     * 设置柱子是 空心，实心
     */
    public void setCandleSolid(boolean isSolid) {
        // true is passed on as MainDraw's drawable flag; the attribute default is true.
        mainDraw.setDrawable(isSolid);
    }

    /**
     * 设置蜡烛宽度
     */
    public void setCandleWidth(float candleWidth) {
        // The candle width is applied as MainDraw's offset.
        mainDraw.setOffset(candleWidth);
    }

    /**
     * 是否允许缩放
     */
    @Override
    public void setScaleEnable(boolean scaleEnable) {
        // Public changes are refused while frozen, so the state saved by freeze() cannot be
        // changed from outside.
        if (frozen) {
            throw new IllegalStateException("error");
        } else {
            super.setScaleEnable(scaleEnable);
        }
    }

    /**
     * 是否允许滚动
     */
    @Override
    public void setScrollEnable(boolean scrollEnable) {
        if (frozen) {
            throw new IllegalStateException("error");
        } else {
            super.setScrollEnable(scrollEnable);
        }
    }


    public interface KChartRefreshListener {

    }
}
