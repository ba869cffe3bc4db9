package com.view.lib.chart.entity;

/**
 * 标识,分时
 */

public interface IMinuteLine {
}
