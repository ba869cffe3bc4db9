package com.view.lib.chart.entity;

/**
 * 标识,KDJ
 */

public interface IKDJ {
}
