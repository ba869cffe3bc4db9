/*
 * Abstract IAdapter base that creates one DataSetObservable for each adapter instance.
 */
package com.view.lib.chart;

import android.database.DataSetObservable;

import com.view.lib.chart.base.IAdapter;

public abstract class KChartBaseAdapter implements IAdapter {

    private final DataSetObservable mDataSetObservable = new DataSetObservable();
}
