/*
 * Generic interface with no methods that chart drawers implement for their data type T.
 */
package com.view.lib.chart.base;

public interface IChartDraw<T> {
}
