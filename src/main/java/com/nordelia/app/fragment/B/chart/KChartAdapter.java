/*
 * Adapts a list of KLineModel candles to the chart base adapter. Callers grow the list from both
 * ends: addFooterData puts older batches in front and reports load-more state, and addHeaderData
 * appends newer ones. The position getters clamp their index into the list instead of throwing.
 * Changes reach the chart only through the OnKChartDataListener set by the chart, which is asked
 * to redraw, to load more, or to update its loading flag.
 */
package com.nordelia.app.fragment.B.chart;

import com.view.lib.chart.KChartBaseAdapter;
import com.view.lib.chart.OnKChartDataListener;

import java.util.ArrayList;
import java.util.List;

public class KChartAdapter extends KChartBaseAdapter {
    //蜡烛图的适配器
    private List<KLineModel> datas = new ArrayList<>();

    private OnKChartDataListener onKChartDataListener;

    /**
     * New candles go to index 0, so the list stays ordered with the oldest first. A null or empty
     * batch reports noMoreData = true, which tells the listener that paging has ended.
     */
    public void addFooterData(List<KLineModel> data) {
        if (data != null && !data.isEmpty()) {
            datas.addAll(0, data);
            notifyLoadMore(false);
        } else {
            notifyLoadMore(true);
        }
    }

    /**
     * Appends at the end, where the latest candles live. A null batch is ignored without
     * notifying, but an empty batch still triggers notifyDataSetChanged.
     */
    public void addHeaderData(List<KLineModel> data) {
        if (null != data) {
            datas.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void changeItem(int position, KLineModel data) {
        datas.set(position, data);
        notifyDataSetChanged();
    }

    public void clearDatas() {
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so changes a caller makes to it bypass the listener
     * notifications.
     */
    public List<KLineModel> getAllData() {
        return datas;
    }


    /**
     * Out-of-range positions are clamped rather than rejected. With 10 items, position 15 reads
     * item 9 and position -3 reads item 0. An empty list gives 0.
     */
    @Override
    public long getCandlePriceTime(int position, boolean isFrom) {
        if (datas == null || datas.size() == 0) {
            return 0L;
        }
        position = position < 0 ? 0 : position;
        position = position >= datas.size() ? datas.size() - 1 : position;
        return isFrom ? datas.get(position).from : datas.get(position).to;
    }

    @Override
    public int getCount() {
        if (datas == null) {
            return 0;
        }
        return datas.size();
    }

    /**
     * Returns -1 when there is no data, and otherwise clamps the index the same way as the time
     * getters.
     */
    public int getInf(int index) {
        if (datas == null || datas.isEmpty()) {
            return -1;
        }
        index = index < 0 ? 0 : index;
        index = index >= datas.size() ? datas.size() - 1 : index;
        return datas.get(index).getInf();
    }

    @Override
    public Object getItem(int position) {
        if (datas == null || datas.size() == 0) {
            return null;
        }
        position = position < 0 ? 0 : position;
        position = position >= datas.size() ? datas.size() - 1 : position;
        return datas.get(position);
    }

    @Override
    public long getLinePriceTime(int position) {
        if (datas == null || datas.size() == 0) {
            return 0L;
        }
        position = position < 0 ? 0 : position;
        position = position >= datas.size() ? datas.size() - 1 : position;
        return datas.get(position).to;
    }

    public long getTime(int index) {
        if (datas == null || datas.size() == 0) {
            return 0L;
        }

        index = index < 0 ? 0 : index;
        index = index >= datas.size() ? datas.size() - 1 : index;
        return datas.get(index).kTime;
    }

    /**
     * Only inserts at an existing slot from 0 to size-1, so it can't append at the end or fill an
     * empty list. It sends no notification, so the caller must trigger a redraw.
     */
    public void insideIndexData(int index, KLineModel kLinedata) {
        if (index < datas.size() && index >= 0) {
            datas.add(index, kLinedata);
        }
    }

    /**
     * Unlike the other getters, a negative index returns false instead of reading item 0. Only
     * indexes past the end are clamped to the last item.
     */
    public boolean isFirst(int index) {
        if (datas == null || datas.isEmpty()) {
            return false;
        }
        if (index < 0) {
            return false;
        }
        index = index >= datas.size() ? datas.size() - 1 : index;
        return datas.get(index).getIsFirst();
    }

    /**
     * A negative position is clamped to 0, but a position past the end returns false.
     */
    @Override
    public boolean isSelect(int position) {
        if (datas == null || datas.size() == 0) {
            return false;
        }
        position = position < 0 ? 0 : position;
        if (position < datas.size()) {
            return datas.get(position).isSelect();
        }
        return false;
    }

    /**
     * With items present the listener redraws. With an empty list it is asked to load more
     * instead, so clearDatas leads straight to a load request.
     */
    public void notifyDataSetChanged() {
        if (null != onKChartDataListener) {
            if (getCount() > 0) {
                onKChartDataListener.onChanged();
            } else {
                onKChartDataListener.onLoadMore();
            }
        }
    }

    public void notifyLoadMore(boolean noMoreData) {
        if (null != onKChartDataListener) {
            onKChartDataListener.onLoadingChanged(noMoreData);
        }
    }

    @Override
    public void setOnKChartDataListener(OnKChartDataListener onKChartDataListener) {
        this.onKChartDataListener = onKChartDataListener;
    }
}
