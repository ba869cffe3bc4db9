/*
 * Drawer type for IKDJ data; IChartDraw declares no methods, so the class body is empty.
 */
package com.view.lib.chart.draw;

import com.view.lib.chart.base.IChartDraw;
import com.view.lib.chart.entity.IKDJ;

public class KDJDraw implements IChartDraw<IKDJ> {
}
