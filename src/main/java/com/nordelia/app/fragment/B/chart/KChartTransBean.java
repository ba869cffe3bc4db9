/*
 * Plain holder that bundles one batch of KLineModel candles with load-state flags and the batch's
 * price bounds. It has no behavior of its own.
 */
package com.nordelia.app.fragment.B.chart;

import java.util.List;

public class KChartTransBean {
    public boolean isHistoryDataError;
    public boolean isFirstScreen;
    public boolean isLoadSuccess;
    public List<KLineModel> kLineModels;
    public float maxPrice;
    public float minPrice;
}
