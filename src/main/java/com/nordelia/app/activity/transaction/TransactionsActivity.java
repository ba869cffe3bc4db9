/*
 * Shows the user's transaction records as a paged list, filtered by a start date, an end date and
 * an order type picked from a drop-down popup. initView puts a default range (three days ago to
 * now) into the date labels' tags and builds the list; each load goes through
 * requestFundTradeDeposit, which builds a RequestTransation, starts an 18-second timeout and hands
 * it to the presenter. The result comes back through respTransactions or respError, and
 * closeLoading cancels the timeout. mPageNum, isBottom, isLoadingMore and mCurrentType are shared
 * by the refresh, load-more, filter and retry paths, and every new filter or refresh restarts at
 * page 1.
 */
package com.nordelia.app.activity.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.tab.IDataListener;
import com.nordelia.app.activity.other.GuruNotificationManager;
import com.nordelia.app.activity.transaction.detail.TransactionOrderDropCommitActivity;
import com.nordelia.app.activity.transaction.detail.TransactionOrderDropStateActivity;
import com.nordelia.app.activity.transaction.detail.TransactionsNewDetailsActivity;
import com.nordelia.app.adapter.recycle.TransactionsAdapter;
import com.nordelia.app.application.InitABConfig;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.databinding.FragmentTabTransactionTabBinding;
import com.nordelia.app.entity.model.TransationModel;
import com.nordelia.app.entity.request.RequestTransation;
import com.nordelia.app.entity.response.ResponseTransation;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.TimeUtil;
import com.nordelia.app.view.dialog.BasePopupWindow;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.braratra.library.webview.util.CountDownTimerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * 交易记录
 */
public class TransactionsActivity extends TransactionsBaseActivity implements View.OnClickListener, IDataListener,
        TransactionContract.View {

    /**
     * Used as the page name in the BaseBuried events that this screen uploads.
     */
    private final static String TAG = "transation";
    /**
     * One-based page index sent to the server. Load-more raises it before a request, and it is
     * lowered again when that page turns out to be short or empty, or when the request fails.
     */
    private int mPageNum = 1;
    private int pageSize = 10;
    /**
     * Set once a page comes back shorter than pageSize or empty, so load-more stops asking for
     * more. Refresh, retry, a date change or a new filter clear it.
     */
    private boolean isBottom = false;

    private BasePopupWindow commonPopupWindow;
    private TextView tvAll;
    private TextView tvDeposit;
    private TextView tvWithdrawal;
    private TextView tvBonus;

    private String currency;

    /**
     * A null type means no order type filter. mCurrentType is only ever assigned from these
     * constants, so the reference comparisons in initTransactionTypePop match them.
     */
    private static final String TYPE_ALL = null;
    private static final String TYPE_DEPOSIT = "01";
    private static final String TYPE_WITHDRAWAL = "10";
    private static final String TYPE_BONUS = "00";
    private String mCurrentType = TYPE_ALL;

    private FragmentTabTransactionTabBinding binding;
    private TransactionsAdapter mAdapter;
    private List<TransationModel> dataList;
    private TransactionPresent present;
    /**
     * 是不是第一次加载
     */
    private boolean isFirst;

    /**
     * Tells onDatePicked which label the picked date goes to: true for the start label, false for
     * the end label.
     */
    private boolean isDateStartCall;

    /**
     * True only between onLoadMore raising mPageNum and the response, timeout or error that ends
     * that request.
     */
    private boolean isLoadingMore;

    /**
     * Undoes a load-more page increment. Page 1 is never lowered. Example: page 3 times out,
     * mPageNum goes back to 2, and the next load-more asks for page 3 again.
     */
    private void rollBackLoadMorePage() {
        if (isLoadingMore && mPageNum > 1) {
            mPageNum--;
        }
        isLoadingMore = false;
    }

    @Override
    public void initViewListener() {
        binding.tvRetry.setOnClickListener(this);
        binding.titleBar.backLayout.setOnClickListener(this);
        initViewTouchEffect(binding.titleBar.backLayout);
        binding.tvDateStart.setOnClickListener(this);
        binding.tvDateEnd.setOnClickListener(this);
        binding.tvTransactionType.setOnClickListener(this);
        initViewTouchEffect(binding.tvDateStart, binding.tvDateEnd, binding.tvTransactionType);
    }

    @Override
    public void onClick(View view) {
        // Each branch that goes ahead falls through to the tracking call at the end. A rapid click
        // tracks the click itself and returns early, so each click is tracked once.
        int i = view.getId();
        if (i == R.id.cl_left_back) {
            onHandleOnBackPressed();

        } else if (i == R.id.tv_retry) {
            // Retry uses a per-id rapid-click check, while the date and type buttons use the
            // general one.
            if (ButtonUtils.isRapidClickByType(R.id.tv_retry)) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            retryClickLogic(mCurrentType);


        } else if (i == R.id.tv_date_start) {
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("date_start", TAG, BaseBuried.buiriedClick);
            // Set before onYearMonthDay so that the date picked afterwards through onDatePicked
            // lands on the start label.
            isDateStartCall = true;
            onYearMonthDay();


        } else if (i == R.id.tv_date_end) {
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("date_end", TAG, BaseBuried.buiriedClick);
            isDateStartCall = false;
            onYearMonthDay();


        } else if (i == R.id.tv_transaction_type) {
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("transaction_type", TAG, BaseBuried.buiriedClick);
            initTransactionTypePop(binding.tvTransactionType);
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
    }

    /**
     * Hides the error layout and restarts from page 1 with the given type. The list is not cleared
     * here; respTransactions clears it when page 1 returns.
     */
    public void retryClickLogic(String requestType) {
        cancelErrorView();
        mPageNum = 1;
        isBottom = false;
        showLoad();

        requestFundTradeDeposit(mPageNum, requestType);
    }

    /**
     * Density is checked and re-adjusted before super.onCreate, so the base setup already runs
     * with the adjusted value. The adjustment only happens when the cached density differs from
     * the current one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){
        // 屏幕密度变化时重新适配
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        if (InitABConfig.getInstance().getCachedDensity() != displayMetrics.density){
            InitABConfig.getInstance().setCachedDensity(displayMetrics.density);
            InitABConfig.getInstance().adjustDensity(this, 400, true);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Month and day are zero-padded so that the dotted string parses. For example, month 3 becomes
     * "03" and day 7 becomes "07".
     */
    @Override
    public void onDatePicked(int year, int month, int day) {
        String strYear = "" + year;
        String strMonth = "" + month;
        String strDay = "" + day;

        if (month < 10) {
            strMonth = "0" + month;
        }

        if (day < 10) {
            strDay = "0" + day;
        }

        String dateActive = String.format("%s.%s.%s", strDay, strMonth, strYear);
        // The day.month.year string is turned into milliseconds. That value goes into the label's
        // tag, which requestFundTradeDeposit reads first, and the label text shows the same day in
        // the display format.
        long dateLong = TimeUtil.parseDayMonthYear(dateActive);
        String strDate = TimeUtil.formatMonthDayYearComma(dateLong);

        if (isDateStartCall) {

            binding.tvDateStart.setText(strDate);
            binding.tvDateStart.setTag(dateLong);
        } else {
            binding.tvDateEnd.setText(strDate);
            binding.tvDateEnd.setTag(dateLong);
        }

        // Any change of date restarts paging with the current type.
        mPageNum = 1;
        showLoad();
        isBottom = false;
        requestFundTradeDeposit(mPageNum, mCurrentType);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // finishRefresh closes any refresh or load-more still showing before autoRefresh starts a
        // new one. The refresh listener then reloads page 1.
        if (binding != null && binding.refreshLayout != null) {
            finishRefresh();
            binding.refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onHandleOnBackPressed() {
        BaseBuried.getInstance().uploadBuried("back", TAG, BaseBuried.buiriedClick);
        // The notification dialog is offered at most once per visit, because the flag is cleared
        // whether or not it shows. If the dialog appears, the screen stays open and a later back
        // press finishes it.
        if (GuruNotificationManager.getInstance().isNeedShowNotificationDialog) {
            boolean showDialog = GuruNotificationManager.getInstance().showNotificationDialog(this);
            GuruNotificationManager.getInstance().setNeedShowNotificationDialog(false);
            if (showDialog) {
                return;
            }
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GuruNotificationManager.getInstance().onActivityResult(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results that arrive while the screen is closing are dropped.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        GuruNotificationManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Builds the type popup on first use only. Its width is taken from the clicked view at that
     * moment. On every call it marks the current type's row and turns the arrow up.
     */
    private void initTransactionTypePop(View clickView) {
        if (clickView == null) {
            return;
        }

        BaseBuried.getInstance().uploadBuried("show_transaction_type_dialog", TAG, BaseBuried.buiriedLoadStart);
        if (commonPopupWindow == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.view_pop_transaction_type_item, null);
            int width = clickView.getWidth();

            commonPopupWindow = new BasePopupWindow.Builder(this).setView(contentView).setWidthAndHeight(width, ViewGroup.LayoutParams.WRAP_CONTENT).create();
            // Dismissing by any route clears the button's selected state and turns the arrow back
            // down.
            commonPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    clickView.setSelected(false);
                    // 箭头复位
                    binding.imgArrow.setRotation(0);
                }
            });
            tvAll = contentView.findViewById(R.id.tv_all);
            tvDeposit = contentView.findViewById(R.id.tv_deposit);
            tvWithdrawal = contentView.findViewById(R.id.tv_withdrawal);
            tvBonus = contentView.findViewById(R.id.tv_bonus);

            tvBonus.setVisibility(View.VISIBLE);


            tvAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseBuried.getInstance().uploadBuried("transaction_all", "transaction_dialog", BaseBuried.buiriedClick);
                    binding.tvTransactionType.setText(getAppSource().getString(R.string.tv_all_transactions));
                    initPopClick(view.getId(), TYPE_ALL);
                    ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                }
            });
            initViewTouchEffect(tvAll);

            tvDeposit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseBuried.getInstance().uploadBuried("transaction_deposit", "transaction_dialog", BaseBuried.buiriedClick);
                    binding.tvTransactionType.setText(getAppSource().getString(R.string.tv_deposit_low));
                    initPopClick(view.getId(), TYPE_DEPOSIT);
                    ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                }
            });
            initViewTouchEffect(tvDeposit);

            tvWithdrawal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseBuried.getInstance().uploadBuried("transaction_withdrawal", "transaction_dialog", BaseBuried.buiriedClick);
                    binding.tvTransactionType.setText(getAppSource().getString(R.string.tv_withdraw));
                    initPopClick(view.getId(), TYPE_WITHDRAWAL);
                    ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                }
            });
            initViewTouchEffect(tvWithdrawal);

            tvBonus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseBuried.getInstance().uploadBuried("transaction_bonus", "transaction_dialog", BaseBuried.buiriedClick);
                    binding.tvTransactionType.setText(getAppSource().getString(R.string.tv_bonus));
                    initPopClick(view.getId(), TYPE_BONUS);
                    ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                }
            });
            initViewTouchEffect(tvBonus);
        }

        // The All, Deposit and Withdrawal rows are cleared, and then the one matching mCurrentType
        // is marked.
        if (tvAll != null && tvDeposit != null && tvWithdrawal != null) {
            tvAll.setSelected(false);
            tvDeposit.setSelected(false);
            tvWithdrawal.setSelected(false);
            if (mCurrentType == TYPE_ALL) {
                tvAll.setSelected(true);
            } else if (mCurrentType == TYPE_DEPOSIT) {
                tvDeposit.setSelected(true);
            } else if (mCurrentType == TYPE_WITHDRAWAL) {
                tvWithdrawal.setSelected(true);
            }
        }

        clickView.setSelected(true);
        // 箭头朝上
        binding.imgArrow.setRotation(180);
        // Drops down just under the type button, shifted up by 2 pixels.
        commonPopupWindow.showAsDropDown(clickView, 0, -2);
        BaseBuried.getInstance().uploadBuried("show_transaction_type_dialog", TAG, BaseBuried.buiriedLoadComplete);
    }

    /**
     * Closes the popup, then reloads unless both the current and the requested type are null.
     * Picking All while All is active does nothing. Picking any other type, even the one already
     * active, clears the list and reloads page 1.
     */
    private void initPopClick(int resId, String requestType) {
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
            commonPopupWindow.dismiss();
        }

        new StringBuilder().append("currentType:").append(mCurrentType).append(", requestType:").append(requestType);


        if (mCurrentType != null || requestType != null) {
            mPageNum = 1;
            isBottom = false;
            // The list is emptied before the request so that rows from the old filter don't stay
            // on screen while the new one loads.
            dataList.clear();
            mAdapter.notifyDataSetChanged();
            // 记录当前查询的类型
            mCurrentType = requestType;
            showLoading();
            requestFundTradeDeposit(mPageNum, requestType);
        }
    }


    /**
     * Shows the empty text only when dataList has no rows, and logs the row count either way.
     */
    private void showEmptyViewLogic() {
        if (dataList.size() > 0) {
            BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedResponse, "data size:" + dataList.size());
            binding.tvEmpty.setVisibility(View.GONE);
        } else {
            binding.tvEmpty.setVisibility(View.VISIBLE);
            BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedResponse, "data size:0");
        }
    }

    /**
     * @param orderType 交易类型 01:入金 10:出金 00:奖金 null:全部
     */
    private void requestFundTradeDeposit(int pageNum, String orderType) {
        // Cleared on the first request, so later initNetRequest calls skip the loading dialog.
        isFirst = false;

        RequestTransation req = new RequestTransation(NetworkAPIConstant.getSocializeApi().token, NetworkAPIConstant.getSocializeApi().token);

        req.setPageNum(pageNum);
        req.setPageSize(pageSize);


        // The tags hold millisecond dates set by initView or onDatePicked. A tag that is not a
        // Long counts as 0, which sends the request down the text-parsing fallback.
        Object dateStartObj = binding.tvDateStart.getTag();
        Object dateEndObj = binding.tvDateEnd.getTag();

        long dateStart = 0;
        if (dateStartObj instanceof Long) {
            dateStart = (long) dateStartObj;
        }
        long dateEnd = 0;
        if (dateEndObj instanceof Long) {
            dateEnd = (long) dateEndObj;
        }

        if (dateStart > 0 && dateEnd > 0) {
            // One day (86,400,000 ms) is added to the end date so the records of the end day
            // itself fall inside the range. Example: an end tag of midnight gives a range that
            // closes at the next midnight.
            long dateEndDisplay = dateEnd + 1000 * 60 * 60 * 24;

            LogUtil.logDebug("dateStart:" + dateStart + ", dateEnd:" + dateEndDisplay);
            BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedRequest,
                    "start date:" + dateStart + ", end date:" + dateEndDisplay + ", orderType:" + orderType);

            req.setStartTime(dateStart);
            req.setEndTime(dateEndDisplay);

        } else {

            // Fallback used when a tag is missing or not positive: the label texts are parsed
            // instead. If either text is empty or parses to a non-positive value, no start or end
            // time is set on the request.
            String strDateStart = binding.tvDateStart.getText().toString();
            String strDateEnd = binding.tvDateEnd.getText().toString();

            LogUtil.logDebug("dateStart:" + strDateStart + ", dateEnd:" + strDateEnd);
            BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedRequest, "start date:" + strDateStart + ", end date:" + strDateEnd +
                    ", orderType:" + orderType);


            if (!TextUtils.isEmpty(strDateStart) && !TextUtils.isEmpty(strDateEnd)) {
                dateStart = TimeUtil.parseMonthDayYear(strDateStart);

                dateEnd = TimeUtil.parseMonthDayYear(strDateEnd);

                long dateEndDisplay = dateEnd + 1000 * 60 * 60 * 24;

                LogUtil.logDebug("dateStart:" + dateStart + ", dateEnd:" + dateEndDisplay);

                if (dateStart > 0 && dateEndDisplay > 0) {
                    req.setStartTime(dateStart);
                    // dateStartDisplay holds the end bound here. It is the same value as
                    // dateEndDisplay.
                    long dateStartDisplay = dateEndDisplay;
                    req.setEndTime(dateStartDisplay);
                }
            }
        }

        req.setOrderType(orderType);
        // The timeout starts before the request is sent. closeLoading cancels it when a response
        // or error arrives, so it only fires if neither comes within 18 seconds.
        startOrderButtonCountDown();
        present.reqTransactions(req);

    }

    @Override
    public void permissionGranted() {

    }

    @Override
    public void noDatasCall() {

    }

    @Override
    public void getIntentData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_transaction_tab;
    }

    /**
     * Maps an order status to a text color. "01" gets one color, "00", "06", "07" and "09" share a
     * second, "02" and "05" share a third, and any other value, null included, gets a neutral
     * color. Theme type 2 uses its own palette.
     */
    public int getProcessColor(String status) {
        boolean isPending = "00".equals(status) || "06".equals(status) || "07".equals(status) || "09".equals(status);
        boolean isFailed = "02".equals(status) || "05".equals(status);

        if (ThemeManager.getThemeType() == 2) {
            int color;
            if ("01".equals(status)) {
                color = getAppSource().getColor(R.color.color_19CC73);
            } else if (isPending) {
                color = getAppSource().getColor(R.color.color_F4A946);
            } else if (isFailed) {
                color = getAppSource().getColor(R.color.color_FFE94E29);
            } else {
                // Inside the theme-2 branch this condition is true, so the neutral color here is
                // color_9AA2AE. The matching line below, outside that branch, gives color_AFC9F1.
                int colorRes = ThemeManager.getThemeType() == 2 ? R.color.color_9AA2AE : R.color.color_AFC9F1;
                color = getAppSource().getColor(colorRes);
            }
            return color;
        }

        int color;
        if ("01".equals(status)) {
            color = getAppSource().getColor(R.color.color_00B154);
        } else if (isPending) {
            color = getAppSource().getColor(R.color.color_FF730F);
        } else if (isFailed) {
            color = getAppSource().getColor(R.color.color_FF4D4D);
        } else {
            int colorRes = ThemeManager.getThemeType() == 2 ? R.color.color_9AA2AE : R.color.color_AFC9F1;
            color = getAppSource().getColor(colorRes);
        }
        return color;
    }

    @Override
    public void initNetRequest() {
        // The loading dialog is shown only while isFirst is still true, that is, before any
        // request has gone out.
        if (isFirst) {
            showLoad();
        }
        requestFundTradeDeposit(mPageNum, mCurrentType);
    }


    @Override
    public void initView(Bundle savedInstanceState) {

        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadStart);

        // Set so that leaving the screen later can offer the notification dialog once.
        GuruNotificationManager.getInstance().setNeedShowNotificationDialog(true);

        // baseBinding is cast to this layout's binding type. Every view access in this class goes
        // through it.
        binding = (FragmentTabTransactionTabBinding) baseBinding;
        MyApplication.getInstance().applyRefreshColors(R.color.color_142646);

        CountryFormatUtils formatUtils = CountryFormatUtils.getInstance();
        currency = formatUtils.getCurrency();

        isFirst = true;
        // The presenter must exist before the first request, since requestFundTradeDeposit calls
        // it directly.
        present = new TransactionPresent(this);

        binding.titleBar.rightImage.setVisibility(View.GONE);

        binding.titleBar.titleText.setVisibility(View.VISIBLE);
        binding.titleBar.titleText.setText(getResources().getString(R.string.tv_transactions));

        // The default range starts three days back (3 × 86,400,000 = 259,200,000 ms) and ends at
        // the current time. The value fits in an int before it is widened.
        long dateMillisPre = System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 3;
        long dateMillis = System.currentTimeMillis();
        String strDatePre = TimeUtil.formatMonthDayYearComma(dateMillisPre);
        String strDate = TimeUtil.formatMonthDayYearComma(dateMillis);
        binding.tvDateStart.setTag(dateMillisPre);

        binding.tvDateEnd.setTag(dateMillis);
        binding.tvDateStart.setText(strDatePre);
        binding.tvDateEnd.setText(strDate);
        initListView();
        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadComplete);
    }


    /**
     * The adapter holds the same dataList instance. Rows change by editing this list and then
     * calling the adapter's notify methods.
     */
    private void initListView() {

        binding.msgList.setLayoutManager(new LinearLayoutManager(this));
        dataList = new ArrayList<>();


        mAdapter = new TransactionsAdapter(dataList, currency);
        mAdapter.setOnItemClickListener(new TransactionsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TransationModel model) {
                indiaItemClickToDetail(model);

            }

            @Override
            public void issuesClickLogic(TransationModel model) {
                indiaItemClickToDetail(model);
            }
        });
        binding.msgList.setAdapter(mAdapter);

        // Change animations are turned off, so rows redrawn by notify calls don't flash.
        // requireNonNull throws if the list has no item animator.
        SimpleItemAnimator animator = (SimpleItemAnimator) binding.msgList.getItemAnimator();

        Objects.requireNonNull(animator).setSupportsChangeAnimations(false);

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh reloads page 1 with the current type and re-enables load-more.
                mPageNum = 1;
                requestFundTradeDeposit(mPageNum, mCurrentType);

                isBottom = false;
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {


            @Override
            public void onLoadMore(@NonNull @NotNull RefreshLayout refreshLayout) {
                // Once the last page has arrived, the load-more spinner is closed without sending
                // a request.
                if (isBottom) {
                    binding.refreshLayout.finishLoadMore();
                } else {
                    // The page number advances before the request. respTransactions rolls it back
                    // when the page comes back short or empty, and on an error or timeout.
                    isLoadingMore = true;
                    mPageNum++;
                    requestFundTradeDeposit(mPageNum, mCurrentType);
                }
            }
        });

    }

    /**
     * Opens the detail screen. OrderType is 1 for order type "01" and 2 for anything else, and the
     * raw order type, deposit type and apply time go along as extras.
     */
    private void indiaItemClickToDetail(TransationModel model) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(this, TransactionsNewDetailsActivity.class);
        bundle.putString("OrderNo", model.getOrderNo());

        int orderType = 2;

        if ("01".equals(model.getOrderType())) {
            orderType = 1;
        }
        bundle.putInt("OrderType", orderType);
        bundle.putString("refund_type", model.getOrderType());
        bundle.putString("order_deposit_type", model.getDepositType());
        bundle.putLong("order_date", model.getApplyTime());
        intent.putExtras(bundle);
        ActivityUtil.startGuardedActivity(TransactionsActivity.this, intent);

    }

    /**
     * Marks each row that starts a new date group as the first item, so the adapter can show a
     * date header there. Example: dates A, A, B give true, false, true. The row at index 0 is
     * always marked.
     */
    private void resetDatas(int pageSize) {

        for (int i = 0; i < dataList.size(); i++) {
            TransationModel model = dataList.get(i);
            if (i == 0) {
                model.setFirstItem(true);
            }
            if (dataList.size() > 0 && i > 0) {
                TransationModel modelPre = dataList.get(i - 1);
                if (!modelPre.getDate().equals(model.getDate())) {
                    model.setFirstItem(true);
                } else {
                    model.setFirstItem(false);
                }
            }
        }

        // The adapter is only notified when the RecyclerView is not computing layout. Otherwise
        // just an error event is logged.
        if (!binding.msgList.isComputingLayout()) {
            // 刷新
            if (mPageNum == 1) {
                mAdapter.notifyDataSetChanged();
            } else {
                // 加载更多
                mAdapter.notifyItemRangeInserted(dataList.size() - pageSize, pageSize);
            }
            BaseBuried.getInstance().uploadBuried("transationAll", TAG, BaseBuried.buiriedResponse);
        } else {
            BaseBuried.getInstance().uploadBuried("transationAll", TAG, BaseBuried.buiriedResponse, "error:is Compu");
        }
    }


    private void resetFreshColor() {
        MyApplication.getInstance().applyRefreshColors(R.color.color_main_bg);

    }


    /**
     * Handles a page result. A payload that is not a ResponseTransation is ignored after the
     * loader closes. Page 1 replaces the list, and later pages append to it.
     */
    @Override
    public void respTransactions(Object transationModels) {
        closeLoad();
        isLoadingMore = false;

        if (transationModels instanceof ResponseTransation) {
            ResponseTransation dataResp = (ResponseTransation) transationModels;
            if (mPageNum == 1) {
                dataList.clear();
            }

            List<TransationModel> dataConverts = dataResp.getData();

            // An empty page marks the end. On a later page it also lowers mPageNum back to the
            // last page that had data, and the empty view is re-evaluated.
            if (dataConverts.size() <= 0) {
                isBottom = true;

                if (mPageNum == 1) {
                    showEmptyViewLogic();
                    mAdapter.notifyDataSetChanged();
                } else {
                    mPageNum--;

                    showEmptyViewLogic();
                    mAdapter.notifyDataSetChanged();
                }
                return;
            }

            // A short page is the last one. Example with pageSize 10: page 3 returns 4 rows, so
            // the rows are appended, isBottom becomes true and mPageNum drops to 2.
            if (dataConverts.size() < this.pageSize) {
                isBottom = true;
                if (mPageNum > 1) {
                    mPageNum--;
                }
            }

            for (int i = 0; i < dataConverts.size(); i++) {
                TransationModel model = dataConverts.get(i);
                // Item type 0, 1 or 2 follows order type "01", "10" or "00". Other order types
                // keep whatever item type the model already has.
                if (model.getOrderType().equals("01")) {
                    model.setItemType(0);
                } else if (model.getOrderType().equals("10")) {
                    model.setItemType(1);

                } else if (model.getOrderType().equals("00")) {
                    model.setItemType(2);
                }
                dataList.add(model);
            }
            // By this point mPageNum may already have been lowered. A short page 2 leaves it at 1,
            // which makes resetDatas do a full refresh instead of a range insert.
            resetDatas(dataConverts.size());
            showEmptyViewLogic();
        }

    }

    @Override
    public void dataComplete(int requestCode) {

    }

    /**
     * Loading UI is skipped while the activity is finishing or destroyed.
     */
    public void showLoad() {
        if (this.isFinishing() || this.isDestroyed()) {
            return;
        }
        showLoading();
    }

    public void closeLoad() {
        if (this.isFinishing() || this.isDestroyed()) {
            return;
        }

        // Closes the refresh header and the load-more footer as well as the loading dialog.
        finishRefresh();
        closeLoading();
    }

    private void finishRefresh() {
        binding.refreshLayout.finishRefresh();

        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void closeLoading() {
        // Closing the loader also cancels the timeout, so a response that arrives in time stops
        // onFinish from firing.
        closeLoader();
        cancelOrderButtonCountDown();
    }


    @Override
    public void tokenInvalid() {

    }


    @Override
    public void respError() {
        // On an error, the loader closes, an in-flight load-more page is rolled back and the error
        // layout is shown. Retry starts again from page 1.
        closeLoad();
        rollBackLoadMorePage();
        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedResponse, "error");
        showErrorView();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

    @Override
    public void initViewData() {

    }

    /**
     * Not shown once the activity is finishing or destroyed.
     */
    public void showErrorView() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        binding.layoutError.setVisibility(View.VISIBLE);
    }

    public void cancelErrorView() {
        binding.layoutError.setVisibility(View.GONE);
    }

    public void issuesClickLogic(TransationModel model) {

    }

    /**
     * Binds a click on the given view for one record. A "transfer" payment code opens the normal
     * detail screen. Otherwise a non-empty apply number opens the state screen, and without one
     * the commit screen gets the whole model as JSON.
     */
    private void issuesClickLogic(View clickView, TransationModel model) {
        if (model == null) {
            return;
        }

        if (clickView != null) {
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("transfer".equals(model.getPaymentCode())) {
                        indiaItemClickToDetail(model);
                    } else {
                        String applyNo = model.getApplyNo();
                        Bundle bundle = new Bundle();
                        if (!TextUtils.isEmpty(applyNo)) {
                            Intent intent = new Intent(TransactionsActivity.this, TransactionOrderDropStateActivity.class);
                            bundle.putString("applyNo", applyNo);
                            intent.putExtras(bundle);
                            ActivityUtil.startGuardedActivity(TransactionsActivity.this, intent);
                        } else {
                            Intent intent = new Intent(TransactionsActivity.this, TransactionOrderDropCommitActivity.class);
                            bundle.putString("detail", GsonUtil.toJsonString(model));
                            intent.putExtras(bundle);
                            ActivityUtil.startGuardedActivity(TransactionsActivity.this, intent);
                        }

                    }

                    // After either route the notification dialog flag is set again, so it can be
                    // offered when this screen is left later.
                    GuruNotificationManager.getInstance().setNeedShowNotificationDialog(true);
                    ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                }
            });

            // The touch effect is removed before it is added again, for the case where the same
            // view is bound more than once.
            removeViewTouchEffect(clickView);
            initViewTouchEffect(clickView);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the shared timer so its finish delegate cannot run against this destroyed
        // screen, and restores the app's refresh colors that initView had changed.
        cancelOrderButtonCountDown();
        resetFreshColor();
        super.onDestroy();
    }


    /**
     * Sets an 18,000 ms timeout on the shared CountDownTimerUtils instance, replacing any earlier
     * delegate. When it fires, the pending presenter request is cancelled, a load-more page is
     * rolled back, loading closes and the error layout appears.
     */
    private void startOrderButtonCountDown() {
        CountDownTimerUtils.getInstance().setMillisInFuture(18000L);
        CountDownTimerUtils.getInstance().setFinishDelegate(new CountDownTimerUtils.FinishDelegate() {
            @Override
            public void onFinish() {
                if (present != null) {
                    present.cancelExistRequest();
                }
                rollBackLoadMorePage();
                closeLoad();
                showErrorView();
                finishRefresh();
            }
        });
        CountDownTimerUtils.getInstance().start();
    }

    public void cancelOrderButtonCountDown() {
        CountDownTimerUtils.getInstance().cancel();
    }


}
