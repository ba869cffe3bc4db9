/*
 * Data contract for the chart: item count and lookup by position, selection and time per index,
 * and registration of a data listener.
 */
package com.view.lib.chart.base;

import com.view.lib.chart.OnKChartDataListener;

public interface IAdapter {
	Object getItem(int position);

	int getCount();

	boolean isSelect(int i);

	//获取时间数据
	long getCandlePriceTime(int i, boolean flag);

	//获取时间数据
	long getLinePriceTime(int i);

	void setOnKChartDataListener(OnKChartDataListener listener);

}
