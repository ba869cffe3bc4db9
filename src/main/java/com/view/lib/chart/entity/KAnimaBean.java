/*
 * Public mutable fields describing one candle's animation, with a points list created on
 * construction.
 */
package com.view.lib.chart.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 动画
 */

public class KAnimaBean {
    public boolean select;
    public boolean flash;
    public float openPrice;
    public float closePrice;

    public long showTime;
    public List points;
    public boolean animating;

    {
        points = new ArrayList<>();
    }

    /**
     * Clears the flags, prices and points but keeps showTime.
     */
    public void reset() {
        animating = false;
        openPrice = closePrice = 0;
        flash = false;
        select = false;
        points.clear();
    }
}
