/*
 * Drawer type for IRSI data; IChartDraw declares no methods, so the class body is empty.
 */
package com.view.lib.chart.draw;

import com.view.lib.chart.base.IChartDraw;
import com.view.lib.chart.entity.IRSI;

public class RSIDraw implements IChartDraw<IRSI> {
}
