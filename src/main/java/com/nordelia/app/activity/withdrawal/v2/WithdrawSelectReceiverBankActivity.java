/*
 * Shows a screen where the user picks the bank that will receive a withdrawal. It requests a bank
 * list through WithDrawalPresent, then fills a three-column grid with the recommended banks and a
 * vertical list with all banks. As the search text changes, it filters the full list by bank name.
 * Tapping a bank in either list goes through selectBank, which opens WithdrawEditIfscActivity with
 * the pay info and the chosen bank as JSON extras. The adapters and binding are expected to exist
 * before the list response arrives, because the response path writes into them. An EventBus event
 * with code 3010 closes the screen.
 */
package com.nordelia.app.activity.withdrawal.v2;

import android.content.Intent;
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
import com.nordelia.app.activity.withdrawal.WithDrawalContract;
import com.nordelia.app.activity.withdrawal.WithDrawalPresent;
import com.nordelia.app.adapter.recycle.QuickAdapter;
import com.nordelia.app.databinding.ActivityWithdrawSelectReceiverBankBinding;
import com.nordelia.app.entity.BaseTypeBean;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.IFSCBankBean;
import com.nordelia.app.entity.model.PayInfoModel;
import com.nordelia.app.entity.response.IFSCBankListBean;
import com.nordelia.app.http.base.BaseFailureBean;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.IfscUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.Utils;
import com.nordelia.app.view.ClearEditText;
import com.nordelia.app.view.recycleview.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawSelectReceiverBankActivity extends BaseNewActivity
        implements View.OnClickListener {
    /**
     * Serves as the page name on every analytics upload from this screen, and as the event name
     * for the load start and load complete events.
     */
    private static final String TAG = "select_receiver_bank";
    private ActivityWithdrawSelectReceiverBankBinding binding;
    private QuickAdapter<IFSCBankBean> popularBankListAdapter;
    /**
     * Replaced by the response's recommended list; the popular adapter receives that new list
     * through setData.
     */
    private List<IFSCBankBean> popularBanksList;
    private QuickAdapter<IFSCBankBean> allBankListAdapter;
    /**
     * Holds the unfiltered list from the response. Filtered results go only to the adapter, never
     * here, so every search runs against the full set.
     */
    private List<IFSCBankBean> allBanksList;
    private WithDrawalPresent present;
    /**
     * Parsed from the incoming "infoModel" extra and forwarded as JSON to the next screen; stays
     * null when the intent has no extras.
     */
    private PayInfoModel infoModel;


    /**
     * Creates the full-list adapter over an empty list and attaches it with a vertical layout.
     * This needs binding to be set, which initView checks before calling it.
     */
    private void initAllBankListAdapter() {
        allBanksList = new ArrayList<>();
        allBankListAdapter = new QuickAdapter<IFSCBankBean>(allBanksList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.adapter_withdraw_all_bank_list_item;
            }

            @Override
            public void convert(VH holder, IFSCBankBean bean, int position) {
                ImageView ivIcon = holder.getView(R.id.iv_bank_icon);
                TextView tvName = holder.getView(R.id.tv_bank_name);

                tvName.setText(bean.getBankName());
                // The icon is looked up by the bank's IFSC prefix, not by its name.
                ivIcon.setImageResource(IfscUtils.getInstance().getBankIcon(bean.getIfscPrefix()));
            }

            @Override
            public void itemClick(IFSCBankBean data, int position) {
                // Both lists route taps to selectBank, so a popular tile and a full-list row for
                // the same bank behave the same way.
                selectBank(data);
            }
        };
        binding.rvAllBankList.setAdapter(allBankListAdapter);
        binding.rvAllBankList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvAllBankList.setNestedScrollingEnabled(false);

    }

    private void initPopularBankListAdapter() {
        popularBanksList = new ArrayList<>();
        popularBankListAdapter = new QuickAdapter<IFSCBankBean>(popularBanksList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.adapter_withdraw_popular_bank_list_item;
            }

            @Override
            public void convert(VH holder, IFSCBankBean bean, int position) {
                ImageView ivIcon = holder.getView(R.id.iv_bank_icon);
                TextView tvName = holder.getView(R.id.tv_bank_name);

                tvName.setText(bean.getBankName());
                ivIcon.setImageResource(IfscUtils.getInstance().getBankIcon(bean.getIfscPrefix()));
            }

            @Override
            public void itemClick(IFSCBankBean data, int position) {
                selectBank(data);
            }
        };
        binding.rvPopularBankList.setAdapter(popularBankListAdapter);
        binding.rvPopularBankList.setNestedScrollingEnabled(false);
        // Three columns; the spacing decoration below is given the same span count of 3, so both
        // must change together.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        binding.rvPopularBankList.setLayoutManager(manager);
        // Converts 10 dp into pixels for the current screen before it is used as the gap between
        // grid cells.
        int spanSpace = Utils.dpToPx(this, 10f);
        binding.rvPopularBankList.addItemDecoration(
                new GridSpacingItemDecoration(3, spanSpace, false));

    }

    /**
     * Shows the loader first; it is closed again in responseReceiverBankList or respError. The
     * retry button also calls this method.
     */
    private void requestBankData() {
        showLoading();
        present.requestReceiverBankList();
        BaseBuried.getInstance().uploadBuried("request_bank_list", TAG, BaseBuried.buiriedRequest);
    }

    /**
     * Rebuilds the all-banks view from allBanksList for a query. A null or empty source shows the
     * no-data view whatever the query is. An empty query restores the full list. Any other query
     * keeps only the banks whose names contain it.
     */
    private void searchBankList(String input) {
        // The no-data text is filled with the query up front, even when it ends up hidden; an
        // empty query puts an empty string into the message.
        binding.tvNoData.setText(String.format(getAppSource().getString(R.string.txt_gu_no_results_found), input));

        // With nothing loaded, the adapter keeps whatever items it last had; the list is only
        // hidden.
        if (allBanksList == null || allBanksList.isEmpty()) {
            if (binding.vNoData.getVisibility() != View.VISIBLE) {
                binding.vNoData.setVisibility(View.VISIBLE);
            }
            binding.rvAllBankList.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.isEmpty(input)) {
            if (allBankListAdapter != null) {
                // Hands back the original list rather than a copy.
                allBankListAdapter.setData(allBanksList);
            }
            if (binding.vNoData.getVisibility() != View.GONE) {
                binding.vNoData.setVisibility(View.GONE);
            }
            binding.rvAllBankList.setVisibility(View.VISIBLE);
        } else {
            // Case-insensitive match on the bank name
            String upperCaseInput = input.toUpperCase();
            // A fresh list is built on each call, so narrowing never shrinks the source. For
            // example, typing "ax" and then deleting back to "a" still searches every bank.
            List<IFSCBankBean> filterList = new ArrayList<>();
            for (IFSCBankBean bean : allBanksList) {
                // Both sides are uppercased with the default locale, so "sbi" matches "SBI Bank".
                if (bean.getBankName().toUpperCase().contains(upperCaseInput)) {
                    filterList.add(bean);
                }
            }
            if (allBankListAdapter != null) {
                allBankListAdapter.setData(filterList);
            }
            // An empty match swaps the list for the no-data message, which already contains the
            // query.
            if (filterList.isEmpty()) {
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

    /**
     * Ignores null. Logs the chosen bank as JSON, then opens the IFSC screen with the "infoModel"
     * and "bankModel" extras, both as JSON strings. This screen stays open underneath and closes
     * later on event 3010.
     */
    private void selectBank(IFSCBankBean data) {
        if (data == null) {
            return;
        }
        BaseBuried.getInstance().uploadBuried("select_bank", TAG, BaseBuried.buiriedClick,
                "bank:" + GsonUtil.toJsonString(data));

        Intent intent = new Intent(this, WithdrawEditIfscActivity.class);
        intent.putExtra("infoModel", GsonUtil.toJsonString(infoModel));
        intent.putExtra("bankModel", GsonUtil.toJsonString(data));
        startActivity(intent);
    }

    /**
     * Swaps the popular-bank section with the error layout. The null check covers calls made while
     * binding is unset.
     */
    private void showErrorView(boolean show) {
        if (binding != null) {
            binding.llPopularBank.setVisibility(show ? View.GONE : View.VISIBLE);
            binding.layoutError.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void closeLoading() {
        closeLoader();
    }

    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras, or without this key, infoModel stays null.
            infoModel = GsonUtil.parseJson(bundle.getString("infoModel"), PayInfoModel.class);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_select_receiver_bank;
    }

    /**
     * This screen only makes the bank-list request, so only showLoading, closeLoading,
     * responseReceiverBankList and respError do anything; the other callbacks are empty.
     */
    @Override
    public void initNetRequest() {
        present = new WithDrawalPresent(new WithDrawalContract.View() {
            @Override
            public void respTrialFail(String msg) {

            }

            @Override
            public void respTrial(Object object) {

            }

            @Override
            public void respBalance(Object object) {

            }

            @Override
            public void respWithDrawBank(BaseTypeBean baseTypeBean) {

            }

            @Override
            public void respWithDrawError(BaseFailureBean failureBean) {

            }

            @Override
            public void respPayConfig(Object object) {

            }

            @Override
            public void tokenInvalid() {

            }

            @Override
            public void showLoading() {
                showLoader();
            }

            @Override
            public void closeLoading() {
                closeLoader();
            }

            @Override
            public void responseIfscList(Object object) {

            }

            @Override
            public void responseWithdrawConfig(Object object) {

            }

            @Override
            public void responseWithdrawAccount(Object object) {

            }

            @Override
            public void responseWithdrawOTP(Object object) {

            }

            @Override
            public void responseWithdrawOTPFail(String msg) {

            }

            @Override
            public void respWithDrawBrazilBank(BaseTypeBean baseTypeBean) {

            }

            @Override
            public void responseReceiverBankList(Object object) {
                closeLoading();
                BaseBuried.getInstance().uploadBuried("request_bank_list",
                        TAG, BaseBuried.buiriedResponse);
                // Any payload that is not an IFSCBankListBean counts as a failure and shows the
                // error view.
                if (object instanceof IFSCBankListBean) {
                    IFSCBankListBean data = (IFSCBankListBean) object;
                    popularBanksList = data.getRecommendedBankList();
                    // A null recommended list leaves popularBanksList null and the popular adapter
                    // untouched, so it keeps its earlier items.
                    if (popularBanksList != null) {
                        if (popularBankListAdapter != null) {
                            popularBankListAdapter.setData(popularBanksList);
                        }
                    }
                    // Stored as received, even if null; searchBankList treats null as empty and
                    // shows the no-data view.
                    allBanksList = data.getBankList();

                    showErrorView(false);
                    // An empty query shows the whole list, or the no-data view if the list is
                    // empty.
                    searchBankList("");
                } else {
                    showErrorView(true);
                }

            }

            @Override
            public void respProcess(Object object) {

            }

            // The showError flag is not read. Every error logs "error", closes the loader and
            // shows the error view.
            @Override
            public void respError(boolean showError) {
                BaseBuried.getInstance().uploadBuried("request_bank_list",
                        TAG, BaseBuried.buiriedResponse, "error");
                closeLoading();
                showErrorView(true);
            }
        });

        // Starts the request as soon as the presenter exists.
        requestBankData();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Theme value 2 gets a white status bar; every other theme value gets color_031027.
        if (ThemeManager.getCurrentTheme() == 2) {
            initNavigationStatusBar(getAppSource().getColor(R.color.white));
        } else {
            initNavigationStatusBar(getAppSource().getColor(R.color.color_031027));
        }
        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadStart);
        // baseBinding comes from the base class. If it is null, neither adapter is created and
        // load complete is not logged.
        binding = (ActivityWithdrawSelectReceiverBankBinding) baseBinding;
        if (binding == null) {
            return;
        }

        initPopularBankListAdapter();
        initAllBankListAdapter();
        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadComplete);
    }

    @Override
    public void initViewData() {
        // Registers for the 3010 event; onDestroy unregisters.
        EventBus.getDefault().register(this);
        binding.layoutTopTitle.tvTitle.setText(
                getAppSource()
                        .getString(R.string.txt_gu_select_receiver_bank));
    }

    @Override
    public void initViewListener() {
        binding.layoutTopTitle.tvBack.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
        binding.viewRetryNow.setOnClickListener(this);
        initViewTouchEffect(binding.tvCancel, binding.viewRetryNow,
                binding.layoutTopTitle.tvBack);

        // Theme value 1 uses ic_edit_clear; every other value uses the light variant.
        if (ThemeManager.getCurrentTheme() == 1) {
            binding.etSearch.setClearDrawable(R.mipmap.ic_edit_clear);
        } else {
            binding.etSearch.setClearDrawable(R.mipmap.ic_edit_clear_light);
        }
        binding.etSearch.setOnSearchTextChangeListener(new ClearEditText.OnSearchTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so a query of only spaces shows the full list.
                String input = s.toString().trim();
                searchBankList(input);
            }
        });
        binding.etSearch.setEditFocusChangeListener(new ClearEditText.EditFocusChangeListener() {
            @Override
            public void hasFocus(boolean hasFocus) {
                // While the search box has focus, Cancel is shown and the error layout is hidden.
                // Losing focus sets the error layout visible again, whatever the last request
                // returned.
                if (hasFocus) {
                    binding.tvCancel.setVisibility(View.VISIBLE);
                    binding.layoutError.setVisibility(View.GONE);
                } else {
                    binding.tvCancel.setVisibility(View.GONE);
                    binding.layoutError.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Repeated rapid clicks on the same id are dropped, but the click is still reported to
        // ThinkingData below.
        if (!ButtonUtils.isRapidClickByType(id)) {
            if (id == R.id.tv_cancel) {
                BaseBuried.getInstance().uploadBuried("cancel", TAG, BaseBuried.buiriedClick);
                // Hides Cancel directly rather than waiting for the focus listener, then clears
                // the query and drops focus.
                binding.tvCancel.setVisibility(View.GONE);
                binding.etSearch.setText("");
                binding.etSearch.clearFocus();
            } else if (id == R.id.view_retry_now) {
                BaseBuried.getInstance().uploadBuried("retry_now", TAG, BaseBuried.buiriedClick);
                // The error view stays up until a successful response calls showErrorView(false).
                requestBankData();
            } else if (id == R.id.tv_back) {
                BaseBuried.getInstance().uploadBuried("back", TAG, BaseBuried.buiriedClick);
                finish();
            }
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    @Override
    public void tokenInvalid() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, matching the register in initViewData.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Delivered on the main thread; code 3010 finishes this screen, and every other code is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateView(EventResultBean event) {
        if (event.getEventCode() == 3010) {
            finish();
        }
    }
}
