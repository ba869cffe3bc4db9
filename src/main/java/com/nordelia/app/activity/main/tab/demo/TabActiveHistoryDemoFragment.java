/*
 * Shows a paged list of demo (simulated) trade history entries, with pull-to-refresh, load-more, a
 * per-second countdown for running entries and a result dialog when an item is tapped.
 * requestTradeList builds the request, restarts an 18-second countdown and calls the presenter,
 * which answers through respSimulationHistory (page data), respError or
 * respSimulationResultTimeLine (dialog chart). notifyListBg replaces or extends
 * currentPositionList, proofCountdown sets end times, and resetDatas fills display strings on an
 * io thread before the adapter gets the list on the main thread. pageStart is static, so every
 * instance of this fragment shares it, and paging, the countdown and the timer all move it.
 */
package com.nordelia.app.activity.main.tab.demo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseFragment;
import com.nordelia.app.activity.main.tab.HisItemClick;
import com.nordelia.app.activity.main.tab.IDataCompleteListener;
import com.nordelia.app.activity.main.tab.IDataListener;
import com.nordelia.app.activity.main.tab.history.HistoryContract;
import com.nordelia.app.activity.main.tab.history.HistoryPresent;
import com.nordelia.app.adapter.recycle.HistoryActiveDemoAdapter;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.databinding.FragmentTabHistoryBinding;
import com.nordelia.app.entity.HistoryPositionListReturnEntity;
import com.nordelia.app.entity.model.CurrentTimeLine;
import com.nordelia.app.entity.model.DealResultBean;
import com.nordelia.app.entity.request.RequestTradeList;
import com.nordelia.app.entity.response.ResponseTradeList;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.TimeUtil;
import com.nordelia.app.view.dialog.DialogDealDown;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.braratra.library.webview.util.CountDownTimerUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;

/**
 * 文 件 名: TabActiveHistoryDemoFragment
 * 功    能: 历史仓移动 （fragment）持仓
 */
public class TabActiveHistoryDemoFragment extends BaseFragment implements IDataListener, HistoryContract.View {

    /**
     * Created in initView; the null checks elsewhere skip presenter calls made before that point.
     */
    private HistoryPresent present;

    // 1秒执行一次
    private Timer mTimer;

    //提供adapter使用的集合，用于展示使用
    private List<HistoryPositionListReturnEntity> currentPositionList;

    /**
     * Built in initListView over currentPositionList; after each change the list is passed to it
     * again through setDatas.
     */
    private HistoryActiveDemoAdapter mAdapter;

    /**
     * Called after a request only when isShowLoading is false; the isNext flag it receives is true
     * only for reloads started by the one-second timer.
     */
    private IDataCompleteListener iDataCompleteListener;

    //点击item显示结果弹窗
    private DialogDealDown dialogDealDown;

    /**
     * Page number of the last requested page, starting at 1. Load-more increments it before the
     * reply comes back, and a short or empty page, respError or the countdown's timeout steps it
     * back. Being static, its value is shared by all instances of the class.
     */
    private static int pageStart = 1;

    /**
     * Number of entries asked for per page; a page that returns fewer than this sets isBottom.
     */
    private static final int pageSize = 20;

    private int requestCount = 30;

    // 小于页容量 到了数据的底部
    private boolean isBottom = false;

    /**
     * A divisor of 1, used only so BigDecimal.divide can set a scale and rounding mode on prices;
     * for example 1.5 at scale 6 becomes "1.500000".
     */
    private BigDecimal bigDecimalDivider;

    /**
     * Bean for the dialog opened last; respSimulationResultTimeLine passes it with the chart data,
     * so the timeline is drawn against the entry tapped most recently.
     */
    private DealResultBean dealResultBean;


    /**
     * Entries by positionId whose display strings resetDatas filled in. On a later pass, a cached
     * entry with interval 0 gives its close time and open date to the new entry with the same id.
     */
    HashMap<Long, HistoryPositionListReturnEntity> cacheMap = new HashMap<>();

    private FragmentTabHistoryBinding binding;

    /**
     * Must be set before a request is made, or demoComplete is not called for that request.
     */
    public void setiDataCompleteListener(IDataCompleteListener iDataCompleteListener) {
        this.iDataCompleteListener = iDataCompleteListener;
    }

    /**
     * Left empty; the first load starts from onResume through autoRequest.
     */
    @Override
    public void fetchData() {

    }

    @Override
    public void getIntentData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_history;
    }

    /**
     * initListView must run before startTime, because the timer's first tick happens at once and
     * reads currentPositionList and mAdapter, which initListView creates.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        binding = (FragmentTabHistoryBinding) baseBinding;
        present = new HistoryPresent(this);
        bigDecimalDivider = new BigDecimal(1);
        initListView();
        startTime();
    }

    private void initListView() {
        binding.tvErrorMsg.setText(MyApplication.getInstance().getResources().getString(R.string.tv_demo_history_load_error));
        binding.msgList.setLayoutManager(new LinearLayoutManager(getContext()));
        currentPositionList = new ArrayList<>();
        // The fragment is passed as the adapter's IDataListener, so completed rows come back
        // through dataComplete.
        mAdapter = new HistoryActiveDemoAdapter(getContext(), currentPositionList, this);
        binding.msgList.setAdapter(mAdapter);
        mAdapter.setHisItemClick(new HisItemClick() {
            @Override
            public void itemClick(HistoryPositionListReturnEntity entity) {
                showHisResultDialog(getContext(), entity);
            }
        });
        ((SimpleItemAnimator) binding.msgList.getItemAnimator()).setSupportsChangeAnimations(false);

        // 下拉刷新
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down starts again from page 1 and clears the bottom flag, so load-more
                // works again after the list has reached its end.
                cancelErrorView();
                pageStart = 1;
                isBottom = false;
                requestTradeList(pageStart, false);
            }
        });

        // 上拉加载更多
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull @NotNull RefreshLayout refreshLayout) {
                cancelErrorView();
                // Once a short or empty page has been seen, load-more only stops the spinner and
                // sends no request.
                if (isBottom) {
                    binding.refreshLayout.finishLoadMore();
                    return;
                }
                // The page number goes up before the reply; if the page is empty, short, fails or
                // times out, the number is stepped back.
                pageStart++;
                requestTradeList(pageStart, false);
            }
        });
    }

    /**
     * Cancels any request the presenter is running, then reloads from page 1 without the loading
     * flag, so the data listener is told about it.
     */
    public void refreshDatas() {
        if (present != null) {
            present.cancelExistRequest();
        }
        autoRequest(false);
    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public void initViewData() {

    }

    @Override
    public void initViewListener() {
        // Retry hides the error layout and starts the refresh layout's own refresh, which runs the
        // onRefresh listener above.
        binding.tvRetry.setOnClickListener(this::onClick);
        initViewTouchEffect(binding.tvRetry);
    }


    /**
     * Stops both refresh and load-more spinners and shows the empty layout if the list has no
     * entries.
     */
    @Override
    public void closeLoading() {
        finishRefresh();
        showEmptyViewLogic();
    }

    /**
     * 自动刷新数据
     *
     * @param isShowloading
     */
    private void autoRequest(boolean isShowloading) {
        // Resets paging to the first page and clears the bottom flag before requesting.
        pageStart = 1;
        isBottom = false;
        requestTradeList(pageStart, isShowloading);
    }

    /**
     * 请求数据
     */
    private void requestTradeList(int pageStart, boolean isShowLoading) {
        // Requests made through this overload are never timer reloads, so isNext is false.
        requestTradeList(pageStart, isShowLoading, false);
    }

    /**
     * 请求数据
     */
    private void requestTradeList(int pageStart, boolean isShowLoading, boolean isNext) {
        if (pageStart == 1) {
            isBottom = false;
        }
        RequestTradeList request = new RequestTradeList(
                NetworkAPIConstant.getSocializeApi().tradeParam,
                NetworkAPIConstant.getSocializeApi().tradeParam);
        request.setPageNum(pageStart);
        request.setPageSize(pageSize);
        // The page number is also sent as the product id, as a string; page 3 sends "3".
        request.setProductId("" + pageStart);
        if (present != null) {
            // Cancelling before starting means each request runs its own 18-second countdown from
            // zero; the reply cancels it in respSimulationHistory.
            cancelOrderButtonCountDown();
            startOrderButtonCountDown();
            present.reqSimulationHistory(request);
            if (null != iDataCompleteListener) {
                // With isShowLoading true (the onResume path) the listener is not told; otherwise
                // demoComplete gets isNext, true only when the timer started the reload.
                if (isShowLoading) {
                    return;
                }
                iDataCompleteListener.demoComplete(isNext);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_retry:
                // Rapid repeat taps on retry are ignored, so only one refresh starts per burst of
                // taps.
                if (!ButtonUtils.isRapidClickByType(R.id.tv_retry)) {
                    cancelErrorView();
                    binding.refreshLayout.autoRefresh();
                }
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    /**
     * Turns each running entry's remaining interval, in seconds, into an absolute end time and a
     * remaining time in milliseconds. An interval of 12.5 gives endTime = now + 12500, and
     * timeToal is that end time minus a second clock reading, so just under 12500. Any exception
     * is swallowed and the entries keep whatever values were already set.
     */
    private void proofCountdown() {
        if (currentPositionList != null && currentPositionList.size() > 0) {
            try {
                long previousOperationTime = System.currentTimeMillis();
                for (HistoryPositionListReturnEntity currentPositionListReturnEntity : currentPositionList) {
                    if (currentPositionListReturnEntity.isRunning()) {
                        long endTimeLong = (long) (currentPositionListReturnEntity.getInterval() * 1000.0 + previousOperationTime);
                        currentPositionListReturnEntity.setEndTime(endTimeLong);
                    }
                }
                for (int j = 0; j < currentPositionList.size(); j++) {
                    if (currentPositionList.size() > j) {
                        HistoryPositionListReturnEntity entityProduct = currentPositionList.get(j);
                        if (entityProduct.isRunning()) {
                            entityProduct.setTimeToal(entityProduct.getEndTime() - System.currentTimeMillis());
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * 传递数据更新
     */
    private void notifyListBg(ResponseTradeList responseTaskList, int mStart) {
        // A missing response or missing data leaves the list and paging as they are.
        if (responseTaskList == null) {
            return;
        }
        if (responseTaskList.getData() == null) {
            return;
        }

        try {
            // Page 1 replaces the list object itself; the adapter still holds the old list until
            // resetDatas passes it the new one through setDatas.
            if (mStart == 1) {//刷新的
                currentPositionList = responseTaskList.getData();
                if (null == currentPositionList) {
                    return;
                }
                proofCountdown();
                resetDatas();
            } else {
                // An empty page on load-more marks the bottom and steps pageStart back, so it
                // names the last page that held entries.
                if (responseTaskList.getData().size() <= 0) {
                    isBottom = true;
                    if (mStart == 1) {
                        return;
                    }
                    pageStart--;
                    return;
                }
                // A short page is still appended but also marks the bottom; with 7 entries on page
                // 3, isBottom becomes true and pageStart goes back to 2.
                if (responseTaskList.getData().size() < pageSize) {
                    isBottom = true;
                    if (mStart > 1) {
                        pageStart--;
                    }
                }
                currentPositionList.addAll(responseTaskList.getData());
                proofCountdown();
                resetDatas();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 移除所有中间重复ID的数据项
     */
    private void resetListDatas() {
        // Copies the list and sorts the copy by positionId, largest first, because compare returns
        // the second id minus the first. Whenever the comparator sees two equal ids it records one
        // of them in temp, and those recorded entries are then removed from currentPositionList.
        List<HistoryPositionListReturnEntity> copyCurrentPositions = new ArrayList<>();
        final List<HistoryPositionListReturnEntity> temp = new ArrayList<>();
        copyCurrentPositions.addAll(currentPositionList);

        Collections.sort(copyCurrentPositions, new Comparator<HistoryPositionListReturnEntity>() {
            @Override
            public int compare(HistoryPositionListReturnEntity myIndexBean, HistoryPositionListReturnEntity t1) {
                long offsetValue = t1.getPositionId() - myIndexBean.getPositionId();
                if (offsetValue == 0) {
                    temp.add(t1);
                }
                return (int) offsetValue;
            }
        });

        currentPositionList.removeAll(temp);
    }

    private void resetDatas() {
        // Works on a snapshot copy, so the io thread does not iterate currentPositionList itself;
        // the results are copied back on the main thread in onNext.
        final List<HistoryPositionListReturnEntity> newDataList = new ArrayList<>(currentPositionList);
        //子线程处理数据
        Observable
                .create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(@NotNull ObservableEmitter<Object> emitter) throws Exception {
                        try {
                            for (int i = 0; i < newDataList.size(); i++) {
                                HistoryPositionListReturnEntity targetEntity = newDataList.get(i);
                                long positionId = targetEntity.getPositionId();
                                String productType = targetEntity.getProductType();
                                boolean mDynamicAndIsCache = false;
                                // A cached entry with interval 0 gives its formatted times to this
                                // entry and is not cached again. A cached entry with another
                                // interval, or no cached entry at all, marks this one to be
                                // stored.
                                if (cacheMap.containsKey(positionId)) {
                                    HistoryPositionListReturnEntity copyEntity = cacheMap.get(positionId);
                                    if (copyEntity != null && copyEntity.getInterval() == 0) {
                                        targetEntity.setStrCloseTime(copyEntity.getStrCloseTime());
                                        targetEntity.setStrOpenDate(copyEntity.getStrOpenDate());
                                    } else {
                                        mDynamicAndIsCache = true;
                                    }
                                } else {
                                    mDynamicAndIsCache = true;
                                }
                                // An entry with no close time gets one formatted from its settle
                                // timestamp and is marked for caching.
                                if (TextUtils.isEmpty(targetEntity.getStrCloseTime())) {
                                    String hm = TimeUtil.formatTime(targetEntity.getSettleTimestamp());
                                    if ("Flash".equals(productType)) {
                                        hm = TimeUtil.formatTime(targetEntity.getSettleTimestamp());
                                    }
                                    targetEntity.setStrCloseTime(hm);
                                    mDynamicAndIsCache = true;
                                }
                                if (TextUtils.isEmpty(targetEntity.getStrOpenDate())) {
                                    // positionTime is in seconds, so it is multiplied by 1000 to
                                    // the milliseconds that formatDate takes.
                                    String ymd = TimeUtil.formatDate(targetEntity.getPositionTime() * 1000L);
                                    targetEntity.setStrOpenDate(ymd);
                                    mDynamicAndIsCache = true;
                                }
                                // firstItem marks where a new open date begins: the first entry
                                // always, and later ones when their date differs from the previous
                                // entry's. Dates A, A, B give true, false, true.
                                if (i == 0) {
                                    targetEntity.setFirstItem(true);
                                }
                                if (newDataList.size() > 0) {
                                    String strLocalTime = "";
                                    String strItemTime = targetEntity.getStrOpenDate();
                                    //上一个对象
                                    if (i > 0) {
                                        HistoryPositionListReturnEntity backTarget = newDataList.get(i - 1);
                                        strLocalTime = backTarget.getStrOpenDate();
                                        if (TextUtils.isEmpty(strLocalTime)) {
                                            // If the previous entry has no open date, its
                                            // positionTime, formatted with formatDay, is compared
                                            // instead.
                                            strLocalTime = TimeUtil.formatDay(backTarget.getPositionTime() * 1000L);
                                        }
                                        if (strLocalTime.equals(strItemTime)) {
                                            targetEntity.setFirstItem(false);
                                        } else {
                                            targetEntity.setFirstItem(true);
                                        }
                                    }
                                }
                                if (mDynamicAndIsCache) {
                                    cacheMap.put(positionId, targetEntity);
                                }
                            }
                        } catch (Exception e) {

                        }
                        // Emitted even when the loop threw part way, so the entries already filled
                        // still reach the main thread.
                        emitter.onNext(newDataList);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable disposable) {

                    }

                    @Override
                    public void onNext(@NotNull Object o) {
                        // An empty snapshot leaves the current list as it is; otherwise the same
                        // list object is refilled, so the adapter keeps its reference to it.
                        if (newDataList.size() > 0) {
                            currentPositionList.clear();
                            currentPositionList.addAll(newDataList);
                        }
                        if (null != mAdapter) {
                            //展示空内容
                            showEmptyViewLogic();
                            mAdapter.setDatas(currentPositionList);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 展示结果Dialog
     */
    public void showHisResultDialog(Context context, HistoryPositionListReturnEntity result) {
        // Builds the dialog contents from the tapped entry, opens the dialog and then asks the
        // presenter for that position's timeline, which arrives later in
        // respSimulationResultTimeLine.
        if (context != null && result != null) {
            dealResultBean = new DealResultBean();
            dealResultBean.setSymbol(result.getSymbol());
            dealResultBean.setResultPositionId(String.valueOf(result.getPositionId()));
            String symbol = result.getSymbol();
            // Prices default to 6 decimal places; a symbol found in the application's cache uses
            // the number stored there instead.
            int temPoint = 6;
            if (!TextUtils.isEmpty(symbol) && MyApplication.getInstance().getCache() != null && MyApplication.getInstance().getCache().containsKey(symbol)) {
                temPoint = MyApplication.getInstance().getCache().get(symbol);
            }
            String productName = result.getName();
            double rate = result.getGrossProfit();
            String productType = dealResultBean.getProductType();
            // Open and close prices are rounded HALF_DOWN to temPoint places, so the dialog shows
            // that many decimals.
            String openPrice = new BigDecimal(result.getOpenPrice()).divide(bigDecimalDivider, temPoint, BigDecimal.ROUND_HALF_DOWN).toString();
            String openTime = result.getStrPositionTime();
            String closPrice = new BigDecimal(result.getClosePrice()).divide(bigDecimalDivider, temPoint, BigDecimal.ROUND_HALF_DOWN).toString();
            String closerTime = TimeUtil.formatTime(result.getSettleTimestamp());
            if ("Flash".equals(productType)) {
                closerTime = TimeUtil.formatTime(result.getSettleTimestamp());
            }
            // The formatted close time is also written back to the entry, so its row shows the
            // same value.
            result.setStrCloseTime(closerTime);
            closerTime = result.getStrCloseTime();
            double amount = result.getAmount();
            int buySell = result.getBuySell();
            String resultAmount = result.getResultAmount();
            boolean earnable = result.isResultable();
            String positionId = String.valueOf(result.getPositionId());

            String status = "";
            if (dealResultBean.getResultPositionId().equals(positionId)) {
                // The green colour and earning title are defaults. A resultable entry shows the
                // correct status. Otherwise the status is incorrect, except that a resultAmount
                // parsing to a non-zero number, such as "5", switches to the lever status, white
                // colour and refund title; "0" or an unparsable amount keeps incorrect.
                dealResultBean.setEarnColorId(getAppSource().getColor(R.color.color_04A941));
                dealResultBean.setTitle(getAppSource().getString(R.string.tv_earning));
                if (earnable) {
                    status = getAppSource().getString(R.string.tv_correct);
                } else {
                    status = getAppSource().getString(R.string.tv_incorrect);
                    if (!TextUtils.isEmpty(resultAmount)) {
                        try {
                            double resultAm = Double.parseDouble(resultAmount);
                            boolean resultZero = resultAm == (double) 0;
                            if (!resultZero) {
                                status = getAppSource().getString(R.string.tv_lever);
                                dealResultBean.setEarnColorId(getAppSource().getColor(R.color.white));
                                dealResultBean.setTitle(getAppSource().getString(R.string.tv_refund));
                            }
                        } catch (NumberFormatException e) {

                        }
                    }
                }

                dealResultBean.setResult(result.getResult());
                dealResultBean.setType(buySell);
                dealResultBean.setName(productName);
                dealResultBean.setRate(rate);
                dealResultBean.setOpenPrice(openPrice);
                dealResultBean.setOpenTime(openTime);
                dealResultBean.setClosePrice(closPrice);
                dealResultBean.setCloseTime(closerTime);
                dealResultBean.setAmount(amount);
                dealResultBean.setEarning(resultAmount);
                dealResultBean.setStatus(status);
                dealResultBean.setResultPositionId(positionId);
                dealResultBean.setClosePositionTimestamp(result.getClosePositionTimestamp());
                dealResultBean.setOpenPositionTimestamp(result.getOpenPositionTimestamp());
                dealResultBean.setBuySell(result.getBuySell());

                // Each tap builds a new dialog and stores it in the field; OK cancels the dialog
                // held in the field at that moment.
                dialogDealDown = new DialogDealDown(context);
                dialogDealDown.setDealResultBean(dealResultBean, true);
                //点击确定关闭弹窗
                dialogDealDown.setOnDialogCallListener(new DialogDealDown.OnDialogCallListener() {
                    @Override
                    public void onOkClick() {
                        TabActiveHistoryDemoFragment.this.dialogDealDown.cancel();
                    }
                });
                dialogDealDown.show();
                if (present != null) {
                    present.getSimulationResultTimeLine(positionId);
                }
            }
        }
    }

    /**
     * 请求新闻
     */
    @Override
    public void respNewsList(Object obj) {
    }

    /**
     * 请求正式数据
     */
    @Override
    public void respRealHistory(Object obj, String mStart) {
    }

    /**
     * 请求模拟数据
     */
    @Override
    public void respSimulationHistory(Object obj, String mStart) {
        // Replies that arrive after the activity is finishing or destroyed are dropped before they
        // touch views.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        // A reply ends the 18-second countdown, so its timeout no longer steps pageStart back or
        // shows the error.
        cancelOrderButtonCountDown();
        if (obj instanceof ResponseTradeList) {
            ResponseTradeList responseTaskList = (ResponseTradeList) obj;
            // The page number comes from the presenter's string when present; an empty string
            // falls back to the shared pageStart.
            if (!TextUtils.isEmpty(mStart)) {
                int start = Integer.parseInt(mStart);
                notifyListBg(responseTaskList, start);
            } else {
                notifyListBg(responseTaskList, pageStart);
            }
        }
    }

    /**
     * 请求正式仓，结算的数据
     */
    @Override
    public void respResultTimeLine(Object obj) {
    }

    /**
     * 请求模拟仓，结算的数据
     */
    @Override
    public void respSimulationResultTimeLine(Object obj) {
        // Only a CurrentTimeLine reply is drawn, and it goes to the dialog and bean from the most
        // recent tap.
        if (obj instanceof CurrentTimeLine) {
            CurrentTimeLine currenTimeLine = (CurrentTimeLine) obj;
            showResultTimeLine(dialogDealDown, currenTimeLine, dealResultBean);
        }
    }

    /**
     * A timeline arriving after the dialog was closed is ignored.
     */
    private void showResultTimeLine(DialogDealDown dialog, CurrentTimeLine currenTimeLine, DealResultBean resultBean) {
        if (dialog != null) {
            if (null != currenTimeLine) {
                if (dialog.isShowing()) {
                    dialog.setDetailChartData(currenTimeLine, resultBean);
                }
            }
        }
    }


    /**
     * Both spinners are stopped, whichever one started the request.
     */
    private void finishRefresh() {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void noDatasCall() {
        binding.emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A second call returns early, so only one Timer runs until onDestroy clears it. The task runs
     * at once and then every 1000 ms on the Timer's thread, then moves to the UI thread through
     * the Activity, since it touches the list and the adapter.
     */
    private void startTime() {
        //定时器找到过期的单子的，执行刷新接口
        if (mTimer != null) {
            return;
        }
        if (mTimer == null) {
            mTimer = new Timer();
        }
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (getContext() == null) {
                    return;
                }
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // For each running entry with interval above 0, the whole seconds are
                        // counted down by one and that row is redrawn; an interval of 3.7 is cast
                        // to 3 and becomes 2. The first running entry that reaches 0 ends the
                        // tick. If the entry before it has a non-zero result, nothing more
                        // happens; otherwise page 1 is reloaded with isNext true.
                        for (int i = 0; i < currentPositionList.size(); i++) {
                            Object obj = currentPositionList.get(i);
                            if (obj instanceof HistoryPositionListReturnEntity) {
                                HistoryPositionListReturnEntity rbt = (HistoryPositionListReturnEntity) obj;
                                if (rbt.isRunning()) {
                                    int interval = (int) rbt.getInterval();
                                    if (interval <= 0) {
                                        if (i > 0) {
                                            HistoryPositionListReturnEntity historyEntity = currentPositionList.get(i - 1);
                                            if (historyEntity.getResult() != 0) {
                                                return;
                                            }
                                        }
                                        pageStart = 1;
                                        requestTradeList(pageStart, false, true);
                                        return;
                                    } else {
                                        if (interval <= 0) {
                                            currentPositionList.get(i).setInterval(0);
                                        } else {
                                            currentPositionList.get(i).setInterval(interval - 1);
                                        }
                                        mAdapter.notifyItemChanged(i);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }, 0, 1000);
    }


    @Override
    public void tokenInvalid() {
        // On an invalid token the countdown stops and the list is emptied in place, and the
        // adapter is given the empty list.
        cancelOrderButtonCountDown();
        if (null != currentPositionList) {
            currentPositionList.clear();
            if (null != mAdapter) {
                mAdapter.setDatas(currentPositionList);
            }
        }
    }

    @Override
    public void respError() {
        cancelOrderButtonCountDown();
        // Only a failed load-more steps the page back; a failed refresh is already at page 1.
        if (binding.refreshLayout.isLoading() && pageStart > 1) {
            pageStart--;
        }
        closeLoading();
        // The error layout shows over whatever the list held before the failure.
        showErrorView();
    }

    private void showErrorView() {
        binding.layoutError.setVisibility(View.VISIBLE);
    }

    private void cancelErrorView() {
        binding.layoutError.setVisibility(View.GONE);
    }

    private void startOrderButtonCountDown() {
        // 18000 ms is 18 seconds. If no reply cancels the countdown in that time, the request is
        // cancelled, a load-more page is stepped back, the error layout is shown and both spinners
        // stop.
        CountDownTimerUtils.getInstance().setMillisInFuture(18000);
        CountDownTimerUtils.getInstance().setFinishDelegate(new CountDownTimerUtils.FinishDelegate() {
            @Override
            public void onFinish() {
                if (present != null) {
                    present.cancelExistRequest();
                }
                if (pageStart > 1) {
                    pageStart--;
                }
                showErrorView();
                finishRefresh();
            }
        });
        CountDownTimerUtils.getInstance().start();
    }

    private void cancelOrderButtonCountDown() {
        CountDownTimerUtils.getInstance().cancel();
    }


    /**
     * 子项持仓完成后，提交本地删除操作
     */
    @Override
    public void dataComplete(int position) {
        // The adapter is given the list again. While a layout pass is running, the update is
        // posted until the pass ends.
        currentPositionList.remove(position);
        if (binding.msgList.isComputingLayout()) {
            binding.msgList.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.setDatas(currentPositionList);
                }
            });
        } else {
            mAdapter.setDatas(currentPositionList);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onDestroy() {
        // Cancelling the timer and nulling it stops the ticks, which would otherwise keep reading
        // the list, and lets startTime create a new Timer later.
        super.onDestroy();

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        cancelOrderButtonCountDown();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1 with isShowloading true, so the data listener is not
        // told about this request.
        autoRequest(true);
    }

    /**
     * 统计持仓中的数量
     */
    private int getCurrentCount() {
        // Counts the entries whose isRunning is true, walking the whole list once.
        int holdCount = 0;
        for (int i = 0; i < currentPositionList.size(); i++) {
            HistoryPositionListReturnEntity currentPositionListReturnEntity = currentPositionList.get(i);
            if (currentPositionListReturnEntity.isRunning()) {
                ++holdCount;
            }
        }
        return holdCount;
    }

    /**
     * 展示空数据视图
     */
    private void showEmptyViewLogic() {
        // The empty layout tracks the list size; a size of 0 shows it and any entries hide it.
        if (currentPositionList.size() <= 0) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            binding.emptyLayout.setVisibility(View.GONE);
        }
    }
}
