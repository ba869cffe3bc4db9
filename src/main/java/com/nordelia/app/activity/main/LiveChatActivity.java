/*
 * Hosts the in-app support chat window and, for users whose grade extra is "3", a quick-question
 * panel that first fetches deposit or withdrawal orders so one can be attached to the chat.
 * initView reads the grade, group and order extras, checks a cached chat record in user
 * preferences, and then either opens the chat or shows the panel. The presenter answers through
 * the resp callbacks: order list replies open a picker dialog or fall back to the chat, and a
 * picked order is pushed to the server, with a successful reply cached for later visits. The order
 * fields are shared state read by openChatWindow and pushOrderMessageToServer, so they must be set
 * before either is called.
 */
package com.nordelia.app.activity.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.databinding.ActivityLiveChatBinding;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.model.TransationModel;
import com.nordelia.app.entity.request.RequestChatOrderList;
import com.nordelia.app.entity.request.RequestUpdateChatOrder;
import com.nordelia.app.entity.response.UpdateOrderDetails;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.TimeUtil;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.view.dialog.DialogOrderList;
import com.livechatinc.inappchat.ChatWindowConfiguration;
import com.livechatinc.inappchat.ChatWindowErrorType;
import com.livechatinc.inappchat.ChatWindowEventsListener;
import com.livechatinc.inappchat.models.NewMessageModel;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 在线客服，当有异常时，都默认走正常的逻辑
 */

public class LiveChatActivity extends BaseNewActivity implements View.OnClickListener, ChatWindowEventsListener,
    LiveChatOrderContract.View {
    /**
     * Guards openChatWindow so the chat is configured and shown once per activity; it is set even
     * when the window was already loaded.
     */
    private boolean chatWindowIsInit = false;
    /**
     * Used as both event name and page in the analytics reports for the chat load start and
     * completion.
     */
    public static final String B_TAG = "chat";
    private ActivityLiveChatBinding binding;
    /**
     * Group id sent in the chat configuration and the order update request; defaults to "11" when
     * the intent has no "group" extra, and must equal the cached record's groupId for that record
     * to be kept.
     */
    private String chatChannel;
    /**
     * Level sent as a chat custom param and in order updates: the raw "value" extra when present,
     * otherwise dealLevel of the "grade" extra.
     */
    private String userLevel;
    /**
     * These order fields start from intent extras and are overwritten when an order is picked in
     * the dialog; a type of "01" is labelled as a deposit, any other non-empty type as a
     * withdrawal.
     */
    private String orderType;//订单type
    private String orderNo;//订单编号
    private String orderStatus;//订单状态
    private String orderAmount;//订单金额
    /**
     * Passed to getTransactionTime2; 0 when the extra is absent or the picked order's date does
     * not parse.
     */
    private Long orderDate;//订单时间
    /**
     * Created lazily by whichever of initView, reqChatOrderList or pushOrderMessageToServer needs
     * it first.
     */
    private LiveChatOrderPresenter presenter;
    /**
     * Set by the first onNewMessage, so only the first incoming message can trigger a retry of the
     * order push.
     */
    private boolean isAlreadySend = false;
    /**
     * Cached chat record whose entryId and chatId are attached to order updates; null when none is
     * stored or it was cleared as mismatched, and replaced by each push success response.
     */
    private UpdateOrderDetails liveChatInfo;
    /**
     * Taken from the latest push success response; while false, the first new chat message retries
     * the order push.
     */
    private boolean isSendSuccess = false;
    /**
     * True once pushOrderMessageToServer has been called with a non-empty order number;
     * onNewMessage retries only when it is set.
     */
    private boolean isNeedPushOrderMessageToServer;

    @Override
    public void getIntentData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_chat;
    }

    @Override
    public void initView(Bundle bundle) {
        // Reported before the binding check, so the load start is sent even when the binding is
        // missing.
        BaseBuried.getInstance().uploadBuried(B_TAG, B_TAG, BaseBuried.buiriedLoadStart);
        binding = (ActivityLiveChatBinding) baseBinding;
        // Every later view step depends on the binding; without it the screen is left unset.
        if (binding == null) return;
        binding.titleBar.backLayout.setOnClickListener(this);
        initViewTouchEffect(binding.titleBar.backLayout);
        binding.titleBar.titleText.setText(getResources().getString(R.string.tv_online_support));
        binding.titleBar.titleText.setVisibility(View.VISIBLE);
        binding.titleBar.rightImage.setVisibility(View.INVISIBLE);
        //获取用户等级
        String grade = getIntent().getStringExtra("grade");
        String value = getIntent().getStringExtra("value");
        // A non-empty "value" extra takes precedence over the grade; e.g. grade "1" with no value
        // gives "vip".
        if (!TextUtils.isEmpty(value)) {
            userLevel = value;
        } else {
            userLevel = dealLevel(grade);
        }

        chatChannel = getIntent().getStringExtra("group");
        if (TextUtils.isEmpty(chatChannel)) chatChannel = "11";
        binding.chatWindow.supportFileSharing(getActivityResultRegistry(), getLifecycle(), this);
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        // The record is kept only if it belongs to the current user and the same group and has
        // both an entry id and a chat id; otherwise it is removed so order updates go out without
        // stale ids.
        String chatInfo = SPUtils.getUserString("USER_SSVIP_LIVECHAT_INFO", "");//检验是否数据有效
        if (!TextUtils.isEmpty(chatInfo)) {
            liveChatInfo = GsonUtil.parseJson(chatInfo, UpdateOrderDetails.class);
            if (liveChatInfo != null) {
                boolean hasInfo = userEntity.getUserId().equals(liveChatInfo.userId)
                    && !TextUtils.isEmpty(chatChannel)
                    && chatChannel.equals(liveChatInfo.groupId)
                    && !TextUtils.isEmpty(liveChatInfo.entryId)
                    && !TextUtils.isEmpty(liveChatInfo.chatId);
                if (hasInfo) {
                    //不做操作
                    BaseBuried.getInstance().uploadBuried("chat_info", "live_chat", BaseBuried.buiriedLoadComplete, "has chat info:" + chatInfo);
                } else {
                    //已经变量不一致，清除本地值，走流程
                    SPUtils.removeUserKey("USER_SSVIP_LIVECHAT_INFO");
                    liveChatInfo = null;
                    BaseBuried.getInstance().uploadBuried("chat_info", "live_chat", BaseBuried.buiriedLoadComplete, "remove chat info:" + chatInfo);
                }
            }

        }

        orderType = getIntent().getStringExtra("orderType");
        orderNo = getIntent().getStringExtra("orderNo");
        orderStatus = getIntent().getStringExtra("orderStatus");
        orderAmount = getIntent().getStringExtra("orderAmount");
        orderDate = getIntent().getLongExtra("orderDate", 0L);
        StringBuilder stringBuilder = new StringBuilder();
        // Any grade other than "3", including a missing one, goes straight to the chat window;
        // grade "3" gets the order flow.
        if (!"3".equals(grade)) {
            showChatWindowView();
            openChatWindow();
            stringBuilder.append("level,").append(userLevel).append("group,").append(chatChannel);
        } else {
            // With an order number from the intent, the chat is opened while its view stays hidden
            // and the order is pushed at once; the loader shown by the push covers the screen
            // until a push response calls showChatWindowView. The early return skips the
            // load-complete report below.
            if (!TextUtils.isEmpty(orderNo)) {
                //存在订单信息，不展示订单列表
                binding.chatWindow.setVisibility(View.GONE);
                binding.layoutFastQuestion.setVisibility(View.GONE);
                stringBuilder.append("level,").append(userLevel).append("group,").append(chatChannel).append("orderNo").append(orderNo);
                openChatWindow();
                pushOrderMessageToServer(true);
                return;
            }
            // Without an order, the three quick questions each load matching orders, and the start
            // button opens a plain chat.
            binding.chatWindow.setVisibility(View.GONE);
            binding.layoutFastQuestion.setVisibility(View.VISIBLE);
            binding.layoutDepositQuestion.setOnClickListener(this);
            binding.layoutWithdrawProcessQuestion.setOnClickListener(this);
            binding.layoutWithdrawSuccessQuestion.setOnClickListener(this);
            binding.tvStartChat.setOnClickListener(this);

            initViewTouchEffect(binding.layoutDepositQuestion, binding.layoutWithdrawProcessQuestion, binding.layoutWithdrawSuccessQuestion, binding.tvStartChat);
            if (presenter == null) presenter = new LiveChatOrderPresenter(this);
        }
        BaseBuried.getInstance().uploadBuried("live_chat", "live_chat", BaseBuried.buiriedLoadComplete, stringBuilder.toString());
    }


    /**
     * 查询订单列表
     *
     * @param orderType
     * @param orderStatus
     */
    public void reqChatOrderList(String orderType, String orderStatus) {
        // The loader is closed by respError, respOrderListSuccess or respOrderFailure.
        showLoader();
        if (presenter == null) presenter = new LiveChatOrderPresenter(this);
        // The same order list URL is passed as both constructor arguments.
        RequestChatOrderList request = new RequestChatOrderList(NetworkAPIConstant.getSocializeApi().chatOrderListUrl, NetworkAPIConstant.getSocializeApi().chatOrderListUrl);
        request.setOrderType(orderType);
        // An empty status leaves the filter unset, so the deposit question ("01", "") asks for
        // orders of every status.
        if (!TextUtils.isEmpty(orderStatus))
            request.setOrderStatus(orderStatus);
        presenter.reqChatOrderList(request);
        BaseBuried.getInstance().uploadBuried("order_list", "live_chat", BaseBuried.buiriedRequest);
    }

    /*************************event*************************/

    @Override
    public void onWindowInitialized() {

    }

    @Override
    public void onChatWindowVisibilityChanged(boolean visible) {
        // Hiding the chat window ends the whole screen, since there is no separate view to return
        // to.
        if (!visible) {
            finish();
        }
    }

    @Override
    public boolean onError(ChatWindowErrorType errorType, int errorCode, String errorDescription) {
        // Only ERROR_HOST_LOOKUP can return false, depending on chatWindow.isChatLoaded(); every
        // other error returns true.
        if (errorType == ChatWindowErrorType.WebViewClient && errorCode == WebViewClient.ERROR_HOST_LOOKUP && this.binding != null) {
            if (this.binding.chatWindow.isChatLoaded()) {
                return false;
            }
        }
        return true;

    }


    @Override
    public boolean handleUri(Uri uri) {
        try {
            startActivity(new Intent("android.intent.action.VIEW", uri));
        } catch (Exception e) {
        }
        return true;
    }

    @Override
    public void onFilePickerActivityNotFound() {
        ToastUtils.getInstance().showToast(getAppSource().getString(R.string.tv_no_file_picker));
        BaseBuried.getInstance().uploadBuried("no file picker", "live_chat", BaseBuried.buiriedResponse);
    }

    @Override
    public void onRequestAudioPermissions(String[] permissions, int requestCode) {
        // Runtime permission requests exist only from API 23; on older versions nothing is
        // requested here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, requestCode);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The chat window gets the first chance to consume the result; only results it does not
        // consume reach the base class.
        if (!binding.chatWindow.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results that arrive while the activity is finishing or destroyed are dropped before
        // reaching the base class.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (binding != null && binding.chatWindow != null) {
            try {
                if (binding.chatWindow.isChatLoaded()) {
                    binding.chatWindow.isChatLoaded();
                }
            } catch (Exception e) {
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Makes the chat window ignore system bar insets: its padding is reset to zero and the insets
     * are consumed, so its child views receive none.
     */
    private void fixChatWindowEdgeToEdge() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.chatWindow, (v, insets) -> {
            insets.getInsets(WindowInsetsCompat.Type.systemBars());

            // 清除聊天窗口的 padding
            v.setPadding(0, 0, 0, 0);

            // 消费掉 insets，不再向下传递
            return WindowInsetsCompat.CONSUMED;
        });
    }

    /**
     * Builds the chat configuration from the user and the current order fields and shows the
     * window, once per activity. When there is no user or the user is simulated, no chat is shown,
     * yet the inset handling and load-complete report still run.
     */
    public void openChatWindow() {
        if (this.isDestroyed() || this.isFinishing() || binding == null) return;
        if (chatWindowIsInit) {
            BaseBuried.getInstance().uploadBuried("return_chat_is_inValidated", "chat", BaseBuried.buiriedLoadComplete);
            return;
        }
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        if (userEntity != null && !UserManager.getInstance().getUserEntity().isSimulate()) {
            HashMap<String, String> optionalPreFilledValues = new HashMap<>();
            optionalPreFilledValues.put("userLevel", userLevel);
            optionalPreFilledValues.put("userId", userEntity.getUserId());
            optionalPreFilledValues.put("appVersion", "3.4.4.1");
            // Order params are added only when an order number is set, and each is skipped when
            // its source is empty; e.g. type "01" with amount "500" adds the deposit label and the
            // currency symbol followed by "500".
            if (!TextUtils.isEmpty(orderNo)) {
                //当前入口为带订单
                //订单编号
                if (!TextUtils.isEmpty(orderNo))
                    optionalPreFilledValues.put("orderNo", orderNo);
                //状态
                if (!TextUtils.isEmpty(orderStatus))
                    optionalPreFilledValues.put("orderStatus", getStatusContent(orderStatus));
                //类型
                String type = getString("01".equals(orderType) ? R.string.tv_deposit : R.string.tv_withdraw);
                if (!TextUtils.isEmpty(orderType))
                    optionalPreFilledValues.put("orderType", type);
                //金额
                if (!TextUtils.isEmpty(orderAmount))
                    optionalPreFilledValues.put("orderAmount", CountryFormatUtils.getInstance().getCurrencySymbol() + orderAmount);
                //日期
                String dateString = getTransactionTime2(orderDate);
                if (!TextUtils.isEmpty(dateString))
                    optionalPreFilledValues.put("orderDate", dateString);
            }
            String userName = userEntity.getName();
            String userMobile = userEntity.getMobile();
            // The mobile field is sent as the visitor email only when it matches the email
            // pattern; otherwise an empty string is sent.
            if (!isEmail(userMobile)) {
                userMobile = "";
            }

            ChatWindowConfiguration configuration = new ChatWindowConfiguration.Builder().setLicenceNumber("YOUR_LIVECHAT_LICENCE").setGroupId(chatChannel)
                    .setVisitorName(userName).setVisitorEmail(userMobile).setCustomParams(optionalPreFilledValues).build();
            // The listener and configuration are applied only to a window that has not loaded; a
            // loaded window is just shown again.
            if (!binding.chatWindow.isChatLoaded()) {
                binding.chatWindow.setEventsListener(this);
                binding.chatWindow.init(configuration);
            }
            // Set even when chatWindow.isChatLoaded() skipped configuration, so later calls return early.
            chatWindowIsInit = true;
            binding.chatWindow.showChatWindow();
        }
        fixChatWindowEdgeToEdge();
        BaseBuried.getInstance().uploadBuried(B_TAG, B_TAG, BaseBuried.buiriedLoadComplete);
    }

    /**
     * Created by the first showOrderListDialog and reused afterwards; cancelled when the chat view
     * is shown or the activity is destroyed.
     */
    DialogOrderList dialogOrderList;

    @Override
    public void initViewData() {

    }

    @Override
    public void initViewListener() {

    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public void tokenInvalid() {

    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.cl_left_back) {
            finish();
        } else if (vId == R.id.layout_deposit_question) {
            //交易记录-充值
            reqChatOrderList("01", "");
        } else if (vId == R.id.layout_withdraw_process_question) {
            //交易记录-提现进行中
            reqChatOrderList("10", "00");
        } else if (vId == R.id.layout_withdraw_success_question) {
            //交易记录-提现成功
            reqChatOrderList("10", "01");
        } else if (vId == R.id.tv_start_chat) {
            showChatWindowView();
            //直接聊天
            openChatWindow();
        }
        // Every click is reported to analytics, including the back click that has already called
        // finish.
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    /**
     * 重新处理等级展示
     *
     * @param grade
     * @return
     */
    public String dealLevel(String grade) {
        // An empty grade yields "0" rather than a level name, and any unknown grade falls back to
        // "starter"; e.g. "7" gives "starter".
        if (TextUtils.isEmpty(grade)) {
            return "0";
        }
        if("0".equals(grade)){
            return "starter";
        }else if("1".equals(grade)){
            return "vip";
        }else if("2".equals(grade)){
            return "sVip";
        }else if ("3".equals(grade)){
            return "ssvip";
        }else {
            return "starter";
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialogOrderList != null) {
            if (dialogOrderList.isShowing()) {
                dialogOrderList.cancel();
            }
        }


    }

    /**
     * Switches from the quick-question panel to the chat view and dismisses any open order dialog;
     * it does not start the chat itself.
     */
    private void showChatWindowView() {
        if (dialogOrderList != null) {
            if (dialogOrderList.isShowing()) {
                dialogOrderList.cancel();
            }
        }
        binding.chatWindow.setVisibility(View.VISIBLE);
        binding.layoutFastQuestion.setVisibility(View.GONE);
    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void respError(Object error) {
        // A failed order list request falls back to opening the chat with whatever order fields
        // are currently set.
        if (isDestroyed() || isFinishing()) return;
        closeLoader();
        showChatWindowView();
        openChatWindow();
        String response = "";
        // Only String errors carry a reason into the report; other types report an empty one.
        if (error instanceof String) response = (String) error;
        BaseBuried.getInstance().uploadBuried("order_list", "live_chat", BaseBuried.buiriedResponse,
                "fail:" + response);
    }

    @Override
    public void respOrderListSuccess(Object data) {
        if (isDestroyed() || isFinishing()) return;
        closeLoader();
        // Data that is not a List leaves the loader closed and the quick-question panel on screen.
        if (data instanceof List) {
            List<TransationModel> orderList = (List<TransationModel>) data;
            if (orderList != null) {
                //展示dialog
                if (orderList.size() == 0) {
                    showChatWindowView();
                    openChatWindow();
                    BaseBuried.getInstance().uploadBuried("order_list", "live_chat", BaseBuried.buiriedResponse, "orderList is empty");
                    return;
                }
                showOrderListDialog(orderList);
                BaseBuried.getInstance().uploadBuried("order_list", "live_chat", BaseBuried.buiriedResponse);
            }

        }
    }

    @Override
    public void respOrderFailure(String message) {
        // Handled like respError: the user is taken to the chat without an order.
        if (isDestroyed() || isFinishing()) return;
        closeLoader();
        showChatWindowView();
        openChatWindow();
        BaseBuried.getInstance().uploadBuried("order_list", "live_chat", BaseBuried.buiriedResponse,
                "fail:" + message);
    }

    @Override
    public void respPushMessageSuccess(Object data) {
        if (isDestroyed() || isFinishing()) return;
        closeLoader();
        showChatWindowView();
        // The record is cached only when the server reports the message as sent, so later visits
        // reuse its entry and chat ids and onNewMessage skips the retry; data of another type
        // changes nothing beyond showing the chat.
        if (data instanceof UpdateOrderDetails) {
            UpdateOrderDetails entity = (UpdateOrderDetails) data;
            isSendSuccess = entity.isSendSuccess;
            liveChatInfo = entity;
            String jsonString = GsonUtil.toJsonString(entity);
            if (isSendSuccess) {
                SPUtils.putUserString("USER_SSVIP_LIVECHAT_INFO", jsonString);
            }
            BaseBuried.getInstance().uploadBuried("send_message", "live_chat", BaseBuried.buiriedResponse,
                    "success,orderNo:" + orderNo + ",response:" + jsonString);
        }
    }

    @Override
    public void respPushMessageFailure(String message) {
        // isSendSuccess is left unchanged here, so the first chat message can still trigger one
        // retry.
        if (isDestroyed() || isFinishing()) return;
        closeLoader();
        showChatWindowView();
        BaseBuried.getInstance().uploadBuried("send_message", "live_chat", BaseBuried.buiriedResponse,
                "failure,orderNo:" + orderNo + ",message:" + message);
    }

    /**
     * 判断字符串是否为邮箱格式
     */
    public static boolean isEmail(String capturePhoneBack) {
        if (capturePhoneBack == null) return false;
        String str = "[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?";
        //正则表达式
        Pattern p = Pattern.compile(str);
        //匹配
        Matcher m = p.matcher(capturePhoneBack);
        return m.matches();
    }

    /**
     * 根据订单的STATUS_STRING_ID获取对应的状态
     *
     * @return 状态
     */
    public String getStatusContent(String statusStringId) {
        // Unknown codes, e.g. "99", return an empty string.
        String statusRes = "";
        switch (statusStringId) {
            case "0":
                statusRes = MyApplication.getInstance().getResources().getString(R.string.requested);
                break;
            case "00":
                // The same code reads differently by order type: for type "10" it shows the
                // payout-in-process label, for any other type the pending label.
                if ("10".equals(orderType))
                    statusRes = MyApplication.getInstance().getResources().getString(R.string.tv_withdraw_payout_process);
                else
                    statusRes = MyApplication.getInstance().getResources().getString(R.string.tv_pending);
                break;
            case "02":
            case "05":
                statusRes = MyApplication.getInstance().getResources().getString(R.string.failed);
                break;
            case "04":
            case "06":
            case "07":
            case "09":
                if ("10".equals(orderType))
                    statusRes = MyApplication.getInstance().getResources().getString(R.string.tv_withdraw_payout_process);
                else
                    statusRes = MyApplication.getInstance().getResources().getString(R.string.tv_processing);
                break;

            case "08":
                statusRes = MyApplication.getInstance().getResources().getString(R.string.partial_success);
                break;

            case "01":
                statusRes = MyApplication.getInstance().getResources().getString(R.string.tv_success);
                break;
            case "03":
                statusRes = MyApplication.getInstance().getResources().getString(R.string.cancelled);
                break;
            default:
                break;
        }
        return statusRes;
    }

    /**
     * 处理交易时间
     */
    public String getTransactionTime2(Long longTemp) {
        String timeTemp = "";
        try {
            // Joins the date part and the time part with a space; any exception yields an empty
            // string and is passed to firebaseCrashlytics.
            String timeStr = TimeUtil.formatTimeSeconds(longTemp);
            timeTemp = timeStr + " " + TimeUtil.formatTime(longTemp);
        } catch (Exception e) {
            e.printStackTrace();
            firebaseCrashlytics(e);
        }
        return timeTemp;
    }

    public void showOrderListDialog(List<TransationModel> orderList) {
        if (dialogOrderList == null) {
            dialogOrderList = new DialogOrderList(this);
        }

        dialogOrderList.setList(orderList);
        // The click listener is replaced on each show, so it always acts on the activity's current
        // fields.
        dialogOrderList.setOnItemViewClickListener(new DialogOrderList.OnItemViewClickListener() {
            @Override
            public void onViewClick(TransationModel transationModel) {
                // Picking an order overwrites the shared order fields before openChatWindow and
                // the push read them; if the chat was already initialised, openChatWindow returns
                // early and the new order reaches only the server push.
                orderType = transationModel.getOrderType();
                orderNo = transationModel.getOrderNo();
                orderStatus = transationModel.getOrderStatus();
                orderAmount = transationModel.getApplyAmount();
                try {
                    // A date that does not parse leaves orderDate at 0.
                    orderDate = Long.parseLong(transationModel.getDate());
                } catch (Exception e) {
                    e.printStackTrace();
                    orderDate = 0L;
                }
                openChatWindow();
                pushOrderMessageToServer(true);
                BaseBuried.getInstance().uploadBuried("send_btn", "live_chat", BaseBuried.buiriedClick,
                        "orderNo:" + orderNo);
            }
        });
        dialogOrderList.showDialog();

    }

    /**
     * Sends the current order with group, level and any cached entry and chat ids. An empty order
     * number goes straight to the failure callback, which still shows the chat. isFirst picks the
     * loader and the analytics event name; retries from onNewMessage pass false and run without a
     * loader.
     */
    public void pushOrderMessageToServer(boolean isFirst) {
        if (TextUtils.isEmpty(orderNo)) {
            isNeedPushOrderMessageToServer = false;
            respPushMessageFailure("orderNo is null");
            return;
        }
        isNeedPushOrderMessageToServer = true;
        if (presenter == null) presenter = new LiveChatOrderPresenter(this);
        if (isFirst) showLoader();
        RequestUpdateChatOrder request = new RequestUpdateChatOrder(NetworkAPIConstant.getSocializeApi().updateChatOrderUrl, NetworkAPIConstant.getSocializeApi().updateChatOrderUrl);
        request.setOrderNo(orderNo);
        request.setGroupId(chatChannel);
        request.setUserLevel(userLevel);
        String loadLog = orderNo;
        if (liveChatInfo != null) {
            request.setEntryId(liveChatInfo.entryId);
            request.setChatId(liveChatInfo.chatId);
            loadLog = loadLog + ",entryId," + liveChatInfo.entryId + ",chartId," + liveChatInfo.chatId;
        }
        presenter.reqChangeChatOrder(request);
        if (isFirst)
            BaseBuried.getInstance().uploadBuried("send_message_first", "live_chat", BaseBuried.buiriedRequest, loadLog);
        else
            BaseBuried.getInstance().uploadBuried("send_message_second", "live_chat", BaseBuried.buiriedRequest, loadLog);
    }

    @Override
    public void onNewMessage(NewMessageModel message, boolean windowVisible) {
        // Only the first incoming message is examined; later ones return at once.
        if (isAlreadySend) {
            return;
        }
        // The retry happens only when an order push was started and no success has been reported;
        // e.g. if the first push failed, the first chat message resends it with isFirst false.
        if (isNeedPushOrderMessageToServer) {
            if (!isSendSuccess) {
                //存在orderNo但未发送过orderNo
                pushOrderMessageToServer(false);
            }
        }
        isAlreadySend = true;
    }

    @Override
    public void onHandleOnBackPressed() {
        // chatWindow.onBackPressed() runs before finish().
        binding.chatWindow.onBackPressed();
        finish();
    }
}
