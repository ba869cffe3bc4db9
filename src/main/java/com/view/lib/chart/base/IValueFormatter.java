/*
 * Interface with no methods, serving as a type for value formatters.
 */
package com.view.lib.chart.base;

public interface IValueFormatter {
}
