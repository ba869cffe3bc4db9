package com.view.lib.chart.entity;

/**
 * 标识,MACD
 */

public interface IMACD {
}
