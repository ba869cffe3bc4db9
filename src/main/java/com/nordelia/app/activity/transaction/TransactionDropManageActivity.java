/*
 * Lists deposit drop orders in a pull-to-refresh RecyclerView. Opening the screen, and each later
 * restart, calls autoRefresh, whose refresh listener calls requestData. The presenter answers with
 * respDepositDropList, which refills mDataList and notifies the adapter, or with respError, which
 * shows a network-error toast. Both paths stop the refresh animation. Tapping a row that has an
 * applyNo opens TransactionOrderDropStateActivity for that order, and load-more never pages: it
 * reports no more data at once.
 */
package com.nordelia.app.activity.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.transaction.detail.TransactionOrderDropStateActivity;
import com.nordelia.app.adapter.recycle.QuickAdapter;
import com.nordelia.app.databinding.ActivityDropListBinding;
import com.nordelia.app.entity.model.DropDetailModel;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.TimeUtil;
import com.nordelia.app.util.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理
 *
 */
public class TransactionDropManageActivity extends TransactionsBaseActivity implements View.OnClickListener, TransactionDropManageContract.View {

    private ActivityDropListBinding binding;

    /**
     * Serves as both the analytics page name and the event key.
     */
    private final static String TAG="deposit_drop_list";

    private QuickAdapter<DropDetailModel> mAdapter;
    /**
     * respDepositDropList clears and refills this same instance, the one handed to the adapter in
     * initRecycleView, instead of assigning a new list.
     */
    private List<DropDetailModel> mDataList;
    private TransactionDropManagePresent mDropManagePresent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_drop_list;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initNetRequest() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadStart);
        binding = ((ActivityDropListBinding) baseBinding);
        binding.titleBar.leftText.setText(getAppSource().getString(R.string.tv_tickets));
        binding.titleBar.titleText.setVisibility(View.GONE);
        binding.titleBar.leftText.setVisibility(View.VISIBLE);
        // Created before the refresh starts; requestData also creates one if it is still null.
        mDropManagePresent = new TransactionDropManagePresent(this);
        // initRecycleView installs the refresh listener, so it must run before autoRefresh below,
        // or the refresh would never reach requestData.
        initRecycleView();
        initViewListener();
        try {
            // autoRefresh shows the header and fires onRefresh, which calls requestData. If it
            // throws, the data is requested directly and the exception is reported.
            binding.refreshLyout.autoRefresh();
        } catch (Exception exception) {
            requestData();
            firebaseCrashlytics(exception);
        }
        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadComplete);
    }

    @Override
    public void initViewData() {
    }

    @Override
    public void initViewListener() {
        binding.titleBar.backLayout.setOnClickListener(this);
        initViewTouchEffect(binding.titleBar.backLayout);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cl_left_back) {
            onHandleOnBackPressed();
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
    }

    @Override
    public void onHandleOnBackPressed() {
        BaseBuried.getInstance().uploadBuried("back", TAG, BaseBuried.buiriedClick);
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the list whenever the user comes back, for example from the order detail opened
        // by itemClick.
        if (null != binding && null != binding.refreshLyout) {
            binding.refreshLyout.autoRefresh();
        }
    }

    @Override
    public void closeLoading() {
    }

    @Override
    public void permissionGranted() {
    }

    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        // Keeps an existing list if one was already created.
        if (null == mDataList) mDataList = new ArrayList<>();
        mAdapter = new QuickAdapter<DropDetailModel>(mDataList) {
            @Override
            public int getLayoutId(int position) {
                return R.layout.view_deposit_drop_item;
            }

            @Override
            public void convert(QuickAdapter.VH holder, DropDetailModel data, int position) {
                long lt_time = data.getUpdateTime();
                String YMDHMS = TimeUtil.formatTimeSeconds(lt_time);
                String YM = TimeUtil.formatDayMonthShort(lt_time);
                // The date cell shows two lines, both derived from updateTime, while
                // tv_create_time below uses createTime.
                holder.getText(R.id.tv_date).setText(String.format("%s \n %s", YMDHMS, YM));
                String amount = data.getAmount();
                // The amount is prefixed by the currency-unit string, giving "<unit> 500" for an
                // amount of "500".
                holder.getText(R.id.tv_amount).setText(String.format("%s %s", getAppSource().getString(R.string.tv_indian_unit), amount));
                String timeSS = TimeUtil.formatDayMonthYearTimeSeconds(data.getCreateTime());
                holder.getText(R.id.tv_create_time).setText(timeSS);
                String orderState = data.getStatus();;
                // Colour and label both come from the raw status through inherited helpers.
                int contentColor = getColorByState(orderState);
                holder.getText(R.id.tv_status).setTextColor(contentColor);
                String content = getContentByState2(orderState);
                holder.getText(R.id.tv_status).setText(content);
                // When the shown label equals "03", the arrow is hidden and the touch effect
                // removed. Otherwise both are restored, because recycled rows keep the previous
                // item's settings.
                if ("03".equals(content)) {
                   holder.getView(R.id.img_arrow).setVisibility(View.INVISIBLE);
                   removeViewTouchEffect(holder.getConvertView());
                } else {
                    initViewTouchEffect(holder.getConvertView());
                    holder.getView(R.id.img_arrow).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void itemClick(DropDetailModel data, int position) {
                // Rows without an applyNo do nothing when tapped.
                if (null == data) return;
                String applyNo = data.getApplyNo();
                if (!TextUtils.isEmpty(applyNo)) {
                    Intent mainIntent = new Intent(TransactionDropManageActivity.this, TransactionOrderDropStateActivity.class);
                    Bundle bundle=new Bundle();
                    // The detail screen receives the order number under the key "applyNo".
                    bundle.putString("applyNo", applyNo);
                    mainIntent.putExtras(bundle);
                    ActivityUtil.startGuardedActivity(TransactionDropManageActivity.this, mainIntent);
                }
            }
        };
        binding.recyclerView.setAdapter(mAdapter);
        ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        binding.refreshLyout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData();

            }
        });
        binding.refreshLyout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // There is no paging, so the footer ends at once and the list is marked complete.
                binding.refreshLyout.finishLoadMoreWithNoMoreData();
            }
        });
    }

    /**
     * Logs a request analytics event, then asks the presenter for the full list.
     */
    private void requestData() {
        BaseBuried.getInstance().uploadBuried("drop_list", TAG, BaseBuried.buiriedRequest);
        if (null == mDropManagePresent) {
            mDropManagePresent = new TransactionDropManagePresent(this);
        }
        mDropManagePresent.reqDepositDropList();
    }

    @Override
    public void respDepositDropList(Object obj) {
        BaseBuried.getInstance().uploadBuried("drop_list", TAG, BaseBuried.buiriedResponse);
        if (obj instanceof List) {
            List<DropDetailModel> dataList = (List<DropDetailModel>) obj;
            if (null == dataList) return;
            if (null == mDataList) {
                mDataList = new ArrayList<>();
            }
            // Without paging, the contents are replaced, not appended: a reply with 2 items after
            // one with 5 leaves 2 rows.
            mDataList.clear();
            mDataList.addAll(dataList);
            if (null != mAdapter) {
                mAdapter.notifyDataSetChanged();
            }
            finishLoading();
        }
    }

    @Override
    public void respError(String error) {
        // The failure text is logged with the response event, but the user sees only a generic
        // network-error toast.
        BaseBuried.getInstance().uploadBuried("drop_list", TAG, BaseBuried.buiriedResponse,"failed:"+error);
        finishLoading();
        String txt = getResources().getString(R.string.tv_net_error);
        ToastUtils.getInstance().showErrorToastSimple(txt);
    }

    @Override
    public void tokenInvalid() {
    }

    /**
     * Ends both the header refresh and the footer load-more, so whichever one is running stops.
     */
    private void finishLoading() {
        binding.refreshLyout.finishRefresh();
        binding.refreshLyout.finishLoadMore();
    }
}
