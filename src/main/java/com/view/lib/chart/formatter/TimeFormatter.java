package com.view.lib.chart.formatter;

import com.view.lib.chart.base.IDateTimeFormatter;

/**
 * 时间格式化
 */

public class TimeFormatter implements IDateTimeFormatter {
}
