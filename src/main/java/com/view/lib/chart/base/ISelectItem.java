/*
 * Callbacks through which the chart reports selection positions, order markers, the first visible
 * X, caught exceptions and the end of load-more.
 */
package com.view.lib.chart.base;

public interface ISelectItem {

	void updateOrderX(Object orderDateTime, float dateX, float price, float datex, float pricex, float priceHeight);

	//当前触摸显示的X轴的位置
	void currentFirstXPosition(float currentFirstXPosition);

	void currentFlushPosition(Object position);

	void currentPosition(Object position, float scrollX, float twinkScaleX);

	void currentLastPosition(int position);

	void sendException(String desc, Exception e);

	//取消加载更多
	void setLoadMoreGone();

}
