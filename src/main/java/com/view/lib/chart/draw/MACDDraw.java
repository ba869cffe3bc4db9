/*
 * Drawer type for IMACD data; IChartDraw declares no methods, so the class body is empty.
 */
package com.view.lib.chart.draw;

import com.view.lib.chart.base.IChartDraw;
import com.view.lib.chart.entity.IMACD;

public class MACDDraw implements IChartDraw<IMACD> {
}
