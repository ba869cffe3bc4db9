package com.nordelia.app.fragment.B.chart;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.entity.CurrentPositionListReturnEntity;
import com.nordelia.app.entity.CurrentTimeLineReturnEntity;
import com.nordelia.app.util.easythread.AsyncCallback;
import com.nordelia.app.util.easythread.EasyThread;
import com.view.lib.chart.base.ISelectItem;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Merges live price points into the last candle, builds older candles from history, and keeps the
 * order-line views in step with them. Both animation callbacks move the centre line.
 */
public class KChartFrameLayout extends BaseFrameLayout implements KChartLastLineView.AnimalListener, KChartLastCandleView.AnimalListener, ISelectItem {

    private List<KLineModel> orderList;//订单List

    private FrameLayout layout_lines;//订单线组布局
    private List<KLineModel> targetMainLineList;//订单线有关的点集合
    private List<View> targetLineViewList;//订单线集合
    private List<View> targetCenterOrderTypeViewList;//订单线类型标签集合集合
    private List<View> targetResultLineViewList;//订单结果线点集合
    private List<View> targetCenterLineViewList;//订单成交线集合
    private List<View> targetCenterSplitLineViewList;// 订单成交线集合

    private List<View> flashOrderLineViewList;//闪过的订单集合
    private List<View> flashOrderFirstCircleViewList;//闪过的订单第一个点集合
    private List<View> flashOrderEndCircleViewList;//闪过的订单 结束点集合
    private List<View> flashOrderKCircleViewList;//闪过的订单 对应的K线点
    private List<View> flashOrderResultViewList;//闪过的订单 结果点集合


    private KChartAdapter mAdapter;

    private ChartListener chartListener;
    private int currentChatType = 1;
    private int candleTime = 1;

    private FrameLayout layout_lines_result;
    private FrameLayout layout_lines_label;
    private FrameLayout layout_lines_split;

    private EasyThread easyThread;

    /**
     * Only runs when the adapter already holds candles. The merge runs on easyThread and its
     * result goes to callAddPoint. onFailed does nothing, so a failed batch leaves the chart as it
     * was.
     */
    public void addDataPointList(List<CurrentTimeLineReturnEntity> datas) {
        if (datas != null) {
            int size = datas.size();
        }
        if (null != this.mAdapter && mAdapter.getAllData().size() > 0) {
            Callable<List<KLineModel>> task = new Callable<List<KLineModel>>() {
                @Override
                public List<KLineModel> call() throws Exception {
                    List<KLineModel> newCandleList = new ArrayList<>();
                    // The adapter is checked again inside the task because it can change between
                    // scheduling and running.
                    if (getAdapter(KChartFrameLayout.this).getCount() <= 0) {
                        return newCandleList;
                    }
                    KLineModel lastModel = (KLineModel) getAdapter(KChartFrameLayout.this).getItem(getAdapter(KChartFrameLayout.this).getCount() - 1);
                    // A null last candle returns null rather than an empty list, and callAddPoint
                    // receives that null.
                    if (lastModel == null) {
                        return null;
                    }
                    List<KLineModel> lineList = null;
                    if (datas != null && !datas.isEmpty()) {
                        getAddPointThreadList(KChartFrameLayout.this).clear();
                        getAddPointThreadList(KChartFrameLayout.this).addAll(datas);
                        lineList = callTransTimeBeanToKLineBean(KChartFrameLayout.this, getAddPointThreadList(KChartFrameLayout.this));
                    }
                    getTargetThreadLineList(KChartFrameLayout.this).clear();
                    getOrderThreadKLineDownList(KChartFrameLayout.this).clear();

                    List<KLineModel> geTargetLineList = new ArrayList<>();
                    boolean isHA = getCurrentChatType(KChartFrameLayout.this) != 1;

                    getNewCandlePointList(KChartFrameLayout.this).clear();


                    // Points held back by an earlier run are put in front of this batch and
                    // everything is re-sorted by kTime, so the loop sees them in time order. This
                    // only happens when the batch itself produced points.
                    if (!getCandleCashNewPointList(KChartFrameLayout.this).isEmpty()) {
                        if (lineList == null) {
                            lineList = new ArrayList<>();
                        } else {
                            lineList.addAll(0, getCandleCashNewPointList(KChartFrameLayout.this));
                            getCandleCashNewPointList(KChartFrameLayout.this).clear();
                            Collections.sort(lineList, new Comparator<KLineModel>() {
                                @Override
                                public int compare(KLineModel o1, KLineModel o2) {
                                    return (int) (o1.getKTime() - o2.getKTime());
                                }
                            });
                        }
                    }

                    if (lineList != null && lineList.size() > 0) {
                        // lastTime is fixed for the whole run. Points at or before the last
                        // candle's endTime were already applied and are skipped.
                        long lastTime = lastModel.endTime;
                        long lastLineTime = lineList.get(lineList.size() - 1).kTime;
                        for (int i = 0; i < lineList.size(); i++) {
                            KLineModel lineEntity = lineList.get(i);
                            new StringBuilder().append("lineEntity.kTime:").append(lineEntity.kTime).append("--lastTime:").append(lastTime);
                            if (lineEntity.kTime <= lastTime)
                                continue;

                            // A point past the current candle's end opens a new candle, unless it
                            // is held back below.
                            if (lineEntity.kTime > lastModel.to) {//在新的蜡烛单位中   这条数据对应的是当前时间单位的下一个时间
                                // The point is held back when this run has already updated the
                                // current candle, the batch's newest point is less than one period
                                // past lastModel.to, and the batch has fewer than 20 points.
                                // Example: candleTime 60, to 120000, newest point 150000 < 180000,
                                // so it waits for the next run.
                                if (!getNewCandlePointList(KChartFrameLayout.this).isEmpty() && lastLineTime < lastModel.to + getCandleTime(KChartFrameLayout.this) * 1000L && lineList.size() < 20) {
                                    getCandleCashNewPointList(KChartFrameLayout.this).add(lineEntity);
                                } else {

                                    KLineModel entity1 = new KLineModel();

                                    // If there is a gap of more than one period, the candle is
                                    // aligned on the point's own time. Example: to 120000 and a
                                    // point at 200000 > 180000 give from =
                                    // callCheckTimeInteger(200000) and to = from + 60000.
                                    // Otherwise the candle starts exactly at the previous to.
                                    if (lineEntity.kTime > lastModel.to + getCandleTime(KChartFrameLayout.this) * 1000L) {
                                        entity1.from = callCheckTimeInteger(KChartFrameLayout.this, lineEntity.kTime);
                                        entity1.to = entity1.from + getCandleTime(KChartFrameLayout.this) * 1000L;
                                    } else {
                                        entity1.from = lastModel.to;
                                        // Only the plain chart (type 1) realigns the end through
                                        // callCheckTimeInteger. Every other chart type adds one
                                        // period to from.
                                        if (!isHA) {
                                            entity1.to = callCheckTimeInteger(KChartFrameLayout.this, entity1.from) + getCandleTime(KChartFrameLayout.this) * 1000L;
                                        } else {
                                            entity1.to = entity1.from + getCandleTime(KChartFrameLayout.this) * 1000L;
                                        }
                                    }

                                    // A new candle starts flat at the first point's price.
                                    entity1.Open = entity1.Close = entity1.High = entity1.Low = lineEntity.Open;
                                    entity1.ff = lineEntity.ff;
                                    entity1.cp = lineEntity.cp;
                                    entity1.fTime = lineEntity.kTime;


                                    // kTime is the candle's end; endTime is the time of the latest
                                    // point merged into it.
                                    entity1.kTime = entity1.to;
                                    entity1.endTime = entity1.fTime;

                                    newCandleList.add(entity1);
                                    if (isHA) {
                                        // The new candle's h-values are seeded from the midpoint
                                        // of the previous candle's hOpen and hClose.
                                        dealHAModelData((lastModel.hOpen + lastModel.hClose) / 2, entity1);
                                    }
                                    // Later points in the same batch are measured against the
                                    // candle just opened.
                                    lastModel = entity1;
                                }
                            } else {
                                // Only points strictly after from and up to to update the candle
                                // in place; a point exactly at from is ignored.
                                if (lineEntity.kTime > lastModel.from) {
                                    lastModel.Close = lineEntity.Open;
                                    lastModel.cp = lineEntity.cp;
                                    if (lineEntity.Open > lastModel.High) {
                                        lastModel.High = lineEntity.Open;
                                    }
                                    if (lineEntity.Open < lastModel.Low) {
                                        lastModel.Low = lineEntity.Open;
                                    }
                                    lastModel.endTime = lineEntity.kTime;
                                    if (isHA) {
                                        dealHAModelData(lastModel.hOpen, lastModel);
                                    }
                                    // The point takes the candle's bounds and hClose so it can be
                                    // drawn as a flash point on that candle.
                                    lineEntity.from = lastModel.from;
                                    lineEntity.to = lastModel.to;
                                    lineEntity.hClose = lastModel.hClose;

                                    // An empty ff never overwrites the candle's ff.
                                    if (!TextUtils.isEmpty(lineEntity.ff)) {
                                        lastModel.ff = lineEntity.ff;
                                    }

                                    getNewCandlePointList(KChartFrameLayout.this).add(lineEntity);//需要闪烁的点位置
                                }

                            }

                        }

                    }




                    if (isHA) {
                        for (int j = 0; j < getOrderList(KChartFrameLayout.this).size(); j++) {
                            KLineModel lineModel = (KLineModel) getOrderList(KChartFrameLayout.this).get(j);
                            // Each order is checked against the newest candle before its isSelect
                            // flag is read.
                            callCheckDownOrderIsShowResult(KChartFrameLayout.this, lineModel, lastModel);
                            if (lineModel.isSelect) {
                                long fUseTime = lineModel.getKTime();
                                // Searches a copy of the loaded candles plus the new ones, newest
                                // first.
                                List<KLineModel> targetThreadList = new ArrayList<>(getAdapter(KChartFrameLayout.this).getAllData());
                                targetThreadList.addAll(newCandleList);

                                for (int i = targetThreadList.size() - 1; i >= 0; i--) {
                                    KLineModel lineModel1 = targetThreadList.get(i);
                                    // An order later than the newest candle's end gets one extra
                                    // selected candle right after it, and the search stops there.
                                    if (i == targetThreadList.size() - 1 && fUseTime > lineModel1.to) {
                                        KLineModel entity1 = new KLineModel();
                                        entity1.from = lineModel1.to;
                                        entity1.to = entity1.from + getCandleTime(KChartFrameLayout.this) * 1000L;
                                        entity1.Open = entity1.Close = lineModel.Open;
                                        entity1.cp = lineModel.cp;
                                        entity1.Low = entity1.High = lineModel.Open;
                                        entity1.fTime = fUseTime;
                                        entity1.endTime = fUseTime;
                                        entity1.kTime = entity1.to + entity1.dexTime;
                                        entity1.setkFromTime(entity1.from + entity1.dexTime);
                                        entity1.isSelect = true;
                                        newCandleList.add(entity1);
                                        dealHAModelData((lineModel1.hOpen + lineModel1.hClose) / 2, entity1);
                                        break;
                                    }

                                    // Finds the candle whose (from, to] holds the order time. The
                                    // contains checks stop an order being added twice.
                                    // getCandleDownList is not cleared at the start of a run, so
                                    // its entries stay across runs.
                                    if (fUseTime > lineModel1.from && fUseTime <= lineModel1.to) {//处于这段时间信息，应该显示这个时间点
                                        if (!getCandleDownList(KChartFrameLayout.this).contains(lineModel)) {
                                            getCandleDownList(KChartFrameLayout.this).add(lineModel);
                                        }
                                        if (!getTargetThreadLineList(KChartFrameLayout.this).contains(lineModel)) {
                                            getTargetThreadLineList(KChartFrameLayout.this).add(lineModel);
                                        }

                                        lineModel1.isSelect = true;

                                        // The candle's close only moves when the order is later
                                        // than what the candle already holds.
                                        if (fUseTime > lineModel1.endTime) {
                                            lineModel1.Close = lineModel.Open;
                                            lineModel1.cp = lineModel.cp;
                                            lineModel1.endTime = fUseTime;
                                        }

                                        // The flash point's bounds come from lastModel, the newest
                                        // candle, not from the matched candle.
                                        if (lineModel.Open > lineModel1.High) {
                                            lineModel1.High = lineModel.Open;
                                            lineModel.from = lastModel.from;
                                            lineModel.to = lastModel.to;
                                            lineModel.hClose = lastModel.hClose;
                                            getNewCandlePointList(KChartFrameLayout.this).add(lineModel);
                                        }
                                        if (lineModel.Open < lineModel1.Low) {
                                            lineModel1.Low = lineModel.Open;
                                            lineModel.from = lastModel.from;
                                            lineModel.to = lastModel.to;
                                            lineModel.hClose = lastModel.hClose;
                                            getNewCandlePointList(KChartFrameLayout.this).add(lineModel);
                                        }
                                        // The h-values are recomputed after the changes, and the
                                        // order takes the candle's hClose.
                                        dealHAModelData(lineModel1.hOpen, lineModel1);
                                        lineModel.hClose = lineModel1.hClose;
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        // Points flagged isForceAdd become extra models through
                        // insetKLineDownOrderBean(…, 0), and all new models are then re-sorted by
                        // kTime.
                        if (lineList != null && lineList.size() > 0) {
                            for (int i = 0; i < lineList.size(); i++) {
                                KLineModel lineModel = lineList.get(i);
                                if (lineModel.isForceAdd) {
                                    KLineModel model = insetKLineDownOrderBean(lineModel, 0);
                                    newCandleList.add(model);
                                }
                            }
                            if (!newCandleList.isEmpty()) {
                                Collections.sort(newCandleList, new Comparator<KLineModel>() {
                                    @Override
                                    public int compare(KLineModel o1, KLineModel o2) {
                                        return (int) (o1.getKTime() - o2.getKTime());
                                    }
                                });
                            }
                        }
                        for (int j = 0; j < getOrderList(KChartFrameLayout.this).size(); j++) {
                            KLineModel lineModel = (KLineModel) getOrderList(KChartFrameLayout.this).get(j);
                            callCheckDownOrderIsShowResult(KChartFrameLayout.this, lineModel, lastModel);
                            if (lineModel.isSelect) {
                                if (!getOrderThreadKLineDownList(KChartFrameLayout.this).contains(lineModel)) {
                                    getOrderThreadKLineDownList(KChartFrameLayout.this).add(lineModel);
                                }
                                if (!getTargetThreadLineList(KChartFrameLayout.this).contains(lineModel)) {
                                    getTargetThreadLineList(KChartFrameLayout.this).add(lineModel);
                                }
                                // Timeline used to place the order: loaded candles, then entries
                                // of geTargetLineList inserted at their id (skipped when the id is
                                // past the end), then the new candles.
                                List<KLineModel> targetThreadList = new ArrayList<>(getAdapter(KChartFrameLayout.this).getAllData());
                                for (KLineModel lineModel1 : geTargetLineList) {
                                    if (lineModel1.id >= targetThreadList.size()) {
                                        continue;
                                    }
                                    targetThreadList.add(lineModel1.id, lineModel1);
                                }
                                targetThreadList.addAll(newCandleList);

                                // A positive fromPosition means the order sits on that candle and
                                // takes its Close. A zero or negative value means the order lies
                                // between index |fromPosition| and the next one, and
                                // callFindOrderPriceOnKLine works from that pair.
                                int fromPosition = callGetTargetTime(KChartFrameLayout.this, lineModel, targetThreadList, getCurrentChatType(KChartFrameLayout.this));
                                // lastIndex is the number of entries before the new candles.
                                // Example: 10 loaded and 2 new give lastIndex 10. Position 11
                                // reads newCandleList.get(1).Close, and position -9 pairs item 9
                                // with newCandleList.get(0).
                                int lastIndex = targetThreadList.size() - newCandleList.size();
                                if (fromPosition > 0) {
                                    if (fromPosition < lastIndex) {
                                        KLineModel model = targetThreadList.get(fromPosition);
                                        lineModel.lineP = model.Close;
                                    } else {
                                        if ((fromPosition - lastIndex) < newCandleList.size()) {
                                            lineModel.lineP = newCandleList.get(fromPosition - lastIndex).Close;
                                        }
                                    }
                                } else {
                                    fromPosition = Math.abs(fromPosition);
                                    if (fromPosition == lastIndex - 1) {
                                        if (newCandleList.size() > 0)
                                            callFindOrderPriceOnKLine(KChartFrameLayout.this, targetThreadList.get(fromPosition), newCandleList.get(0), lineModel);
                                    } else if (fromPosition < lastIndex - 1) {
                                        callFindOrderPriceOnKLine(KChartFrameLayout.this, targetThreadList.get(fromPosition), targetThreadList.get(fromPosition + 1), lineModel);
                                    } else {
                                        // An index beyond the new candles leaves lineP unchanged.
                                        if ((fromPosition - lastIndex) < newCandleList.size() && (fromPosition - lastIndex + 1) < newCandleList.size())
                                            callFindOrderPriceOnKLine(KChartFrameLayout.this, newCandleList.get(fromPosition - lastIndex), newCandleList.get(fromPosition - lastIndex + 1), lineModel);
                                    }
                                }
                                targetThreadList.clear();
                            }
                        }
                        // For any getCurrentType2 other than 1, 3 or 5, an extra model from
                        // insetKLineDownOrderBean(…, 1) is added when the newest new model shares
                        // kTime with the adapter's last candle. If there are no new models, the
                        // last order is compared instead.
                        if (getCurrentType2(KChartFrameLayout.this) != 1 && getCurrentType2(KChartFrameLayout.this) != 3 && getCurrentType2(KChartFrameLayout.this) != 5) {
                            KLineModel updateLineModel = (KLineModel) getAdapter(KChartFrameLayout.this).getItem(getAdapter(KChartFrameLayout.this).getCount() - 1);
                            if (newCandleList.size() > 0) {
                                KLineModel transModel = newCandleList.get(newCandleList.size() - 1);
                                if (transModel.kTime == updateLineModel.kTime) {
                                    newCandleList.add(insetKLineDownOrderBean(transModel, 1));
                                }
                            } else {
                                if (getOrderList(KChartFrameLayout.this).size() > 0) {
                                    KLineModel transModel = (KLineModel) getOrderList(KChartFrameLayout.this).get(getOrderList(KChartFrameLayout.this).size() - 1);
                                    if (transModel.kTime == updateLineModel.kTime) {
                                        newCandleList.add(insetKLineDownOrderBean(transModel, 1));
                                    }
                                }
                            }
                        }
                        // A model carrying only divideTag goes ahead of the candles; on the plain
                        // chart callAddPoint always receives it first.
                        KLineModel newModel = new KLineModel();
                        newModel.divideTag = getDivisionTimeTag(KChartFrameLayout.this);
                        geTargetLineList.add(newModel);
                    }
                    geTargetLineList.addAll(newCandleList);
                    return geTargetLineList;
                }


            };
            AsyncCallback callback = new AsyncCallback<List<KLineModel>>() {
                @Override
                public void onSuccess(List<KLineModel> result) {
                    callAddPoint(KChartFrameLayout.this, result);
                }

                @Override
                public void onFailed(Throwable error) {

                }
            };
            easyThread.async(task, callback);
        }
    }

    /**
     * Builds candles older than the first loaded one (item 0) and returns them oldest first. Each
     * step goes back one period, so the points are expected newest first. Returns an empty list
     * when nothing is loaded.
     */
    public List<KLineModel> addHistoryData(List<CurrentTimeLineReturnEntity> dataArray) {
        if (mAdapter.getCount() > 0) {
            List<KLineModel> list = new ArrayList<>();
            KLineModel lastData = (KLineModel) mAdapter.getItem(0);
            long lastMoneyBirdCompareTime = lastData.to;
            long fuTime = lastData.fTime;
            String mf = lastData.mf;

            for (int i = 0; i < dataArray.size(); i++) {
                CurrentTimeLineReturnEntity entity = dataArray.get(i);
                if (entity != null && !TextUtils.isEmpty(String.valueOf(entity.getCp()))) {
                    long time = entity.getPriceTime();
                    String cp = entity.getCp() + "";
                    float p = getOpen(cp);


                    // Points at or after the first candle's fTime (when set) or its end are
                    // already covered.
                    if ((time >= fuTime && fuTime > 0) || time >= lastMoneyBirdCompareTime) {
                        continue;
                    }
                    boolean isMF = "1".equals(lastData.getMF());

                    long dexTime = lastData.dexTime;
                    long from = lastData.from;
                    // A point belongs to the current candle when time + dexTime is in (from, to].
                    // Because the walk goes backwards, each such point replaces Open.
                    if (time + dexTime > from && time + dexTime <= lastData.to) {

                        if (p > lastData.High) {
                            lastData.High = p;
                        } else if (p < lastData.Low) {
                            lastData.Low = p;
                        }
                        lastData.Open = p;
                    } else {
                        // Otherwise a candle one period earlier is opened, ending at the previous
                        // from.
                        lastData = new KLineModel();
                        lastData.Open = p;
                        lastData.High = p;
                        lastData.Close = p;
                        lastData.Low = p;

                        lastData.from = from - candleTime * 1000L;
                        lastData.to = from;
                        lastData.endTime = time;
                        lastData.dexTime = dexTime;

                        // A candle starting at or before zero is not added. lastData still refers
                        // to it, and its mf, ff and fTime stay unset.
                        if (lastData.from <= 0) {
                            continue;
                        }
                        // the previous point (or the first loaded candle) carries the money-flow mark
                        if (time + dexTime <= lastData.from && "1".equals(i > 0 ? dataArray.get(i - 1).getMf() : mf)) {
                            long tempD = from - (time + dexTime);
                            if (tempD > 0) {
                                lastData.dexTime = tempD + dexTime;
                            }
                        }
                        // kTime and kFromTime are the bounds shifted back by dexTime.
                        lastData.kTime = lastData.to - lastData.dexTime;
                        lastData.setkFromTime(lastData.from - lastData.dexTime);

                        list.add(lastData);
                    }
                    lastData.mf = entity.getMf();
                    if (!TextUtils.isEmpty(entity.getFf())) {
                        lastData.ff = entity.getFf();
                    }
                    lastData.fTime = time;
                }

            }
            // If nothing new was built, the listener resets its last send time and a "socHis"
            // event is logged with the first candle's time.
            if (list.size() <= 0) {
                if (chartListener != null) {
                    chartListener.resetLastSendHisTime();
                }
                long id = mAdapter.getTime(0);
                BaseBuried.getInstance().uploadBuried("socHis", "main", BaseBuried.buiriedLoadComplete, "tmError" + id);
            } else {
                // The candles were collected newest first and are reversed so they can be put in
                // front of the loaded data.
                Collections.reverse(list);
            }
            // The oldest candle seeds its h-values from its own Open; each later one seeds from
            // the previous candle's hOpen/hClose midpoint.
            if (currentChatType != 1) {
                float lastF_ = -1;
                for (int i = 0; i < list.size(); i++) {
                    KLineModel model = list.get(i);
                    if (i == 0) {
                        dealHAModelData(model.Open, model);
                        lastF_ = (model.hOpen + model.hClose) / 2;
                    } else {
                        dealHAModelData(lastF_, model);
                        lastF_ = (model.hOpen + model.hClose) / 2;
                    }
                }
            }
            return list;
        }
        return new ArrayList<>();
    }


    public interface ChartListener {
        void loadMoreData(long id);

        void resetLastSendHisTime();

        void chartDown();

        void downLineIsShow();
    }

    @Override
    public void animalCandleChange(float toUp, float toDown) {
        resetCenterLine(toUp, toDown);
    }

    @Override
    public void animalLineChange(float toUp, float toDown, float allVerticalSpace) {
        // The Y axis is redrawn for the new vertical space before the centre line is moved.
        drawKChartViewY(allVerticalSpace);
        resetCenterLine(toUp, toDown);
    }

    /**
     * Only a null or empty order list has an effect: it clears everything if any order or line
     * remains. A non-empty list changes nothing here.
     */
    public void checkOrderList(List<CurrentPositionListReturnEntity> orderList) {
        if (orderList == null || orderList.isEmpty()) {
            if (!this.orderList.isEmpty() || !targetMainLineList.isEmpty() || !flashOrderLineViewList.isEmpty()) {
                clearAll();
            }
        }
    }

    /**
     * Each field is checked for null, so this can run before the lists and layouts exist.
     */
    public void clearAll() {
        if (orderList != null)
            orderList.clear();
        if (targetMainLineList != null)
            targetMainLineList.clear();
        if (targetLineViewList != null)
            targetLineViewList.clear();
        if (targetCenterOrderTypeViewList != null)
            targetCenterOrderTypeViewList.clear();
        if (targetResultLineViewList != null)
            targetResultLineViewList.clear();
        if (targetCenterLineViewList != null)
            targetCenterLineViewList.clear();
        if (targetCenterSplitLineViewList != null)
            targetCenterSplitLineViewList.clear();
        if (flashOrderLineViewList != null)
            flashOrderLineViewList.clear();
        if (flashOrderFirstCircleViewList != null)
            flashOrderFirstCircleViewList.clear();
        if (flashOrderEndCircleViewList != null)
            flashOrderEndCircleViewList.clear();
        if (flashOrderKCircleViewList != null)
            flashOrderKCircleViewList.clear();
        if (flashOrderResultViewList != null)
            flashOrderResultViewList.clear();

        if (layout_lines != null)
            layout_lines.removeAllViews();
        if (layout_lines_result != null)
            layout_lines_result.removeAllViews();
        if (layout_lines_label != null)
            layout_lines_label.removeAllViews();
        if (layout_lines_split != null)
            layout_lines_split.removeAllViews();
    }

    /**
     * GONE drops the views from layout, and the adapter data is cleared too. The flash lists are
     * not touched.
     */
    public void clearAllSelectDatas() {
        for (View view : targetLineViewList) {
            view.setVisibility(View.GONE);
        }
        for (View view : targetCenterOrderTypeViewList) {
            view.setVisibility(View.GONE);
        }
        for (View view : targetResultLineViewList) {
            view.setVisibility(View.GONE);
        }
        for (View view : targetCenterLineViewList) {
            view.setVisibility(View.GONE);
        }
        for (View view : targetCenterSplitLineViewList) {
            view.setVisibility(View.GONE);
        }
        if (mAdapter != null)
            mAdapter.clearDatas();
    }


    /**
     * INVISIBLE keeps the views' layout space, and the adapter data stays.
     */
    public void clearViewVisible() {
        for (View view : targetLineViewList) {
            view.setVisibility(View.INVISIBLE);
        }
        for (View view : targetCenterOrderTypeViewList) {
            view.setVisibility(View.INVISIBLE);
        }
        for (View view : targetCenterLineViewList) {
            view.setVisibility(View.INVISIBLE);
        }
        for (View view : targetCenterSplitLineViewList) {
            view.setVisibility(View.INVISIBLE);
        }
        for (View view : targetResultLineViewList) {
            view.setVisibility(View.INVISIBLE);
        }


    }


    /**
     * Copies bounds, prices, the h-values and dexLength from lineModel into targetlineModel.
     * Times, ff, cp and dexTime are not copied. If either argument is null, nothing happens.
     */
    public void copyValue(KLineModel targetlineModel, KLineModel lineModel) {
        if (lineModel == null || targetlineModel == null)
            return;

        targetlineModel.from = lineModel.from;
        targetlineModel.to = lineModel.to;
        targetlineModel.Open = lineModel.Open;
        targetlineModel.hOpen = lineModel.hOpen;
        targetlineModel.dexLength = lineModel.dexLength;
        targetlineModel.Close = lineModel.Close;
        targetlineModel.Low = lineModel.Low;
        targetlineModel.High = lineModel.High;
        targetlineModel.hHigh = lineModel.hHigh;
        targetlineModel.hLow = lineModel.hLow;
        targetlineModel.hClose = lineModel.hClose;
    }
}
