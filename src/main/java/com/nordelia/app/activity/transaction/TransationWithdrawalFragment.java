/*
 * Shows a paged list of transaction records requested with order type "10", with pull-to-refresh,
 * load-more and a tap-through to a details screen. Refresh and load-more both go through
 * requestFundTradeDeposit, which starts a shared 18-second timer and hands the request to
 * TransactionPresent. The presenter answers through respTransactions or respError, which merge or
 * discard the page. Each list row gets a destination line built from the record's account fields.
 * mPageNum, mLoadedPageNum and isBottom are shared by the listeners, the timer callback and the
 * response handlers; together they keep paging consistent after timeouts and errors.
 */
package com.nordelia.app.activity.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseFragment;
import com.nordelia.app.activity.main.tab.IDataListener;
import com.nordelia.app.activity.transaction.detail.TransactionsBrzDetailsActivity;
import com.nordelia.app.activity.transaction.detail.TransactionsNewDetailsActivity;
import com.nordelia.app.adapter.recycle.QuickAdapter;
import com.nordelia.app.databinding.FragmentTabTransactionBinding;
import com.nordelia.app.entity.model.TransationModel;
import com.nordelia.app.entity.request.RequestTransation;
import com.nordelia.app.entity.response.ResponseTransation;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.NumberUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.braratra.library.webview.util.CountDownTimerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * Acts as the view side of TransactionContract; its presenter calls back into respTransactions,
 * respError and closeLoading.
 */
public class TransationWithdrawalFragment extends BaseFragment implements IDataListener, TransactionContract.View {

    private FragmentTabTransactionBinding binding;
    /**
     * Created in initView; requestFundTradeDeposit does nothing while this is still null.
     */
    private TransactionPresent present;

    /**
     * The page most recently requested; load-more advances it before the request is sent.
     */
    private int mPageNum = 1;
    /**
     * The last page whose response arrived, used to roll mPageNum back after a timeout or error.
     * For example, if page 2 is loaded, load-more asks for 3 and fails, mPageNum returns to 2, so
     * the next load-more asks for page 3 again.
     */
    private int mLoadedPageNum = 1;
    private int pageSize = 20;
    /**
     * Set once a page returns fewer than pageSize rows; while true, load-more only stops its
     * spinner.
     */
    private boolean isBottom = false;


    private QuickAdapter<TransationModel> mAdapter;
    private List<TransationModel> dataList;
    /**
     * Read once in initView and prefixed to every row's amount.
     */
    private String currency;

    private void finishRefresh() {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }


    private void initListView() {
        binding.recyclerList.setLayoutManager(new LinearLayoutManager(getContext()));
        dataList = new ArrayList<>();
        mAdapter = new QuickAdapter<TransationModel>(dataList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.view_item_br_transaction;
            }

            @Override
            public void convert(VH holder, TransationModel model, int position) {
                if (model == null) {
                    return;
                }

                removeViewTouchEffect(holder.itemView);
                initViewTouchScale(holder.itemView);

                holder.setText(R.id.tv_title, model.getTitle());
                // Rows are rendered as " - " followed by the currency and the formatted amount, so
                // every entry shows as an outgoing sum.
                String amount = NumberUtils.formatAmount(model.getApplyAmount());
                holder.setText(R.id.tv_amount, " - " + currency + amount);
                holder.setText(R.id.tv_status, model.getStatusContent()).setTextColor(getProcessColor(model.getOrderStatus()));
                holder.setText(R.id.tv_date, model.getTransactionTime());
                TextView tvDepositAmount = holder.getText(R.id.tv_deposit_amount);

                // Only records with order type "10" get the destination line; other rows hide it
                // below.
                if ("10".equals(model.getOrderType())) {
                    String currencyType = model.getCurrencyType();
                    String showAddress = "";
                    // For account type "01" with the Brazil currency, the first line is
                    // paytmNo-bankAccountDigit. The second line is the bank name, plus "-(branch)"
                    // when a branch number exists, e.g. bank "X" and branch "0001" give
                    // "X-(0001)".
                    if ("01".equals(model.getCollectionAccountType())) {
                        if (CountryConstants.BRAZIL.getCurrency().equals(currencyType)) {
                            String paytmNo = model.getPaytmNo();
                            String branchNumber = model.getBankBranchNumber();
                            String bankAccountDigit = model.getBankAccountDigit();
                            showAddress = paytmNo + "-" + bankAccountDigit;

                            String bankName = model.getBankName();
                            if (TextUtils.isEmpty(branchNumber)) {
                                showAddress = showAddress + "\n" + bankName;
                            } else {
                                showAddress = showAddress + "\n" + String.format("%s-(%s)", bankName, branchNumber);
                            }
                        } else {
                            if ("01".equals(model.getCollectionAccountType())) {
                                String bankTitle = getAppSource().getString(R.string.tv_bank_account);
                                showAddress = bankTitle + "\n" + model.getIfscCode() + "  " + model.getBankNum();
                            } else {
                                String paytmTitle = getAppSource().getString(R.string.tv_paytm_wallet);
                                String mobileTitle = getResources().getString(R.string.tv_mobile_phone_head)+" "+model.getPaytmNo();
                                showAddress = paytmTitle + "\n" + mobileTitle;
                            }
                        }
                    } else if ("03".equals(model.getCollectionAccountType())) {
                        String titleToBank = getResources().getString(R.string.tv_to_bank);
                        String type = model.getPixType();
                        String titlePix = type;
                        if ("EVP".equals(type)) {
                            String titleRandomKey = getResources().getString(R.string.tv_copy_des_title);
                            titlePix = getResources().getString(R.string.tv_deposit_pix) + "-" + titleRandomKey;
                        } else if ("PHONE".equals(type)) {
                            String titleMobile = getResources().getString(R.string.tv_cell_phone_number);
                            titlePix = getResources().getString(R.string.tv_deposit_pix) + "-" + titleMobile;
                        } else if ("CPF".equals(type)) {
                            String titleCpf = getResources().getString(R.string.tv_cpf);
                            titlePix = getResources().getString(R.string.tv_deposit_pix) + "-" + titleCpf;
                        }

                        // TextUtils.isEmpty treats null as empty, so a missing Pix type leaves
                        // just the "to bank" title above the key.
                        if (TextUtils.isEmpty(titlePix)) {
                            showAddress = titleToBank + "\n" + model.getPixKey();
                        } else {
                            showAddress = titleToBank + titlePix + "\n" + model.getPixKey();
                        }
                    } else {
                        // Any other account type reaches this branch; it is not "01" here, so the
                        // wallet label with the phone number is shown.
                        if ("01".equals(model.getCollectionAccountType())) {
                            String bankTitle = getAppSource().getString(R.string.tv_bank_account);
                            showAddress = bankTitle + "\n" + model.getIfscCode() + "  " + model.getBankNum();
                        } else {
                            String paytmTitle = getAppSource().getString(R.string.tv_paytm_wallet);
                            String mobileTitle = getResources().getString(R.string.tv_mobile_phone_head)+" "+model.getPaytmNo();
                            showAddress = paytmTitle + "\n" + mobileTitle;
                        }
                    }

                    tvDepositAmount.setText(showAddress);
                    tvDepositAmount.setVisibility(View.VISIBLE);
                } else {
                    // Row views are recycled, so the text is cleared explicitly. INVISIBLE keeps
                    // the row's height the same as rows that show an address.
                    tvDepositAmount.setText("");
                    tvDepositAmount.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void itemClick(TransationModel data, int position) {
                if (data == null) {
                    return;
                }
                String tradeOrderNo = data.getOrderNo();
                String userCountry = UserManager.getInstance().getUserEntity().getCountry();
                // Brazilian users open the Brazil details screen, which also receives the
                // collection account type. Both screens get OrderType 1 for order type "01" and 2
                // otherwise, plus the raw type as refund_type.
                if (CountryConstants.BRAZIL.getCountry().equals(userCountry)) {
                    Intent jumpIntent = new Intent(getContext(), TransactionsBrzDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("OrderNo", tradeOrderNo);
                    bundle.putInt("OrderType", "01".equals(data.getOrderType()) ? 1 : 2);
                    bundle.putString("refund_type", data.getOrderType());
                    bundle.putString("collection", data.getCollectionAccountType());
                    jumpIntent.putExtras(bundle);
                    ActivityUtil.startGuardedActivity(getContext(), jumpIntent);
                } else {
                    Intent jumpIntent = new Intent(getContext(), TransactionsNewDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("OrderNo", tradeOrderNo);
                    bundle.putInt("OrderType", "01".equals(data.getOrderType()) ? 1 : 2);
                    bundle.putString("refund_type", data.getOrderType());
                    jumpIntent.putExtras(bundle);
                    ActivityUtil.startGuardedActivity(getContext(), jumpIntent);
                }
            }
        };
        binding.recyclerList.setAdapter(mAdapter);
        // The cast relies on the RecyclerView's item animator being a SimpleItemAnimator. Turning
        // off change animations stops rows cross-fading when notifyDataSetChanged rebinds them.
        SimpleItemAnimator rvAnimator = (SimpleItemAnimator) binding.recyclerList.getItemAnimator();
        rvAnimator.setSupportsChangeAnimations(false);

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts from page 1; respTransactions then clears the old list
                // when that page arrives.
                mPageNum = 1;
                requestFundTradeDeposit(mPageNum);
                // isBottom is cleared so load-more works again after a refresh.
                isBottom = false;
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull @NotNull RefreshLayout refreshLayout) {
                if (isBottom) {
                    binding.refreshLayout.finishLoadMore();
                } else {
                    mPageNum += 1;
                    requestFundTradeDeposit(mPageNum);
                }
            }
        });

    }

    /**
     * Flags the first row of each run of equal dates; for dates A, A, B the flags become true,
     * false, true. getDate must not return null for an earlier row, since equals is called on it.
     */
    private void resetDatas() {
        for (int i = 0; i < dataList.size(); i++) {
            TransationModel model = dataList.get(i);
            if (i == 0) {
                model.setFirstItem(true);
            }
            if (dataList.size() > 0 && i > 0) {
                String lastDate = dataList.get(i - 1).getDate();
                String currentDate = model.getDate();
                if (lastDate.equals(currentDate)) {
                    model.setFirstItem(false);
                } else {
                    model.setFirstItem(true);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Needs a context to read the message string; when detached it returns without touching the
     * empty view.
     */
    private void showEmptyViewLogic() {
        if (dataList.size() <= 0) {
            if (getContext() == null) {
                return;
            }
            binding.tvEmpty.setText(getContext().getResources().getString(R.string.tv_no_data_transation_withdrawal));
            binding.relativeEmpty.setVisibility(View.VISIBLE);
        } else {
            binding.relativeEmpty.setVisibility(View.GONE);
        }
    }

    private void showErrorView() {
        if (getActivity() instanceof TransactionsBrActivity) {
            TransactionsBrActivity activity = (TransactionsBrActivity) getActivity();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            }
        }
    }

    /**
     * 18s数据没有回来给客户倒计时
     */
    private void startOrderButtonCountDown() {
        // The shared timer's finish delegate is replaced on each request, so only the latest
        // request's callback can fire.
        CountDownTimerUtils.getInstance().setMillisInFuture(18000L);
        CountDownTimerUtils.getInstance().setFinishDelegate(new CountDownTimerUtils.FinishDelegate() {
            @Override
            public void onFinish() {
                // Skipped once the fragment is detached so the binding isn't touched.
                if (isDetached()) {
                    return;
                }
                if (present != null) {
                    // Cancels the pending request so a late reply can't land after the rollback
                    // below. Rolling back to mLoadedPageNum makes the next load-more retry the
                    // same page.
                    present.cancelExistRequest();
                }
                mPageNum = mLoadedPageNum;
                showErrorView();
                finishRefresh();
            }
        });
        CountDownTimerUtils.getInstance().start();
    }

    public void cancelOrderButtonCountDown() {
        CountDownTimerUtils.getInstance().cancel();
    }

    @Override
    public void closeLoading() {
        // Stops the timeout before its callback can run, ends both spinners, then shows or hides
        // the empty message according to the list size.
        cancelOrderButtonCountDown();
        finishRefresh();
        showEmptyViewLogic();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_transaction;
    }

    public int getProcessColor(String str) {
        // Requires the host to be a TransactionsBrActivity. A detached fragment throws
        // NullPointerException here, and any other host throws ClassCastException.
        return ((TransactionsBrActivity) Objects.requireNonNull(getActivity())).getProcessColor(str);
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initNetRequest() {
        // First load uses the current mPageNum, which starts at 1.
        requestFundTradeDeposit(mPageNum);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // binding must be set before initListView, which configures its views.
        binding = (FragmentTabTransactionBinding) baseBinding;
        currency = CountryFormatUtils.getInstance().getCurrency();
        present = new TransactionPresent(this);
        initListView();
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void initViewListener() {

    }

    @Override
    public void onClick(View v) {
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    @Override
    public void dataComplete(int pageNum) {

    }

    @Override
    public void noDatasCall() {

    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is a shared singleton, so it is stopped here to keep the callback from firing
        // after the fragment is gone.
        cancelOrderButtonCountDown();
    }

    @Override
    public void tokenInvalid() {

    }


    public void requestAuto() {
        // Runs only while the view and a live activity exist. autoRefresh goes through the refresh
        // listener, which reloads page 1.
        if (binding != null && getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
            binding.refreshLayout.autoRefresh();
        }
    }

    public void requestFundTradeDeposit(int index) {
        if (present == null) {
            return;
        }
        RequestTransation params = new RequestTransation(NetworkAPIConstant.getSocializeApi().requestParam,NetworkAPIConstant.getSocializeApi().requestParam);
        params.setPageNum(index);
        params.setPageSize(pageSize);
        // Always requests order type "10", matching the type whose rows show a destination line.
        params.setOrderType("10");
        // Started before the request so the spinner still stops after 18 seconds if no reply
        // arrives.
        startOrderButtonCountDown();
        present.reqTransactions(params);
     }

    @Override
    public void respTransactions(Object object) {
        // Any other response type is ignored and leaves the paging state unchanged.
        if(object instanceof ResponseTransation){
            ResponseTransation data = (ResponseTransation) object;
            // The requested page is recorded as loaded before any early return, so later rollbacks
            // target it.
            mLoadedPageNum = mPageNum;
            if (mPageNum == 1) {
                dataList.clear();
            }
            // A short page marks the end; with pageSize 20, a reply of 7 rows stops further
            // load-more, while exactly 20 rows allows another request.
            if (data.getData().size() < pageSize) {
                isBottom = true;
            }
            // An empty page also ends paging. On a refresh the cleared list is redrawn empty, and
            // resetDatas is skipped.
            if (data.getData().size() <= 0) {
                isBottom = true;
                mAdapter.notifyDataSetChanged();
                return;
            }
            dataList.addAll(data.getData());
            resetDatas();
        }
    }

    @Override
    public void respError() {
        // Rolls back the page number, then closeLoading cancels the timer, stops the spinners and
        // shows the empty message if nothing is listed.
        mPageNum = mLoadedPageNum;
        showErrorView();
        closeLoading();
    }
}
