package com.view.lib.chart.formatter;

import com.view.lib.chart.base.IValueFormatter;

/**
 * 浮点数格式化
 */

public class ValueFormatter implements IValueFormatter {}
