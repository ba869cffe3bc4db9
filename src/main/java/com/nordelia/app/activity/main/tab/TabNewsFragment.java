/*
 * Shows a paged news feed in a pull-to-refresh list, fills in each item's relative age, shortened
 * counts, source logo and topic tags, and keeps prices of the linked products updated on a
 * repeating timer. initView creates the presenter and the price-poll runnable, then initAdapter
 * wires the item callbacks and starts the first refresh. The refresh and load-more listeners set
 * pageNumber and call requestNewsList, whose results come back through respNewsListSuccess or the
 * fail and error callbacks. Each first-page result rebuilds productIdList and restarts the poll,
 * and each poll result merges prices into beanList. A message id taken from NotificationInfoUtils
 * enlarges the first page and scrolls the list to the matching item.
 */
package com.nordelia.app.activity.main.tab;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseFragment;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.NewProductDetailsPresent;
import com.nordelia.app.activity.main.NewsContract;
import com.nordelia.app.activity.main.NewsLikeContract;
import com.nordelia.app.activity.main.NewsLikePresent;
import com.nordelia.app.activity.main.NewsPresent;
import com.nordelia.app.activity.main.NewsProductDetailsContract;
import com.nordelia.app.activity.other.GuruNotificationManager;
import com.nordelia.app.adapter.recycle.NewsAdapter;
import com.nordelia.app.databinding.FragmentTabNewsLayoutBinding;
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
import com.nordelia.app.util.BrowserOpenUtils;
import com.nordelia.app.util.NotificationInfoUtils;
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
 * Serves as the NewsContract.View for newsPresent, so every list and price response lands in the
 * callbacks below, each of which uses binding as set up in initView.
 */
public class TabNewsFragment extends BaseFragment implements NewsContract.View {

    /**
     * Payload tags passed to the adapter's notify calls, so a partial rebind of likes or prices
     * can be told apart from a full rebind.
     */
    private static final String LIKE_TYPE = "like";
    private static final String PRICE_TYPE = "price";

    private FragmentTabNewsLayoutBinding binding;

    /**
     * One-based page index. Refresh resets it to 1 and load-more raises it before requesting. A
     * failed later page steps it back, so the next load-more asks for the same page again.
     */
    private int pageNumber = 1;
    /**
     * Set when a later page returns 10 or fewer items; after that, load-more only stops its
     * indicator. Refresh clears it.
     */
    private boolean isBottom = false;
    /**
     * Set at the end of initAdapter. It keeps onHiddenChanged and the 2015 event from calling
     * autoRefresh before the listeners exist.
     */
    private boolean isNewsPageLoadComplete = false;
    /**
     * Id of the news item named by a notification. While it is non-empty, the first page asks for
     * 40 items and the list scrolls to the match; it is emptied after a first page has been fully
     * processed.
     */
    private String msgId;

    private NewsAdapter newsAdapter;
    /**
     * The single list instance shared with the adapter. It is created in initView, replaced on a
     * first page and appended to on later pages.
     */
    private List<NewsEntity> beanList;
    private LinearLayoutManager linearLayoutManager;
    private NewsPresent newsPresent;

    private BrowserOpenUtils browserOpenUtils;

    private String originLanguage = "en";

    /**
     * Milliseconds between price polls (60000 ms, one minute). It is also the wait before the
     * first poll after a first page arrives.
     */
    private long delayTime = 60000;
    private Handler productLoopHandler;
    /**
     * Set by initProductLoopPrice, posted on productLoopHandler, and removed when the fragment is
     * hidden or destroyed.
     */
    private Runnable productIdsRunnable;

    /**
     * Relative-time suffixes, loaded once in initView and appended by respNewsListSuccess after a
     * number and a space.
     */
    private String strMinutes;
    private String strHour;
    private String strHours;
    private String strDay;
    private String strDays;

    /**
     * Remembers a setNeedHideTitle call made before the binding exists, so initView can still hide
     * the title.
     */
    private boolean isNeedHideTitle = false;

    /**
     * Distinct product ids of the loaded news, kept in the order first seen. Each first-page
     * response clears it, later pages extend it, and the poll joins it with commas.
     */
    private List<String> productIdList = new ArrayList<>();

    /**
     * Stops both the refresh and the load-more indicator, so callers need not know which kind of
     * request finished.
     */
    private void finishRefresh() {
        binding.swipeRefresh.finishRefresh();
        binding.swipeRefresh.finishLoadMore();
    }

    /**
     * Reports the exception to Crashlytics. If reporting itself throws, a "firebaseAppFail" event
     * is sent through BaseBuried instead.
     */
    private void firebaseCrashlytics(Exception e) {
        try {
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (Exception f) {
            BaseBuried.getInstance().uploadBuried("firebaseAppFail", "main", BaseBuried.buiriedResponse);
        }
    }

    /**
     * Builds the poll runnable but does not post it; respNewsListSuccess posts it when a first
     * page arrives. The Handler uses the calling thread's looper, which is the main thread here
     * because initView calls this method.
     */
    private void initProductLoopPrice() {
        // One builder is reused by every run and emptied at the start of each request.
        final StringBuilder productIdBuilder = new StringBuilder();
        productIdsRunnable = new Runnable() {
            @Override
            public void run() {
                // Returning here without reposting ends the loop until the next first-page
                // response posts it again.
                if (isRootActivityDestroy()) {
                    return;
                }

                // A hidden fragment also ends the loop. Showing it again triggers a refresh, whose
                // first page restarts polling.
                if (isHidden()) {
                    return;
                }

                // With no product ids, nothing is sent and nothing is reposted, so polling stops.
                if (productIdList != null && productIdList.size() > 0) {
                    productIdBuilder.setLength(0);
                    // Joins the ids with commas and no trailing comma, e.g. ids A, B and C become
                    // "A,B,C".
                    for (int i = 0; i < productIdList.size(); i++) {
                        String productId = productIdList.get(i);
                        productIdBuilder.append(productId);

                        if (i != productIdList.size() - 1) {
                            productIdBuilder.append(",");
                        }
                    }

                    // Both constructor arguments are the price-list API path.
                    ReqProductPriceList reqProductPriceList = new ReqProductPriceList(NetworkAPIConstant.getSocializeApi().productPriceListApi, NetworkAPIConstant.getSocializeApi().productPriceListApi);
                    reqProductPriceList.setSymbols(productIdBuilder.toString());
                    newsPresent.reqProductPriceList(reqProductPriceList);

                    // Reposts only after a request is sent, so at most one price request goes out
                    // per delayTime.
                    productLoopHandler.postDelayed(this, delayTime);
                }
            }
        };

        if (productLoopHandler == null) {
            productLoopHandler = new Handler();
        }
    }

    /**
     * Async callbacks check this before touching views. It is true when the activity is null,
     * destroyed or finishing, or when the fragment is detached.
     */
    private boolean isRootActivityDestroy() {
        return getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing() || isDetached();
    }

    /**
     * Builds a request for pageNumber. The first page holds 40 items while a notification id is
     * pending, and every other request holds 20.
     */
    private void requestNewsList() {
        ReqNewsListBean reqNewsListBean = new ReqNewsListBean(NetworkAPIConstant.getSocializeApi().newsListApi, NetworkAPIConstant.getSocializeApi().newsListApi);
        reqNewsListBean.setPageNum(pageNumber + "");
        if (pageNumber == 1 && !TextUtils.isEmpty(msgId)) {
            reqNewsListBean.setPageSize("40");
        } else {
            reqNewsListBean.setPageSize("20");
        }

        newsPresent.reqNewsList(reqNewsListBean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_news_layout;
    }

    @Override
    public void getIntentData() {

    }

    /**
     * Takes the pending notification id and clears it at the source first, so a later 2015 event
     * does not pick up the same id again. It then wires the list, the callbacks and the refresh
     * listeners, and finishes by starting a refresh.
     */
    public void initAdapter() {
        msgId = NotificationInfoUtils.getInstance().getMsgId();
        NotificationInfoUtils.getInstance().clearMsgId();

        // The adapter keeps the beanList reference; later changes to the list are signalled only
        // through notify calls.
        newsAdapter = new NewsAdapter(getActivity(), beanList, false);
        linearLayoutManager = new LinearLayoutManager(getContext());
        binding.recyclerNews.setLayoutManager(linearLayoutManager);
        binding.recyclerNews.setAdapter(newsAdapter);
        binding.tvErrorMsg.setText(getResources().getString(R.string.tv_net_error));
        newsAdapter.setOnNewAdapterItemClick(new NewsAdapter.OnNewAdapterItemClick() {
            @Override
            public void newsTransLanguageClick(int position, NewsEntity newsEntity) {
                BaseBuried.getInstance().uploadBuried("showOriginLng", "news", BaseBuried.buiriedClick, newsEntity.getNewsId() + "," + newsEntity.getNewsTitle());
            }

            @Override
            public void onLikeClick(int position, NewsEntity newsEntity, boolean isSelected) {
                // The local like count is updated only for a position inside the list. The server
                // request below is still sent either way.
                if (position < beanList.size() && beanList.size() > 0) {
                    String likesCount = newsEntity.getLikesCount();
                    if (!TextUtils.isEmpty(likesCount)) {
                        try {
                            // A count that cannot be parsed throws into the empty catch. The count
                            // then stays unchanged, but userLikes and the request are still
                            // updated.
                            int likesShowCount = Integer.parseInt(likesCount);
                            if (isSelected) {
                                //点赞数加一
                                likesShowCount += 1;
                                String likesCountStr = String.valueOf(likesShowCount);
                                newsEntity.setLikesCount(likesCountStr);
                                // Counts of 10000 or more show in thousands, truncated by integer
                                // division, e.g. 12345 becomes "12k" and 10000 becomes "10k".
                                if (likesShowCount >= 10000) {
                                    newsEntity.setLikesShowCount((likesShowCount / 1000) + "k");
                                } else {
                                    newsEntity.setLikesShowCount(likesCountStr);
                                }
                            } else {
                                //点赞数减一
                                likesShowCount -= 1;
                                // After an unlike, a count that drops below 10000 shows in full,
                                // e.g. 10000 drops to 9999 and shows "9999".
                                String likesCountStr = String.valueOf(likesShowCount);
                                newsEntity.setLikesCount(likesCountStr);
                                if (likesShowCount < 10000) {
                                    newsEntity.setLikesShowCount(likesCountStr);
                                } else {
                                    newsEntity.setLikesShowCount((likesShowCount / 1000) + "k");
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    // Mirrors the new toggle state in the entity, so the payload rebind shows it.
                    if (isSelected) {
                        newsEntity.setUserLikes("1");
                    } else {
                        newsEntity.setUserLikes("0");
                    }

                    //setPayloads
                    newsAdapter.notifyItemChanged(position, LIKE_TYPE);
                }

                // Both constructor arguments are the like API path. The body carries the news id
                // and "1" for like or "0" for unlike.
                ReqLikeBean reqLikeBean = new ReqLikeBean(NetworkAPIConstant.getSocializeApi().newsLikeApi, NetworkAPIConstant.getSocializeApi().newsLikeApi);
                reqLikeBean.setNewsId(newsEntity.getNewsId());
                if (isSelected) {
                    reqLikeBean.setLikes("1");
                } else {
                    reqLikeBean.setLikes("0");
                }

                // Creates a new presenter for each click. Only a failure reaches the user, as an
                // error toast; the other callbacks do nothing.
                NewsLikePresent newsLikePresent = new NewsLikePresent(new NewsLikeContract.View() {
                    @Override
                    public void showLoading() {

                    }

                    @Override
                    public void closeLoading() {

                    }

                    @Override
                    public void respError(String error) {

                    }

                    @Override
                    public void respNewsLikeSuccess(Object object) {

                    }

                    @Override
                    public void respNewsLikeFail(String failInfo) {
                        ToastUtils.getInstance().showErrorToastSimple(failInfo);
                    }

                    @Override
                    public void tokenInvalid() {

                    }
                });
                newsLikePresent.reqNewsLike(reqLikeBean);

                // Sends a like or unlike analytics event carrying the news id and title separated
                // by a comma.
                if (isSelected) {
                    BaseBuried.getInstance().uploadBuried("like", "news", BaseBuried.buiriedClick, newsEntity.getNewsId() + "," + newsEntity.getNewsTitle());
                } else {
                    BaseBuried.getInstance().uploadBuried("unlike", "news", BaseBuried.buiriedClick, newsEntity.getNewsId() + "," + newsEntity.getNewsTitle());
                }
            }

            @Override
            public void toNewsDetailActivity(final NewsEntity newsEntity) {
                // Created lazily on the first detail click and reused afterwards.
                if (browserOpenUtils == null) {
                    browserOpenUtils = new BrowserOpenUtils();
                }

                // Sets the notification manager's flag before leaving for the browser. onResume
                // later asks the manager to show its dialog when this fragment is visible.
                GuruNotificationManager.getInstance().setNeedShowNotificationDialog(true);
                browserOpenUtils.openByLegacyBrowser(getActivity(), newsEntity.getNewsUrl());
                BaseBuried.getInstance().uploadBuried("news_detail", "news", BaseBuried.buiriedClick, newsEntity.getNewsId() + "," + newsEntity.getNewsTitle());
            }

            @Override
            public void turnToProduct(final NewsEntity newsEntity, String fromType) {
                // Skips the request when the activity is gone, so no loader is shown on a dead
                // view.
                if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
                    return;
                }

                NewProductDetailsPresent newsProductDetailsPresent = new NewProductDetailsPresent(new NewsProductDetailsContract.View() {
                    @Override
                    public void showLoading() {

                    }

                    @Override
                    public void closeLoading() {

                    }

                    @Override
                    public void respError(String error) {
                        closeLoader();
                    }

                    @Override
                    public void respProductDetailSuccess(Object object) {
                        // The success callback can arrive after the activity is gone, so it checks
                        // again before posting events or starting activities.
                        if (isRootActivityDestroy()) {
                            return;
                        }

                        if (object instanceof ProductModel) {
                            ProductModel productModel = (ProductModel) object;

                            // When the server model has no display name, both names come from the
                            // news item. The symbol is copied only if the news item has one.
                            if (TextUtils.isEmpty(productModel.getShowName())) {
                                productModel.setShowName(newsEntity.getProductName());
                                productModel.setName(newsEntity.getProductName());

                                String symbol = newsEntity.getSymbol();
                                if (!TextUtils.isEmpty(symbol)) {
                                    productModel.setSymbol(symbol);
                                }
                            }

                            // Posts event code 2016 when the product is neither closed nor in a
                            // limit period, and 2017 otherwise, before NewMainActivity is started.
                            if (!productModel.isClosed() && !productModel.isLimitPeriod()) {
                                EventBus.getDefault().post(new EventResultBean(productModel, 2016));
                            } else {
                                EventBus.getDefault().post(new EventResultBean(productModel, 2017));
                            }

                            closeLoader();
                            // Returns to NewMainActivity with FLAG_ACTIVITY_NEW_TASK and
                            // "tabPosition" 2 in the extras. The loader is closed before this.
                            Intent intent = new Intent(getContext(), NewMainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Bundle bundle = new Bundle();
                            bundle.putInt("tabPosition", 2);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void respProductDetailFail(String failInfo) {
                        closeLoader();
                    }

                    @Override
                    public void tokenInvalid() {

                    }
                });
                // Sends "1", the symbol and the product id, in that order, as the product-detail
                // request arguments.
                newsProductDetailsPresent.reqProductDetail("1", newsEntity.getSymbol(), newsEntity.getProductId());

                // The loader is shown after the request is issued and closed in the success, fail
                // and error callbacks.
                showLoader(binding.relativeContain);
                // The analytics value starts with fromType, followed by the news id and title,
                // separated by commas.
                BaseBuried.getInstance().uploadBuried("to_product_trade", "news", BaseBuried.buiriedClick, (fromType + "," + newsEntity.getNewsId() + "," + newsEntity.getNewsTitle()));
            }
        });

        // Pull-down refresh starts over: page 1, load-more enabled again, and a new request.
        binding.swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNumber = 1;
                isBottom = false;
                requestNewsList();
            }
        });

        //init 加载更多listener
        binding.swipeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once the last page is known, load-more only stops its indicator, with no
                // request.
                if (isBottom) {
                    binding.swipeRefresh.finishLoadMore();
                } else {
                    pageNumber += 1;
                    requestNewsList();
                }
            }
        });

        // Retry is the only view routed to onClick, which checks its id.
        binding.tvRetry.setOnClickListener(this);
        initViewTouchEffect(binding.tvRetry);

        // autoRefresh fires the onRefresh listener above, which requests page 1. The flag is set
        // afterwards, so refreshes from events and tab changes are allowed only from now on.
        binding.swipeRefresh.autoRefresh();
        isNewsPageLoadComplete = true;
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public void initViewData() {

    }

    @Override
    public void initViewListener() {

    }

    /**
     * Order matters: the list, presenter and poll runnable must exist before initAdapter, because
     * initAdapter starts the first request and its response uses all three.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy. Registration is needed for updateView to
        // receive events.
        EventBus.getDefault().register(this);

        // baseBinding is supplied by BaseFragment and is cast to this layout's binding.
        binding = (FragmentTabNewsLayoutBinding) baseBinding;

        //初始化状态栏颜色
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_title_bar_bg), 0);

        beanList = new ArrayList<>();

        newsPresent = new NewsPresent(this);
        strMinutes = getResources().getString(R.string.tv_minutes_ago);
        strHour = getResources().getString(R.string.tv_hour_ago);
        strHours = getResources().getString(R.string.tv_hours_ago);
        strDay = getResources().getString(R.string.tv_day_ago);
        strDays = getResources().getString(R.string.tv_days_ago);
        // Applies a setNeedHideTitle call that arrived before the view existed.
        if (isNeedHideTitle) {
            binding.viewTitleText.setVisibility(View.GONE);
        }
        initProductLoopPrice();
        initAdapter();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        // Restarts from page 1 and hides the error layout, which only a failed first page shows.
        if (v.getId() == R.id.tv_retry) {
            binding.swipeRefresh.autoRefresh();
            binding.layoutError.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops any pending price poll so it cannot run after destruction.
        if (productLoopHandler != null && productIdsRunnable != null) {
            productLoopHandler.removeCallbacks(productIdsRunnable);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Refreshes on becoming visible only after initAdapter has finished. Its first page
        // restarts the price poll that was removed on hiding.
        if (!hidden) {
            if (isNewsPageLoadComplete) {
                binding.swipeRefresh.autoRefresh();
            }

            //初始化状态栏颜色
            StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_title_bar_bg), 0);
        } else if (productLoopHandler != null && productIdsRunnable != null) {
            // Hiding removes the pending poll, so no price requests are sent in the background.
            productLoopHandler.removeCallbacks(productIdsRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The notification dialog is requested only while this tab is the visible one.
        if (!isHidden()) {
            GuruNotificationManager.getInstance().showNotificationDialog(getActivity());
        }

        //初始化状态栏颜色
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_title_bar_bg), 0);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }


    /**
     * Merges prices into news items by matching each item's symbol against the returned symbols;
     * the first match wins, and items without a symbol are skipped.
     */
    @Override
    public void reqProductPriceListSuccess(Object object) {
        if (isRootActivityDestroy()) {
            return;
        }

        if (object instanceof ResponseProductPriceBean) {
            List<ProductPriceBean> productPriceBeanList = ((ResponseProductPriceBean) object).getData();
            // Does nothing when the news list or the price list is empty.
            if (beanList != null && beanList.size() > 0) {
                if (productPriceBeanList.size() > 0) {
                    for (NewsEntity newsEntity : beanList) {
                        String symbol = newsEntity.getSymbol();
                        if (!TextUtils.isEmpty(symbol)) {
                            for (ProductPriceBean productPriceBean : productPriceBeanList) {
                                if (symbol.equals(productPriceBean.getSymbol())) {
                                    newsEntity.setPrice(productPriceBean.getPrice());
                                    break;
                                }
                            }
                        }
                    }

                    try {
                        // Only visible rows are rebound. For example, first 3 and last 7 give
                        // notifyItemRangeChanged(3, 5, PRICE_TYPE).
                        int startPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        int endPosition = linearLayoutManager.findLastVisibleItemPosition();

                        //只刷新当前可见的条目
                        if (startPosition < 0 || endPosition < 0) {
                            return;
                        }

                        newsAdapter.notifyItemRangeChanged(startPosition, endPosition - startPosition + 1, PRICE_TYPE);
                    } catch (Exception e) {
                        // Any failure while notifying is reported instead of thrown.
                        firebaseCrashlytics(e);
                    }
                }
            }
        }
    }

    @Override
    public void reqProductPriceListFail(String failInfo) {

    }

    @Override
    public void respError(String errorInfo) {
        // A network failure of a load-more steps the page back, as respNewsListFail does.
        if (binding.swipeRefresh.isLoading()) {
            pageNumber -= 1;
        }
        // Stops both indicators for either kind of request. Unlike respNewsListFail, it shows no
        // error layout.
        finishRefresh();
    }

    /**
     * A failed first page shows the error layout with retry. A failed later page steps pageNumber
     * back, so the next load-more asks for the same page again.
     */
    @Override
    public void respNewsListFail(String failInfo) {
        if (isRootActivityDestroy()) {
            return;
        }

        finishRefresh();
        if (pageNumber == 1) {
            binding.layoutError.setVisibility(View.VISIBLE);
        } else {
            pageNumber -= 1;
        }
    }

    /**
     * Stops both indicators first, then processes each received item and either replaces or
     * extends beanList.
     */
    @Override
    public void respNewsListSuccess(Object object) {
        if (isRootActivityDestroy()) {
            return;
        }

        finishRefresh();

        if (object instanceof ResponseNewsListBean) {
            List<NewsEntity> newsEntityList = ((ResponseNewsListBean) object).getData();
            // Stays -1 when the notified item is not found on this page.
            int selectPosition = -1;
            if (newsEntityList.size() > 0) {
                try {
                    StringBuilder showTime = new StringBuilder();
                    // The notified item is searched for only on the first page and only while a
                    // message id is pending.
                    boolean needFindSelectMsgPosition = pageNumber == 1 && !TextUtils.isEmpty(msgId);
                    if (pageNumber == 1) {
                        // A first page rebuilds the product id set and restarts the poll: the
                        // pending run is removed, then one is posted after delayTime, so the first
                        // price request comes one minute after the page, not at once.
                        productIdList.clear();

                        if (productLoopHandler != null && productIdsRunnable != null) {
                            productLoopHandler.removeCallbacks(productIdsRunnable);
                            productLoopHandler.postDelayed(productIdsRunnable, delayTime);
                        }
                    }

                    for (int i = 0; i < newsEntityList.size(); i++) {
                        NewsEntity newsEntity = newsEntityList.get(i);

                        if (needFindSelectMsgPosition) {
                            // The first matching item wins, and searching stops after it.
                            if (msgId.equals(newsEntity.getNewsId())) {
                                selectPosition = i;
                                needFindSelectMsgPosition = false;
                            }
                        }

                        String utcTime = newsEntity.getNewsDate();

                        showTime.setLength(0);
                        if (!TextUtils.isEmpty(utcTime)) {
                            // The date is read as epoch milliseconds. A value that cannot be
                            // parsed throws to the outer catch, which skips every remaining item
                            // of the page.
                            long newsTime = Long.parseLong(utcTime);
                            long currentTime = System.currentTimeMillis();

                            // Age in seconds. For example, 30 s shows 1 minute, because zero
                            // minutes is raised to 1; 5400 s shows 1 with strHour; 200000 s shows
                            // 2 with strDays.
                            long timeInterval = (currentTime - newsTime) / 1000;
                            // A date that is not in the past (a zero or negative interval) gets an
                            // empty time text.
                            if (timeInterval > 0) {
                                if (timeInterval < 3600) {
                                    long minutes = timeInterval / 60;
                                    if (minutes <= 0) {
                                        minutes = 1;
                                    }
                                    //1 min ago
                                    showTime.append(minutes);
                                    showTime.append(" ");
                                    showTime.append(strMinutes);
                                } else if (timeInterval < 86400) {
                                    int hours = (int) (timeInterval / 3600);
                                    showTime.append(hours);
                                    if (hours > 1) {
                                        showTime.append(" ");
                                        showTime.append(strHours);
                                    } else {
                                        showTime.append(" ");
                                        showTime.append(strHour);
                                    }
                                } else {
                                    int days = (int) (timeInterval / 86400);
                                    showTime.append(days);
                                    if (days > 1) {
                                        showTime.append(" ");
                                        showTime.append(strDays);
                                    } else {
                                        showTime.append(" ");
                                        showTime.append(strDay);
                                    }
                                }
                            } else {
                                showTime.append("");
                            }

                            // The time text is set only when a date is present; otherwise the
                            // entity keeps whatever value it had.
                            newsEntity.setShowTime(showTime.toString());
                        }

                        try {
                            String likesCount = newsEntity.getLikesShowCount();
                            String readCount = newsEntity.getReadsCount();

                            // A shown count longer than four characters is converted to thousands,
                            // e.g. "25600" becomes "25k". Any parse failure is swallowed and the
                            // server values stay.
                            if (!TextUtils.isEmpty(newsEntity.getLikesCount()) && likesCount.length() > 4) {
                                newsEntity.setLikesShowCount((Integer.parseInt(likesCount) / 1000) + "k");
                            }
                            if (!TextUtils.isEmpty(readCount) && readCount.length() > 4) {
                                newsEntity.setReadsShowCount((Integer.parseInt(readCount) / 1000) + "k");
                            }
                        } catch (Exception e) {

                        }

                        // Maps an exact source name to a bundled logo. An empty or unknown name
                        // keeps the default logo.
                        String sourceName = newsEntity.getSourceName();
                        int resourceId = R.mipmap.news_default;
                        if (!TextUtils.isEmpty(sourceName)) {
                            if ("FX Street".equals(sourceName)) {
                                resourceId = R.mipmap.fx_street;
                            } else if ("FXEmpire".equals(sourceName)) {
                                resourceId = R.mipmap.fx_empire;
                            } else if ("Orbex".equals(sourceName)) {
                                resourceId = R.mipmap.orbex;
                            } else if ("ExchangeRates".equals(sourceName)) {
                                resourceId = R.mipmap.exchange_rates;
                            } else if ("Action Forex".equals(sourceName)) {
                                resourceId = R.mipmap.action_forex;
                            } else if ("Babypips".equals(sourceName)) {
                                resourceId = R.mipmap.babypips;
                            } else if ("DailyFX".equals(sourceName)) {
                                resourceId = R.mipmap.daily_fx;
                            } else if ("Forexcom".equals(sourceName)) {
                                resourceId = R.mipmap.forex_com;
                            } else if ("Invezz".equals(sourceName)) {
                                resourceId = R.mipmap.invezz;
                            } else if ("CFD Trading".equals(sourceName)) {
                                resourceId = R.mipmap.cfd_trading;
                            } else if ("Forex Live".equals(sourceName)) {
                                resourceId = R.mipmap.forex_live;
                            } else if ("FP Markets".equals(sourceName)) {
                                resourceId = R.mipmap.fp_markets;
                            } else if ("InvestingCube".equals(sourceName)) {
                                resourceId = R.mipmap.investing_cube;
                            } else if ("MarcToMarket".equals(sourceName)) {
                                resourceId = R.mipmap.marc_to_market;
                            } else if ("MonetaMarkets".equals(sourceName)) {
                                resourceId = R.mipmap.moneta_markets;
                            } else if ("Reuters".equals(sourceName)) {
                                resourceId = R.mipmap.reuters;
                            } else if ("The Economic Times".equals(sourceName)) {
                                resourceId = R.mipmap.economic_times;
                            } else if ("XM".equals(sourceName)) {
                                resourceId = R.mipmap.xm_com;
                            }
                        }
                        newsEntity.setResourceId(resourceId);


                        // Topics are a JSON array string. The first two become tags and the rest
                        // are counted, e.g. five topics set tagMore to "+3". A malformed array
                        // throws to the outer catch, which ends processing of the page.
                        String topics = newsEntity.getTopics();
                        if (!TextUtils.isEmpty(topics)) {
                            JSONArray jsonArray = new JSONArray(topics);
                            if (jsonArray.length() >= 2) {
                                String tagOne = jsonArray.optString(0);
                                String tagTwo = jsonArray.optString(1);

                                newsEntity.setTagOne(tagOne);
                                newsEntity.setTagTwo(tagTwo);

                                int subLength = jsonArray.length() - 2;
                                if (subLength > 0) {
                                    newsEntity.setTagMore("+" + subLength);
                                }
                            } else if (jsonArray.length() == 1) {
                                String tagOne = jsonArray.optString(0);
                                newsEntity.setTagOne(tagOne);
                            }
                        }

                        // Collects each distinct non-empty product id for the price poll.
                        String productId = newsEntity.getProductId();
                        if (!TextUtils.isEmpty(productId)) {
                            if (!productIdList.contains(productId)) {
                                productIdList.add(productId);
                            }
                        }
                    }
                    // Reached only when every item was processed. Clearing the id stops later
                    // pages and refreshes from searching again.
                    msgId = "";
                } catch (Exception e) {
                    String errorInfo = e.getMessage();
                }
            }

            // Replaces the list for page 1, or for any page when the list is empty, and then
            // forces pageNumber back to 1. An empty result only shows the empty text and leaves
            // the current items in place.
            if (pageNumber == 1 || beanList.size() == 0) {
                pageNumber = 1;
                if (newsEntityList.size() == 0) {
                    binding.tvEmpty.setVisibility(View.VISIBLE);
                } else {
                    binding.tvEmpty.setVisibility(View.GONE);
                    beanList.clear();
                    beanList.addAll(newsEntityList);
                    newsAdapter.notifyDataSetChanged();

                    // Index 0 needs no scroll. The scroll runs 500 ms later, and the bound check
                    // covers a list that shrank in the meantime.
                    if (selectPosition > 0) {
                        final int finalSelectPosition = selectPosition;
                        binding.recyclerNews.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (finalSelectPosition < beanList.size()) {
                                    binding.recyclerNews.smoothScrollToPosition(finalSelectPosition);
                                }
                            }
                        }, 500);
                    }
                }
            } else {
                // Any later page with 10 or fewer items marks the end, even though later pages ask
                // for 20.
                if (newsEntityList.size() <= 10) {
                    isBottom = true;
                }

                int startInsertPosition = beanList.size();
                beanList.addAll(newsEntityList);

                // Inserts only the new range, e.g. 20 existing and 20 new items give
                // notifyItemRangeInserted(20, 20).
                newsAdapter.notifyItemRangeInserted(startInsertPosition, newsEntityList.size());
            }
        }
    }

    @Override
    public void tokenInvalid() {

    }

    /**
     * Safe to call before or after the view exists: it hides the title now if the binding is set,
     * and the flag lets initView hide it later.
     */
    public void setNeedHideTitle() {
        if (binding != null) {
            binding.viewTitleText.setVisibility(View.GONE);
        }
        isNeedHideTitle = true;
    }


    /**
     * Runs on the main thread for each posted EventResultBean and acts only on code 2015.
     */
    @SuppressWarnings("rawtypes")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateView(EventResultBean resultBean) {
        int code = resultBean.getEventCode();
        if (2015 == code) {
            if (isRootActivityDestroy()) {
                return;
            }

            // Takes the new notification id. If the fragment is hidden, the id waits for the
            // refresh that onHiddenChanged starts when the fragment is shown.
            msgId = NotificationInfoUtils.getInstance().getMsgId();
            NotificationInfoUtils.getInstance().clearMsgId();

            if (!isHidden() && isNewsPageLoadComplete) {
                binding.swipeRefresh.autoRefresh();
            }
        }
    }
}
