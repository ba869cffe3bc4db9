package com.view.lib.chart.entity;

/**
 * 标识RSI
 */

public interface IRSI {
}
