/*
 * Callback for chart data: requests for more data, changes in loading state, and data changes.
 */
package com.view.lib.chart;

public interface OnKChartDataListener {
    /**
     * 加载更多
     */
    void onLoadMore();

    /**
     * 加载状态回调
     */
    void onLoadingChanged(boolean isLoading);

    /**
     * 数据变化
     */
    void onChanged();
}
