/*
 * Shows a paged, pull-to-refresh list of trade history positions, in which positions that are
 * still running count down locally and show a live price and time. Refresh and load-more call
 * requestTradeList, which arms an 18-second timeout and asks the presenter for one page.
 * respRealHistory passes that page to notifyListBg, which replaces or extends currentPositionList
 * and hands it to resetDatas, where items are ordered, deduplicated and formatted on an io thread
 * before the adapter gets them. A one-second Timer decrements each running item's interval and
 * starts CurrentItemRunnable, which advances a shared display clock every 199 ms. Prices reach
 * mSymbolMap through resProductList or notifyActivityItemCurrentPriceAndTime, and
 * updateCurrentTimeAndPrice reads them from there.
 */
package com.nordelia.app.activity.main.tab;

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

public class TabActiveHistoryNFragment extends BaseLandFragment implements IDataListener, HistoryMoreContract.View {
    /**
     * Current 1-based page number. It is static, so every instance of this fragment shares it.
     * Load-more raises it before the request, and a short or empty page, a timeout or a failed
     * load-more lowers it again.
     */
    private static int start = 1;
    private FragmentTabHistoryNBinding binding;
    private List<HistoryPositionListReturnEntity> currentPositionList;
    private int requestCount = 30;
    private DealResultBean dealResultBean;
    private DialogDealDownN dialogDealDown;
    /**
     * Set to 1 in initView. Dividing by it with a scale and rounding mode only rounds a price to
     * the symbol's digit count.
     */
    private BigDecimal bigDecimalDivider;
    private HistoryMorePresent present;
    /**
     * Toggled by evnetFragmentHiden and evnetFragmentVisible. While it is false, a timer tick
     * returns right after decrementing the first running item, so no per-row refresh is posted.
     */
    private boolean isFragmentShow = true;
    private List<HistoryPositionListReturnEntity> errorEntitys = new ArrayList();
    private HistoryActiveDemoNAdapter mAdapter;
    private String productMainThreadSymbol;
    private Timer mTimer;
    private Handler handler;
    /**
     * Delay in milliseconds between CurrentItemRunnable runs. The runnable adds the same literal
     * 199 to currentSystemShowTime, so the clock advances at the rate the runnable fires.
     */
    private final int updateTimeSpace = 199;
    /**
     * Clock shown on running rows, in milliseconds. Each timer tick sets it from the first running
     * item, and CurrentItemRunnable moves it forward between ticks.
     */
    private long currentSystemShowTime = 0;
    /**
     * Formatted text of currentSystemShowTime. It stays "--" until CurrentItemRunnable first runs
     * with tracked positions.
     */
    private String currentSystemStrTime = "--";
    private CurrentItemRunnable mCurrentItemRunnable = new CurrentItemRunnable();
    /**
     * Indexes of running rows that the latest timer tick decremented. It is cleared and rebuilt on
     * every tick.
     */
    private List<Integer> needUpdatePosition = new ArrayList<>();
    /**
     * Page size sent with each request. A later page with fewer items than this marks the list as
     * at its bottom.
     */
    private int pageSize = 20;
    /**
     * Set when a page comes back short or empty. It stops further load-more requests until a
     * refresh resets it.
     */
    private boolean isBottom = false;
    /**
     * Comma-joined symbols of running positions, rebuilt by getRunningOrderSymbol.
     */
    private StringBuilder symbolBuidler;
    /**
     * Latest price per symbol, written by price responses and read by updateCurrentTimeAndPrice.
     */
    private HashMap<String, Double> mSymbolMap = new HashMap<>();
    private IDataCompleteListener iDataCompleteListener;
    /**
     * Entities whose display dates were already formatted, keyed by position id. A cached entry's
     * strings are reused only when its interval is 0.0.
     */
    HashMap<Long, HistoryPositionListReturnEntity> cacheMap = new HashMap<>();
    /**
     * Cleared by the socket-failure event, or when the host reports no socket. While it is false,
     * each timer tick polls prices over the presenter instead.
     */
    private boolean socketIsConnect = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_history_n;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // binding must be set first because initListView and every listener reach views through
        // it. The presenter is created before the list, since refresh callbacks call into it.
        binding = (FragmentTabHistoryNBinding) baseBinding;
        isFragmentShow = true;
        present = new HistoryMorePresent(this);
        bigDecimalDivider = new BigDecimal(1);
        initListView();
        // Starts the one-second countdown timer. EventBus registration here is paired with the
        // unregister call in onDestroy.
        startTime();
        EventBus.getDefault().register(this);
    }

    @Override
    public void initViewListener() {
        binding.tvRetry.setOnClickListener(this);
        initViewTouchEffect(binding.tvRetry);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_retry) {
            // A rapid repeat tap is still reported to analytics but does nothing else.
            if (ButtonUtils.isRapidClickByType(R.id.tv_retry)) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            // Hides the error panel and triggers the refresh listener, which reloads page 1.
            cancelErrorView();
            binding.refreshLayout.autoRefresh();
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initViewData() {

    }

    private void showErrorView() {
        binding.layoutError.setVisibility(View.VISIBLE);
    }

    private void cancelErrorView() {
        binding.layoutError.setVisibility(View.GONE);
    }

    private void finishRefresh() {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    /**
     * Builds the list, its adapter and the row-click dialog, and wires pull-to-refresh, load-more
     * and the go-trade button.
     */
    private void initListView() {
        binding.tvErrorMsg.setText(getAppSource().getString(R.string.tv_real_history_load_error));
        binding.msgList.setLayoutManager(new LinearLayoutManager(getContext()));
        currentPositionList = new ArrayList<>();
        mAdapter = new HistoryActiveDemoNAdapter(getContext(), currentPositionList, this);
        binding.msgList.setAdapter(mAdapter);
        mAdapter.setHisItemClick(new HisItemClick() {
            @Override
            public void itemClick(HistoryPositionListReturnEntity mHistoryPositionListReturnEntity) {
                showHisResultDialog(getContext(), mHistoryPositionListReturnEntity);
            }
        });
        // Change animations are turned off because running rows are notified several times a
        // second. Cross-fade animations on every change would make those rows flicker.
        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) binding.msgList.getItemAnimator();
        simpleItemAnimator.setSupportsChangeAnimations(false);

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                cancelErrorView();
                // Refresh always starts again from page 1 and clears the bottom flag.
                start = 1;
                isBottom = false;
                requestTradeList(start);
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull @NotNull RefreshLayout refreshLayout) {
                cancelErrorView();
                // When the last page was already reached, only the footer is closed and no request
                // is sent.
                if (isBottom) {
                    binding.refreshLayout.finishLoadMore();
                    return;
                }
                // The page is raised before the request. notifyListBg, the timeout or respError
                // lowers it if the page does not arrive or is short.
                start++;
                requestTradeList(start);
            }
        });
        binding.tvGoTrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isRapidClickByType(R.id.tv_go_trade)) {
                    ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                    return;
                }
                // Inside the main activity this only switches to its trade tab. Inside the full
                // deal list it opens the main activity at tab position 2 and finishes itself.
                if (getActivity() instanceof NewMainActivity) {
                    NewMainActivity activity = (NewMainActivity) getActivity();
                    activity.checkTradeTab();
                } else if (getActivity() instanceof DealListFullActivity){
                    DealListFullActivity activity = (DealListFullActivity) getActivity();
                    Bundle bundle = new Bundle();
                    bundle.putInt("tabPosition", 2);
                    activity.startNewTaskActivity(NewMainActivity.class, bundle);
                    activity.finish();
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            }
        });
        initViewTouchEffect(binding.tvGoTrade);
    }

    @Override
    public void noDatasCall() {
        binding.emptyLayout.setVisibility(View.VISIBLE);
    }

    public void evnetFragmentHiden() {
        isFragmentShow = false;
    }

    public void evnetFragmentVisible() {
        isFragmentShow = true;
    }

    private void getOrderList() {
        Collections.sort(currentPositionList, new Comparator<HistoryPositionListReturnEntity>() {
            @Override
            public int compare(HistoryPositionListReturnEntity first, HistoryPositionListReturnEntity second) {
                return (int) (second.getPositionTime() - first.getPositionTime());
            }
        });
        LogUtil.logInfo("after order list :" + currentPositionList.toString());
    }

    /**
     * Merges one response page into currentPositionList. Page 1 replaces the list with the
     * response's own list object, and later pages append. For example, page 3 returning 12 of 20
     * items is still appended, sets isBottom and moves start from 3 back to 2. An empty later page
     * only sets isBottom and moves start back.
     */
    private void notifyListBg(ResponseTradeList entity, int mStart) {
        if (entity == null) return;
        if (entity.getData() == null) {
            return;
        }
        try {
            if (mStart == 1) {
                currentPositionList = entity.getData();
                if (currentPositionList == null) return;
                proofCountdown();
                resetDatas();
            } else if (entity.getData().size() > 0) {
                if (entity.getData().size() < this.pageSize) {
                    isBottom = true;
                    if (start > 1) {
                        start--;
                    }

                }
                currentPositionList.addAll(entity.getData());
                proofCountdown();
                resetDatas();
            } else {
                isBottom = true;

                if (mStart == 1) return;
                start--;
            }
        } catch (Exception e) {

        }

    }

    /**
     * Recomputes end times from now: endTime = now + interval * 1000, and timeToal = endTime minus
     * a second clock read. For example, an interval of 45 gives an endTime 45000 ms ahead and a
     * timeToal just under 45000 ms.
     */
    private void proofCountdown() {
        if (currentPositionList == null || currentPositionList.size() <= 0) {
            return;
        }
        try {
            long currentTime = System.currentTimeMillis();
            for (HistoryPositionListReturnEntity entity : currentPositionList) {
                if (entity.isRunning()) {
                    entity.setEndTime((long) (entity.getInterval() * 1000 + currentTime));
                }
            }
            for (int i = 0; i < currentPositionList.size(); i++) {
                if (currentPositionList.size() <= i) {
                    break;
                }
                HistoryPositionListReturnEntity entity = currentPositionList.get(i);
                if (entity == null) continue;
                if (entity.isRunning()) {
                    entity.setTimeToal(entity.getEndTime() - System.currentTimeMillis());
                }
            }
        } catch (Exception e) {

        }
    }

    private void processPositionList() {
        proofCountdown();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Puts running positions before finished ones (dropping duplicate position ids),
     * then fills in display dates and item headers off the main thread.
     */
    private void resetDatas() {
        final List<HistoryPositionListReturnEntity> newDataList = new ArrayList<>();
        List<HistoryPositionListReturnEntity> runningList = new ArrayList<>();
        List<HistoryPositionListReturnEntity> finishedList = new ArrayList<>();
        // Running items are grouped before finished ones, and within each group the first entity
        // with a given position id wins. For example, [A run id1, B finished id2, C run id1]
        // becomes [A, B]. An id that appears once running and once finished is kept in both
        // groups.
        outer:
        for (HistoryPositionListReturnEntity entity : currentPositionList) {
            if (entity == null) continue;
            if (entity.isRunning()) {
                for (HistoryPositionListReturnEntity added : runningList) {
                    if (added != null && added.getPositionId() == entity.getPositionId()) {
                        continue outer;
                    }
                }
                runningList.add(entity);
                continue;
            }
            for (HistoryPositionListReturnEntity added : finishedList) {
                if (added != null && added.getPositionId() == entity.getPositionId()) {
                    continue outer;
                }
            }
            finishedList.add(entity);
        }
        newDataList.addAll(runningList);
        newDataList.addAll(finishedList);
        // Formatting and symbol collection run on an io thread, and the result is applied on the
        // main thread. The entities are the same objects held in currentPositionList.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NotNull ObservableEmitter<Object> emitter) throws Exception {
                try {
                    List<String> symbolList = new ArrayList<>();
                    for (int i = 0; i < newDataList.size(); i++) {
                        HistoryPositionListReturnEntity entity = newDataList.get(i);
                        // Collects each running symbol once, for the later price request, and
                        // refreshes the row's price and clock text.
                        if (entity.isRunning()) {
                            if (!symbolList.contains(entity.getSymbol())) {
                                symbolList.add(entity.getSymbol());
                            }
                            updateCurrentTimeAndPrice(entity);
                        }
                        if (i == 0) {
                            entity.setTitleItem(true);
                        }
                        long positionId = entity.getPositionId();
                        boolean needCache;
                        HistoryPositionListReturnEntity cached;
                        // A cached entry with interval 0.0 supplies the already formatted close
                        // time and open date. Any other case marks the entity to be cached.
                        if (cacheMap.containsKey(positionId)
                                && (cached = cacheMap.get(positionId)) != null
                                && cached.getInterval() == 0.0) {
                            entity.setStrCloseTime(cached.getStrCloseTime());
                            entity.setStrOpenDate(cached.getStrOpenDate());
                            needCache = false;
                        } else {
                            needCache = true;
                        }
                        // Missing close text is built from the settle timestamp. Missing open date
                        // is built from positionTime, which is in seconds, hence the
                        // multiplication by 1000.
                        if (TextUtils.isEmpty(entity.getStrCloseTime())) {
                            long settleTimeStamp = entity.getSettleTimestamp();
                            String productType = entity.getProductType();
                            String closeTime = TimeUtil.formatTimeMillis(settleTimeStamp);
                            if ("Flash".equals(productType)) {
                                closeTime = TimeUtil.formatTimeMillis(settleTimeStamp);
                            }
                            entity.setStrCloseTime(closeTime);
                            needCache = true;
                        }
                        if (TextUtils.isEmpty(entity.getStrOpenDate())) {
                            entity.setStrOpenDate(TimeUtil.formatDate(entity.getPositionTime() * 1000L));
                            needCache = true;
                        }
                        if (i == 0) {
                            entity.setFirstItem(true);
                        }
                        // Header flags after the first row: a running row never carries a title.
                        // The first finished row after a running one starts a section with both
                        // title and first flags. Any other finished row is first in its group only
                        // when its open date text differs from the previous row's. Both early
                        // continues skip the cache write, so only row 0 and the later finished
                        // rows are cached.
                        if (newDataList.size() > 0 && i > 0) {
                            HistoryPositionListReturnEntity previous = newDataList.get(i - 1);
                            boolean firstFinished = previous.isRunning() && !entity.isRunning();
                            if (entity.isRunning()) {
                                entity.setTitleItem(false);
                                continue;
                            }
                            if (firstFinished) {
                                entity.setTitleItem(true);
                                entity.setFirstItem(true);
                                continue;
                            }
                            String previousOpenDate = previous.getStrOpenDate();
                            // If the previous row has no open date yet, a short date is formatted
                            // for the comparison.
                            if (TextUtils.isEmpty(previousOpenDate)) {
                                previousOpenDate = TimeUtil.formatShortDate(previous.getPositionTime() * 1000L);
                            }
                            if (previousOpenDate.equals(entity.getStrOpenDate())) {
                                entity.setFirstItem(false);
                            } else {
                                entity.setFirstItem(true);
                            }
                        }
                        if (needCache) {
                            cacheMap.put(positionId, entity);
                        }
                        LogUtil.logDebug("history item : " + entity.isFirstItem() + ", date:" + entity.getStrOpenDate());
                    }
                    // With running symbols, prices are requested. Otherwise the symbol string and
                    // the symbol polled by the timer are cleared.
                    if (symbolList.size() > 0) {
                        getProductCurrentPriceAndTime(symbolList);
                    } else {
                        clearSymbol();
                    }
                } catch (Exception e) {

                }
                // The list is emitted even if the loop above threw partway through.
                emitter.onNext(newDataList);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onNext(@NotNull Object o) {
                // currentPositionList is replaced only when the new list has items. The adapter
                // and the empty view are refreshed either way.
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
            public void onComplete() {

            }

            @Override
            public void onError(@NotNull Throwable e) {

            }

            @Override
            public void onSubscribe(@NotNull Disposable disposable) {

            }
        });
    }

    private void requestTradeList(int mstart) {
        requestTradeList(mstart, false);
    }

    private void requestTradeList(int mstart, boolean isFrayMent) {
        requestTradeList(mstart, isFrayMent, false);
    }

    /**
     * Sends one page request. Page 1 resets isBottom. The page number goes out as both page number
     * and product id. The shared 18-second countdown is restarted just before the presenter call,
     * so an earlier timeout cannot fire for this request. The data-complete listener is told
     * whether the request came from the countdown, unless isFrayMent is true.
     */
    private void requestTradeList(int mstart, boolean isFrayMent, boolean fromCountDown) {
        if (mstart == 1) {
            isBottom = false;
        }
        RequestTradeList requestTradeList = new RequestTradeList(NetworkAPIConstant.getSocializeApi().requestToken,
                NetworkAPIConstant.getSocializeApi().requestToken);
        requestTradeList.setPageNum(mstart);
        requestTradeList.setPageSize(pageSize);
        requestTradeList.setProductId("" + mstart);
        if (present != null) {
            cancelOrderButtonCountDown();
            startOrderButtonCountDown();
            present.reqRealHistory(requestTradeList);
        }
        if (iDataCompleteListener != null) {
            if (isFrayMent) {
                return;
            }
            iDataCompleteListener.complete(fromCountDown);
        }
    }

    /**
     * Cancels any request in flight before loading page 1, so an older reply is not merged after
     * this one.
     */
    public void refreshDatas() {
        showLoading();
        isBottom = false;
        start = 1;
        if (present != null) {
            present.cancelExistRequest();
        }
        requestTradeList(start);
    }


    /**
     * Builds a DealResultBean from the tapped row and shows it in a result dialog, then asks the
     * presenter for the position's time line.
     */
    public void showHisResultDialog(Context mContext, HistoryPositionListReturnEntity mHistoryPositionListReturnEntity) {
        if (mContext == null || mHistoryPositionListReturnEntity == null) return;
        dealResultBean = new DealResultBean();
        dealResultBean.setSymbol(mHistoryPositionListReturnEntity.getSymbol());
        dealResultBean.setResultPositionId(String.valueOf(mHistoryPositionListReturnEntity.getPositionId()));
        //自定义浮点位数

        int digits = 6;
        String mSymbol = mHistoryPositionListReturnEntity.getSymbol();
        if (!TextUtils.isEmpty(mSymbol) && MyApplication.getInstance().getCache() != null && MyApplication.getInstance().getCache().containsKey(mSymbol)) {
            digits = (int) MyApplication.getInstance().getCache().get(mSymbol);
        }
        String name = mHistoryPositionListReturnEntity.getName();
        double rate = mHistoryPositionListReturnEntity.getGrossProfit();
        // Dividing by 1 at the chosen scale with ROUND_HALF_DOWN rounds the price. A value exactly
        // halfway, such as 2.5 at scale 0, becomes 2.
        String openPrice = new BigDecimal(mHistoryPositionListReturnEntity.getOpenPrice()).divide(bigDecimalDivider, digits, BigDecimal.ROUND_HALF_DOWN).toString();
        String openTimeStr = mHistoryPositionListReturnEntity.getStrPositionTime();

        String closePrice = new BigDecimal(mHistoryPositionListReturnEntity.getClosePrice()).divide(bigDecimalDivider, digits, BigDecimal.ROUND_HALF_DOWN).toString();

        long settleTimeStamp = mHistoryPositionListReturnEntity.getSettleTimestamp();
        String prodcutType = mHistoryPositionListReturnEntity.getProductType();
        String closeTime = TimeUtil.formatTimeMillis(settleTimeStamp);
        if ("Flash".equals(prodcutType)) {
            closeTime = TimeUtil.formatTimeMillis(settleTimeStamp);
        }
        mHistoryPositionListReturnEntity.setStrCloseTime(closeTime);
        String closeTimeStr = mHistoryPositionListReturnEntity.getStrCloseTime();

        double amount = mHistoryPositionListReturnEntity.getAmount();
        int type = mHistoryPositionListReturnEntity.getBuySell();
        String earning = mHistoryPositionListReturnEntity.getResultAmount();
        boolean resultable = mHistoryPositionListReturnEntity.isResultable();
        String positionId = String.valueOf(mHistoryPositionListReturnEntity.getPositionId());
        // Status text: a resultable row shows correct with the green earning colour. Otherwise it
        // shows incorrect, unless the earning parses to a non-zero number, which switches to the
        // lever status, white colour and refund title. For example, "0" stays incorrect, "5.0"
        // becomes a refund, and unparseable text stays incorrect.
        if (dealResultBean.getResultPositionId().equals(positionId)) {
            dealResultBean.setEarnColorId(getAppSource().getColor(R.color.color_04A941));
            dealResultBean.setTitle(getAppSource().getString(R.string.tv_earning));
            String statusStr;
            if (resultable) {
                statusStr = getAppSource().getString(R.string.tv_correct);
            } else {
                statusStr = getAppSource().getString(R.string.tv_incorrect);
                if (TextUtils.isEmpty(earning)) {

                } else {
                    try {
                        double earningValue = Double.parseDouble(earning);
                        if (earningValue != 0.0d) {
                            statusStr = getAppSource().getString(R.string.tv_lever);
                            dealResultBean.setEarnColorId(getAppSource().getColor(R.color.white));
                            dealResultBean.setTitle(getAppSource().getString(R.string.tv_refund));
                        }
                    } catch (NumberFormatException e) {

                    }
                }
            }
            dealResultBean.setResult(mHistoryPositionListReturnEntity.getResult());
            dealResultBean.setType(type);
            dealResultBean.setName(name);
            dealResultBean.setRate(rate);
            dealResultBean.setOpenPrice(openPrice);
            dealResultBean.setOpenTime(openTimeStr);
            dealResultBean.setClosePrice(closePrice);
            dealResultBean.setCloseTime(closeTimeStr);
            dealResultBean.setAmount(amount);
            dealResultBean.setEarning(earning);
            dealResultBean.setStatus(statusStr);
            dealResultBean.setResultPositionId(positionId);
            dealResultBean.setClosePositionTimestamp(mHistoryPositionListReturnEntity.getClosePositionTimestamp());
            dealResultBean.setOpenPositionTimestamp(mHistoryPositionListReturnEntity.getOpenPositionTimestamp());
            dealResultBean.setBuySell(mHistoryPositionListReturnEntity.getBuySell());
            dealResultBean.setTimeUnit(mHistoryPositionListReturnEntity.getTimeUnit());
            dealResultBean.setProductType(mHistoryPositionListReturnEntity.getProductType());
            dealResultBean.setOrderTimestamp(mHistoryPositionListReturnEntity.getOrderTimestamp()); //下单时间
            dealResultBean.setTimeUnitType(mHistoryPositionListReturnEntity.getTimeUnitType());
            dealResultBean.setSettleTimestamp(mHistoryPositionListReturnEntity.getSettleTimestamp());   //result时间

            dialogDealDown = new DialogDealDownN(mContext);
            if (isLandValue()) { //是横屏
                dialogDealDown.configureDialogForAndroid15();
            }
            dialogDealDown.setDealResultBean(dealResultBean, true, isLandValue());
            dialogDealDown.setOnDialogCallListener(new DialogDealDownN.OnDialogCallListener() {
                @Override
                public void onOkClick() {
                    dialogDealDown.cancel();
                }
            });
            dialogDealDown.show();
            // The time line reply reaches respResultTimeLine, which fills the chart only while
            // this dialog is still showing.
            if (present != null) {
                present.getResultTimeLine(positionId);
            }
        }
    }

    /**
     * Removes a finished row reported by the adapter. If the RecyclerView is in the middle of
     * layout, the adapter update is posted to run afterwards, because changing adapter data during
     * layout makes RecyclerView throw.
     */
    @Override
    public void dataComplete(int position) {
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

    private boolean isRootActivityDestroy() {
        return (getActivity() == null || (getActivity().isDestroyed() || getActivity().isFinishing()));
    }

    /**
     * Runs a Timer once per second starting at once. The timer thread does nothing while the
     * activity is missing or finishing, and hops to the UI thread through the hosting Activity.
     * Each tick drops the pending CurrentItemRunnable and rebuilds the tracked rows.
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
                if (getContext() != null && !isRootActivityDestroy()) {
                    ((Activity) (getContext())).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // UI thread
                            //倒计时
                            if (handler == null) {
                                handler = new Handler();
                            }
                            handler.removeCallbacks(mCurrentItemRunnable);
                            needUpdatePosition.clear();
                            boolean needLocalTimer = false;
                            for (int i = 0; i < currentPositionList.size(); i++) {
                                if (!(currentPositionList.get(i) instanceof HistoryPositionListReturnEntity)) {
                                    continue;
                                }
                                HistoryPositionListReturnEntity helper = currentPositionList.get(i);
                                if (helper.isRunning()) {
                                    int orderData = (int) helper.getInterval();
                                    // Once a running row's interval has reached zero or below,
                                    // page 1 is reloaded with fromCountDown set, if it is the
                                    // first row or the previous row's result is 0 and the network
                                    // is connected. The loop then stops, so later rows are not
                                    // decremented on this tick. The reload repeats every tick
                                    // until fresh data replaces the row.
                                    if (orderData <= 0) { //有效时间过去，本地停止维护，重新请求接口
                                        if (i <= 0 || currentPositionList.get(i - 1).getResult() == 0) {
                                            if (NetWorkUtil.isNetworkConnected()) {
                                                start = 1;
                                                requestTradeList(start, false, true);
                                            }
                                        }
                                        break;
                                    } else { //本地计时维护
                                        if (orderData <= 0) {
                                            currentPositionList.get(i).setInterval(0.0);
                                        } else {
                                            // The interval is cut to a whole number and reduced by
                                            // one. For example, 45.7 becomes 45 and then 44 is
                                            // stored.
                                            currentPositionList.get(i).setInterval(--orderData);
                                        }
                                        if (!isFragmentShow) {
                                            return;
                                        }
                                        if (getActivity() instanceof NewMainActivity) {
                                            NewMainActivity activity = (NewMainActivity) getActivity();
                                            // If the main activity is paused or its history view
                                            // is hidden, all pending handler work is dropped and
                                            // the tick ends without refreshing rows.
                                            if (activity.isPause() || activity.isHistoryHide()) {
                                                handler.removeCallbacksAndMessages(null);
                                                return;
                                            }
                                        }
                                        // Derives the display clock from the first row. Elapsed
                                        // seconds equal timeUnit * 60 minus the remaining
                                        // interval. For example, a timeUnit of 1 with interval 44
                                        // gives 16 s, so the clock becomes orderTimestamp + 16000
                                        // ms.
                                        if (i == 0) { //使用第1项时间为系统当前时间
                                            long surplusTime = (helper.getTimeUnit() * 60) - ((int) helper.getInterval());
                                            long timeStamp = helper.getOrderTimestamp() + (surplusTime * 1000);
                                            currentSystemShowTime = timeStamp;
                                        }
                                        //修改倒计时，及当前结果
                                        updateCurrentTimeAndPrice(helper);
                                        needUpdatePosition.add(i);
                                        mAdapter.notifyItemChanged(i);
                                        needLocalTimer = true;
                                    }
                                }
                            }
                            // While the socket is marked down, prices are polled over the
                            // presenter on each tick. Any tracked row then starts the 199 ms
                            // refresh loop.
                            if (needLocalTimer) {
                                if (!socketIsConnect && !TextUtils.isEmpty(productMainThreadSymbol)) {
                                    present.reqProductList(productMainThreadSymbol);
                                }
                                handler.postDelayed(mCurrentItemRunnable, updateTimeSpace);
                            }
                        }
                    });
                }
            }
        }, 0, 1000);
    }

    @Override
    public void callOnStart() {

    }

    @Override
    public void callOnPause() {

    }

    @Override
    public void callOnResume() {
        // Reloads the current page on resume, without notifying the data-complete listener.
        requestTradeList(start, true);
    }

    private void cancelOrderButtonCountDown() {
        CountDownTimerUtils.getInstance().cancel();
    }

    /**
     * Arms the shared 18-second timeout. When it fires, the request is cancelled, the page number
     * is stepped back, the error panel is shown and the refresh and load-more indicators are
     * closed.
     */
    private void startOrderButtonCountDown() {
        CountDownTimerUtils.getInstance().setMillisInFuture(18000);
        CountDownTimerUtils.getInstance().setFinishDelegate(new CountDownTimerUtils.FinishDelegate() {
            @Override
            public void onFinish() {
                if (present != null) {
                    present.cancelExistRequest();
                }
                if (start > 1) {
                    start--;
                }
                showErrorView();
                finishRefresh();
            }
        });
        CountDownTimerUtils.getInstance().start();
    }

    /**
     * Sub-second refresher posted by the timer tick. Each run advances the clock by 199 ms,
     * reformats it, updates price and time on tracked rows, and notifies as many rows from row 0
     * as there are tracked rows, with the "currentTime" payload. Running rows sort first in
     * resetDatas. It reposts itself only while rows are tracked, and the next tick removes it.
     */
    class CurrentItemRunnable implements Runnable {
        public CurrentItemRunnable() {
        }

        @Override
        public void run() {
            currentSystemShowTime += 199;
            if (needUpdatePosition.size() > 0) {
                currentSystemStrTime = TimeUtil.formatTimeMillis(currentSystemShowTime);
                if (needUpdatePosition.size() <= currentPositionList.size()) {
                    for (Integer position : needUpdatePosition) {
                        HistoryPositionListReturnEntity entity = currentPositionList.get(position);
                        updateCurrentTimeAndPrice(entity); //修改倒计时，及当前结果
                    }
                }

                mAdapter.notifyItemRangeChanged(0, needUpdatePosition.size(), "currentTime");
                if (handler != null) {
                    handler.postDelayed(this, updateTimeSpace);
                }
            }

        }
    }

    /**
     * Updates price and time only on running rows. A row with buySell -1 is correct when the
     * current price is at or below the open price, and any other row when it is at or above. For
     * example, open 1.10 and current 1.12 is correct for a buy and not for a sell, and an equal
     * price counts as correct for both. The stored price is rounded half down to the symbol's
     * digits.
     */
    private void updateCurrentTimeAndPrice(HistoryPositionListReturnEntity entity) {
        if (entity == null) return;
        if (entity.isRunning()) {
            String symbol = entity.getSymbol();
            if (!TextUtils.isEmpty(symbol)) {
                if (mSymbolMap != null) {
                    if (mSymbolMap.containsKey(symbol)) {
                        Double cp = mSymbolMap.get(symbol);
                        int digits = 6;
                        if (MyApplication.getInstance().getCache() != null && MyApplication.getInstance().getCache().containsKey(symbol)) {
                            digits = (int) MyApplication.getInstance().getCache().get(symbol);
                        }
                        if (cp != null) {
                            BigDecimal mCurrentPrice = new BigDecimal(cp);
                            if (entity.getBuySell() == -1) { //空
                                if (mCurrentPrice.compareTo(new BigDecimal(entity.getOpenPrice())) <= 0) {
                                    entity.setCorrect(true);
                                } else {
                                    entity.setCorrect(false);
                                }
                            } else {  //多
                                if (mCurrentPrice.compareTo(new BigDecimal(entity.getOpenPrice())) >= 0) {
                                    entity.setCorrect(true);
                                } else {
                                    entity.setCorrect(false);
                                }
                            }
                            entity.setCurrentPrice(new BigDecimal(cp).setScale(digits, BigDecimal.ROUND_HALF_DOWN).toString());
                        }
                    }
                }
            }
            // Until the row's end, orderTimestamp plus timeUnit minutes, the shared clock text is
            // shown. After that the time is pinned to the end. For example, a timeUnit of 5 fixes
            // it at orderTimestamp + 300000 ms.
            if (currentSystemShowTime <= entity.getOrderTimestamp() + entity.getTimeUnit() * 60 * 1000L) {
                entity.setCurrentTime(currentSystemStrTime);
            } else {
                if ("Flash".equals(entity.getProductType())) {
                    entity.setCurrentTime(TimeUtil.formatTimeMillis(entity.getOrderTimestamp() + entity.getTimeUnit() * 60 * 1000L));
                } else {
                    entity.setCurrentTime(TimeUtil.formatTimeMillis(entity.getOrderTimestamp() + (entity.getTimeUnit() * 60 * 1000L)));
                }
            }
        }
    }

    public void setiDataCompleteListener(IDataCompleteListener iDataCompleteListener) {
        this.iDataCompleteListener = iDataCompleteListener;
    }

    @Override
    public void showLoading() {
        showLoader(binding.relativeContain);
    }

    @Override
    public void closeLoading() {
        closeLoader();
        finishRefresh();
        showEmptyViewLogic();
    }

    @Override
    public void tokenInvalid() {
        // An invalid token cancels the timeout and empties the list shown by the adapter.
        cancelOrderButtonCountDown();
        if (currentPositionList != null) {
            currentPositionList.clear();
            if (mAdapter != null) {
                mAdapter.setDatas(currentPositionList);
            }
        }
    }

    @Override
    public void respSimulationResultTimeLine(Object entity) {

    }

    @Override
    public void respSimulationHistory(Object response, String tradeRecordId) {

    }

    @Override
    public void respNewsList(Object response) {

    }

    @Override
    public void respRealHistory(Object response, String tradeRecordId) {
        // A reply that arrives after the activity is gone is ignored. Otherwise the timeout is
        // cancelled. A non-empty tradeRecordId is parsed as the page number to merge, and without
        // one the current start is used.
        if (isRootActivityDestroy()) return;
        cancelOrderButtonCountDown();
        if (response instanceof ResponseTradeList) {
            ResponseTradeList entity = (ResponseTradeList) response;
            if (!TextUtils.isEmpty(tradeRecordId)) {
                int mStart = Integer.parseInt(tradeRecordId);
                notifyListBg(entity, mStart);
            } else {
                notifyListBg(entity, start);
            }
        }
    }

    @Override
    public void respResultTimeLine(Object entity) {
        if (entity instanceof CurrentTimeLine) {
            CurrentTimeLine currentTimeLine = (CurrentTimeLine) entity;
            showResultTimeLine(dialogDealDown, currentTimeLine, dealResultBean);
        }
    }

    private void showResultTimeLine(DialogDealDownN dialogDown, CurrentTimeLine currentTimeLine, DealResultBean dealResultBean) {
        if (dialogDown == null || currentTimeLine == null || !dialogDown.isShowing()) {
            return;
        }
        dialogDown.setDetailChartData(currentTimeLine, dealResultBean);
    }

    /**
     * Shows the empty layout whenever the list holds no items and hides it otherwise.
     */
    private void showEmptyViewLogic() {
        if (currentPositionList.size() <= 0) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            binding.emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * eventBus 取消
     */
    @Override
    public void onDestroy() {
        // Stops the timer, pending handler posts and the shared countdown, and removes the
        // EventBus subscription made in initView.
        super.onDestroy();
        stopTimer();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        CountDownTimerUtils.getInstance().cancel();
        EventBus.getDefault().unregister(this);
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Runs on the main thread and ignores events once the activity is gone. Only the
     * socket-failure code is handled here. socketIsConnect is set true again by a later price
     * request or a socket price push.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateView(EventResultBean mEvent) {
        if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
            return;
        }
        if (mEvent == null)
            return;
        if (mEvent.getEventCode() == 3000404) { //连接socket失败
            socketIsConnect = false;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    /**
     * Called from resetDatas on its io thread with unique running symbols, for example [A, B],
     * which become "A,B". The main activity fetches prices over its socket when it is connected,
     * and otherwise the presenter does. The full deal list posts event 2020 with the symbols
     * unless its socket reports an error, in which case the presenter is used.
     */
    private void getProductCurrentPriceAndTime(List<String> symbolList) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) return;
        if (getActivity() instanceof NewMainActivity) {
            NewMainActivity activity = (NewMainActivity) getActivity();
            getRunningOrderSymbol(symbolList);
            if (activity.isSocketConnect()) {
                socketIsConnect = true;
                activity.getSymbolsLatestTimeAndPrice(symbolBuidler.toString());
            } else {
                socketIsConnect = false;
                present.reqProductList(symbolBuidler.toString());
            }
        } else if (getActivity() instanceof DealListFullActivity) {
            DealListFullActivity activity = (DealListFullActivity) getActivity();
            getRunningOrderSymbol(symbolList);
            if (activity.isSocketError()) {
                socketIsConnect = false;
                present.reqProductList(symbolBuidler.toString());
            } else {
                socketIsConnect = true;
                EventBus.getDefault().post(new EventResultBean<>(symbolBuidler.toString(), 2020));
            }
        }
    }

    private void clearSymbol() {
        if (symbolBuidler != null) {
            symbolBuidler.setLength(0);
        }
        productMainThreadSymbol = "";
    }

    /**
     * Rebuilds the comma-joined symbol string in place. The same text is kept in
     * productMainThreadSymbol for the timer's fallback polling.
     */
    private void getRunningOrderSymbol(List<String> list) {
        if (symbolBuidler == null) {
            symbolBuidler = new StringBuilder();
        } else {
            symbolBuidler.setLength(0);
        }
        StringBuilder symbolBuidler = this.symbolBuidler;
        for (String symbol : list) {
            if (symbolBuidler.length() == 0) {
                symbolBuidler.append(symbol);
            } else {
                symbolBuidler.append(",").append(symbol);
            }
        }
        productMainThreadSymbol = symbolBuidler.toString();
    }

    /**
     * Stores each returned price in mSymbolMap, where a later entry for the same symbol overwrites
     * an earlier one. The socket flag is not touched on this path.
     */
    @Override
    public void resProductList(Object obj) {
        if (obj instanceof List) {
            List<CurrentTimeLineReturnEntity> list = (List<CurrentTimeLineReturnEntity>) obj;
            if (list != null && list.size() > 0) {
                LogUtil.logDebug("tm:" + list.size() + ", tm price:" + list.size() + ", tm time:" + list.size());
                for (int i = 0; i < list.size(); i++) {
                    CurrentTimeLineReturnEntity entity = list.get(i);
                    notifyActivityItemCurrentPriceAndTime(entity, false);
                }
            }
        }
    }

    /**
     * Entry point for price pushes. A push from the socket also marks the socket as connected,
     * which stops the timer's fallback polling.
     */
    public void notifyActivityItemCurrentPriceAndTime(CurrentTimeLineReturnEntity response, boolean fromSocket) {
        mSymbolMap.put(response.getSymbol(), response.getCp());
        if (fromSocket) {
            socketIsConnect = true;
        }
    }

    @Override
    public void respError() {
        // Cancels the timeout and steps the page back only for a failed load-more, closes the
        // indicators, updates the empty view and shows the error panel.
        cancelOrderButtonCountDown();
        if (binding.refreshLayout.isLoading() && start > 1) {
            start--;
        }
        closeLoading();
        showErrorView();
    }


}
