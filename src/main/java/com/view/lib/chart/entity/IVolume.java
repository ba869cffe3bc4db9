package com.view.lib.chart.entity;

/**
 * 标识 成交量
 */

public interface IVolume {
}
