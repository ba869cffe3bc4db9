/*
 * Shows a paged, pull-to-refresh list of news items, formats each item's age, counts, source icon
 * and topic tags, and keeps the prices of the products they mention current on a one-minute loop.
 * The refresh layout's listeners set pageNumber and call requestNewsList. NewsPresent answers
 * through the NewsContract.View callbacks, and respNewsListSuccess either replaces the list (first
 * page) or appends to it, then notifies NewsAdapter. Each first-page load also gathers product ids
 * and restarts the handler loop, whose runnable asks for prices that reqProductPriceListSuccess
 * copies into items by symbol. A notification event that carries a message id makes the next first
 * page ask for more items and scroll to the matching one.
 */
package com.nordelia.app.activity.main.tab;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.activity.NewsFullActivity;
import com.nordelia.app.activity.base.TabLandTreeBaseFragment;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.NewsContract;
import com.nordelia.app.activity.main.NewsLikeContract;
import com.nordelia.app.activity.main.NewsLikePresent;
import com.nordelia.app.activity.main.NewsPresent;
import com.nordelia.app.activity.main.tab.deal.ProductContract;
import com.nordelia.app.activity.main.tab.deal.ProductPresent;
import com.nordelia.app.activity.other.GuruNotificationManager;
import com.nordelia.app.adapter.recycle.NewsAdapter;
import com.nordelia.app.databinding.FragmentTabNewsLayoutNBinding;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.NewsEntity;
import com.nordelia.app.entity.ProductPriceBean;
import com.nordelia.app.entity.model.ProductModel;
import com.nordelia.app.entity.request.ReqLikeBean;
import com.nordelia.app.entity.request.ReqNewsListBean;
import com.nordelia.app.entity.request.ReqProductPriceList;
import com.nordelia.app.entity.response.ResponseNewsListBean;
import com.nordelia.app.entity.response.ResponseProductPriceBean;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.BrowserOpenUtils;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.NotificationInfoUtils;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.ToastUtils;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * Fragment that acts as the view for NewsPresent. beanList is the one list shared with
 * NewsAdapter, so every change to it is followed by a matching notify call on the adapter.
 */
public class TabNewsNFragmentTree extends TabLandTreeBaseFragment implements NewsContract.View {
    /**
     * Cast from baseBinding in initView; every view access below depends on that having run first.
     */
    private FragmentTabNewsLayoutNBinding binding;
    private NewsPresent newsPresent;
    /**
     * 1-based page that the next list request asks for. A load-more raises it before the request,
     * and a failed load-more lowers it again.
     */
    private int pageNumber = 1;
    /**
     * Set once an appended page brings 10 or fewer items; while true, load-more ends at once
     * without a request. A pull-to-refresh clears it.
     */
    private boolean isBottom = false;
    private NewsAdapter newsAdapter;
    /**
     * Backing list handed to NewsAdapter in initAdapter, so it is filled and cleared in place
     * rather than replaced.
     */
    private List<NewsEntity> beanList;
    private LinearLayoutManager linearLayoutManager;
    /**
     * True once initAdapter has run or the fragment has been hidden; showing the fragment and the
     * 2015 event only trigger an auto refresh after that.
     */
    private boolean isNewsPageLoadComplete = false;
    private String originLanguage = "en";
    private BrowserOpenUtils browserOpenUtils;
    //更新产品价格
    private Runnable productIdsRunnable;
    private Handler productLoopHandler;
    /**
     * Interval of the price loop in milliseconds: 60 * 1000 = one minute.
     */
    private long delayTime = 60 * 1000;
    /**
     * Distinct product ids from the loaded news pages, joined with commas for the price request;
     * cleared whenever page 1 arrives.
     */
    private List<String> productIdList = new ArrayList<>();
    /**
     * Id of a news item to scroll to after the next first-page load; set from
     * NotificationInfoUtils and cleared after a non-empty response is processed.
     */
    private String msgId;

    @Override
    public void callOnResume() {
        // The notification dialog is requested only while this tab is the visible one.
        if (!isHidden()) {
            /*
             * 调起系统通知页面
             * */
            GuruNotificationManager.getInstance().showNotificationDialog(getActivity());
        }
        //获取主题设置
        if (ThemeManager.getCurrentTheme() == 2) {
            StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_3258A1), 0);
        } else {
            StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_title_bar_bg), 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeats and clicks arriving after the activity is gone are dropped, but each exit
        // still reports the click to the ThinkingData auto-track helper, as the normal path does.
        if (ButtonUtils.isRapidClick()) {
            ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            return;
        }
        if (isRootActivityDestroy()) {
            ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            return;
        }
        final int viewId = v.getId();
        // Retry starts a refresh and hides layoutContent, the panel that respNewsListFail shows
        // when page 1 fails.
        if (viewId == R.id.tv_retry) {
            binding.smartRefresh.autoRefresh();
            binding.layoutContent.setVisibility(View.GONE);
        }
        // The open control launches NewsFullActivity through the guarded start helper.
        if (viewId == R.id.img_open) {
            ActivityUtil.startGuardedActivityClass(getContext(), NewsFullActivity.class);
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }


    @Override
    public void initViewData() {

    }

    @Override
    public void initViewListener() {

    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void reqProductPriceListSuccess(Object response) {
        // Merges fresh prices into the loaded news. Each item with a symbol takes the price of the
        // first price entry whose symbol matches; items with no match keep their old price.
        if (response instanceof ResponseProductPriceBean) {
            List<ProductPriceBean> data = ((ResponseProductPriceBean) response).getData();
            // Does nothing when there are no news items or the response list is empty.
            if (beanList != null && beanList.size() > 0 && data.size() > 0) {
                for (NewsEntity newsEntity : beanList) {
                    String symbol = newsEntity.getSymbol();
                    if (TextUtils.isEmpty(symbol)) {
                        continue;
                    }
                    for (ProductPriceBean productPriceBean : data) {
                        if (symbol.equals(productPriceBean.getSymbol())) {
                            newsEntity.setPrice(productPriceBean.getPrice());
                            break;
                        }
                    }
                }
                try {
                    // Only the rows on screen are redrawn; off-screen items already hold the new
                    // price and show it when they are bound.
                    int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int endPosition = linearLayoutManager.findLastVisibleItemPosition();
                    // Either position is negative when the list has no visible rows, so there is
                    // nothing to redraw.
                    if (firstPosition < 0 || endPosition < 0) {
                        return;
                    }
                    // Example: first visible 3 and last visible 7 give 7 - 3 + 1 = 5 rows starting
                    // at 3. The "price" payload lets the adapter update the price part of each row
                    // only.
                    int itemCount = endPosition - firstPosition + 1;
                    newsAdapter.notifyItemRangeChanged(firstPosition, itemCount, "price");
                } catch (Exception e) {
                    firebaseCrashlytics(e);
                }
            }
        }
    }

    /**
     * Reports a caught exception to Crashlytics; if that call itself throws, a firebaseAppFail
     * buried event is uploaded instead, so neither failure escapes.
     */
    private void firebaseCrashlytics(Exception e) {
        try {
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (Exception r) {
            BaseBuried.getInstance().uploadBuried("firebaseAppFail", "main", BaseBuried.buiriedResponse);
        }
    }

    @Override
    public void respError(String msg) {
        // A network failure of a load-more steps the page back, as respNewsListFail does.
        if (binding.smartRefresh.isLoading()) {
            pageNumber -= 1;
        }
        finishRefresh();
    }

    @Override
    public void respNewsListFail(String msg) {
        // Stops both the refresh and load-more animations first, whichever started the request.
        finishRefresh();
        // Only a failed first page shows the layoutContent panel. Failures on later pages leave
        // the list as it is and step the page back, so the next load-more asks for it again.
        if (pageNumber == 1) {
            binding.layoutContent.setVisibility(View.VISIBLE);
        } else {
            pageNumber -= 1;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public void fetchData() {

    }

    private void initProductLoopPrice() {
        StringBuilder stringBuilder = new StringBuilder();
        // Each run sends a single price request for all collected ids, then schedules itself again
        // delayTime later. Any guard that returns early also skips the repost, so the loop stops
        // until the next first-page response posts it again.
        productIdsRunnable = new Runnable() {
            @Override
            public void run() {
                // Stops polling once the host activity is finishing or destroyed, or the fragment
                // is detached.
                if (isRootActivityDestroy()) {
                    return;
                }
                // Hidden tabs do not poll; onHiddenChanged also removes the pending run when the
                // tab is hidden.
                if (isHidden()) {
                    return;
                }
                if (productIdList == null || productIdList.size() <= 0) {
                    return;
                }
                final int size = productIdList.size();
                // The builder is captured once and reused, so it is emptied before each join.
                // Example: ids A, B, C become "A,B,C", with no trailing comma.
                stringBuilder.setLength(0);
                for (int i = 0; i < size; i++) {
                    String id = productIdList.get(i);
                    stringBuilder.append(id);
                    if (i != size - 1) {
                        stringBuilder.append(",");
                    }
                }
                ReqProductPriceList reqProductPriceBean = new ReqProductPriceList(NetworkAPIConstant.getSocializeApi().productPriceListApi, NetworkAPIConstant.getSocializeApi().productPriceListApi);
                reqProductPriceBean.setSymbols(stringBuilder.toString());
                newsPresent.reqProductPriceList(reqProductPriceBean);
                productLoopHandler.postDelayed(this, delayTime);
            }
        };
        // The Handler is made on the calling thread's looper, which is the main thread when this
        // runs from initView.
        if (productLoopHandler == null) {
            productLoopHandler = new Handler();
        }
    }


    private boolean isRootActivityDestroy() {
        // True when the fragment has no activity, the activity is destroyed or finishing, or the
        // fragment is detached. Click, price-loop and event handlers use it to skip work on a dead
        // screen.
        return getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing() || isDetached();
    }

    /**
     * Localized suffixes for the relative time labels, loaded in initView before any news response
     * is formatted.
     */
    private String strMinutes;
    private String strHour;
    private String strHours;
    private String strDay;
    private String strDays;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_news_layout_n;
    }

    /**
     * Wires the list, its item callbacks and the refresh listeners, then starts the first load. It
     * must run after beanList and newsPresent exist, because the auto refresh at the end calls
     * requestNewsList.
     */
    public void initAdapter() {
        // Read before the first refresh so that request can already use the larger page size and
        // scroll to the notified item.
        msgId = NotificationInfoUtils.getInstance().getMsgId();
        newsAdapter = new NewsAdapter(getActivity(), beanList, false);
        linearLayoutManager = new LinearLayoutManager(getContext());
        binding.recyclerList.setLayoutManager(linearLayoutManager);
        binding.recyclerList.setAdapter(newsAdapter);
        binding.textSecondary.setText(getResources().getString(R.string.tv_net_error));
        newsAdapter.setOnNewAdapterItemClick(new NewsAdapter.OnNewAdapterItemClick() {
            @Override
            public void newsTransLanguageClick(int position, NewsEntity bean) {
                // Showing the original language only records an analytics event; the adapter
                // handles the display change.
                BaseBuried.getInstance().uploadBuried("showOriginLng","news",BaseBuried.buiriedClick,bean.getNewsId() + "," + bean.getNewsTitle());
            }

            @Override
            public void onLikeClick(int position, NewsEntity bean, boolean isLike) {
                // Updates the item at once, before the server answers. A failed request only shows
                // a toast; the count and the liked flag are not rolled back.
                if (position < beanList.size()) {
                    if (beanList.size() > 0) {
                        String likesCountTemp = bean.getLikesCount();
                        if (!TextUtils.isEmpty(likesCountTemp)) {
                            try {
                                // Example: "9999" liked becomes 10000 and is shown as 10000 / 1000
                                // = "10k"; "10500" unliked becomes 10499 and is shown as "10k".
                                // Counts below 10000 are shown as is. A count that does not parse
                                // is left unchanged, but the liked flag below is still set.
                                int countTemp = Integer.parseInt(likesCountTemp);
                                if (isLike) {
                                    countTemp = countTemp + 1;
                                    String likesCount = countTemp + "";
                                    bean.setLikesCount(likesCount);
                                    if (countTemp >= 10000) {
                                        int count = countTemp / 1000;
                                        bean.setLikesShowCount(count + "k");
                                    } else {
                                        bean.setLikesShowCount(likesCount);
                                    }
                                } else {
                                    countTemp = countTemp - 1;
                                    String likesCount = countTemp + "";
                                    bean.setLikesCount(likesCount);
                                    if (countTemp < 10000) {
                                        bean.setLikesShowCount(likesCount);
                                    } else {
                                        int count = countTemp / 1000;
                                        bean.setLikesShowCount(count + "k");
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                        if (isLike) {
                            bean.setUserLikes("1");
                        } else {
                            bean.setUserLikes("0");
                        }
                        // The "like" payload lets the adapter redraw only the like state and count
                        // of that row.
                        newsAdapter.notifyItemChanged(position, "like");
                    }
                }
                // The request is sent even when the position check above fails, so the server
                // still records the tap.
                ReqLikeBean reqLikeBean = new ReqLikeBean(NetworkAPIConstant.getSocializeApi().newsLikeApi, NetworkAPIConstant.getSocializeApi().newsLikeApi);
                reqLikeBean.setNewsId(bean.getNewsId());
                if (isLike) {
                    reqLikeBean.setLikes("1");
                } else {
                    reqLikeBean.setLikes("0");
                }
                // A new presenter is made for each tap; its view only reacts to failure, with an
                // error toast.
                NewsLikePresent newsLikePresent = new NewsLikePresent(new NewsLikeContract.View() {

                    @Override
                    public void respNewsLikeSuccess(Object response) {

                    }

                    @Override
                    public void respNewsLikeFail(String msg) {
                        ToastUtils.getInstance().showErrorToastSimple(msg);
                    }

                    @Override
                    public void showLoading() {

                    }

                    @Override
                    public void closeLoading() {

                    }

                    @Override
                    public void tokenInvalid() {

                    }

                    @Override
                    public void respError(String msg) {

                    }
                });
                newsLikePresent.reqNewsLike(reqLikeBean);
                if (isLike) {
                    BaseBuried.getInstance().uploadBuried("like","news",BaseBuried.buiriedClick,bean.getNewsId() + "," + bean.getNewsTitle());
                } else {
                    BaseBuried.getInstance().uploadBuried("unlike","news",BaseBuried.buiriedClick,bean.getNewsId() + "," + bean.getNewsTitle());
                }
            }

            @Override
            public void toNewsDetailActivity(NewsEntity newsEntity) {
                // Created on the first article tap and reused afterward.
                if (browserOpenUtils == null) {
                    browserOpenUtils = new BrowserOpenUtils();
                }
                // The manager's dialog flag is raised before leaving for the browser, and
                // callOnResume asks the same manager to show its dialog when this screen resumes.
                GuruNotificationManager.getInstance().setNeedShowNotificationDialog(true);
                browserOpenUtils.openByLegacyBrowser(getActivity(), newsEntity.getNewsUrl());
                BaseBuried.getInstance().uploadBuried("news_detail","news",BaseBuried.buiriedClick,newsEntity.getNewsId() + "," + newsEntity.getNewsTitle());
            }

            @Override
            public void turnToProduct(NewsEntity newsEntity, String buriedPoint) {
                // Only works when hosted by NewMainActivity, because the result is shown by
                // selecting an entry on that activity; a finishing or destroyed host ends the tap
                // without a request.
                if (TabNewsNFragmentTree.this.getActivity() instanceof NewMainActivity) {
                    NewMainActivity homeActivity = (NewMainActivity) TabNewsNFragmentTree.this.getActivity();
                    if (homeActivity.isDestroyed() || homeActivity.isFinishing()) {
                        return;
                    }
                    // Every callback closes the loader that showLoader opened below, so a failure,
                    // closed product or error never leaves it spinning.
                    ProductPresent productPresent = new ProductPresent(new ProductContract.View() {
                        @Override
                        public void showLoading() {

                        }

                        @Override
                        public void closeLoading() {

                        }

                        @Override
                        public void tokenInvalid() {

                        }

                        @Override
                        public void respProductDetail(Object response) {
                            closeLoader();
                            if (response instanceof ProductModel) {
                                ProductModel bean = (ProductModel) response;
                                // Blank name or symbol fields in the detail are filled from the
                                // news item, so the receiver always gets a name and symbol when
                                // the news item has them.
                                if (TextUtils.isEmpty(bean.getShowName())) {
                                    bean.setShowName(newsEntity.getProductName());
                                    bean.setName(newsEntity.getProductName());
                                }
                                if (TextUtils.isEmpty(bean.getSymbol())) {
                                    bean.setSymbol(newsEntity.getSymbol());
                                }
                                // A closed or limit-period product is posted with event code 2017,
                                // any other with 2016; then entry 2 of the host activity is
                                // selected.
                                if (bean.isClosed() || bean.isLimitPeriod()) {
                                    EventResultBean<ProductModel> resultBean = new EventResultBean(bean, 2017);
                                    EventBus.getDefault().post(resultBean);
                                } else {
                                    EventResultBean<ProductModel> resultBean = new EventResultBean(bean, 2016);
                                    EventBus.getDefault().post(resultBean);
                                }
                                homeActivity.setSelectCheckRadio(2);
                            }
                        }

                        @Override
                        public void respProductDetailFail(String msg) {
                            closeLoader();
                        }

                        @Override
                        public void respProductClosed() {
                            closeLoader();
                        }

                        @Override
                        public void respError(String msg) {
                            closeLoader();
                        }
                    });
                    // The request goes out before the loader is shown, with "1" as the first
                    // argument and the symbol and product id of the tapped news item.
                    productPresent.reqProductDetail("1", newsEntity.getSymbol(), newsEntity.getProductId());
                    showLoader(binding.layoutFooter);
                    BaseBuried.getInstance().uploadBuried("to_product_trade","news",BaseBuried.buiriedClick,buriedPoint+","+newsEntity.getNewsId() + "," + newsEntity.getNewsTitle());
                }

            }
        });
           binding.smartRefresh.setOnRefreshListener(new OnRefreshListener() {
               @Override
               public void onRefresh(@NonNull @io.reactivex.annotations.NonNull RefreshLayout refreshLayout) {
                   // A pull-to-refresh always restarts at page 1 and clears the end-of-list flag,
                   // so load-more works again after new data arrives.
                   pageNumber = 1;
                   isBottom = false;
                   requestNewsList();
               }
           });
        binding.smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull @io.reactivex.annotations.NonNull RefreshLayout refreshLayout) {
                // After a short page, load-more just stops its animation without a request.
                if (isBottom) {
                    binding.smartRefresh.finishLoadMore();
                    return;
                }
                // The page is raised before the request; respError and respNewsListFail lower it
                // again if that page fails.
                pageNumber = pageNumber + 1;
                requestNewsList();
            }
        });
        binding.textTertiary.setOnClickListener(this);
        initViewTouchEffect(binding.textTertiary);
        // Starts the first load through the refresh listener above, so it follows the same page-1
        // path as a pull-to-refresh.
        binding.smartRefresh.autoRefresh();
        isNewsPageLoadComplete = true;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // Registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        binding = (FragmentTabNewsLayoutNBinding) baseBinding;
        //获取主题设置
        if (ThemeManager.getCurrentTheme() == 2) {
            StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_3258A1), 0);
        } else {
            StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_title_bar_bg), 0);
        }
        // The list, presenter, time strings and price runnable are all set up before initAdapter,
        // whose auto refresh can lead to a response that needs each of them.
        beanList = new ArrayList<>();
        newsPresent = new NewsPresent(this);
        strMinutes = getResources().getString(R.string.tv_minutes_ago);
        strHour = getResources().getString(R.string.tv_hour_ago);
        strHours = getResources().getString(R.string.tv_hours_ago);
        strDay = getResources().getString(R.string.tv_day_ago);
        strDays = getResources().getString(R.string.tv_days_ago);
        initProductLoopPrice();
        // With the system_land flag, the header image becomes clickable and takes its touch
        // effect; the same flag shifts the scroll target by one row after a load.
        if(SPUtils.getUserBoolean("system_land", false)) {
            binding.imgHeader.setOnClickListener(this);
            initViewTouchEffect(binding.imgHeader);
        }
        initAdapter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void tokenInvalid() {

    }

    @Override
    public void callOnStart() {

    }

    @Override
    public void callOnPause() {

    }


    @Override
    public void respNewsListSuccess(Object response) {
        // Stops the refresh and load-more animations for both success paths, including an empty
        // response.
        finishRefresh();
        if (response instanceof ResponseNewsListBean) {
            ResponseNewsListBean responseBean = (ResponseNewsListBean) response;
            List<NewsEntity> list = responseBean.getData();
            // Index of the notified item in this page; it stays -1 when there is no message id or
            // no match.
            int updatePosition = -1;
            if (list.size() > 0) {
                try {
                    StringBuilder timeStringBuilder = new StringBuilder();
                    // A scroll is looked for only on page 1 with a message id, and only the first
                    // match is kept.
                    boolean needScroll = pageNumber == 1 && !TextUtils.isEmpty(msgId);
                    // A new first page restarts the price list and pushes the next price poll a
                    // full minute ahead.
                    if(pageNumber == 1) {
                        productIdList.clear();
                        if (productLoopHandler != null && productIdsRunnable != null) {
                            productLoopHandler.removeCallbacks(productIdsRunnable);
                            productLoopHandler.postDelayed(productIdsRunnable, delayTime);
                        }
                    }
                    for (int i = 0; i < list.size(); i++) {
                        NewsEntity newsEntity = list.get(i);
                        if (needScroll && msgId.equals(newsEntity.getNewsId())) {
                            updatePosition = i;
                            needScroll = false;
                        }
                        // newsDate is read as epoch milliseconds and turned into whole seconds of
                        // age before the label is picked.
                        String newsDate = newsEntity.getNewsDate();
                        timeStringBuilder.setLength(0);
                        if (!TextUtils.isEmpty(newsDate)) {
                            long nNewsDate = Long.parseLong(newsDate);
                            long currentTime = System.currentTimeMillis();
                            long temp = currentTime - nNewsDate;
                            long ttt = temp / 1000;
                            // Zero or negative age (a date in the future) gives an empty label.
                            if (ttt <= 0) {
                                timeStringBuilder.append("");
                            } else if (ttt < 60 * 60) {
                                long minutes = ttt / 60;
                                if (minutes <= 0) {
                                    minutes = 1;
                                }
                                timeStringBuilder.append(minutes);
                                timeStringBuilder.append(" ");
                                timeStringBuilder.append(strMinutes);
                            } else if (ttt < 60 * 60 * 24) {
                                // Under a day the label is in whole hours: 3700 s gives 1 with
                                // strHour, and 7300 s gives 2 with strHours.
                                int hours = (int) (ttt / (60 * 60));
                                timeStringBuilder.append(hours);
                                if (hours > 1) {
                                    timeStringBuilder.append(" ");
                                    timeStringBuilder.append(strHours);
                                } else {
                                    timeStringBuilder.append(" ");
                                    timeStringBuilder.append(strHour);
                                }
                            } else {
                                // From a day on the label is in whole days: 90000 s gives 1 with
                                // strDay, and 200000 s gives 2 with strDays.
                                int days = (int) (ttt / (60 * 60 * 24));
                                timeStringBuilder.append(days);
                                if (days > 1) {
                                    timeStringBuilder.append(" ");
                                    timeStringBuilder.append(strDays);
                                } else {
                                    timeStringBuilder.append(" ");
                                    timeStringBuilder.append(strDay);
                                }
                            }
                            newsEntity.setShowTime(timeStringBuilder.toString());
                        }
                        try {
                            // Counts with more than four digits are shown in thousands, rounded
                            // down: "12345" becomes "12k". A value that does not parse is left as
                            // the server sent it.
                            String likeTemp = newsEntity.getLikesShowCount();
                            String countTemp = newsEntity.getReadsCount();
                            if (!TextUtils.isEmpty(newsEntity.getLikesCount()) && likeTemp.length() > 4) {
                                int likes = Integer.parseInt(likeTemp);
                                likes = likes / 1000;
                                newsEntity.setLikesShowCount(likes + "k");
                            }
                            if (!TextUtils.isEmpty(countTemp) && countTemp.length() > 4) {
                                int count = Integer.parseInt(countTemp);
                                count = count / 1000;
                                newsEntity.setReadsShowCount(count + "k");
                            }
                        } catch (Exception e) {

                        }
                        // The source name picks a bundled logo; an empty or unlisted name keeps
                        // news_default.
                        String imgTypeName = newsEntity.getSourceName();
                        int resourceId = R.mipmap.news_default;
                        if (!TextUtils.isEmpty(imgTypeName)) {
                            if ("FX Street".equals(imgTypeName)) {
                                resourceId = R.mipmap.fx_street;
                            } else if ("FXEmpire".equals(imgTypeName)) {
                                resourceId = R.mipmap.fx_empire;
                            } else if ("Orbex".equals(imgTypeName)) {
                                resourceId = R.mipmap.orbex;
                            } else if ("ExchangeRates".equals(imgTypeName)) {
                                resourceId = R.mipmap.exchange_rates;
                            } else if ("Action Forex".equals(imgTypeName)) {
                                resourceId = R.mipmap.action_forex;
                            } else if ("Babypips".equals(imgTypeName)) {
                                resourceId = R.mipmap.babypips;
                            } else if ("DailyFX".equals(imgTypeName)) {
                                resourceId = R.mipmap.daily_fx;
                            } else if ("Forexcom".equals(imgTypeName)) {
                                resourceId = R.mipmap.forex_com;
                            } else if ("Invezz".equals(imgTypeName)) {
                                resourceId = R.mipmap.invezz;
                            } else if ("CFD Trading".equals(imgTypeName)) {
                                resourceId = R.mipmap.cfd_trading;
                            } else if ("Forex Live".equals(imgTypeName)) {
                                resourceId = R.mipmap.forex_live;
                            } else if ("FP Markets".equals(imgTypeName)) {
                                resourceId = R.mipmap.fp_markets;
                            } else if ("InvestingCube".equals(imgTypeName)) {
                                resourceId = R.mipmap.investing_cube;
                            } else if ("MarcToMarket".equals(imgTypeName)) {
                                resourceId = R.mipmap.marc_to_market;
                            } else if ("MonetaMarkets".equals(imgTypeName)) {
                                resourceId = R.mipmap.moneta_markets;
                            } else if ("Reuters".equals(imgTypeName)) {
                                resourceId = R.mipmap.reuters;
                            } else if ("The Economic Times".equals(imgTypeName)) {
                                resourceId = R.mipmap.economic_times;
                            } else if ("XM".equals(imgTypeName)) {
                                resourceId = R.mipmap.xm_com;
                            }
                        }
                        newsEntity.setResourceId(resourceId);
                        // topics is a JSON array string. Example: ["a","b","c","d"] sets tags "a"
                        // and "b" plus "+2"; a one-entry array sets only the first tag.
                        String topic = newsEntity.getTopics();
                        if (!TextUtils.isEmpty(topic)) {
                            JSONArray jsonArray = new JSONArray(topic);
                            int length = jsonArray.length();
                            if (length >= 2) {
                                String tag1 = jsonArray.optString(0);
                                String tag2 = jsonArray.optString(1);
                                newsEntity.setTagOne(tag1);
                                newsEntity.setTagTwo(tag2);
                                int left = length - 2;
                                if (left > 0) {
                                    newsEntity.setTagMore("+" + left);
                                }
                            } else if (length == 1) {
                                newsEntity.setTagOne(jsonArray.optString(0));
                            }
                        }
                        // Ids are kept without repeats so each price request names a product once.
                        String productId = newsEntity.getProductId();
                        if (!TextUtils.isEmpty(productId) && !productIdList.contains(productId)) {
                            productIdList.add(productId);
                        }
                    }
                    // Cleared after the loop so later refreshes use the normal page size and do
                    // not scroll again, whether or not a match was found.
                    msgId = "";
                } catch (Exception e) {
                    e.getMessage();
                }
            }
            // An empty list is also treated as page 1, so if it was empty when a later page
            // arrived, the page number goes back to 1 and the next load-more asks for page 2.
            if (pageNumber == 1 || beanList.size() == 0) {
                pageNumber = 1;
                // An empty first page shows textPrimary and leaves beanList and the adapter
                // untouched.
                if (list.size() == 0) {
                    binding.textPrimary.setVisibility(View.VISIBLE);
                } else {
                    binding.textPrimary.setVisibility(View.GONE);
                    beanList.clear();
                    beanList.addAll(list);
                    newsAdapter.notifyDataSetChanged();
                    // Index 0 is already at the top, so only later positions scroll. The 500 ms
                    // delay gives the new rows time to be laid out first.
                    if (updatePosition > 0) {
                        final int finalScrollPosition = updatePosition;
                        binding.recyclerList.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int realScrollPosition = finalScrollPosition;
                                if (realScrollPosition < beanList.size()) {
                                    // Under the system_land flag the target moves one row further
                                    // down. Example: a match at index 4 scrolls to position 5.
                                    if(SPUtils.getUserBoolean("system_land", false)){
                                        realScrollPosition++;
                                    }
                                    binding.recyclerList.smoothScrollToPosition(realScrollPosition);
                                }
                            }
                        }, 500);
                    }
                }
            } else {
                // Ten or fewer items on a later page mark the end of the list; they are still
                // appended.
                int thisSector = list.size();
                if (thisSector <= 10) {
                    isBottom = true;
                }
                // Rows are inserted after the current last row, so the rows already shown keep
                // their positions.
                int sectorPositionStart = beanList.size();
                beanList.addAll(list);
                newsAdapter.notifyItemRangeInserted(sectorPositionStart, list.size());
            }
        }
    }

    /**
     * 结束刷新动画
     */
    private void finishRefresh() {
        // Ends both animations, because callers do not track whether a pull-to-refresh or a
        // load-more started the request.
        binding.smartRefresh.finishRefresh();
        binding.smartRefresh.finishLoadMore();
    }


    /**
     * Builds the list request for the current pageNumber; the response comes back through
     * respNewsListSuccess or one of the failure callbacks.
     */
    private void requestNewsList() {
        ReqNewsListBean reqNewsListBean = new ReqNewsListBean(NetworkAPIConstant.getSocializeApi().newsListApi, NetworkAPIConstant.getSocializeApi().newsListApi);
        reqNewsListBean.setPageNum(pageNumber + "");
        // A first page with a pending message id asks for 40 items instead of 20, which gives the
        // notified item more room to appear for the scroll.
        if(pageNumber == 1 && !TextUtils.isEmpty(msgId)) {
            reqNewsListBean.setPageSize("40");
        } else {
            reqNewsListBean.setPageSize("20");
        }
        newsPresent.reqNewsList(reqNewsListBean);
    }

    @Override
    public void reqProductPriceListFail(String msg) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending price poll so the runnable does not fire after destruction.
        if (productLoopHandler != null && productIdsRunnable != null) {
            productLoopHandler.removeCallbacks(productIdsRunnable);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible reloads page 1, which in turn restarts the price loop; before the first
        // load this step is skipped.
        if (!hidden) {
            if (isNewsPageLoadComplete) {
                binding.smartRefresh.autoRefresh();
            }
            //获取主题设置
            if (ThemeManager.getCurrentTheme() == 2) {
                StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_3258A1), 0);
            } else {
                StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_title_bar_bg), 0);
            }
        } else {
            // Hiding stops the price loop and any running refresh animation. It also marks the
            // page as loaded, so the next show always triggers a refresh.
            if (productLoopHandler != null && productIdsRunnable != null) {
                productLoopHandler.removeCallbacks(productIdsRunnable);
            }
            isNewsPageLoadComplete = true;
            finishRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateView(EventResultBean result) {
        // Event 2015 picks up the newest message id from NotificationInfoUtils. A visible, loaded
        // tab refreshes at once; a hidden one keeps the id, and the refresh run when the tab is
        // shown again uses it.
        if (2015 == result.getEventCode()) {
            if (isRootActivityDestroy()) {
                return;
            }
            msgId = NotificationInfoUtils.getInstance().getMsgId();
            if (!isHidden() && isNewsPageLoadComplete) {
                binding.smartRefresh.autoRefresh();
            }
        }
    }

}
