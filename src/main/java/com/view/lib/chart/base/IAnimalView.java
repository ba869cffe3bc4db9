/*
 * Callbacks an animated chart view implements to recompute its Y axis, scale range and center
 * line.
 */
package com.view.lib.chart.base;

import java.util.List;

public interface IAnimalView {

	//计算Y轴属性值
	void updateYAxis(List<Float> lows, List<String> Highs, float candleCenterVale);

	//更新缩放值
	void updateScaleValue(float startX, float endX);

	//更新中心线
	void updateCenterLine(float cuurentValue, float former);
}
