/*
 * Shows notifications in a paged, pull-to-refresh list whose long rows can be folded or expanded.
 * refreshData resets pageNum to 1 and starts the refresh layout's auto refresh. Its refresh
 * listener calls requestMsg, which sends a request for the current page through a new
 * NotificationPresent with a NotificationView callback. That callback clears the shared
 * notificationBeanList on page 1 or appends to it, then redraws the adapter built on that list. A
 * non-empty first page that holds an unread item also triggers updateMsgStatus, whose callback
 * only logs. A failure shows an error layout whose retry reloads from page 1.
 */
package com.nordelia.app.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.adapter.recycle.NotificationListAdapter;
import com.nordelia.app.databinding.ActivityNotificationsBinding;
import com.nordelia.app.entity.NotificationsBean;
import com.nordelia.app.entity.request.ReqNotificationBean;
import com.nordelia.app.entity.request.ReqUpdateNotificationBean;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.view.custom.GOSTextView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NotificationsActivity extends BaseNewActivity implements View.OnClickListener {
    /**
     * Passed as the page name in every tracking call here, and also as the event name for the load
     * start and complete events.
     */
    public static final String TAG = "notification";

    private ActivityNotificationsBinding binding;
    private NotificationListAdapter adapter;
    /**
     * Owned by this activity and handed to the adapter; it is changed in place and then followed
     * by a notify call, so the adapter keeps the same list object.
     */
    private List<NotificationsBean> notificationBeanList;
    /**
     * Page index sent with each list request; 1 means a fresh load that clears the list, and
     * load-more raises it by one.
     */
    private int pageNum = 1;
    /**
     * Turns true once the first page returns any items; until then each request makes
     * containerLayout visible.
     */
    private boolean isLoadData = false;

    /**
     * 获取页面布局view
     *
     * @return
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_notifications;
    }

    /**
     * 获取页面需要的数据
     */
    @Override
    public void getIntentData() {

    }

    /**
     * 初始化页面VIEW,开始设置数据展示
     *
     * @param savedInstanceState
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadStart);
        // If the base binding is missing, setup stops here, and the other methods that check
        // binding do nothing.
        binding = (ActivityNotificationsBinding) baseBinding;
        if (binding == null) {
            return;
        }

        binding.titleBar.rightImage.setVisibility(View.GONE);
        GOSTextView goTitle = binding.titleBar.titleText;
        goTitle.setVisibility(View.VISIBLE);
        goTitle.setText(getResources().getString(R.string.tv_notifications));
        notificationBeanList = new ArrayList<>();
        adapter = new NotificationListAdapter(R.layout.notificaition_list_item, notificationBeanList);
        SimpleItemAnimator animator = (SimpleItemAnimator) binding.notificationsList.getItemAnimator();
        // Change animations are turned off so that notifyItemChanged on a fold toggle redraws the
        // row in place instead of cross-fading it.
        if (null != animator) {
            animator.setSupportsChangeAnimations(false);
        }

        binding.notificationsList.setLayoutManager(new LinearLayoutManager(this));
        binding.notificationsList.setAdapter(adapter);
        // The adapter shows this view whenever the list has no items; its background is made
        // transparent first.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.rlv_empty_view, null, false);
        emptyView.setBackgroundColor(getAppRes().getColor(R.color.color_translate));
        adapter.setEmptyView(emptyView);

        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadComplete);
        // The first load goes through the refresh layout rather than calling requestMsg directly,
        // so the pull-down indicator shows and is later stopped by finishRefresh.
        refreshData();

    }

    /**
     * 设置网络请求回调
     */
    @Override
    public void initNetRequest() {

    }

    /**
     * 设置显示数据
     */
    @Override
    public void initViewData() {

    }

    /**
     * 页面数据和事件监听设置
     */
    @Override
    public void initViewListener() {
        if (binding == null) {
            return;
        }
        binding.titleBar.backLayout.setOnClickListener(this);
        initViewTouchEffect(binding.titleBar.backLayout);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The fold toggle applies only to rows whose content is cut off, meaning the last
                // line has ellipsized characters or the text spans more than two lines; a one-line
                // message with no ellipsis ignores the click.
                TextView contentTv = view.findViewById(R.id.tv_content);
                int ellipsisCount = contentTv.getLayout().getEllipsisCount(contentTv.getLineCount() - 1);
                int lineCount = contentTv.getLineCount();
                if (ellipsisCount > 0 || lineCount > 2) {
                    // Flips the item's fold flag and rebinds only that row so it is drawn with the
                    // new fold state.
                    notificationBeanList.get(position).setFold(!notificationBeanList.get(position).isFold());
                    adapter.notifyItemChanged(position);
                }

            }
        });

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down always restarts from the first page, so the response handler clears
                // the old list.
                pageNum = 1;
                requestMsg();
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A page is treated as 10 items. If fewer than pageNum times 10 are loaded, the
                // last page came back short and nothing more is fetched. Example: pageNum 2 with
                // 17 items gives 20 > 17, so loading stops; with 20 items it asks for page 3.
                if (pageNum * 10 > notificationBeanList.size()) {
                    finishRefresh();
                    return;
                }
                pageNum++;
                requestMsg();
            }

        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cl_left_back) {
            BaseBuried.getInstance().uploadBuried("back", TAG, BaseBuried.buiriedClick);
            finish();
        }
        // This tracking call runs for every click, including after the back branch has already
        // called finish.
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");

    }

    /**
     * Network callbacks check this and drop results that arrive after the screen has closed or
     * while it is closing.
     */
    protected boolean isActivityDestroy() {
        return isDestroyed() || isFinishing();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        BaseBuried.getInstance().uploadBuried("onNewIntent", TAG, BaseBuried.buiriedRequest);
        // A new intent delivered to an existing instance reloads the list from page 1.
        refreshData();
    }


    @Override
    public void closeLoading() {
    }

    @Override
    public void tokenInvalid() {

    }

    public void refreshData() {
        // Resets the page before starting the auto refresh; the refresh listener also resets it
        // and then calls requestMsg.
        pageNum = 1;
        binding.refreshLayout.autoRefresh();
    }

    /**
     * 列表加载情况
     *
     * @param isSuccess - true加载成功 false加载失败
     */
    public void reqListComplete(boolean isSuccess) {
        if (binding != null) {
            closeLoading();
        }
        // Ends both the refresh and load-more indicators, whichever one started the request; only
        // a failure shows the error layout.
        finishRefresh();
        if (!isSuccess) {
            showErrorView(true);
        }

    }

    /**
     * Set true when a loaded item has send status 0, and read when a non-empty first page arrives
     * to decide whether to call updateMsgStatus.
     */
    boolean isUnReadMsg;

    //请求消息数据
    public void requestMsg() {
        if (binding == null) {
            return;
        }
        BaseBuried.getInstance().uploadBuried("requestMsg", TAG, BaseBuried.buiriedRequest);
        if (!isLoadData) {
            binding.containerLayout.setVisibility(View.VISIBLE);
        }
        ReqNotificationBean requestBody = new ReqNotificationBean(NetworkAPIConstant.getInstance().notificationListApi,
                NetworkAPIConstant.getInstance().notificationListApi);
        requestBody.setPageNum(pageNum);
        // Each call builds a new presenter bound to a new NotificationView, which reads pageNum
        // when the reply arrives, not when the request is sent.
        NotificationPresent present = new NotificationPresent(new NotificationView());
        present.reqNotification(requestBody);
    }

    private void finishRefresh() {
        if (binding == null) {
            return;
        }
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    /**
     * Handles replies to requestMsg; only respError and respNotification act, and the other
     * callbacks are empty.
     */
    private class NotificationView implements NotificationContract.View {

        @Override
        public void tokenInvalid() {
        }

        @Override
        public void respError(Object obj) {
            if (isActivityDestroy()) {
                return;
            }
            reqListComplete(false);
            // The text starts as the generic network message and is replaced by a String result or
            // an exception's localized message. It is only sent to tracking, while the screen
            // shows its own fixed load error.
            String errorMessage = getResources().getString(R.string.tv_net_error);
            if (obj instanceof String) {
                errorMessage = (String) obj;
            } else if (obj instanceof Exception) {
                errorMessage = ((Exception) obj).getLocalizedMessage();
            }
            BaseBuried.getInstance().uploadBuried("requestMsg", TAG, BaseBuried.buiriedRequest, errorMessage);
        }

        @Override
        public void respUpdateSuccess(Object obj) {

        }

        @Override
        public void showLoading() {

        }

        @Override
        public void closeLoading() {

        }

        @Override
        public void respNotification(Object obj) {
            if (isActivityDestroy()) {
                return;
            }
            BaseBuried.getInstance().uploadBuried("requestMsg", TAG, BaseBuried.buiriedResponse, "pageNum:" + pageNum);

            // A result that is not a List leaves the list unchanged but is still reported as a
            // success, which stops the indicators without showing the error layout.
            if (obj instanceof List) {
                //清空数据重新读取
                if (pageNum == 1) {
                    notificationBeanList.clear();
                }

                List<NotificationsBean> data = (List<NotificationsBean>) obj;
                for (NotificationsBean dt : data) {
                    // Stops at the first item with send status 0; one such item is enough to mark
                    // the batch as unread.
                    if (dt.getSendStatus() == 0) {
                        isUnReadMsg = true;
                        break;
                    }
                }

                notificationBeanList.addAll(data);
                // Only a non-empty first page marks data as loaded and may trigger the status
                // update, so load-more pages never send it.
                if (pageNum == 1 && notificationBeanList.size() != 0) {
                    isLoadData = true;
                    if (isUnReadMsg) {
                        updateMsgStatus();
                    }
                }
                // Redraws the whole list because page 1 may have replaced every row.
                adapter.notifyDataSetChanged();
            }
            reqListComplete(true);

        }


    }

    /**
     * Each time the error is shown, the retry listener is set again; retry hides the layout and
     * reloads from page 1.
     */
    public void showErrorView(boolean isShow) {
        if (binding == null) {
            return;
        }
        closeLoading();
        if (isShow) {
            binding.errorLayout.setVisibility(View.VISIBLE);
            binding.tvErrorMsg.setText(getResources().getString(R.string.tv_notifications_load_error));
            binding.tvRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.errorLayout.setVisibility(View.GONE);
                    refreshData();
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                }
            });
            initViewTouchEffect(binding.tvRetry);
        } else {
            binding.errorLayout.setVisibility(View.GONE);
        }
    }

    //更新消息状态
    public void updateMsgStatus() {
        BaseBuried.getInstance().uploadBuried("updateMsgStatus", TAG, BaseBuried.buiriedRequest);

        ReqUpdateNotificationBean requestBody = new ReqUpdateNotificationBean(NetworkAPIConstant.getInstance().updateNotificationApi,
                NetworkAPIConstant.getInstance().updateNotificationApi);
        // The reply goes to NotificationView1, which only logs success or the error and never
        // touches the list or the error layout.
        NotificationPresent present = new NotificationPresent(new NotificationView1());
        present.updateNotificationStatus(requestBody);
    }

    private class NotificationView1 implements NotificationContract.View {

        @Override
        public void tokenInvalid() {
        }

        @Override
        public void respError(Object obj) {
            if (isActivityDestroy()) {
                return;
            }
            String errorMessage = getResources().getString(R.string.tv_net_error);
            if (obj instanceof String) {
                errorMessage = (String) obj;
            } else if (obj instanceof Exception) {
                errorMessage = ((Exception) obj).getLocalizedMessage();
            }
            BaseBuried.getInstance().uploadBuried("updateMsgStatus", TAG, BaseBuried.buiriedRequest, errorMessage);
        }

        @Override
        public void respUpdateSuccess(Object respObj) {
            if (isActivityDestroy()) {
                return;
            }
            BaseBuried.getInstance().uploadBuried("updateMsgStatus", TAG, BaseBuried.buiriedRequest, "success");
        }

        @Override
        public void showLoading() {

        }

        @Override
        public void closeLoading() {

        }

        @Override
        public void respNotification(Object obj) {


        }


    }
}
