package com.view.lib.chart.formatter;

import com.view.lib.chart.base.IValueFormatter;

/**
 * 长数字格式化
 */

public class BigValueFormatter implements IValueFormatter {
}
