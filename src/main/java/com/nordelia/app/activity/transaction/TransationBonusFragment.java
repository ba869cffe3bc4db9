/*
 * Shows the bonus ("00") transaction history as a paged list with pull-to-refresh and load-more.
 * initView sets up the binding, presenter and adapter. initNetRequest, or a refresh or load-more
 * gesture, calls requestFundTradeDeposit, which records the page in flight, starts an 18-second
 * timeout and asks the presenter for data. The presenter answers through respTransactions or
 * respError, and closeLoading cancels the timeout, stops the spinners and shows or hides the empty
 * message. mPageNum moves only when a page arrives, so a failed or timed-out request leaves it
 * unchanged and the next load-more asks for the same page again.
 */
package com.nordelia.app.activity.transaction;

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
import com.nordelia.app.adapter.recycle.QuickAdapter;
import com.nordelia.app.databinding.FragmentTabTransactionBinding;
import com.nordelia.app.entity.model.TransationModel;
import com.nordelia.app.entity.request.RequestTransation;
import com.nordelia.app.entity.response.ResponseTransation;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.braratra.library.webview.util.CountDownTimerUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 历史交易 - 奖励
 */
public class TransationBonusFragment extends BaseFragment implements IDataListener, TransactionContract.View {

    /**
     * Cast from baseBinding in initView; every method that touches views assumes initView has
     * already run.
     */
    private FragmentTabTransactionBinding binding;
    /**
     * Created in initView with this fragment as its view, so results come back through
     * respTransactions, respError and closeLoading.
     */
    private TransactionPresent present;
    // 当前分页页码
    private int mPageNum = 1;
    // 正在请求的分页页码
    private int mRequestPageNum = 1;
    // 每页长度参数
    private int pageSize = 20;
    // 列表是否滑动底部标识-用于判断滑动列表是否继续滑动底部开启新的网络请求
    private boolean isBottom = false;
    /**交易列表数据*/
    private List<TransationModel> dataList;
    /**
     * Built in initListView from dataList; respTransactions and resetDatas call
     * notifyDataSetChanged on it after editing that list.
     */
    private QuickAdapter<TransationModel> mAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_transaction;
    }


    @Override
    public void getIntentData() {

    }


    /**
     * 完成列表刷新
     */
    private void finishRefresh(){
        // Both spinners are stopped because the same path ends either a pull-to-refresh or a
        // load-more, and callers do not track which one started the request.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }


    /**
     * 初始化奖励列表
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
                holder.setText(R.id.tv_title,model.getTitle());
                //奖励
                String unit = getResources().getString(R.string.tv_indian_unit)+model.getApplyAmount();
                // Order type "10" or "-1" gets a minus sign and any other type gets a plus; for
                // example a unit string U and apply amount 50 give " - U50" for type "10" and " +
                // U50" for type "01".
                String amount = "10".equals(model.getOrderType()) ||"-1".equals(model.getOrderType())?" - "+unit:" + "+unit;
                holder.setText(R.id.tv_amount,amount);
                holder.setText(R.id.tv_time,model.getTime());
                holder.setText(R.id.tv_status,model.getStatusContent()).setEnabled(model.getStatusEnable());
                TextView tv_date = holder.setText(R.id.tv_date,model.getDate());
                // isFirstItem is set by resetDatas, so the date header appears only on the first
                // row of each run of equal dates.
                if (model.isFirstItem()) {
                    tv_date.setVisibility(View.VISIBLE);
                }else {
                    tv_date.setVisibility(View.GONE);
                }

                TextView tvRechargeTips = holder.getText(R.id.tv_deposit_amount);
                // Only order type "2" shows the deposit-amount line; other rows hide it with GONE
                // so a recycled holder does not keep showing it.
                if ("2".equals(model.getOrderType())){
                    tvRechargeTips.setText(getAppSource().getString(R.string.tv_deposit_amount)+":"+
                            getResources().getString(R.string.tv_indian_unit)+model.getDepositAmount());
                    tvRechargeTips.setVisibility(View.VISIBLE);
                }else {
                    tvRechargeTips.setVisibility(View.GONE);
                }

                holder.setImageByLocal(R.id.img_icon, model.getImageId());
            }

            @Override
            public void itemClick(TransationModel model, int position) {

            }
        };
        // Change animations are turned off on the next line, so the full-list notifyDataSetChanged
        // calls redraw rows without the change animation.
        binding.recyclerList.setAdapter(mAdapter);
        ((SimpleItemAnimator)binding.recyclerList.getItemAnimator()).setSupportsChangeAnimations(false);

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1 and clears the end-of-list flag so load-more
                // works again.
                mPageNum = 1;
                requestFundTradeDeposit(mPageNum);
                isBottom = false;
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull @NotNull RefreshLayout refreshLayout) {
                // After a short or empty page no further request is sent; only the load-more
                // spinner is stopped.
                if (isBottom) {
                    binding.refreshLayout.finishLoadMore();
                    return;
                }
                // mPageNum is not advanced here; respTransactions copies the requested page into
                // it only when that page arrives.
                requestFundTradeDeposit(mPageNum + 1);
            }
        });

    }


    @Override
    public void initView(Bundle savedInstanceState) {
        binding = (FragmentTabTransactionBinding) baseBinding;
        present = new TransactionPresent(this);
        initListView();
    }

    @Override
    public void initViewListener() {

    }

    @Override
    public void initNetRequest() {
        // First load uses mPageNum, which stays 1 until a later page has loaded.
        requestFundTradeDeposit(mPageNum);
    }


    @Override
    public void showLoading() {
    }


    @Override
    public void tokenInvalid() {

    }


    @Override
    public void initViewData() {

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


    @Override
    public void onClick(View v) {

    }

    /**
     * autoRefresh runs the OnRefreshListener from initListView, so this reloads page 1; it does
     * nothing before initView has set the binding.
     */
    public void requestAuto() {
        if (binding!=null && binding.refreshLayout!=null)
            binding.refreshLayout.autoRefresh();
    }

    /**
     *  // 获取奖励列表
     * @param pageNum
     */
    public void requestFundTradeDeposit(int pageNum) {
        RequestTransation requestTransation = new RequestTransation(NetworkAPIConstant.getSocializeApi().requestParam,NetworkAPIConstant.getSocializeApi().requestParam);
        // Remembered so respTransactions knows which page a reply belongs to.
        mRequestPageNum = pageNum;
        requestTransation.setPageNum(pageNum);
        requestTransation.setPageSize(pageSize);
        requestTransation.setOrderType("00");

        // The countdown starts before the request so a reply that never comes is cut off after 18
        // seconds.
        startOrderButtonCountDown();
        present.reqTransactions(requestTransation);
    }

    @Override
    public void closeLoading() {
        // Cancelling the countdown first stops its onFinish from also cancelling a request that
        // has already answered.
        cancelOrderButtonCountDown();
        finishRefresh();
        showEmptyViewLogic();
    }

    @Override
    public void respTransactions(Object data) {
        if (data instanceof ResponseTransation){
            ResponseTransation response = (ResponseTransation) data;
            // Example: with page 2 loaded, load-more asks for 3, and only now does mPageNum become
            // 3.
            mPageNum = mRequestPageNum;
            // Page 1 replaces the list, so a refresh drops every earlier page.
            if (mPageNum == 1) {
                dataList.clear();
            }

            // A page with fewer rows than pageSize, such as 7 of 20, is taken as the last one.
            if (response.getData().size() < pageSize) {
                isBottom = true;
            }

            // An empty page adds nothing, but notifyDataSetChanged still runs so a list cleared
            // for page 1 is redrawn empty; getData must not be null.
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
     * true. The whole list is walked each time because appended rows may continue the last group,
     * and dates must be non-null since equals is called on them.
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
    public void respError() {
        showErrorView();
        // closeLoading runs the same cleanup as after a successful reply.
        closeLoading();
    }

    /**
     * 显示空数据列表布局
     */
    private void showEmptyViewLogic(){
        if (dataList.size() <= 0) {
            // No context means the fragment is detached, so the resource string cannot be read.
            if (getContext() == null){
                return;
            }
            binding.tvEmpty.setText(getContext().getResources().getString(R.string.tv_no_data_transation_bonus));
            binding.tvEmpty.setVisibility(View.VISIBLE);
        } else {
            binding.tvEmpty.setVisibility(View.GONE);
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
        // pending request and stops the spinners; mPageNum needs no rollback because it was never
        // advanced.
        CountDownTimerUtils.getInstance().setMillisInFuture(18000);
        CountDownTimerUtils.getInstance().setFinishDelegate(new CountDownTimerUtils.FinishDelegate() {
            @Override
            public void onFinish() {
                if (present!= null)
                    present.cancelExistRequest();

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

}
