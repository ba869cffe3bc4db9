/*
 * Shows a paged history of closed positions in a pull-to-refresh list, and opens a result dialog
 * with a price timeline when a row is tapped. Refresh, load-more, retry and onResume all call
 * requestTradeList, which sends the page through HistoryPresent and starts an 18-second watchdog
 * that shows the error view if no reply arrives. Replies come back through respRealHistory and
 * notifyListBg, which replace or append rows. resetDatas then formats dates and marks date-group
 * heads off the main thread before handing the list to the adapter. A one-second Timer counts down
 * running rows and reloads page one when one of them reaches zero.
 */
package com.nordelia.app.activity.main.tab;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseFragment;
import com.nordelia.app.activity.main.tab.history.HistoryContract;
import com.nordelia.app.activity.main.tab.history.HistoryPresent;
import com.nordelia.app.adapter.recycle.HistoryActiveAdapter;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.databinding.FragmentTabHistoryBinding;
import com.nordelia.app.entity.HistoryPositionListReturnEntity;
import com.nordelia.app.entity.model.CurrentTimeLine;
import com.nordelia.app.entity.model.DealResultBean;
import com.nordelia.app.entity.request.RequestTradeList;
import com.nordelia.app.entity.response.ResponseTradeList;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.LogUtil;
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
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;

/**
 * Acts as the HistoryContract.View callback target for HistoryPresent and as the IDataListener for
 * HistoryActiveAdapter, which reports removed rows through dataComplete and an empty list through
 * noDatasCall.
 */
public class TabActiveHistoryFragment extends BaseFragment implements IDataListener, HistoryContract.View {
    private FragmentTabHistoryBinding binding;
    /**
     * Requested size of each page; a reply with fewer rows than this is read as the last page.
     */
    private static final int pageSize = 20;
    /**
     * Static, so the current page number is shared by every instance of this fragment and survives
     * a new instance; it moves back by one whenever a non-first page fails, times out or comes
     * back empty.
     */
    private static int pageStart = 1;
    /**
     * Backing list for the adapter; notifyListBg replaces the reference on page one, and
     * resetDatas refills its contents on the main thread.
     */
    private List<HistoryPositionListReturnEntity> currentPositionList;
    private HistoryActiveAdapter mAdapter;
    private DialogDealDown dialogDealDown;
    private DealResultBean dealResultBean;
    private HistoryPresent present;
    private IDataCompleteListener iDataCompleteListener;
    /**
     * Divisor of 1, used only so BigDecimal.divide can apply a scale and rounding mode to prices
     * without changing their value.
     */
    private BigDecimal bigDecimalDivider;
    private int requestCount = 30;
    private Timer mTimer;
    private List<HistoryPositionListReturnEntity> errorEntitys = new ArrayList<>();
    /**
     * Set once a page returns fewer than pageSize rows; while true, load-more finishes at once
     * without sending a request.
     */
    private boolean isBottom = false;
    /**
     * Keyed by positionId; an entry whose interval is 0 lets resetDatas reuse its formatted close
     * time and open date instead of formatting them again.
     */
    HashMap<Long, HistoryPositionListReturnEntity> cacheMap = new HashMap<>();

    @Override
    public void fetchData() {

    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_history;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // baseBinding is assumed to be inflated from getLayoutId before initView runs; the cast
        // fails with any other layout.
        binding = (FragmentTabHistoryBinding) baseBinding;
        present = new HistoryPresent(this);
        bigDecimalDivider = new BigDecimal(1);
        initListView();
        // Starts the countdown timer only after initListView has created currentPositionList,
        // which the timer task reads on every tick.
        startTime();
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void initViewListener() {
        binding.tvRetry.setOnClickListener(this);
        initViewTouchEffect(binding.tvRetry);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_retry) {
            // Ignores repeated taps on the retry button that come too quickly, so a burst of taps
            // sends only one reload.
            if (ButtonUtils.isRapidClickByType(v.getId())) {
                return;
            }
            cancelErrorView();
            // Triggers the refresh layout's own refresh, which runs the OnRefreshListener from
            // initListView and so reloads page one with the refresh animation showing.
            binding.refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Public entry point for reloading from page one; it drops any pending request first, so a
     * late reply for an older page cannot arrive after this one.
     */
    public void refreshDatas() {
        isBottom = false;
        pageStart = 1;
        if (present != null) {
            present.cancelExistRequest();
        }
        requestTradeList(pageStart);
    }

    private void cancelErrorView() {
        binding.layoutError.setVisibility(View.GONE);
    }

    private void showErrorView() {
        binding.layoutError.setVisibility(View.VISIBLE);
    }

    private void finishRefresh() {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    /**
     * 开始新增检测机制
     */
    private void startOrderButtonCountDown() {
        // The same shared CountDownTimerUtils instance is reconfigured on every request, so only
        // the most recent request's 18-second watchdog is active.
        CountDownTimerUtils.getInstance().setMillisInFuture(18 * 1000);
        CountDownTimerUtils.getInstance().setFinishDelegate(new CountDownTimerUtils.FinishDelegate() {
            @Override
            public void onFinish() {
                // Runs when neither respRealHistory nor respError cancelled the watchdog in time;
                // the late request is dropped, and a failed load-more is undone by stepping
                // pageStart back, e.g. from 3 to 2, so the next load-more asks for page 3 again.
                if (present != null) {
                    present.cancelExistRequest();
                }
                if (pageStart > 1) {
                    --pageStart;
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

    private void initListView() {
        TextView emptyView = binding.tvErrorMsg;
        emptyView.setText(getAppSource().getString(R.string.tv_real_history_load_error));
        binding.msgList.setLayoutManager(new LinearLayoutManager(getContext()));
        currentPositionList = new ArrayList<>();
        mAdapter = new HistoryActiveAdapter(getContext(), currentPositionList, this);
        binding.msgList.setAdapter(mAdapter);
        mAdapter.setHisItemClick(new HisItemClick() {
            @Override
            public void itemClick(HistoryPositionListReturnEntity entity) {
                showHisResultDialog(getContext(), entity);
            }
        });

        ((SimpleItemAnimator) binding.msgList.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NotNull RefreshLayout refreshLayout) {
                cancelErrorView();
                // A pull-down always restarts paging from page one and clears the end-of-list
                // flag.
                pageStart = 1;
                isBottom = false;
                requestTradeList(pageStart);
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull @NotNull RefreshLayout refreshLayout) {
                cancelErrorView();
                // At the end of the list, only the load-more animation is stopped and pageStart
                // stays as it is.
                if (isBottom) {
                    binding.refreshLayout.finishLoadMore();
                } else {
                    // pageStart is advanced before the request; the failure paths in onFinish,
                    // respError and notifyListBg step it back if that page yields nothing.
                    ++pageStart;
                    requestTradeList(pageStart);
                }
            }
        });
    }

    /**
     * Merges one page reply into the list. Page one replaces the whole list, and later pages are
     * appended, with pageStart and isBottom adjusted by the size of the reply. A null reply or
     * null data leaves the list unchanged, and any exception in the merge is swallowed.
     */
    private void notifyListBg(ResponseTradeList tradeList, int pageIndex) {
        if (tradeList == null) {
            return;
        }
        if (tradeList.getData() == null) {
            return;
        }
        try {
            if (pageIndex == 1) {
                // The list reference now points to the reply's own list, so later appends and
                // clears change that list.
                currentPositionList = tradeList.getData();
                if (currentPositionList == null) {
                    return;
                }
                proofCountdown();
                resetDatas();
            } else {
                // An empty later page marks the end and undoes the page increment, e.g. pageStart
                // 4 goes back to 3, and nothing is redrawn.
                if (tradeList.getData().size() <= 0) {
                    isBottom = true;
                    if (pageIndex == 1) {
                        return;
                    }
                    --pageStart;
                    return;
                }
                // A short page such as 12 rows when 20 were asked for is kept but marks the end;
                // pageStart is stepped back only if it is above 1.
                if (tradeList.getData().size() < pageSize) {
                    isBottom = true;
                    if (pageStart > 1) {
                        --pageStart;
                    }
                }
                // Appends the new rows, then recomputes the countdown end times and reformats
                // everything through resetDatas.
                currentPositionList.addAll(tradeList.getData());
                proofCountdown();
                resetDatas();
            }
        } catch (Exception e) {
        }
    }

    private void getOrderList() {
        // Orders rows by positionTime with the newest first, by subtracting the first row's time
        // from the second's and casting the difference to int.
        Collections.sort(currentPositionList, new Comparator<HistoryPositionListReturnEntity>() {
            @Override
            public int compare(HistoryPositionListReturnEntity o1, HistoryPositionListReturnEntity o2) {
                return (int) (o2.getPositionTime() - o1.getPositionTime());
            }
        });
        LogUtil.logInfo("after order list :" + currentPositionList.toString());
    }

    /**
     * Builds a DealResultBean from one history row, shows it in a DialogDealDown, and then asks
     * the presenter for that position's timeline. The timeline reply reaches respResultTimeLine,
     * which fills the dialog's chart. Nothing happens when the context or the entity is null.
     */
    public void showHisResultDialog(Context context, HistoryPositionListReturnEntity entity) {
        if (context == null || entity == null) {
            return;
        }
        dealResultBean = new DealResultBean();
        dealResultBean.setSymbol(entity.getSymbol());
        dealResultBean.setResultPositionId(String.valueOf(entity.getPositionId()));//在检测中订单id
        //处理对应货币的小数位数
        int precision;
        String symbol = entity.getSymbol();
        // The number of decimal places comes from the application cache entry keyed by the symbol;
        // it falls back to 6 when the symbol is empty, the cache is null or the symbol is not
        // cached.
        if (!TextUtils.isEmpty(symbol) && MyApplication.getInstance().getCache() != null) {
            if (MyApplication.getInstance().getCache().containsKey(symbol)) {
                precision = (int) MyApplication.getInstance().getCache().get(symbol);
            } else {
                precision = 6;//默认小数点后6位
            }
        } else {
            precision = 6;//默认小数点后6位
        }
        String title = entity.getName();
        double rate = entity.getGrossProfit();
        //开盘价
        BigDecimal bigDecimalOpenPrice = new BigDecimal(entity.getOpenPrice());
        // Dividing by 1 at the given scale pads or rounds the price to exactly precision places,
        // e.g. 1.5 with precision 3 becomes "1.500"; HALF_DOWN rounds an exact half toward zero.
        String openPrice = bigDecimalOpenPrice.divide(bigDecimalDivider, precision, RoundingMode.HALF_DOWN).toString();
        //开盘时间
        String openTime = entity.getStrPositionTime();
        //收盘价
        BigDecimal bigDecimalClosePrice = new BigDecimal(entity.getClosePrice());
        String closePrice = bigDecimalClosePrice.divide(bigDecimalDivider, precision, RoundingMode.HALF_DOWN).toString();
        //收盘时间
        entity.setStrCloseTime(TimeUtil.formatTimeMillis(entity.getSettleTimestamp()));
        String closeTime = entity.getStrCloseTime();
        double amount = entity.getAmount();//金额
        int type = entity.getBuySell();
        String earningTxt = entity.getResultAmount();
        boolean resultable = entity.isResultable();
        String resultPositionId = String.valueOf(entity.getPositionId());//持仓
        if (dealResultBean.getResultPositionId().equals(resultPositionId)) {
            dealResultBean.setEarnColorId(getAppSource().getColor(R.color.color_04A941));
            dealResultBean.setTitle(getAppSource().getString(R.string.tv_earning));
            String status;
            // A resultable row is shown as correct in green under the earning title. Otherwise it
            // is shown as incorrect, unless resultAmount parses to a non-zero number, in which
            // case the title, colour and status switch to the refund and lever texts.
            if (resultable) {
                status = getAppSource().getString(R.string.tv_correct);
            } else {
                status = getAppSource().getString(R.string.tv_incorrect);
                if (!TextUtils.isEmpty(earningTxt)) {
                    double earningFinal = 0;
                    try {
                        // Text that cannot be parsed counts as 0, which keeps the incorrect
                        // status.
                        earningFinal = Double.parseDouble(earningTxt);
                    } catch (NumberFormatException ex) {
                        earningFinal = 0;
                    }
                    if (earningFinal != 0) {
                        status = getAppSource().getString(R.string.tv_lever);
                        dealResultBean.setEarnColorId(getAppSource().getColor(R.color.white));
                        dealResultBean.setTitle(getAppSource().getString(R.string.tv_refund));
                    }
                }
            }
            int result = entity.getResult();
            dealResultBean.setResult(result);
            dealResultBean.setType(type);
            dealResultBean.setName(title);
            dealResultBean.setRate(rate);
            dealResultBean.setOpenPrice(openPrice);
            dealResultBean.setOpenTime(openTime);
            dealResultBean.setClosePrice(closePrice);
            dealResultBean.setCloseTime(closeTime);
            dealResultBean.setAmount(amount);
            dealResultBean.setEarning(earningTxt);
            dealResultBean.setStatus(status);
            dealResultBean.setResultPositionId(resultPositionId);
            dealResultBean.setClosePositionTimestamp(entity.getClosePositionTimestamp());
            dealResultBean.setOpenPositionTimestamp(entity.getOpenPositionTimestamp());
            dealResultBean.setBuySell(entity.getBuySell());
            // A new dialog is created for every tap and stored in the field, so respResultTimeLine
            // always draws into the most recently opened dialog.
            dialogDealDown = new DialogDealDown(context);
            dialogDealDown.setDealResultBean(dealResultBean, true);
            dialogDealDown.setOnDialogCallListener(new DialogDealDown.OnDialogCallListener() {
                @Override
                public void onOkClick() {
                    dialogDealDown.cancel();
                }
            });
            dialogDealDown.show();
            // The timeline request is sent only after show(), because showResultTimeLine draws the
            // chart only while the dialog is showing.
            if (present != null)
                present.getResultTimeLine(resultPositionId);
        }
    }

    @Override
    public void showLoading() {
    }

    /**
     * Called by the presenter when a request ends, and from respError; it stops both the refresh
     * and load-more animations and shows the empty layout if the list has no rows.
     */
    @Override
    public void closeLoading() {
        finishRefresh();
        showEmptyViewLogic();
    }

    @Override
    public void respResultTimeLine(Object data) {
        // Replies that are not a CurrentTimeLine are ignored; the chart pairs the timeline with
        // the DealResultBean of the last opened dialog.
        if (data instanceof CurrentTimeLine) {
            CurrentTimeLine currentTimeLine = (CurrentTimeLine) data;
            showResultTimeLine(dialogDealDown, currentTimeLine, dealResultBean);
        }
    }

    @Override
    public void respSimulationResultTimeLine(Object data) {

    }

    private void showResultTimeLine(DialogDealDown dialogDealDown, CurrentTimeLine currentTimeLine, DealResultBean dealResultBean) {
        if (dialogDealDown != null && currentTimeLine != null) {
            if (dialogDealDown.isShowing()) {
                dialogDealDown.setDetailChartData(currentTimeLine, dealResultBean);
            }
        }
    }

    /**
     * Handles a page reply from the presenter. The watchdog is cancelled first so it cannot mark
     * this request as failed. When start is empty the current pageStart is used as the page index;
     * otherwise start is parsed as the page number, and a non-numeric value throws
     * NumberFormatException.
     */
    @Override
    public void respRealHistory(Object data, String start) {
        cancelOrderButtonCountDown();
        if (data instanceof ResponseTradeList) {
            ResponseTradeList tradeList = (ResponseTradeList) data;
            if (TextUtils.isEmpty(start)) {
                notifyListBg(tradeList, pageStart);
            } else {
                int sInt = Integer.parseInt(start);
                notifyListBg(tradeList, sInt);
                StringBuilder sb = new StringBuilder();
                sb.append("mStart--->:")
                        .append(sInt);
            }
        }
    }

    @Override
    public void respSimulationHistory(Object data, String start) {

    }

    @Override
    public void respNewsList(Object data) {
    }

    /**
     * Stops the watchdog; if the failed request was a load-more, the page increment is undone,
     * e.g. 3 back to 2, and then the animations end and the error view is shown.
     */
    @Override
    public void respError() {
        cancelOrderButtonCountDown();
        // A refresh failure leaves pageStart at 1, because only a load-more that is still in
        // progress had moved it forward.
        if (binding.refreshLayout.isLoading() && pageStart > 1) {
            --pageStart;
        }
        closeLoading();
        showErrorView();
    }

    /**
     * Clears the rows both in the list and in the adapter, so no history from the old session
     * stays on screen.
     */
    @Override
    public void tokenInvalid() {
        cancelOrderButtonCountDown();
        if (currentPositionList != null) {
            currentPositionList.clear();
            if (mAdapter != null) {
                mAdapter.setDatas(currentPositionList);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads whatever page pageStart currently points at, with backNewsList set so
        // iDataCompleteListener is not notified on resume.
        requestTradeList(pageStart, true);
    }

    private void requestTradeList(int start) {
        requestTradeList(start, false);
    }

    /**
     * Passes first as false; only the timer path in startTime sends true.
     */
    private void requestTradeList(int start, boolean backNewsList) {
        requestTradeList(start, backNewsList, false);
    }

    /**
     * Sends one page request and then notifies iDataCompleteListener with first, unless
     * backNewsList is set. Requesting page 1 clears isBottom so load-more works again. Without a
     * presenter, neither the watchdog nor the request is started, but the listener is still
     * notified.
     */
    private void requestTradeList(int start, boolean backNewsList, boolean first) {
        if (start == 1) {
            isBottom = false;
        }

        RequestTradeList requestTradeListEntity = new RequestTradeList(NetworkAPIConstant.getSocializeApi().tradeListParam, NetworkAPIConstant.getSocializeApi().tradeListParam);
        requestTradeListEntity.setPageNum(start);
        requestTradeListEntity.setPageSize(pageSize);
        // The page number string is also sent as the product id field of the request.
        requestTradeListEntity.setProductId(start + "");
        if (present != null) {
            // The watchdog is cancelled and started again so its 18 seconds count from this
            // request, not from an earlier one.
            cancelOrderButtonCountDown();
            startOrderButtonCountDown();
            present.reqRealHistory(requestTradeListEntity);
        }
        if (iDataCompleteListener != null) {
            if (backNewsList) {
                return;
            }
            iDataCompleteListener.complete(first);
        }
    }

    /**
     * Called when the adapter reports that a row is finished. The row at pos is removed, so pos
     * must be a valid index into currentPositionList.
     */
    @Override
    public void dataComplete(int pos) {
        currentPositionList.remove(pos);
        // RecyclerView does not allow adapter updates during a layout pass, so in that case the
        // refresh is posted to run after the pass ends.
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
    public void noDatasCall() {
        binding.emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Compares the list size against zero to decide whether the empty layout is shown or hidden.
     */
    private void showEmptyViewLogic() {
        if (currentPositionList.size() <= 0) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            binding.emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Recomputes the countdown fields and redraws every row in place, without the date formatting
     * that resetDatas does.
     */
    private void processPositionList() {
        proofCountdown();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Schedules one Timer that ticks every second from now on; the early return makes repeated
     * calls harmless, and stopTimer must run before it can be scheduled again.
     */
    private void startTime() {
        if (mTimer != null) {
            return;
        }

        if (mTimer == null) {
            mTimer = new Timer();
        }


        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so once the fragment is detached and
                // getContext is null, the tick is skipped instead of posting to an activity.
                if (getContext() == null) {
                    return;
                }
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only rows marked running are counted down; each tick lowers their
                        // interval by one second and redraws that single row.
                        for (int i = 0; i < currentPositionList.size(); i++) {
                            if (currentPositionList.get(i) instanceof HistoryPositionListReturnEntity) {
                                HistoryPositionListReturnEntity positionListReturnEntity =
                                        currentPositionList.get(i);
                                if (positionListReturnEntity.isRunning()) {
                                    int fullTime = (int) positionListReturnEntity.getInterval();
                                    if (fullTime <= 0) {
                                        // A running row that has reached zero ends this tick. If
                                        // the row before it already has a non-zero result, nothing
                                        // else happens; otherwise paging is reset to 1 and the
                                        // first page is reloaded with first set to true.
                                        if (i > 0 &&
                                                currentPositionList.get(i - 1).getResult() != 0) {
                                            return;
                                        }
                                        pageStart = 1;
                                        requestTradeList(pageStart, false, true);
                                        return;
                                    }

                                    if (fullTime <= 0) {
                                        currentPositionList.get(i).setInterval(0);
                                    } else {
                                        // The interval is counted in seconds, e.g. 5 becomes 4 on
                                        // this tick, and the adapter reads the new value when the
                                        // row is redrawn.
                                        currentPositionList.get(i).setInterval(--fullTime);
                                    }
                                    mAdapter.notifyItemChanged(i);
                                }
                            }
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * For each running row, sets endTime to the current time plus the remaining interval in
     * milliseconds, then stores in timeToal how many milliseconds are still left. For example, an
     * interval of 30 gives endTime = now + 30000 and a timeToal of about 30000. Any exception
     * stops the pass and is swallowed.
     */
    private void proofCountdown() {
        if (currentPositionList != null && currentPositionList.size() > 0) {
            try {
                long ts = System.currentTimeMillis();
                for (HistoryPositionListReturnEntity entity : currentPositionList) {
                    if (entity.isRunning()) {
                        entity.setEndTime((long) ((entity.getInterval() * 1000) + ts));
                    }
                }

                for (int i = 0; i < currentPositionList.size(); i++) {
                    if (currentPositionList.size() > i) {
                        HistoryPositionListReturnEntity last = currentPositionList.get(i);
                        if (last != null) {
                            if (last.isRunning()) {
                                last.setTimeToal(last.getEndTime() - System.currentTimeMillis());
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Formats dates and marks date-group heads on an io thread, then swaps the result into the
     * list on the main thread. The copy holds the same entity objects as currentPositionList, so
     * the setters change the shared rows. The onNext step refills currentPositionList only when
     * the copy is non-empty.
     */
    private void resetDatas() {
        final List<HistoryPositionListReturnEntity> newDataList = new ArrayList<>(currentPositionList);
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NotNull ObservableEmitter<Object> emitter) throws Exception {
                try {
                    for (int i = 0; i < newDataList.size(); i++) {
                        HistoryPositionListReturnEntity currentData = newDataList.get(i);
                        boolean update = true;
                        long currentDataKey = currentData.getPositionId();
                        // A cached row whose interval is 0 keeps its earlier formatted close time
                        // and open date and is not written back to the cache, unless one of those
                        // strings is still empty.
                        if (cacheMap.containsKey(currentDataKey)) {
                            HistoryPositionListReturnEntity cacheData = cacheMap.get(currentDataKey);
                            if (cacheData != null && cacheData.getInterval() == 0) {
                                update = false;
                                currentData.setStrCloseTime(cacheData.getStrCloseTime());
                                currentData.setStrOpenDate(cacheData.getStrOpenDate());
                            }
                        }
                        //处理格式化时间
                        if (TextUtils.isEmpty(currentData.getStrCloseTime())) {
                            update = true;
                            currentData.setStrCloseTime(TimeUtil.formatTimeMillis(currentData.getSettleTimestamp()));
                        }
                        if (TextUtils.isEmpty(currentData.getStrOpenDate())) {
                            update = true;
                            currentData.setStrOpenDate(TimeUtil.formatDayMonthYear(currentData.getPositionTime() * 1000L));
                        }
                        // The first row always starts a date group. Each later row starts a new
                        // group only when its open date differs from the row before it, so open
                        // dates A, A, B give true, false, true.
                        if (i == 0) {
                            currentData.setFirstItem(true);
                        }
                        if (newDataList.size() > 0 && i > 0) {
                            HistoryPositionListReturnEntity preData = newDataList.get(i - 1);
                            String preDate = preData.getStrOpenDate();
                            if (TextUtils.isEmpty(preDate)) {
                                preDate = TimeUtil.formatDotMonthDayYear(preData.getPositionTime() * 1000L);
                            }
                            String currentDate = currentData.getStrOpenDate();
                            if (!preDate.equals(currentDate)) {
                                currentData.setFirstItem(true);
                            } else {
                                currentData.setFirstItem(false);
                            }
                        }
                        //如果有所改变则更新
                        if (update) {
                            // Only rows that were formatted again are cached; this map is written
                            // from the io thread.
                            cacheMap.put(currentDataKey, currentData);
                        }
                        LogUtil.logDebug("history item : " + currentData.isFirstItem() + ", date:" + currentData.getStrOpenDate());
                    }
                } catch (Exception exception) {

                }
                // An exception in the loop stops formatting at that row, but the partly processed
                // copy is still emitted to the main thread.
                emitter.onNext(newDataList);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NotNull Object o) {
                        // An empty copy leaves the current contents in place; the adapter and the
                        // empty layout are refreshed either way.
                        if (newDataList.size() > 0) {
                            currentPositionList.clear();
                            currentPositionList.addAll(newDataList);
                        }
                        if (mAdapter != null) {
                            showEmptyViewLogic();
                            mAdapter.setDatas(currentPositionList);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sorts a copy of the list by positionId, largest first. Whenever two compared rows share the
     * same id, the second argument is recorded, and every recorded row is then removed from
     * currentPositionList with removeAll.
     */
    private void resetListDatas() {
        List<HistoryPositionListReturnEntity> allList = new ArrayList<>();
        List<HistoryPositionListReturnEntity> errorList = new ArrayList<>();
        allList.addAll(currentPositionList);
        Collections.sort(allList, new Comparator<HistoryPositionListReturnEntity>() {
            @Override
            public int compare(HistoryPositionListReturnEntity o1, HistoryPositionListReturnEntity o2) {
                long result = (o2.getPositionId() - o1.getPositionId());
                if (result == 0) {
                    errorList.add(o2);
                }
                return (int) result;
            }
        });
        currentPositionList.removeAll(errorList);//处理重复id错误
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The watchdog and the one-second timer both call back into this fragment, so both are
        // stopped when it is destroyed.
        cancelOrderButtonCountDown();
        stopTimer();
    }

    /**
     * The listener is told after each page request whether that request came from the timer reload
     * (true) or not (false).
     */
    public void setiDataCompleteListener(IDataCompleteListener iDataCompleteListener) {
        this.iDataCompleteListener = iDataCompleteListener;
    }
}
