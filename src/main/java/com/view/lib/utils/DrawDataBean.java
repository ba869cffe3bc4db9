/*
 * Public fields only, with no methods: the visible index range, the value scale, the four prepared
 * paths, and the label and position lists that make up one drawing pass.
 */
package com.view.lib.utils;

import android.graphics.Path;

import java.util.List;

/**
 * One worker snapshot of the chart geometry, handed to the draw handler; pooled while reusable.
 */
public class DrawDataBean {
    public int startIndex, stopIndex, newCandleCount, chartType;
    public float displayMaxValue, displayMinValue, animYScale, priceSpace;
    public float maxVisibleValue, minVisibleValue, pixelsPerValue, yValueSpace, lastPointX, lastPointY;
    public Path fillPath, strokePath, horizontalGridPath, gridLinePath;
    /**
     * Raw lists, so the element types are not fixed here and readers cast what they take out.
     */
    public List timeLabels, gridXPositions, yLabelPositions, yLabelTexts, selectedLines;
    public boolean flashEnabled, reusable;
}
