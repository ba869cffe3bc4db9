/*
 * Shows a paged news feed in a pull-to-refresh list and keeps the prices of products linked from
 * the news up to date by polling. initView registers for events, loads the time-unit strings and
 * builds the price poller, then initAdapter wires the list callbacks and starts the first refresh.
 * Refresh and load-more both go through requestNewsList using the shared pageNumber, and
 * NewsPresent answers through the resp* methods, which format each item and then append to or
 * replace beanList. A successful first page restarts the poll timer, whose runnable sends the
 * collected product ids each minute while the fragment is visible. A pending message id enlarges
 * the first page and scrolls to that item once it arrives.
 */
package com.nordelia.app.activity.main.tab;

import config.AppConfig;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.activity.NewsFullActivity;
import com.nordelia.app.activity.base.BaseLandFragment;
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
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.NewsEntity;
import com.nordelia.app.entity.ProductPriceBean;
import com.nordelia.app.entity.model.ProductModel;
import com.nordelia.app.entity.request.ReqLikeBean;
import com.nordelia.app.entity.request.ReqNewsListBean;
import com.nordelia.app.entity.request.ReqProductPriceList;
import com.nordelia.app.entity.response.ResponseNewsListBean;
import com.nordelia.app.entity.response.ResponseProductPriceBean;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.BrowserOpenUtils;
import com.nordelia.app.util.ClickGuard;
import com.nordelia.app.util.NewsMsgManager;
import com.nordelia.app.util.SharedPrefsUtil;
import com.nordelia.app.util.ThemeUtil;
import com.nordelia.app.util.ToastUtil;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import databinding.FragmentTabNewsNBinding;

/**
 * Implements NewsContract.View so that NewsPresent delivers news list and price list responses to
 * the resp* and reqProductPriceList* methods below.
 */
public class TabNewsNFragment extends BaseLandFragment implements NewsContract.View {
    private NewsPresent newsPresent;
    /**
     * One-based number of the last requested page. Refresh resets it to 1, load-more adds one
     * before the request, and a failed load-more takes one back off.
     */
    private int pageNumber = 1;
    /**
     * Localized unit words that respNewsListSuccess joins to a number to build each item's
     * relative age, such as "2 " plus strHours.
     */
    private String strMinutes, strHour, strHours, strDay, strDays;
    /**
     * Items shown by the list. Every change to it is followed by a notify call on newsAdapter.
     */
    private List<NewsEntity> beanList;
    private NewsAdapter newsAdapter;
    /**
     * Set when a later page returns 10 or fewer items. Load-more then ends at once without a
     * request until a refresh clears it.
     */
    private boolean isBottom = false;
    /**
     * Set at the end of initAdapter. It gates the automatic refreshes in onHiddenChanged and
     * updateView, so none starts before the listeners are wired.
     */
    private boolean isNewsPageLoadComplete = false;
    private String originLanguage = "en";
    /**
     * Id of a news item to scroll to after the next first-page load. It is taken from
     * NewsMsgManager and emptied once a page has been processed.
     */
    private String msgId;

    private Handler productLoopHandler;
    private Runnable productIdsRunnable;
    /**
     * Poll interval in milliseconds: 60000 ms is one minute between price requests.
     */
    private long delayTime = 60000;
    /**
     * Distinct product ids from the loaded pages. It is cleared on each first page, so it follows
     * the current list.
     */
    private List<String> productIdList = new ArrayList<>();
    private FragmentTabNewsNBinding binding;
    private LinearLayoutManager linearLayoutManager;
    private BrowserOpenUtils browserOpenUtils;

    @Override
    public int getLayoutId() {
        return 2131558670;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy. updateView receives main-thread events from
        // here on.
        EventBus.getDefault().register(this);

        // All view access in this class goes through this typed binding.
        binding = (FragmentTabNewsNBinding) baseBinding;

        // Theme type 2 selects the other status bar color. The same choice is repeated in
        // callOnResume and onHiddenChanged.
        if (ThemeUtil.getThemeType() == 2) {
            StatusBarUtil.setColor(getActivity(), getResources().getColor(2131099839), 0);
        } else {
            StatusBarUtil.setColor(getActivity(), getResources().getColor(2131100067), 0);
        }

        beanList = new ArrayList<>();
        newsPresent = new NewsPresent(this);

        // Loaded once here so that respNewsListSuccess can format item ages without resource
        // lookups per item.
        strMinutes = getResources().getString(2131821572);
        strHour = getResources().getString(2131821435);
        strHours = getResources().getString(2131821436);
        strDay = getResources().getString(2131821235);
        strDays = getResources().getString(2131821236);

        // Runs before initAdapter because the first-page success that its autoRefresh leads to
        // only reschedules the poller when both the handler and the runnable exist.
        initProductLoopPrice();

        // The full-screen button only gets a click handler when the "system_land" preference is
        // true.
        boolean isLand = SharedPrefsUtil.getBoolean("system_land", false);
        if (isLand) {
            binding.fullScreenButton.setOnClickListener(this);
            initViewTouchEffect(binding.fullScreenButton);
        }

        initAdapter();
    }

    public void initAdapter() {
        // Read before the first refresh so that requestNewsList can ask for the larger 40-item
        // page when a message id is pending.
        msgId = NewsMsgManager.getInstance().getMsgId();

        newsAdapter = new NewsAdapter(getActivity(), beanList, false);
        linearLayoutManager = new LinearLayoutManager(getContext());
        binding.newsRecyclerView.setLayoutManager(linearLayoutManager);
        binding.newsRecyclerView.setAdapter(newsAdapter);
        binding.titleText.setText(getResources().getString(2131821589));
        newsAdapter.setOnNewAdapterItemClick(new NewsAdapter.OnNewAdapterItemClick() {
            @Override
            public void toNewsDetailActivity(NewsEntity newsEntity) {
                // Created on the first tap and reused for later ones.
                if (browserOpenUtils == null){
                    browserOpenUtils = new BrowserOpenUtils();
                }
                // Set before leaving for the browser. callOnResume later calls
                // showNotificationDialog when the fragment is visible again.
                GuruNotificationManager.getInstance().setNeedShowNotificationDialog(true);
                browserOpenUtils.openUrl(getActivity(), newsEntity.getNewsUrl());

                // The analytics detail is the news id and the title joined by a comma.
                BaseBuried.getInstance().uploadBuried("news_detail", "news", BaseBuried.buiriedClick,
                        newsEntity.getNewsId() + "," + newsEntity.getNewsTitle());
            }

            @Override
            public void onLikeClick(int position, NewsEntity newsEntity, boolean isLike) {
                // The like count is changed locally before the request is sent, and only when the
                // position is within the list. Example: "9999" liked becomes 10000 and shows
                // "10k". "10500" unliked becomes 10499 and shows "10k", by integer division. A
                // non-numeric count is caught and left as it is, but the user-like flag is still
                // updated.
                if (position < beanList.size() && beanList.size() > 0) {
                    String likesCount = newsEntity.getLikesCount();
                    if (!TextUtils.isEmpty(likesCount)) {
                        try {
                            int like = Integer.parseInt(likesCount);
                            if (isLike) {
                                like++;
                                String lucks = String.valueOf(like);
                                newsEntity.setLikesCount(lucks);
                                if (like >= 10000) {
                                    newsEntity.setLikesShowCount(like / 1000 + "k");
                                } else {
                                    newsEntity.setLikesShowCount(lucks);
                                }
                            } else {
                                like--;
                                String lucks = String.valueOf(like);
                                newsEntity.setLikesCount(lucks);
                                if (like < 10000) {
                                    newsEntity.setLikesShowCount(lucks);
                                } else {
                                    newsEntity.setLikesShowCount(like / 1000 + "k");
                                }
                            }
                        } catch (Exception e) {
                        }

                    }
                    if (isLike) {
                        newsEntity.setUserLikes("1");
                    } else {
                        newsEntity.setUserLikes("0");
                    }

                    // The "like" payload lets the adapter rebind only part of the row instead of
                    // the whole item.
                    newsAdapter.notifyItemChanged(position, "like");
                }
                // The request is sent even when the position check above fails. Both constructor
                // arguments are the same like API value.
                ReqLikeBean reqLikeBean = new ReqLikeBean(AppConfig.getInstance().newsLikeApi, AppConfig.getInstance().newsLikeApi);
                reqLikeBean.setNewsId(newsEntity.getNewsId());
                if (isLike) {
                    reqLikeBean.setLikes("1");
                } else {
                    reqLikeBean.setLikes("0");
                }
                // The callback only shows a toast on failure. The local change made above stays in
                // place.
                NewsLikePresent newsLikePresent = new NewsLikePresent(new NewsLikeContract.View() {
                    @Override
                    public void showLoading() {
                    }

                    @Override
                    public void closeLoading() {
                    }

                    @Override
                    public void respNewsLikeSuccess(Object obj) {
                    }

                    @Override
                    public void respNewsLikeFail(String obj) {
                        ToastUtil.getInstance().showToast(obj);
                    }

                    @Override
                    public void respError(String errorMsg) {
                    }

                    @Override
                    public void tokenInvalid() {
                    }
                });
                newsLikePresent.reqNewsLike(reqLikeBean);

                // The event is named "like" or "unlike" after the new state.
                if (isLike) {
                    BaseBuried.getInstance().uploadBuried("like", "news", BaseBuried.buiriedClick,
                            newsEntity.getNewsId() + "," + newsEntity.getNewsTitle());
                } else {
                    BaseBuried.getInstance().uploadBuried("unlike", "news", BaseBuried.buiriedClick,
                            newsEntity.getNewsId() + "," + newsEntity.getNewsTitle());
                }
            }

            @Override
            public void turnToProduct(NewsEntity newsEntity, String type) {
                // Acts only when the host is NewMainActivity, since switching to the trade tab
                // goes through that activity.
                if (getActivity() instanceof NewMainActivity) {
                    NewMainActivity activity = (NewMainActivity) getActivity();
                    // A finishing or destroyed activity could no longer switch tabs, so no request
                    // is made. The loader shown below is closed on success, failure or error.
                    if (activity.isDestroyed() || activity.isFinishing()) return;
                    NewProductDetailsPresent newProductDetailsPresent = new NewProductDetailsPresent(new NewsProductDetailsContract.View() {
                        @Override
                        public void showLoading() {
                        }

                        @Override
                        public void closeLoading() {
                        }

                        @Override
                        public void respProductDetailSuccess(Object obj) {
                            // Each response path closes the loader that was opened right after the
                            // request below.
                            closeLoader();
                            if (obj instanceof ProductModel) {
                                ProductModel model = (ProductModel) obj;
                                // A product with a blank show name takes the news item's product
                                // name as both its show name and its name.
                                if (TextUtils.isEmpty(model.getShowName())) {
                                    model.setShowName(newsEntity.getProductName());
                                    model.setName(newsEntity.getProductName());
                                }
                                // Closed or limited-period products are posted with event code
                                // 2017 and all others with 2016. After that, tab 2 of the main
                                // activity is selected.
                                if (model.isClosed() || model.isLimitPeriod()) {
                                    EventBus.getDefault().post(new EventResultBean<>(model, 2017));
                                } else {
                                    EventBus.getDefault().post(new EventResultBean<>(model, 2016));
                                }
                                activity.setSelectCheckRadio(2);
                            }
                        }

                        @Override
                        public void respProductDetailFail(String obj) {
                            closeLoader();
                            ToastUtil.getInstance().showToast(obj);
                        }

                        @Override
                        public void respError(String errorMsg) {
                            closeLoader();
                        }

                        @Override
                        public void tokenInvalid() {
                        }
                    });
                    newProductDetailsPresent.reqProductDetail("1", newsEntity.getProductId());
                    // The loader is shown after the request has been started, and the callbacks
                    // above close it.
                    showLoader(binding.loaderContainer);

                    BaseBuried.getInstance().uploadBuried("to_product_trade", "news", BaseBuried.buiriedClick,
                            type + "," + newsEntity.getNewsId() + "," + newsEntity.getNewsTitle());
                }
            }

            @Override
            public void newsTransLanguageClick(int position, NewsEntity newsEntity) {
                BaseBuried.getInstance().uploadBuried("showOriginLng", "news", BaseBuried.buiriedClick,
                        newsEntity.getNewsId() + "," + newsEntity.getNewsTitle());
            }
        });

        // A pull to refresh goes back to page 1 and clears the end-of-list flag before it asks
        // again.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNumber = 1;
                isBottom = false;
                requestNewsList();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Once the end of the list is reached, the loading indicator is closed without
                // sending a request.
                if (isBottom) {
                    binding.refreshLayout.finishLoadMore();
                    return;
                }
                // The page number is raised before the request. respNewsListFail and respError
                // lower it again when the request fails.
                pageNumber += 1;
                requestNewsList();
            }
        });
        binding.reloadButton.setOnClickListener(this);
        initViewTouchEffect(binding.reloadButton);

        // Starts the first load through the onRefresh listener above.
        binding.refreshLayout.autoRefresh();

        isNewsPageLoadComplete = true;
    }

    @Override
    public void callOnResume() {
        // The notification dialog is only offered while this tab is visible.
        if (!isHidden()){
            GuruNotificationManager.getInstance().showNotificationDialog(getActivity());
        }
        if (ThemeUtil.getThemeType() == 2) {
            StatusBarUtil.setColor(getActivity(), getResources().getColor(2131099839), 0);
        } else {
            StatusBarUtil.setColor(getActivity(), getResources().getColor(2131100067), 0);
        }
    }

    @Override
    public void callOnPause() {
    }

    @Override
    public void callOnStart() {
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

    @Override
    public void fetchData() {
    }

    @Override
    public void getIntentData() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped, and nothing happens once the host activity is gone.
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (isRootActivityDestroy()) return;
        int id = v.getId();
        // A retry hides the failure view and reloads from the first page.
        if (id == R.id.FL_load_again) {
            binding.refreshLayout.autoRefresh();
            binding.loadFailLayout.setVisibility(View.GONE);
        }
        if (id == R.id.FL_full_screen) {
            ActivityUtil.startActivity(getContext(), NewsFullActivity.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the price poller so that its runnable does not run again after the fragment is
        // destroyed.
        if (productLoopHandler != null && productIdsRunnable != null) {
            productLoopHandler.removeCallbacks(productIdsRunnable);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown, the feed refreshes, and that refresh's first-page success restarts the
        // poller. When hidden, polling stops and any running indicators are closed.
        if (!hidden) {// display
            if (isNewsPageLoadComplete) {
                binding.refreshLayout.autoRefresh();
            }
            if (ThemeUtil.getThemeType() == 2) {
                StatusBarUtil.setColor(getActivity(), getResources().getColor(2131099839), 0);
            } else {
                StatusBarUtil.setColor(getActivity(), getResources().getColor(2131100067), 0);
            }
        } else {
            if (productLoopHandler != null && productIdsRunnable != null) {
                productLoopHandler.removeCallbacks(productIdsRunnable);
            }
            isNewsPageLoadComplete = true;
            finishRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateView(EventResultBean result) {
        // Event 2015 picks up a new message id and, if the tab is visible, refreshes so that the
        // first page is enlarged and scrolled to that item.
        if (2015 == result.getEventCode()) {
            if (isRootActivityDestroy()) return;
            msgId = NewsMsgManager.getInstance().getMsgId();
            if (!isHidden()) {
                if (isNewsPageLoadComplete) {
                    binding.refreshLayout.autoRefresh();
                }
            }
        }
    }

    @Override
    public void closeLoading() {
    }

    /**
     * Ends both indicators. Every news response calls this first, whatever the outcome.
     */
    private void finishRefresh() {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    /**
     * If recording with Crashlytics itself throws, that failure is reported as an analytics event
     * instead.
     */
    private void firebaseCrashlytics(Exception e) {
        try {
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (Exception e1) {
            BaseBuried.getInstance().uploadBuried("firebaseAppFail", "main",
                    BaseBuried.buiriedResponse);
        }
    }

    @Override
    public void respNewsListSuccess(Object baseResult) {
        finishRefresh();
        if (baseResult instanceof ResponseNewsListBean) {
            ResponseNewsListBean newsListBean = (ResponseNewsListBean) baseResult;
            List<NewsEntity> data = newsListBean.getData();
            // Stays -1 unless the pending message id is found in this page.
            int msgPosition = -1;
            if (data.size() > 0) {
                StringBuilder builder;
                boolean isMsg = false;

                try {
                    builder = new StringBuilder();
                    // The message id is only searched for on the first page, and the search stops
                    // after the first match.
                    isMsg = pageNumber == 1 && !TextUtils.isEmpty(msgId);

                    // A new first page resets the product id list and restarts the timer, so the
                    // first poll comes a full interval after fresh data.
                    if (pageNumber == 1) {
                        productIdList.clear();
                        if (productLoopHandler != null && productIdsRunnable != null) {
                            productLoopHandler.removeCallbacks(productIdsRunnable);
                            productLoopHandler.postDelayed(productIdsRunnable, delayTime);
                        }
                    }

                    for(int index = 0; index < data.size(); index++) {
                        NewsEntity newsEntity = data.get(index);

                        if (isMsg) {
                            if (msgId.equals(newsEntity.getNewsId())) {
                                isMsg = false;
                                msgPosition = index;
                            }
                        }

                        String newsDate = newsEntity.getNewsDate();
                        builder.setLength(0);
                        if (!TextUtils.isEmpty(newsDate)) {
                            long newsTI = Long.parseLong(newsDate);
                            // newsDate is taken as epoch milliseconds and the age is in seconds.
                            // Example: 59 s gives 0 minutes, raised to "1 " plus minutes. 150 s
                            // gives 2 minutes. 7200 s gives "2 " plus hours. 259200 s gives "3 "
                            // plus days. A date now or in the future gives an empty string.
                            long mis = (System.currentTimeMillis() - newsTI) / 1000;
                            if (mis <= 0) {
                                builder.append("");
                            } else if (mis < 3600) {
                                long l = mis / 60;
                                if (l <= 0) {
                                    l = 1;
                                }
                                builder.append(l);
                                builder.append(" ");
                                builder.append(strMinutes);
                            } else if (mis < 86400) {
                                int i = (int) (mis / 3600);
                                builder.append(i);
                                if (i > 1) {
                                    builder.append(" ");
                                    builder.append(strHours);
                                } else {
                                    builder.append(" ");
                                    builder.append(strHour);
                                }
                            } else {
                                int i = (int) (mis / 86400);
                                builder.append(i);
                                if (i > 1) {
                                    builder.append(" ");
                                    builder.append(strDays);
                                } else {
                                    builder.append(" ");
                                    builder.append(strDay);
                                }
                            }
                            newsEntity.setShowTime(builder.toString());
                        }

                        // Counts longer than four characters are shown in thousands: "25300"
                        // becomes "25k". The likes branch checks likesCount but parses
                        // likesShowCount. A parse failure only skips this item's counts.
                        try {
                            String likesShowCount = newsEntity.getLikesShowCount();
                            String readsCount = newsEntity.getReadsCount();
                            if (!TextUtils.isEmpty(newsEntity.getLikesCount()) && likesShowCount.length() > 4) {
                                newsEntity.setLikesShowCount(Integer.parseInt(likesShowCount) / 1000 + "k");
                            }
                            if (!TextUtils.isEmpty(readsCount) && readsCount.length() > 4) {
                                newsEntity.setReadsShowCount(Integer.parseInt(readsCount) / 1000 + "k");
                            }
                        } catch (Exception e) {

                        }

                        // logo of the news source
                        String sourceName = newsEntity.getSourceName();
                        // The default logo is kept unless the source name matches one of the names
                        // below exactly, including case.
                        int resourceId = 2131624860;
                        if (!TextUtils.isEmpty(sourceName)) {
                            if ("FX Street".equals(sourceName)) {
                                resourceId = 2131624120;
                            } else if ("FXEmpire".equals(sourceName)) {
                                resourceId = 2131623970;
                            } else if ("Orbex".equals(sourceName)) {
                                resourceId = 2131624861;
                            } else if ("ExchangeRates".equals(sourceName)) {
                                resourceId = 2131623962;
                            } else if ("Action Forex".equals(sourceName)) {
                                resourceId = 2131623936;
                            } else if ("Babypips".equals(sourceName)) {
                                resourceId = 2131623940;
                            } else if ("DailyFX".equals(sourceName)) {
                                resourceId = 2131623959;
                            } else if ("Forexcom".equals(sourceName)) {
                                resourceId = 2131623967;
                            } else if ("Invezz".equals(sourceName)) {
                                resourceId = 2131624852;
                            } else if ("CFD Trading".equals(sourceName)) {
                                resourceId = 2131623949;
                            } else if ("Forex Live".equals(sourceName)) {
                                resourceId = 2131623968;
                            } else if ("FP Markets".equals(sourceName)) {
                                resourceId = 2131623969;
                            } else if ("InvestingCube".equals(sourceName)) {
                                resourceId = 2131624851;
                            } else if ("MarcToMarket".equals(sourceName)) {
                                resourceId = 2131624856;
                            } else if ("MonetaMarkets".equals(sourceName)) {
                                resourceId = 2131624858;
                            } else if ("Reuters".equals(sourceName)) {
                                resourceId = 2131624874;
                            } else if ("The Economic Times".equals(sourceName)) {
                                resourceId = 2131623961;
                            } else if ("XM".equals(sourceName)) {
                                resourceId = 2131624952;
                            }
                        }
                        newsEntity.setResourceId(resourceId);

                        // topics is a JSON array string. Example: ["a","b","c","d"] sets tag one
                        // to a, tag two to b, and the extra tag to "+2". A one-element array sets
                        // only tag one. Malformed JSON throws to the outer catch, which stops the
                        // loop, so the remaining items of the page are not formatted.
                        String topics = newsEntity.getTopics();
                        if (!TextUtils.isEmpty(topics)) {
                            JSONArray jsonArray = new JSONArray(topics);
                            if (jsonArray.length() >= 2) {
                                String optString = jsonArray.optString(0);
                                String optString1 = jsonArray.optString(1);
                                newsEntity.setTagOne(optString);
                                newsEntity.setTagTwo(optString1);
                                int more = jsonArray.length() - 2;
                                if (more > 0) {
                                    newsEntity.setTagMore("+" + more);
                                }
                            } else if (jsonArray.length() == 1) {
                                newsEntity.setTagOne(jsonArray.optString(0));
                            }
                        }

                        String productId = newsEntity.getProductId();
                        // Ids are added once each, in the order they first appear, across pages.
                        if (!TextUtils.isEmpty(productId) && !productIdList.contains(productId)) {
                            productIdList.add(productId);
                        }
                    }
                    // Only reached when the whole page was processed. It ensures that later pages
                    // and refreshes do not search for or enlarge the page for the same message.
                    msgId = "";
                } catch (Exception e) {
                    e.getMessage();
                }
            }

            // A later page is appended, and a page of 10 or fewer items marks the end. Example:
            // asking for 20 and getting 8 sets isBottom.
            if (pageNumber != 1 && beanList.size() != 0) {
                if (data.size() <= 10) {
                    isBottom = true;
                }
                int size = beanList.size();
                beanList.addAll(data);
                newsAdapter.notifyItemRangeInserted(size, data.size());
            } else {
                // Also reached when a later page arrives while the list is empty, in which case
                // paging starts over at 1. An empty page shows the empty view and leaves beanList
                // unchanged.
                pageNumber = 1;
                if (data.size() == 0) {
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.emptyLayout.setVisibility(View.GONE);
                    beanList.clear();
                    beanList.addAll(data);
                    newsAdapter.notifyDataSetChanged();
                    // Position 0 is already at the top, so only later matches scroll. The 500 ms
                    // delay gives the list time to lay out the new items first.
                    if (msgPosition > 0) {
                        final int finalScrollPosition = msgPosition;
                        binding.newsRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again because the list can change during the delay. With
                                // "system_land" set, the target moves down by one row.
                                if (finalScrollPosition < beanList.size()) {
                                    int finalPosition = finalScrollPosition;
                                    if (SharedPrefsUtil.getBoolean("system_land", false)) {
                                        finalPosition += 1;
                                    }
                                    binding.newsRecyclerView.smoothScrollToPosition(finalPosition);
                                }
                            }
                        }, 500);
                    }
                }
            }
        }
    }

    @Override
    public void respNewsListFail(String obj) {
        // The failure view appears only when the first page fails. A failed load-more ends the
        // loading state and steps the page back, so the next attempt asks for that page again.
        finishRefresh();
        if (pageNumber == 1) {
            binding.loadFailLayout.setVisibility(View.VISIBLE);
        } else {
            pageNumber -= 1;
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void respError(String errorMsg) {
        // A network failure of a load-more steps the page back, as respNewsListFail does.
        if (binding.refreshLayout.isLoading()) {
            pageNumber -= 1;
        }
        finishRefresh();
    }

    @Override
    public void tokenInvalid() {
    }

    private void requestNewsList() {
        ReqNewsListBean reqNewsListBean = new ReqNewsListBean(AppConfig.getInstance().newsListApi, AppConfig.getInstance().newsListApi);
        reqNewsListBean.setPageNum(pageNumber + "");
        // The first page is 40 items while a message id is pending and 20 otherwise. The larger
        // first page gives the search for that id more items to cover.
        if (pageNumber == 1 && !TextUtils.isEmpty(msgId)) {
            reqNewsListBean.setPageSize("40");
        } else {
            reqNewsListBean.setPageSize("20");
        }
        newsPresent.reqNewsList(reqNewsListBean);
    }

    private boolean isRootActivityDestroy() {
        // The host counts as gone when there is no activity, when it is destroyed or finishing, or
        // when this fragment is detached.
        if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing() || isDetached()) {
            return true;
        }
        return false;
    }

    // polls the prices of the products shown in the news list
    private void initProductLoopPrice() {
        // One builder is shared by every run of the runnable and is emptied at the start of each
        // run.
        StringBuilder builder = new StringBuilder();
        productIdsRunnable = new Runnable() {
            @Override
            public void run() {
                // A hidden or gone fragment returns without rescheduling, so polling stops until
                // the next first-page success posts the runnable again.
                if (isRootActivityDestroy() || isHidden()) return;
                // An empty id list also ends the loop without rescheduling.
                if (productIdList != null && productIdList.size() > 0) {
                    builder.setLength(0);
                    // Builds a comma-separated id list: ids A, B and C give "A,B,C".
                    for(int i = 0; i < productIdList.size(); i++) {
                        String s = productIdList.get(i);
                        builder.append(s);
                        if (i != productIdList.size() - 1) builder.append(",");
                    }
                    ReqProductPriceList reqProductPriceList = new ReqProductPriceList(AppConfig.getInstance().productPriceListApi,
                            AppConfig.getInstance().productPriceListApi);
                    reqProductPriceList.setProductIds(builder.toString());
                    newsPresent.reqProductPriceList(reqProductPriceList);

                    // The next run is scheduled right after the request is sent, without waiting
                    // for its response.
                    productLoopHandler.postDelayed(this, delayTime);
                }
            }
        };
        if (productLoopHandler == null) {
            // The no-argument Handler binds to the looper of the thread that calls initView, so
            // the runnable runs on that thread.
            productLoopHandler = new Handler();
        }
    }

    @Override
    public void reqProductPriceListSuccess(Object obj) {
        if (obj instanceof ResponseProductPriceBean) {
            ResponseProductPriceBean responseProductPriceBean = (ResponseProductPriceBean) obj;
            List<ProductPriceBean> data = responseProductPriceBean.getData();
            // Each news item with a product id takes the price of the first matching entry in the
            // response. Items without a match keep their old price.
            if (beanList != null && beanList.size() > 0 && data.size() > 0) {
                for(NewsEntity entity : beanList) {
                    String productId = entity.getProductId();
                    if (TextUtils.isEmpty(productId)) continue;
                    for(ProductPriceBean bean : data) {
                        String productId1 = bean.getProductId();
                        if (productId.equals(productId1)) {
                            entity.setPrice(bean.getPrice());
                            break;
                        }
                    }
                }

                try {
                    // Only the visible rows are rebound, using the "price" payload. Example: if
                    // rows 3 to 7 are visible, 5 rows starting at 3 are rebound. -1 means no row
                    // is visible, and the refresh is then skipped.
                    int i = linearLayoutManager.findFirstVisibleItemPosition();
                    int i2 = linearLayoutManager.findLastVisibleItemPosition();
                    if (i >= 0 && i2 >= 0) {
                        newsAdapter.notifyItemRangeChanged(i, i2 - i + 1, "price");
                    }
                } catch (Exception e) {
                    firebaseCrashlytics(e);
                }
            }
        }
    }

    /**
     * A failed price request changes nothing, and the next poll is already scheduled.
     */
    @Override
    public void reqProductPriceListFail(String obj) {

    }
}
