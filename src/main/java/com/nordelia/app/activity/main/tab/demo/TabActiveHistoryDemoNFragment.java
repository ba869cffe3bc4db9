/*
 * Loads a paged history of trade positions through the presenter's simulation history request and
 * shows it in a RecyclerView with pull-to-refresh and load-more, keeping running positions above
 * settled ones. The presenter answers through the View callbacks, chiefly respSimulationHistory,
 * which passes the page to notifyListBg, then proofCountdown and resetDatas. resetDatas formats
 * the rows on an io thread and hands the list to the adapter on the main thread. A Timer ticking
 * each second counts down running positions and, through a Handler and CurrentItemRunnable,
 * repaints their clock and price every 199 ms; latest prices come into mySymbolMap from the host
 * activity's socket or from REST polling. initView must run first because it creates the
 * presenter, the list and the timer and registers with EventBus, which onDestroy undoes.
 */
package com.nordelia.app.activity.main.tab.demo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseLandFragment;
import com.nordelia.app.activity.main.DealListFullActivity;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.tab.HisItemClick;
import com.nordelia.app.activity.main.tab.IDataCompleteListener;
import com.nordelia.app.activity.main.tab.IDataListener;
import com.nordelia.app.activity.main.tab.history.HistoryMoreContract;
import com.nordelia.app.activity.main.tab.history.HistoryMorePresent;
import com.nordelia.app.adapter.recycle.HistoryActiveDemoNAdapter;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.databinding.FragmentTabHistoryNBinding;
import com.nordelia.app.entity.CurrentTimeLineReturnEntity;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.HistoryPositionListReturnEntity;
import com.nordelia.app.entity.model.CurrentTimeLine;
import com.nordelia.app.entity.model.DealResultBean;
import com.nordelia.app.entity.request.RequestTradeList;
import com.nordelia.app.entity.response.ResponseTradeList;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.util.NetWorkUtil;
import com.nordelia.app.util.TimeUtil;
import com.nordelia.app.view.dialog.DialogDealDownN;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Serves two listener roles: as HistoryMoreContract.View it receives the presenter's replies, and
 * as IDataListener it is handed to the adapter, which can call dataComplete to drop a row.
 */
public class TabActiveHistoryDemoNFragment extends BaseLandFragment implements IDataListener, HistoryMoreContract.View {
    private FragmentTabHistoryNBinding binding;
    private HistoryMorePresent present;

    /**
     * Sets the request timeout: startOrderButtonCountDown passes requestCount * 600, so 30 gives
     * 18000 ms before the error view is shown.
     */
    private  int requestCount = 30;

    private HistoryActiveDemoNAdapter mAdapter;

    /**
     * Backing list shared with the adapter; page 1 replaces it, later pages append to it, and
     * resetDatas reorders it so running entries come first.
     */
    private List<HistoryPositionListReturnEntity> currentPositionList;

    private Timer mTimer;
    private boolean isFragmentShow = true;
    private Handler handler;

    /**
     * Evaluates to 199; used both as the delay in ms between CurrentItemRunnable runs and as the
     * amount added to currentSystemShowTime on each run, so the shown clock keeps pace with real
     * time between timer seconds.
     */
    private final int updateTimeSpace = 99 * 2 + 1;

    /**
     * Millisecond clock shown on running rows; the timer resets it each second from the first
     * running entry, and CurrentItemRunnable advances it between those resets.
     */
    private long currentSystemShowTime = 0;
    /**
     * Formatted form of currentSystemShowTime that updateCurrentTimeAndPrice writes into rows
     * still inside their trading window.
     */
    private String currentSystemStrTime = "--";
    private CurrentItemRunnable mCurrentItemRunnable = new CurrentItemRunnable();
    /**
     * List indexes of running entries touched in the current timer second; an empty list stops
     * CurrentItemRunnable from rescheduling itself.
     */
    private List<Integer> needUpdatePosition = new ArrayList<>();
    /**
     * Reused buffer holding the comma-joined running symbols; getRunningOrderSymbol refills it and
     * clearSymbol empties it.
     */
    private StringBuilder symbolBuidler;

    private DealResultBean dealResultBean;
    private DialogDealDownN dialogDealDown;
    private IDataCompleteListener iDataCompleteListener;
    private int pageSize = 20;
    /**
     * Set to 1 in initView, so dividing prices by it in showHisResultDialog only fixes the scale
     * and rounding.
     */
    private BigDecimal bigDecimalDivider;

    /**
     * Set once a page comes back empty or shorter than pageSize; while true, load-more ends at
     * once without a request. Refresh and any page-1 request clear it.
     */
    private boolean isBottom = false;
    /**
     * Symbol string copied from symbolBuidler; the timer polls prices over REST with it while the
     * socket is down, and an empty value stops that polling.
     */
    private String productMainThreadSymbol;
    /**
     * Static, so every instance of this fragment shares one page counter; load-more raises it,
     * refresh and the timer reset it to 1, and error or timeout paths lower it again.
     */
    private static int start = 1;
    /**
     * When false the per-second timer fetches prices through the presenter instead of waiting for
     * socket pushes; set from the host activity's socket state and from the EventBus event code
     * 3000404.
     */
    private boolean socketIsConnect = true;

    /**
     * Entries keyed by positionId whose formatted close time and open date resetDatas reuses, so
     * settled rows are not formatted again on every reload.
     */
    HashMap<Long, HistoryPositionListReturnEntity> cacheMap = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_history_n;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initNetRequest() {

    }

    public void setiDataCompleteListener(IDataCompleteListener iDataCompleteListener) {
        this.iDataCompleteListener = iDataCompleteListener;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The base class inflates the layout from getLayoutId and keeps a generic binding; this
        // cast assumes that layout produces FragmentTabHistoryNBinding.
        binding = (FragmentTabHistoryNBinding) baseBinding;
        isFragmentShow = true;

        // The presenter must exist before any request: requestTradeList does nothing while present
        // is null.
        present = new HistoryMorePresent(this);
        bigDecimalDivider = new BigDecimal(1);

        initListView();
        // Starts the one-second timer now even with an empty list; its loop just finds no running
        // entries until data arrives.
        startTime();
        EventBus.getDefault().register(this);
    }

    /**
     * Latest price per symbol, filled by socket pushes and by resProductList, and read by
     * updateCurrentTimeAndPrice; a symbol missing here leaves a row's price unchanged.
     */
    private HashMap<String, Double> mySymbolMap = new HashMap<>();

    /**
     * Records the latest price for one symbol; only a call with isNotifySymbol true marks the
     * socket as connected, which stops the timer's REST polling. resProductList passes false so
     * REST answers never flip that flag.
     */
    public void notifyActivityItemCurrentPriceAndTime(CurrentTimeLineReturnEntity currentTimeLineReturnEntity, boolean isNotifySymbol) {
        String symbol = currentTimeLineReturnEntity.getSymbol();
        mySymbolMap.put(symbol, currentTimeLineReturnEntity.getCp());
        if (isNotifySymbol) {
            socketIsConnect = true;
        }
    }

    /**
     * Runs every 199 ms between timer seconds, advancing the clock and repainting running rows; it
     * stops rescheduling once needUpdatePosition is empty, and the timer removes and reposts it
     * each second.
     */
    class CurrentItemRunnable implements Runnable {
        @Override
        public void run() {
            if (isRootActivityDestroy())
                return;
            // The clock is advanced even when nothing is repainted, but the next timer second
            // overwrites it from the first running entry anyway.
            currentSystemShowTime = currentSystemShowTime + updateTimeSpace;
            if (needUpdatePosition.size() > 0) {
                currentSystemStrTime = TimeUtil.formatTimeMillis(currentSystemShowTime);
                // Repaints only the first needUpdatePosition.size() rows with a "currentTime"
                // payload; this matches the updated items because resetDatas orders running
                // entries first, so their indexes run from 0 upward.
                if (needUpdatePosition.size() <= currentPositionList.size()) {
                    for (Integer integer : needUpdatePosition) {
                        if (integer >= 0 && integer < currentPositionList.size()) {
                            HistoryPositionListReturnEntity entity = currentPositionList.get(integer);
                            updateCurrentTimeAndPrice(entity);
                        }
                    }
                    mAdapter.notifyItemRangeChanged(0, needUpdatePosition.size(), "currentTime");
                }

                if (handler != null) {
                    // Reposting itself keeps the 199 ms cycle alive; handler is created lazily by
                    // the timer, so before the first tick nothing is posted.
                    handler.postDelayed(this, updateTimeSpace);
                }
            }

        }
    }

    ;

    /**
     * Guards work that needs a live host: true when detached, or when the activity is destroyed or
     * finishing.
     */
    private boolean isRootActivityDestroy() {
        return getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing();
    }

    /**
     * Updates a running entry in place: sets whether the current price is on the winning side of
     * the open price, sets the displayed price, and sets the displayed time, which stops at the
     * position's expiry. Settled entries are left untouched.
     */
    private void updateCurrentTimeAndPrice(HistoryPositionListReturnEntity entity) {
        if (entity == null)
            return;

        if (entity.isRunning()) {

            //判断当前交易价格是否有盈利
            String symbol = entity.getSymbol();
            if (!TextUtils.isEmpty(symbol)) {
                if (mySymbolMap != null && mySymbolMap.containsKey(symbol)) {
                    Double aDouble = mySymbolMap.get(symbol);
                    // Decimal places come from the application's per-symbol cache and fall back to
                    // 6 when the cache or symbol is missing.
                    int lengthDecimal;
                    if (MyApplication.getInstance().getCache() != null && MyApplication.getInstance().getCache().containsKey(symbol)) {
                        lengthDecimal = MyApplication.getInstance().getCache().get(symbol);
                    } else {
                        lengthDecimal = 6;
                    }
                    if (aDouble != null) {
                        BigDecimal newBigDecimal = new BigDecimal(aDouble);
                        // Any buySell other than -1 wins at or above the open price, while -1 wins
                        // at or below it; for example open 1.20 and current 1.21 marks the first
                        // kind correct and the -1 kind incorrect, and an equal price is correct
                        // for both.
                        if (entity.getBuySell() != -1) {
                            int compareTo = newBigDecimal.compareTo(new BigDecimal(entity.getOpenPrice()));
                            if (compareTo >= 0) {
                                entity.setCorrect(true);
                            } else {
                                entity.setCorrect(false);
                            }
                        } else {
                            int compareTo = newBigDecimal.compareTo(new BigDecimal(entity.getOpenPrice()));
                            if (compareTo <= 0) {
                                entity.setCorrect(true);
                            } else {
                                entity.setCorrect(false);
                            }
                        }
                        // HALF_DOWN rounds a tie toward zero: with 1 decimal place, 1.25 becomes
                        // 1.2 rather than 1.3.
                        entity.setCurrentPrice(new BigDecimal(aDouble).setScale(lengthDecimal, BigDecimal.ROUND_HALF_DOWN).toString());
                    }
                }
            }

            // Expiry is orderTimestamp plus timeUnit minutes; with timeUnit 5 that is
            // orderTimestamp + 300000 ms. Before that the live clock is shown, after it the time
            // is frozen at the expiry instant.
            if (currentSystemShowTime <= entity.getOrderTimestamp() + entity.getTimeUnit() * 60 * 1000L) {
                entity.setCurrentTime(currentSystemStrTime);
            } else {
                if ("Flash".equals(entity.getProductType())) {
                    entity.setCurrentTime(TimeUtil.formatTimeMillis(entity.getOrderTimestamp() + entity.getTimeUnit() * 60 * 1000L));
                } else {
                    entity.setCurrentTime(TimeUtil.formatTimeMillis(entity.getOrderTimestamp() + entity.getTimeUnit() * 60 * 1000L));
                }
            }
        }
    }

    private void initListView() {
        binding.tvErrorMsg.setText(MyApplication.getInstance().getResources().getString(R.string.tv_demo_history_load_error));
        binding.msgList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The same list instance goes to the adapter below, so in-place changes to it reach the
        // adapter before it is notified.
        currentPositionList = new ArrayList();

        mAdapter = new HistoryActiveDemoNAdapter(getContext(), currentPositionList, this);
        binding.msgList.setAdapter(mAdapter);

        // A row tap opens the result dialog built from that row's entry.
        mAdapter.setHisItemClick(new HisItemClick() {
            @Override
            public void itemClick(HistoryPositionListReturnEntity activeHistoryDetailBean) {
                showHisResultDialog(getContext(), activeHistoryDetailBean);
            }
        });

        ((SimpleItemAnimator) binding.msgList.getItemAnimator()).setSupportsChangeAnimations(false);

        // Pull-to-refresh goes back to page 1 and clears the end-of-list flag so load-more works
        // again afterwards.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                cancelErrorView();
                start = 1;
                isBottom = false;
                LogUtil.logDebug("history item: is bottom onRefresh");
                requestTradeList(start, false);

            }
        });

        // Load-more raises the shared page counter before asking for the next page; at the end of
        // the list it only closes the footer. Error and timeout paths lower the counter again so a
        // retry asks for the same page.
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull @NotNull RefreshLayout refreshLayout) {
                cancelErrorView();
                LogUtil.logDebug("history item: is bottom onLoadMore:" + isBottom);
                if (isBottom) {
                    binding.refreshLayout.finishLoadMore();
                    return;
                } else {
                    ++start;
                }
                requestTradeList(start, false);
            }
        });
        // Quick repeat taps are dropped; otherwise the trade tab is opened in place inside
        // NewMainActivity, or DealListFullActivity starts NewMainActivity with tabPosition 2 and
        // finishes itself.
        binding.tvGoTrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isRapidClickByType(R.id.tv_go_trade)) {
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                    return;
                }
                if (getActivity() instanceof NewMainActivity) {
                    NewMainActivity newMainActivity = (NewMainActivity) getActivity();

                    newMainActivity.checkTradeTab();
                } else if (getActivity() instanceof DealListFullActivity) {
                    DealListFullActivity dealListFullActivity = (DealListFullActivity) getActivity();
                    Bundle bundle = new Bundle();
                    bundle.putInt("tabPosition", 2);
                    dealListFullActivity.startNewTaskActivity(NewMainActivity.class, bundle);
                    dealListFullActivity.finish();
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        initViewTouchEffect(binding.tvGoTrade);
    }

    /**
     * Shows the loader and requests page 1; callOnResume passes isFirstLoad true so that load does
     * not call demoComplete.
     */
    private void autoRequest(boolean isFirstLoad) {
        showLoading();
        start = 1;
        isBottom = false;
        requestTradeList(start, isFirstLoad);
    }

    private void requestTradeList(int page, boolean isFirstLoad) {
        requestTradeList(page, isFirstLoad, false);
    }

    /**
     * Builds the page request with pageSize 20, restarts the timeout countdown and hands the
     * request to the presenter. Afterwards iDataCompleteListener.demoComplete receives isRecall,
     * which is true only for the timer's reload, unless this is the first load.
     */
    private void requestTradeList(int page, boolean isFirstLoad, boolean isRecall) {
        if (page == 1) {
            isBottom = false;
        }
        RequestTradeList requestTradeList = new RequestTradeList(NetworkAPIConstant.getSocializeApi().privacyUrl, NetworkAPIConstant.getSocializeApi().privacyUrl);
        requestTradeList.setPageNum(page);
        requestTradeList.setPageSize(pageSize);
        requestTradeList.setProductId(page + "");
        if (present != null) {

            // Cancelling first means only one countdown runs at a time, so a newer request always
            // gets the full timeout.
            cancelOrderButtonCountDown();
            startOrderButtonCountDown();

            present.reqSimulationHistory(requestTradeList);
            if (iDataCompleteListener != null) {
                if (isFirstLoad)
                    return;

                iDataCompleteListener.demoComplete(isRecall);
            }
        }
    }

    /**
     * Drops any request still in flight so its late answer cannot overwrite the new page 1, then
     * reloads with the loader shown.
     */
    public void refreshDatas() {
        if (present != null) {
            present.cancelExistRequest();
        }
        autoRequest(false);
    }


    /**
     * Merges one response page into currentPositionList: page 1 replaces the list, later pages are
     * appended. Exceptions are swallowed, leaving the list as it was before the failing step.
     */
    private void notifyListBg(ResponseTradeList data, int mStart) {

        try {
            if (data == null)
                return;
            if (data.getData() == null)
                return;
            if (mStart == 1) {
                currentPositionList = data.getData();
                if (currentPositionList == null)
                    return;
                proofCountdown();
                resetDatas();
            } else {
                // An empty later page means the previous page was the last, so the counter goes
                // back one; the next refresh or page-1 request clears isBottom.
                if (data.getData().size() <= 0) {
                    //已经请求到给最后了
                    LogUtil.logDebug("history item: is bottom");
                    isBottom = true;
                    if (start == 1)
                        return;
                    --start;
                    return;
                } else if (data.getData().size() < pageSize) {
                    LogUtil.logDebug("history item: is bottom:" + data.getData().size());
                    isBottom = true;
                    if (start > 1)
                        --start;
                }
                currentPositionList.addAll(data.getData());
                proofCountdown();
                resetDatas();

            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Sets, for each running entry, an end time of now plus interval seconds and a remaining time
     * in ms; an interval of 45 gives endTime = now + 45000 and timeToal close to 45000.
     */
    private void proofCountdown() {
        if (currentPositionList != null && currentPositionList.size() > 0) {
            try {
                long currentTime = System.currentTimeMillis();
                for (HistoryPositionListReturnEntity entity : currentPositionList) {
                    if (entity.isRunning()) {
                        //计算剩余的可交易时长

                        double tiemLeftsSeconds = (entity.getInterval() * 1000) + currentTime;
                        entity.setEndTime((long) tiemLeftsSeconds);
                    }

                }

                // The second pass reads the clock again, so timeToal can come out a few ms below
                // interval * 1000.
                for (int x = 0; x < currentPositionList.size(); x++) {
                    if (currentPositionList.size() > x) {
                        HistoryPositionListReturnEntity entity = currentPositionList.get(x);
                        if (entity.isRunning()) {
                            entity.setTimeToal(entity.getEndTime() - System.currentTimeMillis());
                        }
                    }
                }
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Rebuilds the list as running entries followed by settled ones, each group keeping server
     * order and dropping repeats by positionId and nulls. Row flags, cached strings and price
     * lookups are then filled on an io thread before the adapter is updated on the main thread.
     */
    private void resetDatas() {
        final List<HistoryPositionListReturnEntity> newDataList = new ArrayList<>();
        List<HistoryPositionListReturnEntity> newListTrue = new ArrayList<>();
        List<HistoryPositionListReturnEntity> newListFalse = new ArrayList<>();
        for (HistoryPositionListReturnEntity entity : currentPositionList) {
            if (entity == null)
                continue;

            // Repeats are checked only within the same group, so one positionId seen once running
            // and once settled keeps both entries.
            if (entity.isRunning()) {
                boolean isFind = false;
                for (HistoryPositionListReturnEntity entityTrue : newListTrue) {
                    if (entityTrue != null && entityTrue.getPositionId() == entity.getPositionId()) {
                        isFind = true;
                        break;
                    }
                }
                if (!isFind)
                    newListTrue.add(entity);

            } else {
                boolean isFind = false;
                for (HistoryPositionListReturnEntity entityFalse : newListFalse) {
                    if (entityFalse != null && entityFalse.getPositionId() == entity.getPositionId()) {
                        isFind = true;
                        break;
                    }
                }
                if (!isFind)
                    newListFalse.add(entity);
            }
        }

        newDataList.addAll(newListTrue);
        newDataList.addAll(newListFalse);

        // The formatting runs on Schedulers.io(), and onNext below runs on the main thread, where
        // the list and adapter are updated.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NotNull ObservableEmitter<Object> emitter) throws Exception {
                try {
                    List<String> symbolList = new ArrayList<>();
                    for (int i = 0; i < newDataList.size(); i++) {
                        HistoryPositionListReturnEntity entity = newDataList.get(i);
                        // Collects each distinct running symbol for the price request and fills
                        // that entry's current price and time from the latest known prices.
                        if (entity.isRunning()) {
                            if (!symbolList.contains(entity.getSymbol())) {
                                symbolList.add(entity.getSymbol());
                            }
                            updateCurrentTimeAndPrice(entity);
                        }
                        // The first row always carries the title flag, whether it is running or
                        // settled.
                        if (i == 0) {
                            entity.setTitleItem(true);
                        }
                        boolean isStore = true;
                        long positionId = entity.getPositionId();
                        // A cached entry with interval 0 supplies its formatted strings, and then
                        // the entry is not stored again unless a string below still has to be
                        // formatted.
                        if (cacheMap.containsKey(positionId)) {
                            HistoryPositionListReturnEntity mapEntiey = cacheMap.get(positionId);
                            if (mapEntiey != null) {
                                if (mapEntiey.getInterval() == 0) {
                                    entity.setStrCloseTime(mapEntiey.getStrCloseTime());
                                    entity.setStrOpenDate(mapEntiey.getStrOpenDate());
                                    isStore = false;
                                }
                            }

                        }
                        // Fills any formatted string still empty: close time from settleTimestamp
                        // in ms, open date from positionTime in seconds, hence the * 1000L.
                        if (TextUtils.isEmpty(entity.getStrCloseTime())) {
                            String newStrTime = TimeUtil.formatTimeMillis(entity.getSettleTimestamp());
                            if ("Flash".equals(entity.getProductType())) {
                                newStrTime = TimeUtil.formatTimeMillis(entity.getSettleTimestamp());
                            }
                            entity.setStrCloseTime(newStrTime);
                            isStore = true;
                        }
                        if (TextUtils.isEmpty(entity.getStrOpenDate())) {
                            String strOpenDate = TimeUtil.formatDayMonthYear(entity.getPositionTime() * 1000L);
                            entity.setStrOpenDate(strOpenDate);
                            isStore = true;
                        }
                        if (i == 0) {
                            entity.setFirstItem(true);
                        }
                        // Header flags after the first row: running rows never start a section;
                        // the first settled row after a running one becomes title and section
                        // start; other settled rows start a new section when their open date
                        // differs from the previous row's.
                        if (newDataList.size() > 0 && i > 0) {
                            HistoryPositionListReturnEntity entityPrev = newDataList.get(i - 1);
                            boolean flag = entityPrev.isRunning() && !entity.isRunning();
                            if (entity.isRunning()) {
                                entity.setFirstItem(false);
                                // The continue skips the cache store at the bottom of the loop, so
                                // running rows after the first, and the first settled row after
                                // them, are not cached.
                                continue;
                            } else {
                                if (flag) {
                                    entity.setTitleItem(true);
                                    entity.setFirstItem(true);
                                    continue;
                                } else {
                                    String prevStartTime = entityPrev.getStrOpenDate();
                                    if (TextUtils.isEmpty(prevStartTime)) {
                                        prevStartTime = TimeUtil.formatDotMonthDayYear(entityPrev.getPositionTime() * 1000L);
                                    }

                                    // Example: if the previous row's open date and this row's are
                                    // the same day, no header is drawn; a different day starts a
                                    // new date section.
                                    if (prevStartTime.equals(entity.getStrOpenDate())) {
                                        entity.setFirstItem(false);
                                    } else {
                                        entity.setFirstItem(true);
                                    }
                                }
                            }
                        }
                        if (isStore)
                            cacheMap.put(positionId, entity);
                    }
                    // Any running symbol triggers a price request; with none, the stored symbol
                    // string is cleared so the timer stops polling.
                    if (symbolList.size() > 0) {
                        getProductCurrentPriceAndTime(symbolList);
                    } else {
                        clearSymbol();
                    }
                } catch (Exception ignore) {

                }
                // Emits the list even after an exception in the loop, so the adapter still
                // receives whatever rows were prepared.
                emitter.onNext(newDataList);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(@NotNull Disposable d) {

            }

            @Override
            public void onNext(@NotNull Object o) {
                // The shared list is emptied and refilled in place rather than replaced, so the
                // adapter's reference stays valid; an empty result leaves the list's contents as
                // they were.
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

    private void resetListDatas() {
        List<HistoryPositionListReturnEntity> newList = new ArrayList<>();
        List<HistoryPositionListReturnEntity> tempList = new ArrayList<>();
        newList.addAll(currentPositionList);
        Collections.sort(newList, new Comparator<HistoryPositionListReturnEntity>() {
            @Override
            public int compare(HistoryPositionListReturnEntity o1, HistoryPositionListReturnEntity o2) {
                long compareData = o2.getPositionId() - o1.getPositionId();
                if (compareData == 0) {
                    tempList.add(o2);
                }
                return (int) compareData;
            }
        });
        currentPositionList.removeAll(tempList);

    }

    private int getCurrentCount() {
        int index = 0;
        for (int i = 0; i < currentPositionList.size(); i++) {
            if (currentPositionList.get(i).isRunning()) {
                index++;
            }
        }
        return index;
    }


    @Override
    public void initViewData() {

    }

    @Override
    public void initViewListener() {
        // Retry is routed through this fragment's onClick handler.
        binding.tvRetry.setOnClickListener(this);
        initViewTouchEffect(binding.tvRetry);
    }

    @Override
    public void fetchData() {
    }

    @Override
    public void callOnStart() {

    }

    @Override
    public void callOnPause() {

    }

    /**
     * Each resume reloads page 1 with the loader; isFirstLoad true keeps demoComplete from being
     * called.
     */
    @Override
    public void callOnResume() {
        autoRequest(true);
    }


    /**
     * With isFragmentShow false the timer's tick returns at its first running entry, before any
     * repaint.
     */
    public void evnetFragmentHide() {
        isFragmentShow = false;
    }

    public void evnetFragmentVisible() {
        isFragmentShow = true;
    }

    /**
     * Requests the latest prices for the given symbols through the host: NewMainActivity uses its
     * socket when connected and otherwise falls back to the presenter's REST product list;
     * DealListFullActivity falls back to REST on a socket error and otherwise posts the symbols on
     * EventBus. Other hosts get no request.
     */
    private void getProductCurrentPriceAndTime(List<String> productSymbolList) {

        //从activity中获取实时的价格变化
        if (getActivity() == null)
            return;
        if (getActivity().isFinishing())
            return;
        if (getActivity().isDestroyed())
            return;
        if (getActivity() instanceof NewMainActivity) {
            NewMainActivity activity = (NewMainActivity) getActivity();
            getRunningOrderSymbol(productSymbolList);
            boolean socketIsConnect = activity.isSocketConnect();
            if (socketIsConnect) {
                this.socketIsConnect = true;
                activity.getSymbolsLatestTimeAndPrice(symbolBuidler.toString());
            } else {
                this.socketIsConnect = false;
                present.reqProductList(symbolBuidler.toString());
            }
        } else if (getActivity() instanceof DealListFullActivity) {
            DealListFullActivity activity = (DealListFullActivity) getActivity();
            getRunningOrderSymbol(productSymbolList);
            // For this host the flag reports an error, so the branches are reversed: true means
            // REST and marks the socket down.
            boolean socketIsConnect = activity.isSocketError();
            //判断一下socket是否连接
            if (socketIsConnect) {
                this.socketIsConnect = false;
                present.reqProductList(symbolBuidler.toString());
            } else {
                this.socketIsConnect = true;
                // The symbol string is posted with event code 2020, for whichever EventBus
                // subscriber handles that code.
                EventResultBean resultBean = new EventResultBean(symbolBuidler.toString(), 2020);
                EventBus.getDefault().post(resultBean);
            }

        }
    }

    /**
     * Joins the symbols with commas, so the list A, B, C becomes "A,B,C", and keeps a copy for the
     * timer's REST polling.
     */
    private void getRunningOrderSymbol(List<String> productSymbolList) {
        if (symbolBuidler == null) {
            symbolBuidler = new StringBuilder();
        } else {
            symbolBuidler.setLength(0);
        }
        for (String symbol : productSymbolList) {
            if (symbolBuidler.length() == 0) {
                symbolBuidler.append(symbol);
            } else {
                symbolBuidler.append(",").append(symbol);
            }
        }

        productMainThreadSymbol = symbolBuidler.toString();
    }

    private void cancelErrorView() {
        binding.layoutError.setVisibility(View.GONE);
    }

    /**
     * A quick repeat tap on retry is only tracked; otherwise the error view is hidden and
     * autoRefresh runs the refresh listener, which reloads page 1.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_retry) {
            if (ButtonUtils.isRapidClickByType(R.id.tv_retry)) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            cancelErrorView();
            binding.refreshLayout.autoRefresh();
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
    }

    /**
     * Stops the one-second Timer and drops pending runnables so no tick touches views after
     * destruction, and ends the EventBus registration made in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * Ignores answers that arrive after the host is gone, and cancels the timeout so a late error
     * view does not cover good data. The page comes from mStartStr when present, otherwise from
     * the shared counter.
     */
    @Override
    public void respSimulationHistory(Object data, String mStartStr) {
        if (isRootActivityDestroy())
            return;
        cancelOrderButtonCountDown();
        if (data instanceof ResponseTradeList) {
            new StringBuilder().append("mStart--->:").append(start);
            ResponseTradeList activeHistoryListBean = (ResponseTradeList) data;
            if (!TextUtils.isEmpty(mStartStr)) {
                // parseInt throws NumberFormatException on a non-numeric string; nothing here
                // catches it.
                int mStart = Integer.parseInt(mStartStr);
                new StringBuilder().append("mStart--->:").append(mStart);
                notifyListBg(activeHistoryListBean, mStart);
            } else {
                notifyListBg(activeHistoryListBean, start);
            }
        }
    }

    @Override
    public void respRealHistory(Object data, String mStart) {

    }

    /**
     * A timeline answer for the open result dialog, requested by showHisResultDialog.
     */
    @Override
    public void respSimulationResultTimeLine(Object data) {
        if (data instanceof CurrentTimeLine) {
            CurrentTimeLine currentTimeLine = (CurrentTimeLine) data;
            showResultTimeLine(dialogDealDown, currentTimeLine, dealResultBean);
        }
    }

    /**
     * Does nothing if the dialog was closed before the timeline arrived.
     */
    private void showResultTimeLine(final DialogDealDownN dialogDealDown, CurrentTimeLine currentTimeLine, DealResultBean dealResultBean) {

        if (dialogDealDown == null || currentTimeLine == null)
            return;
        if (dialogDealDown.isShowing()) {

            dialogDealDown.setDetailChartData(currentTimeLine, dealResultBean);
        }
    }

    /**
     * Hides the loader, ends both refresh and load-more animations, and shows or hides the empty
     * view from the current list size.
     */
    @Override
    public void closeLoading() {
        closeLoader();
        finishRefresh();

        showEmptyViewLogic();
    }

    /**
     * Removes the row at the adapter's position; adapterposition must be a valid index or remove
     * throws.
     */
    @Override
    public void dataComplete(int adapterposition) {
        currentPositionList.remove(adapterposition);
        // RecyclerView throws if its adapter is changed during a layout pass, so the update is
        // posted to run after it.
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
     * The empty view follows the list size alone: shown at 0 entries, hidden otherwise.
     */
    private void showEmptyViewLogic() {
        //控制空页面的显示

        if (currentPositionList.size() <= 0) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            binding.emptyLayout.setVisibility(View.GONE);
        }
        new StringBuilder().append("binding.rltEmptyVew-----demo:").append(binding.emptyLayout.getVisibility());
    }

    @Override
    public void showLoading() {
        showLoader(binding.relativeContain);
    }

    private void finishRefresh() {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    /**
     * Starts the one-second tick only once, since the early return skips scheduling when a Timer
     * already exists.
     */
    private void startTime() {
        if (mTimer != null)
            return;
        if (mTimer == null) {
            mTimer = new Timer();
        }
        // The task first runs at once, then every 1000 ms, on the Timer's background thread; the
        // work is moved to the UI thread below.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Once detached there is no activity to post to, so the tick is skipped.
                if (getContext() == null)
                    return;
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (handler == null) {
                            handler = new Handler();
                        }
                        // Removing any pending CurrentItemRunnable first keeps only one 199 ms
                        // cycle running, started below once this second's work is done.
                        handler.removeCallbacks(mCurrentItemRunnable);

                        needUpdatePosition.clear();
                        boolean gotime = false;
                        for (int i = 0; i < currentPositionList.size(); i++) {
                            if (!(currentPositionList.get(i) instanceof HistoryPositionListReturnEntity)) {
                                continue;
                            }
                            HistoryPositionListReturnEntity activeHistoryDetailBean = currentPositionList.get(i);
                            if (activeHistoryDetailBean.isRunning()) {
                                // interval holds the seconds left for a running position; the cast
                                // to int truncates any fraction.
                                int leftRunTime = (int) activeHistoryDetailBean.getInterval();

                                // A running entry with no time left means it should have settled,
                                // so page 1 is reloaded with isRecall true and the loop stops; the
                                // reload is skipped while the previous row's result is non-zero or
                                // the network is down.
                                if (leftRunTime <= 0) {
                                    if (i > 0) {
                                        HistoryPositionListReturnEntity previousItemEntity = currentPositionList.get(i - 1);
                                        if (previousItemEntity.getResult() != 0) {
                                            break;
                                        }
                                    }
                                    if (NetWorkUtil.isNetworkConnected()) {
                                        start = 1;
                                        requestTradeList(start, false, true);
                                    }
                                    break;
                                } else {
                                    if (leftRunTime <= 0) {
                                        currentPositionList.get(i).setInterval(0);
                                    } else {
                                        // Each tick removes one second, so an interval of 3
                                        // reaches 0 after three ticks and the next tick triggers
                                        // the reload.
                                        currentPositionList.get(i).setInterval(--leftRunTime);
                                    }
                                }

                                if (!isFragmentShow) {
                                    return;
                                }
                                if (getActivity() instanceof NewMainActivity) {
                                    NewMainActivity activity = (NewMainActivity) getActivity();
                                    // While NewMainActivity is paused or its history is hidden,
                                    // all pending handler work is dropped and the repaint is
                                    // skipped.
                                    if (activity.isPause() || activity.isHistoryHide()) {
                                        handler.removeCallbacksAndMessages(null);
                                        return;
                                    }
                                }
                                if (i == 0) {
                                    //获取当前交易时间
                                    long currentSystemTime = activeHistoryDetailBean.getOrderTimestamp() + (activeHistoryDetailBean.getTimeUnit() * 60 - (int) activeHistoryDetailBean.getInterval()) * 1000L;
                                    currentSystemShowTime = currentSystemTime;
                                }
                                updateCurrentTimeAndPrice(activeHistoryDetailBean);
                                // The index is kept so CurrentItemRunnable repaints the same row
                                // between ticks.
                                needUpdatePosition.add(i);
                                mAdapter.notifyItemChanged(i);
                                gotime = true;
                            }
                        }

                        if (gotime) {
                            // While the socket is down and symbols are known, prices are polled
                            // over REST once per second.
                            if (!socketIsConnect && !TextUtils.isEmpty(productMainThreadSymbol)) {
                                present.reqProductList(productMainThreadSymbol);
                            }
                            // Starts the 199 ms cycle only when some running row was updated this
                            // second.
                            handler.postDelayed(mCurrentItemRunnable, updateTimeSpace);
                        }
                    }
                });

            }
        }, 0, 1000);
    }


    /**
     * Stores each returned price through notifyActivityItemCurrentPriceAndTime with false, so a
     * REST answer never marks the socket as connected; rows pick the prices up on the next tick.
     */
    @Override
    public void resProductList(Object data) {
        if (data instanceof List) {
            List<CurrentTimeLineReturnEntity> currentTimeLineReturnEntities = ((List) data);
            if (currentTimeLineReturnEntities != null && currentTimeLineReturnEntities.size() > 0) {
                LogUtil.logDebug("tm:" + currentTimeLineReturnEntities.size() + ", tm price:" + currentTimeLineReturnEntities.size() + ", tm time:" + currentTimeLineReturnEntities.size());
                for (int x = 0; x < currentTimeLineReturnEntities.size(); x++) {
                    notifyActivityItemCurrentPriceAndTime(currentTimeLineReturnEntities.get(x), false);
                }
            }
        }
    }

    /**
     * Stops the request timeout and empties the list and adapter.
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

    /**
     * Arms the shared countdown for 18000 ms; if no answer cancels it first, the in-flight request
     * is cancelled, the page counter steps back and the error view is shown.
     */
    private void startOrderButtonCountDown() {
        CountDownTimerUtils.getInstance().setMillisInFuture(requestCount * 600);
        CountDownTimerUtils.getInstance().setFinishDelegate(new CountDownTimerUtils.FinishDelegate() {
            @Override
            public void onFinish() {
                if (present != null) {
                    present.cancelExistRequest();
                }
                // Stepping back keeps the next load-more on the page that timed out; page 1 is
                // never lowered.
                if (start > 1)
                    --start;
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
     * The counter steps back only for a failed load-more above page 1, so a failed refresh stays
     * on page 1.
     */
    @Override
    public void respError() {
        cancelOrderButtonCountDown();
        if (binding.refreshLayout.isLoading() && start > 1)
            --start;
        closeLoading();
        showErrorView();
    }

    @Override
    public void respResultTimeLine(Object data) {

    }

    @Override
    public void respNewsList(Object data) {

    }

    /**
     * 停止刷新以及相关的无效逻辑
     */
    private void clearSymbol() {
        // Emptying the symbol string makes the timer skip its REST price polling.
        if (symbolBuidler != null) {
            symbolBuidler.delete(0, symbolBuidler.length());
        }
        productMainThreadSymbol = "";
    }

    private void showErrorView() {
        binding.layoutError.setVisibility(View.VISIBLE);
    }


    /**
     * Builds a DealResultBean from the tapped entry, shows it in a new dialog and asks the
     * presenter for the position's timeline, which arrives in respSimulationResultTimeLine. A null
     * context or entry shows nothing.
     */
    public void showHisResultDialog(Context context, HistoryPositionListReturnEntity activeHistoryDetailBean) {
        if (context == null || activeHistoryDetailBean == null)
            return;

        dealResultBean = new DealResultBean();
        dealResultBean.setSymbol(activeHistoryDetailBean.getSymbol());
        dealResultBean.setResultPositionId(String.valueOf(activeHistoryDetailBean.getPositionId()));

        String symbol = activeHistoryDetailBean.getSymbol();
        int lengthDecimal;
        // Same decimal rule as the list rows: cached places per symbol, else 6.
        if (!TextUtils.isEmpty(symbol) && MyApplication.getInstance().getCache() != null && MyApplication.getInstance().getCache().containsKey(symbol)) {
            lengthDecimal = MyApplication.getInstance().getCache().get(symbol);
        } else {
            lengthDecimal = 6;
        }

        String name = activeHistoryDetailBean.getName();
        double rate = activeHistoryDetailBean.getGrossProfit();
        // Dividing by 1 with a scale rescales the price: with 1 place, 1.25 becomes 1.2 because
        // HALF_DOWN rounds ties down.
        String openPrice = new BigDecimal(activeHistoryDetailBean.getOpenPrice()).divide(bigDecimalDivider, lengthDecimal, BigDecimal.ROUND_HALF_DOWN).toString();
        String openTime = activeHistoryDetailBean.getStrPositionTime();
        String closePrice = new BigDecimal(activeHistoryDetailBean.getClosePrice()).divide(bigDecimalDivider, lengthDecimal, BigDecimal.ROUND_HALF_DOWN).toString();

        String strCloseTime = TimeUtil.formatTimeMillis(activeHistoryDetailBean.getSettleTimestamp());
        // The formatted close time is also written back to the entry, so its row shows the same
        // value.
        activeHistoryDetailBean.setStrCloseTime(strCloseTime);
        double money = activeHistoryDetailBean.getAmount();
        int type = activeHistoryDetailBean.getBuySell();
        String earn = activeHistoryDetailBean.getResultAmount();
        boolean isTure = activeHistoryDetailBean.isResultable();
        String resultPositionId = String.valueOf(activeHistoryDetailBean.getPositionId());

        if (dealResultBean.getResultPositionId().equals(resultPositionId)) {
            int resultColorId;
            String status;
            dealResultBean.setEarnColorId(getAppSource().getColor(R.color.color_04A941));
            dealResultBean.setTitle(getAppSource().getString(R.string.tv_earning));
            // A correct result reads as correct with the default green earning colour; an
            // incorrect one whose earning parses to a non-zero number instead gets the status from
            // R.string.tv_lever, a white colour and the refund title. An unparsable earning keeps
            // the incorrect status.
            if (isTure) {
                status = getAppSource().getString(R.string.tv_correct);

            } else {
                status = getAppSource().getString(R.string.tv_incorrect);
                if (!TextUtils.isEmpty(earn)) {
                    try {
                        if (Double.parseDouble(earn) != 0) {
                            status = getAppSource().getString(R.string.tv_lever);
                            resultColorId = getAppSource().getColor(R.color.white);
                            dealResultBean.setEarnColorId(resultColorId);
                            dealResultBean.setTitle(getAppSource().getString(R.string.tv_refund));
                        }
                    } catch (NumberFormatException exception) {
                    }

                }
            }

            dealResultBean.setResult(activeHistoryDetailBean.getResult());
            dealResultBean.setType(type);
            dealResultBean.setName(name);
            dealResultBean.setRate(rate);
            dealResultBean.setOpenPrice(openPrice);
            dealResultBean.setOpenTime(openTime);
            dealResultBean.setClosePrice(closePrice);
            dealResultBean.setCloseTime(strCloseTime);
            dealResultBean.setAmount(money);
            dealResultBean.setEarning(earn);
            dealResultBean.setStatus(status);
            dealResultBean.setResultPositionId(resultPositionId);
            dealResultBean.setClosePositionTimestamp(activeHistoryDetailBean.getClosePositionTimestamp());
            dealResultBean.setOpenPositionTimestamp(activeHistoryDetailBean.getOpenPositionTimestamp());
            dealResultBean.setBuySell(activeHistoryDetailBean.getBuySell());
            dealResultBean.setTimeUnit(activeHistoryDetailBean.getTimeUnit());
            dealResultBean.setOrderTimestamp(activeHistoryDetailBean.getOrderTimestamp());
            dealResultBean.setTimeUnitType(activeHistoryDetailBean.getTimeUnitType());
            dealResultBean.setSettleTimestamp(activeHistoryDetailBean.getSettleTimestamp());
            // A new dialog is built for every tap and kept in dialogDealDown so the timeline
            // answer reaches the one showing.
            dialogDealDown = new DialogDealDownN(context);
            // In landscape the dialog gets the extra configuration before its data is set.
            if (isLandValue())
                dialogDealDown.configureDialogForAndroid15();
            dialogDealDown.setDealResultBean(dealResultBean, true, isLandValue());
            dialogDealDown.setOnDialogCallListener(new DialogDealDownN.OnDialogCallListener() {
                @Override
                public void onOkClick() {
                    dialogDealDown.cancel();
                }
            });
            dialogDealDown.show();
            if (present != null) {
                present.getSimulationResultTimeLine(resultPositionId);
            }
        }

    }


    /**
     * Runs on the main thread for each EventResultBean posted on EventBus; only event code 3000404
     * is handled, and nothing is done once the host is gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateView(EventResultBean eventBean) {
        if (getActivity() == null)
            return;
        if (getActivity().isDestroyed())
            return;
        if (getActivity().isFinishing())
            return;
        if (eventBean == null) {
            return;
        }
        // Marking the socket down makes the next timer tick poll prices over REST.
        if (eventBean.getEventCode() == 3000404) {
            //断点重连失败，改成手动刷新
            socketIsConnect = false;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }
}
