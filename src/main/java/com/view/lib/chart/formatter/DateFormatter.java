package com.view.lib.chart.formatter;

import com.view.lib.chart.base.IDateTimeFormatter;

/**
 * 日期解析格式化
 */

public class DateFormatter implements IDateTimeFormatter {
}
