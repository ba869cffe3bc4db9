/*
 * Lets the user pick the bank that will receive a withdrawal, and reports the choice back by
 * event. The presenter built in initNetRequest fetches the bank list. Its callback fills a
 * three-column grid of recommended banks and hands the full list to searchBankList. searchBankList
 * filters the full list by the typed name and switches between the results list and an empty-state
 * view. Tapping a bank in either list goes to selectBank, which posts the chosen bank on the
 * default EventBus and closes the screen. allBanksList is the state shared by the callback, the
 * search listener and the filter.
 */
package com.nordelia.app.activity.withdrawal;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.adapter.recycle.QuickAdapter;
import com.nordelia.app.databinding.ActivityWithdrawSelectReceiverBankBinding;
import com.nordelia.app.entity.BaseTypeBean;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.IFSCBankBean;
import com.nordelia.app.entity.response.IFSCBankListBean;
import com.nordelia.app.http.base.BaseFailureBean;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.IfscUtils;
import com.nordelia.app.util.Utils;
import com.nordelia.app.view.ClearEditText;
import com.nordelia.app.view.recycleview.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择开户银行
 */
public class WithDrawSelectReceiverBankActivity extends BaseNewActivity implements View.OnClickListener {

    /**
     * Used as the page name in every analytics upload on this screen, and as the step name for the
     * load start and load complete events.
     */
    private static final String TAG = "select_receiver_bank";
    private ActivityWithdrawSelectReceiverBankBinding binding;
    private WithDrawalPresent present;
    // 推荐银行列表
    private List<IFSCBankBean> popularBanksList;
    /**
     * Bound to the grid in initPopularBankListAdapter. The response callback swaps in the server's
     * recommended list through setData.
     */
    private QuickAdapter<IFSCBankBean> popularBankListAdapter;
    // 银行列表
    private List<IFSCBankBean> allBanksList;
    /**
     * Shows either the whole of allBanksList or the filtered subset that searchBankList builds.
     */
    private QuickAdapter<IFSCBankBean> allBankListAdapter;

    @Override
    public void getIntentData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_select_receiver_bank;
    }

    @Override
    public void initNetRequest() {
        // Of all the presenter callbacks, only loading, respError and responseReceiverBankList do
        // any work here; the rest are empty because this screen only requests the bank list.
        present = new WithDrawalPresent(new WithDrawalContract.View() {
            @Override
            public void showLoading() {
                showLoader();
            }

            @Override
            public void closeLoading() {
                closeLoader();
            }

            @Override
            public void tokenInvalid() {

            }

            @Override
            public void responseIfscList(Object o) {

            }

            @Override
            public void respWithDrawBank(BaseTypeBean o) {

            }

            @Override
            public void respWithDrawBrazilBank(BaseTypeBean baseTypeBean) {

            }

            @Override
            public void respWithDrawError(BaseFailureBean baseFailureBean) {

            }

            @Override
            public void respBalance(Object o) {

            }

            @Override
            public void respPayConfig(Object payConfigBean) {

            }

            @Override
            public void respTrialFail(String errorCode) {

            }

            @Override
            public void respError(boolean isRetry) {
                // A failed request is logged, the loader is hidden and the error layout is shown.
                // The error layout stays up until a later response succeeds.
                BaseBuried.getInstance().uploadBuried("request_bank_list", TAG, BaseBuried.buiriedResponse, "error");
                closeLoading();
                showErrorView(true);
            }

            @Override
            public void respTrial(Object o) {

            }

            @Override
            public void respProcess(Object o) {

            }

            @Override
            public void responseWithdrawAccount(Object o) {

            }

            @Override
            public void responseWithdrawConfig(Object o) {

            }

            @Override
            public void responseWithdrawOTP(Object o) {

            }

            @Override
            public void responseWithdrawOTPFail(String respCode) {

            }

            @Override
            public void responseReceiverBankList(Object o) {
                // Any payload that is not an IFSCBankListBean is treated as a failure and shows
                // the error layout.
                closeLoading();
                BaseBuried.getInstance().uploadBuried("request_bank_list", TAG, BaseBuried.buiriedResponse);
                if (o instanceof IFSCBankListBean) {
                    IFSCBankListBean listBean = (IFSCBankListBean) o;
                    // 获取推荐银行列表
                    popularBanksList = listBean.getRecommendedBankList();
                    // 填充推荐银行列表数据
                    if (popularBanksList != null && popularBankListAdapter != null) {
                        // The null check on the adapter covers the case where initView returned
                        // early because binding was null, so no adapters were built.
                        popularBankListAdapter.setData(popularBanksList);
                    }
                    // 获取所有银行列表
                    allBanksList = listBean.getBankList();
                    showErrorView(false);
                    // Filters with an empty query, which shows the full list. Any text already in
                    // the search box is not applied again here.
                    searchBankList("");
                } else {
                    showErrorView(true);
                }
            }
        });
        // The request starts as soon as the presenter exists. The loader stays on until one of the
        // two response callbacks closes it.
        requestBankData();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadStart);
        // The binding is created by the base class. If it is null, the adapters are never built,
        // which is why later code checks the adapters for null.
        binding = (ActivityWithdrawSelectReceiverBankBinding) baseBinding;
        if (binding == null) {
            return;
        }

        // 初始化推荐银行列表适配器
        initPopularBankListAdapter();

        // 初始化所有银行列表适配器
        initAllBankListAdapter();

        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadComplete);
    }

    @Override
    public void initViewData() {
        binding.layoutTopTitle.tvTitle.setText(getAppSource().getString(R.string.txt_gu_select_receiver_bank));
        binding.layoutTopTitle.tvTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViewListener() {
        binding.layoutTopTitle.tvBack.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
        binding.viewRetryNow.setOnClickListener(this);
        // Gives the cancel, retry and back buttons the base class's touch effect.
        initViewTouchEffect(binding.tvCancel, binding.viewRetryNow, binding.layoutTopTitle.tvBack);

        binding.etSearch.setOnSearchTextChangeListener(new ClearEditText.OnSearchTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed first, so input made only of spaces counts as empty and
                // shows the whole list.
                String text = s.toString().trim();
                searchBankList(text);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        binding.etSearch.setEditFocusChangeListener(new ClearEditText.EditFocusChangeListener() {
            @Override
            public void hasFocus(boolean isFocus) {
                // While the search box has focus, the recommended grid is hidden and the cancel
                // button is shown, leaving room for the results. When focus is lost, both are put
                // back.
                if (isFocus) {
                    binding.tvCancel.setVisibility(View.VISIBLE);
                    binding.llPopularBank.setVisibility(View.GONE);
                } else {
                    binding.tvCancel.setVisibility(View.GONE);
                    binding.llPopularBank.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 初始化推荐银行列表适配器
     */
    private void initPopularBankListAdapter() {
        // Starts empty so the grid can be bound before any data arrives.
        popularBanksList = new ArrayList<>();
        popularBankListAdapter = new QuickAdapter<IFSCBankBean>(popularBanksList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.adapter_withdraw_popular_bank_list_item;
            }

            @Override
            public void convert(VH holder, IFSCBankBean bean, int position) {
                ImageView iv_bank_icon = holder.getView(R.id.iv_bank_icon);
                TextView tv_bank_name = holder.getView(R.id.tv_bank_name);
                tv_bank_name.setText(bean.getBankName());
                // The icon is looked up from the bank's IFSC prefix, not from its name.
                iv_bank_icon.setImageResource(IfscUtils.getInstance().getBankIcon(bean.getIfscPrefix()));
            }

            @Override
            public void itemClick(IFSCBankBean bean, int position) {
                selectBank(bean);
            }
        };
        binding.rvPopularBankList.setAdapter(popularBankListAdapter);
        // Nested scrolling is turned off for this list.
        binding.rvPopularBankList.setNestedScrollingEnabled(false);
        // A three-column grid with 10dp spacing between items.
        binding.rvPopularBankList.setLayoutManager(new GridLayoutManager(this, 3));
        int gap = Utils.dp2px(this, 10f);
        binding.rvPopularBankList.addItemDecoration(new GridSpacingItemDecoration(3, gap, false));
    }

    /**
     * 初始化所有银行列表适配器
     */
    private void initAllBankListAdapter() {
        // Starts empty. The response later replaces this field with a new list object.
        allBanksList = new ArrayList<>();
        allBankListAdapter = new QuickAdapter<IFSCBankBean>(allBanksList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.adapter_withdraw_all_bank_list_item;
            }

            @Override
            public void convert(VH holder, IFSCBankBean bean, int position) {
                ImageView iv_bank_icon = holder.getView(R.id.iv_bank_icon);
                TextView tv_bank_name = holder.getView(R.id.tv_bank_name);
                tv_bank_name.setText(bean.getBankName());
                iv_bank_icon.setImageResource(IfscUtils.getInstance().getBankIcon(bean.getIfscPrefix()));
            }

            @Override
            public void itemClick(IFSCBankBean bean, int position) {
                selectBank(bean);
            }
        };
        binding.rvAllBankList.setAdapter(allBankListAdapter);
        binding.rvAllBankList.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off for this list too.
        binding.rvAllBankList.setNestedScrollingEnabled(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // When the same button is tapped again too quickly, the click is still tracked but none of
        // the actions below run.
        if (ButtonUtils.isFastDoubleClick(id)) {
            ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            return;
        }

        // Cancel hides itself, clears the query and drops focus from the search box, so the screen
        // returns to its state before searching.
        if (id == R.id.tv_cancel) {
            BaseBuried.getInstance().uploadBuried("cancel", TAG, BaseBuried.buiriedClick);
            binding.tvCancel.setVisibility(View.GONE);
            binding.etSearch.setText("");
            binding.etSearch.clearFocus();
        } else if (id == R.id.view_retry_now) {
            BaseBuried.getInstance().uploadBuried("retry_now", TAG, BaseBuried.buiriedClick);
            // Retry sends the request again. The error layout is hidden only when a response
            // succeeds.
            requestBankData();
        } else if (id == binding.layoutTopTitle.tvBack.getId()) {
            BaseBuried.getInstance().uploadBuried("back", TAG, BaseBuried.buiriedClick);
            finish();
        }
        // Reached by every click that is not a fast double click, whichever button was tapped.
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    @Override
    public void tokenInvalid() {

    }

    /**
     * 请求银行列表数据
     */
    private void requestBankData() {
        // The loader is shown before the request is sent, so it is visible even if the presenter
        // answers at once.
        showLoading();
        present.requestReceiverBankList();
        BaseBuried.getInstance().uploadBuried("request_bank_list", TAG, BaseBuried.buiriedRequest);
    }

    /**
     * 筛选银行列表
     */
    private void searchBankList(String name) {
        // The no-data text is set on every call, even when that view ends up hidden. For the query
        // "xyz", the format string gets "xyz" in place of its placeholder.
        binding.tvNoData.setText(String.format(getAppSource().getString(R.string.txt_gu_no_results_found), name));
        // When there are no banks at all, the no-data view is shown whatever the query is.
        if (allBanksList == null || allBanksList.isEmpty()) {
            if (binding.vNoData.getVisibility() != View.VISIBLE) {
                binding.vNoData.setVisibility(View.VISIBLE);
            }
            binding.rvAllBankList.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(name)) {
                if (allBankListAdapter != null) {
                    allBankListAdapter.setData(allBanksList);
                }
                if (binding.vNoData.getVisibility() != View.GONE) {
                    binding.vNoData.setVisibility(View.GONE);
                }
                binding.rvAllBankList.setVisibility(View.VISIBLE);
            } else {
                // Both the query and each bank name are upper-cased, giving a case-insensitive
                // substring match. For example, "abc" becomes "ABC" and matches "ABC Bank" as well
                // as "XABC".
                name = name.toUpperCase();
                List<IFSCBankBean> tempList = new ArrayList<>();
                for (IFSCBankBean bean : allBanksList) {
                    if (bean.getBankName().toUpperCase().contains(name)) {
                        tempList.add(bean);
                    }
                }
                if (allBankListAdapter != null) {
                    // The adapter gets a new list, so allBanksList stays whole for the next query.
                    allBankListAdapter.setData(tempList);
                }
                // When nothing matches, the results list is hidden and the no-data view with the
                // query text is shown.
                if (tempList.isEmpty()) {
                    if (binding.vNoData.getVisibility() != View.VISIBLE) {
                        binding.vNoData.setVisibility(View.VISIBLE);
                    }
                    binding.rvAllBankList.setVisibility(View.GONE);
                } else {
                    if (binding.vNoData.getVisibility() != View.GONE) {
                        binding.vNoData.setVisibility(View.GONE);
                    }
                    binding.rvAllBankList.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 选择开户银行后，通知上一页面并关闭
     */
    private void selectBank(IFSCBankBean bean) {
        // A null bean does nothing, so the screen stays open.
        if (bean == null) {
            return;
        }
        BaseBuried.getInstance().uploadBuried("select_bank", TAG, BaseBuried.buiriedClick, "bank:" + GsonUtil.toJson(bean));
        // The bean is sent with code 3009 on the default bus instead of as an activity result, and
        // the screen then closes.
        EventBus.getDefault().post(new EventResultBean(bean, 3009));
        finish();
    }

    @Override
    public void closeLoading() {
        // Calls the same closeLoader as the presenter's closeLoading callback.
        closeLoader();
    }

    /**
     * 显示错误页面
     */
    private void showErrorView(boolean isShow) {
        // respError and the response callback can call this even when initView returned early, so
        // a null binding is skipped.
        if (binding != null) {
            binding.layoutError.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }
}
