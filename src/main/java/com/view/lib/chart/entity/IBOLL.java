package com.view.lib.chart.entity;

/**
 * 标识,布林线
 */

public interface IBOLL {
}
