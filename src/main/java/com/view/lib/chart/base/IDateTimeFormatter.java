package com.view.lib.chart.base;

/**
 时间转换
 */
public interface IDateTimeFormatter {
}
