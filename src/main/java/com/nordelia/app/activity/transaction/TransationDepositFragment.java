/*
 * Shows the deposit ("01") transaction history as a paged list with pull-to-refresh, load-more and
 * a details screen for each row. initView reads the currency and creates the presenter and
 * adapter. Refresh, load-more and initNetRequest call requestFundTradeDeposit, which starts an
 * 18-second timeout before asking the presenter. Replies arrive in respTransactions or respError,
 * and closeLoading cancels the timeout, stops the spinners and shows or hides the empty layout.
 * mPageNum is advanced before a load-more request and stepped back when that request fails or
 * times out.
 */
package com.nordelia.app.activity.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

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
 * 历史交易 - 入金
 */
public class TransationDepositFragment extends BaseFragment implements IDataListener, TransactionContract.View {

    /**
     * Cast from baseBinding in initView; the list, refresh and empty views are all reached through
     * it.
     */
    private FragmentTabTransactionBinding binding;
    private TransactionPresent present;
    // 当前分页页码
    private int mPageNum = 1;
    // 每页长度参数
    private int pageSize = 20;
    // 列表是否滑动底部标识-用于判断滑动充值列表是否继续滑动底部开启新的网络请求
    private boolean isBottom = false;
    /**交易列表数据*/
    private List<TransationModel> dataList;
    private QuickAdapter<TransationModel> mAdapter;
    /**
     * Currency prefix read once in initView and put before each amount shown in the list.
     */
    private String currency;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_transaction;
    }


    /**
     * 完成列表刷新
     */
    private void finishRefresh(){
        // Ends both spinners, because this path closes either a refresh or a load-more.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }


    /**
     * 初始化充值列表
     */
    private void initListView(){
        binding.recyclerList.setLayoutManager(new LinearLayoutManager(getContext()));
        dataList = new ArrayList<>();
        mAdapter = new QuickAdapter<TransationModel>(dataList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.view_item_br_transaction;
            }

            @Override
            public void convert(VH holder, TransationModel model, int position) {
                if (model == null){
                    return;
                }
                removeViewTouchEffect(holder.itemView);
                initViewTouchScale(holder.itemView);

                holder.setText(R.id.tv_title,model.getTitle());
                //充值
                String unit = currency+NumberUtils.formatTwoDecimalsString(model.getApplyAmount());
                String amount = "+"+unit;
                holder.setText(R.id.tv_amount,amount);
                // Status colour comes from the host TransactionsBrActivity through
                // getProcessColor.
                holder.setText(R.id.tv_status,model.getStatusContent()).setTextColor(getProcessColor(model.getOrderStatus()));
                holder.setText(R.id.tv_date,model.getTransactionTime());

                //应充值
                TextView tvRechargeTips = holder.getText(R.id.tv_deposit_amount);
                // Only order type "2" shows the deposit-amount line; other rows clear it and use
                // INVISIBLE, which keeps the line's space in the row.
                if ("2".equals(model.getOrderType())){
                    tvRechargeTips.setText(getAppSource().getString(R.string.tv_deposit_amount)
                            +":"+currency+model.getDepositAmount());
                    tvRechargeTips.setVisibility(View.VISIBLE);
                }else {
                    tvRechargeTips.setText("");
                    tvRechargeTips.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void itemClick(TransationModel model, int position) {
                if (model == null) {
                    return;
                }
                // Brazilian users open TransactionsBrzDetailsActivity, which also receives the
                // collection account type; all other users open TransactionsNewDetailsActivity.
                // getUserEntity must not be null here.
                String country = UserManager.getInstance().getUserEntity().getCountry();
                if (CountryConstants.BRAZIL.getCountry().equals(country)) {
                    Intent intent = new Intent(getContext(), TransactionsBrzDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("OrderNo", model.getOrderNo());
                    // OrderType is 1 for order type "01" and 2 for anything else; the raw type is
                    // also passed as refund_type.
                    bundle.putInt("OrderType", "01".equals(model.getOrderType())?1:2);
                    bundle.putString("refund_type", model.getOrderType());
                    bundle.putString("collection",model.getCollectionAccountType());
                    intent.putExtras(bundle);
                    ActivityUtil.startGuardedActivity(getContext(), intent);
                    return;
                }
                Intent intent = new Intent(getContext(), TransactionsNewDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("OrderNo", model.getOrderNo());
                bundle.putInt("OrderType", "01".equals(model.getOrderType())?1:2);
                bundle.putString("refund_type", model.getOrderType());
                intent.putExtras(bundle);

                ActivityUtil.startGuardedActivity(getContext(), intent);
            }
        };
        // Change animations are turned off on the next line, so full-list notifyDataSetChanged
        // calls redraw rows without the change animation.
        binding.recyclerList.setAdapter(mAdapter);
        ((SimpleItemAnimator)binding.recyclerList.getItemAnimator()).setSupportsChangeAnimations(false);

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and clears the end-of-list flag so load-more works
                // again.
                mPageNum = 1;

                requestFundTradeDeposit(mPageNum);
                isBottom = false;
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull @NotNull RefreshLayout refreshLayout) {
                // After a short or empty page no request is sent; only the load-more spinner is
                // stopped.
                if (isBottom) {
                    binding.refreshLayout.finishLoadMore();
                    return;
                }
                // The page moves before the request; respError or the timeout steps it back. For
                // example, a failed page 3 returns mPageNum to 2, so the next load-more asks for 3
                // again.
                mPageNum++;
                requestFundTradeDeposit(mPageNum);
            }
        });

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding = (FragmentTabTransactionBinding) baseBinding;
        // Read before initListView so convert has it for the first rows.
        currency = CountryFormatUtils.getInstance().getCurrency();
        present = new TransactionPresent(this);
        initListView();
    }


    @Override
    public void initViewListener() {

    }


    @Override
    public void initNetRequest() {
        // First load uses mPageNum, which is 1 until a later page is requested.
        requestFundTradeDeposit(mPageNum);
    }


    /**
     *  // 获取充值列表
     * @param pageNum
     */
    private void requestFundTradeDeposit(int pageNum){
        RequestTransation requestTransation = new RequestTransation(NetworkAPIConstant.getSocializeApi().requestParam,NetworkAPIConstant.getSocializeApi().requestParam);
        requestTransation.setPageNum(pageNum);
        requestTransation.setPageSize(pageSize);
        requestTransation.setOrderType("01");

        // The countdown starts before the request so a reply that never comes is cut off after 18
        // seconds.
        startOrderButtonCountDown();
        present.reqTransactions(requestTransation);
    }


    @Override
    public void initViewData() {

    }


    @Override
    public void getIntentData() {

    }


    @Override
    public void onClick(View v) {

    }


    @Override
    public void showLoading() {

    }


    @Override
    public void closeLoading() {
        // Cancelling the countdown first stops its onFinish from rolling back the page or
        // cancelling a request that has already answered.
        cancelOrderButtonCountDown();
        finishRefresh();
        showEmptyViewLogic();
    }


    @Override
    public void tokenInvalid() {

    }


    @Override
    public void respError() {
        // Undoes the increment from onLoadMore; the page never drops below 1.
        if (mPageNum > 1) {
            mPageNum--;
        }
        showErrorView();
        closeLoading();
    }


    @Override
    public void respTransactions(Object data) {
        if (data instanceof ResponseTransation){
            ResponseTransation response = (ResponseTransation) data;
            // Page 1 replaces the list; any other page is appended to it.
            if (mPageNum == 1) {
                dataList.clear();
            }

            // A page with fewer rows than pageSize, such as 7 of 20, is taken as the last one.
            if (response.getData().size() < pageSize) {
                isBottom = true;
            }

            // An empty page adds nothing, but the adapter is still notified so a list cleared for
            // page 1 is redrawn empty; getData must not be null.
            if (response.getData().size() <= 0){
                isBottom = true;
                mAdapter.notifyDataSetChanged();
                return;
            }

            dataList.addAll(response.getData());
            resetDatas();

        }
    }


    /**
     * Marks each row whose date differs from the row before it, so dates A, A, B give true, false,
     * true. The whole list is walked after every append, and dates must be non-null since equals
     * is called on them.
     */
    private void resetDatas(){
        for (int i = 0; i < dataList.size(); i++) {
            TransationModel transationModel = dataList.get(i);

            if (i == 0){
                transationModel.setFirstItem(true);
            }
            if (dataList.size() > 0 && i > 0){
                TransationModel itemB = dataList.get(i-1);
                if (itemB.getDate().equals(transationModel.getDate())){
                    transationModel.setFirstItem(false);
                }else {
                    transationModel.setFirstItem(true);
                }
            }
        }
        mAdapter.notifyDataSetChanged();

    }


    @Override
    public void noDatasCall() {

    }


    @Override
    public void dataComplete(int errorCode) {

    }


    @Override
    public void fetchData() {

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    /**
     * 显示空数据列表布局
     */
    private void showEmptyViewLogic(){
        try {
            if (dataList.size() <= 0) {
                // Any exception here, such as a null context after the fragment detaches, is
                // caught and printed, so a late reply does not crash the screen.
                String emptyContent = getContext().getResources().getString(R.string.tv_no_data_transation_deposit);
                binding.tvEmpty.setText(emptyContent);
                // The whole relativeEmpty block is shown or hidden, not only tvEmpty.
                binding.relativeEmpty.setVisibility(View.VISIBLE);
            } else {
                binding.relativeEmpty.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示错误布局
     */
    private void showErrorView(){
        if (getActivity() instanceof TransactionsBrActivity){
            TransactionsBrActivity activity = (TransactionsBrActivity) getActivity();
            if (activity == null || activity.isFinishing() || activity.isDestroyed())
                return;
        }
    }


    /**
     * 开启倒计时
     */
    private void startOrderButtonCountDown(){
        // 18000 ms: if closeLoading has not cancelled the countdown by then, onFinish cancels the
        // request, rolls mPageNum back as respError does, and stops the spinners.
        CountDownTimerUtils.getInstance().setMillisInFuture(18000);
        CountDownTimerUtils.getInstance().setFinishDelegate(new CountDownTimerUtils.FinishDelegate() {
            @Override
            public void onFinish() {
                if (present!= null)
                    present.cancelExistRequest();

                if (mPageNum > 1) {
                    mPageNum--;
                }
                showErrorView();
                finishRefresh();
            }
        });
        CountDownTimerUtils.getInstance().start();
    }

    /**
     * 取消订单请求倒计时
     */
    public void cancelOrderButtonCountDown(){
        CountDownTimerUtils.getInstance().cancel();
    }

    public int getProcessColor(String orderStatus) {
        // Assumes the host is TransactionsBrActivity: another host makes the cast throw, and a
        // detached fragment fails requireNonNull.
        TransactionsBrActivity activity = (TransactionsBrActivity) getActivity();
        Objects.requireNonNull(activity);
        return activity.getProcessColor(orderStatus);
    }

    public void requestAuto() {
        // 页面已销毁或正在关闭时不触发刷新
        if (binding == null || null == getActivity() ||
                (null != getActivity() && getActivity().isDestroyed() || getActivity().isFinishing())) {
            return;
        }
        // autoRefresh runs the OnRefreshListener from initListView, which reloads page 1.
        binding.refreshLayout.autoRefresh();
    }
}
