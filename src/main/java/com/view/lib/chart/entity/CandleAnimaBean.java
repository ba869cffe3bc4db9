package com.view.lib.chart.entity;

/**
 * 蜡烛动画
 */

public class CandleAnimaBean {
}
