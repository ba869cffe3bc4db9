package com.github.zaldavex.kchartlib.chart;

import android.database.DataSetObservable;

import com.view.lib.chart.base.IAdapter;

/**
 * k圆表数据源 BaseKChartAdapter
 */
public abstract class BaseKChartAdapter implements IAdapter {
    /**
     * 观察者 BaseKChartAdapter
     **/
    private final DataSetObservable mDataSetObservable = new DataSetObservable();
}
