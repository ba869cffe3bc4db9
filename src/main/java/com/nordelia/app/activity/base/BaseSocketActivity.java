/*
 * Keeps one shared server socket, reached through the SocketManage singleton, alive for an
 * activity and turns its JSON traffic into calls on abstract hooks that subclasses implement.
 * onCreate registers this activity as the manager's callback, then either resumes monitoring an
 * open connection or starts one. A main-thread Handler ticks once a second to time each connect
 * attempt against socketConnectTimeOut, and onClose uses that counter to choose which EventBus
 * code to post. After LOGIN_SUCCESS, a single-thread scheduler runs CheckHeartAndLineDataRunnable
 * every second and closes the socket when quotations and heartbeats both go stale. Outgoing
 * requests share one envelope built by paramJson, and incoming messages are routed by their
 * businessType field in onMessage.
 */
package com.nordelia.app.activity.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.device.ReqBuriedInfo;
import com.nordelia.app.activity.main.envent.EventManage;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.QuotationListBean;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.socket.SocketManage;
import com.nordelia.app.socket.listener.SocketServerCallback;
import com.nordelia.app.socket.listener.TestSocketServerCallBack;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.AppStatusManager;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.util.NetWorkUtil;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.SocketConnectSignUtils;
import com.nordelia.app.util.SocketTimeUtils;
import com.nordelia.app.util.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * socket相关
 */
public abstract class BaseSocketActivity extends BaseLandActivity
        implements View.OnClickListener, SocketServerCallback, TestSocketServerCallBack {

    /**
     * What-code of the once-a-second timer message that counts connect time on handler.
     */
    public static final int SOCKET_CONNECT_MSG = 20001;
    /**
     * Constant -1, only handed out by getFirstScreenMark.
     */
    private final long firstScreenMark = -1;
    /**
     * Sent as "version" in every chart history request, from both market and sendQuoHis.
     */
    private final String SOCKET_VERSION = "4.0";
    /**
     * What-codes for socketThreadCheckHandler: CONNECT_SOCKET runs a connect, CLOSE_SOCKET runs a
     * forced close.
     */
    private final int CONNECT_SOCKET = 1;
    private final int CLOSE_SOCKET = 2;
    /**
     * Number of one-second checker ticks skipped after the app comes back to the front, before
     * stall checks resume.
     */
    private final int MAX_BACK_TO_FRONT_DELAY_COUNT = 2;
    /**
     * Raised in onError and zeroed by a heartbeat reply, by foregrounding and whenever a connect
     * window starts or resets; it is only reported in logs.
     */
    private int connectErrorCount = 0;
    /**
     * When true, onClose posts 3000404 and resets the window instead of going down the normal
     * close path; each connect attempt sets it back to false.
     */
    private boolean isNoReconnectAuto = false;
    /**
     * Stamped by each HEARTBEAT reply and compared by the checker against the 10 s limit.
     */
    private long lastHeartResponseTime;// 最后一次心跳时间
    /**
     * Stamped by each QUOTATION push, and pushed forward by the checker when it requests a
     * heartbeat; this is the stall-detection clock.
     */
    private long lastLineResponseTime;
    /**
     * Second quotation stamp, used only to log a 10 s gap in quotations; the checker zeroes it
     * after logging.
     */
    private long lastLineResponseTime2;// 最后一次行情刷新时间
    private long lastRequestHisSendTime;// 请求历史K线(分时期货)图时 发出请求的时间
    private long lastRequestHistoryTime;// 获取历史行情点时，最后接收到点的时间
    /**
     * Created anew in startResponseTimeSchedule, then shut down and set to null in
     * stopResponseTimeSchedule.
     */
    private ScheduledExecutorService scheduledExecutorService;//定时任务 校验心跳和行情返回数据
    private CheckHeartAndLineDataRunnable checkLineAndHeartRunnable;// 检测行情和心跳
    /**
     * Length of a connect window in seconds, measured in handler ticks; resetSocketConnectTime
     * restores 15 after a setSocketConnectTimeOut change.
     */
    private long socketConnectTimeOut = 15;// socket连接总时间 15s
    /**
     * Zero means no connect window is open; connectSocketByMainThread sets it to 1 and each
     * handler tick adds one.
     */
    private int connectSocketUseTime = 0;// socket连接时间 每秒加1
    public boolean isFront = true;//是否在前台
    /**
     * Counts closes that arrive within 1 s of the previous close; more than 5 switches onClose's
     * event code to 3000409.
     */
    private int oneSecondsReConnectCount = 0; // 1秒内连续断开的次数
    /**
     * Connect-window timer, built with the constructing thread's looper. Example: a window starts
     * at 1, so after 9 ticks the counter reads 10 and 3000407 is posted; at 15 it posts 3000404,
     * drops pending connect/close messages and stops ticking.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == SOCKET_CONNECT_MSG) {
                connectSocketUseTime++;
                LogUtil.logDebugWithTag("socket_connect_debug", "handle connectSocketUseTime:" + connectSocketUseTime + "-----socketConnectTimeOut:" + socketConnectTimeOut);
                // Fires once per window, on the tenth second only.
                if (connectSocketUseTime == 10) {
                    EventBus.getDefault().post(new EventResultBean<>("handlerMessage_10s", 3000407));
                }
                if (connectSocketUseTime >= socketConnectTimeOut) { // 连接超时,取消重连接
                    EventBus.getDefault().post(new EventResultBean<>("handlerMessage_15s", 3000404));
                    // Cancels any queued CONNECT_SOCKET or CLOSE_SOCKET, so no connect starts
                    // after the window has run out.
                    if (socketThreadCheckHandler != null) {
                        socketThreadCheckHandler.removeCallbacksAndMessages(null);
                    }
                }
                // Another tick is queued only while still disconnected, so the chain stops once
                // the socket reports connected; the counter itself is cleared by
                // resetSocketConnectTime.
                if (connectSocketUseTime < socketConnectTimeOut) {
                    if (!isSocketConnect()) {
                        sendSocketConnectMsg();
                    }
                } else {
                    removeHandleMsg();
                }

            }

            return false;
        }
    });
    /**
     * Moves connect and close requests from other threads, and delayed connects, onto this
     * handler's looper. Queued connects always pass the caller "handler".
     */
    private Handler socketThreadCheckHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == CONNECT_SOCKET) {
                connectSocket("handler");
            } else if (msg.what == CLOSE_SOCKET) {
                // Reads socketCloseCaller at handling time, so a second close request sent before
                // this runs replaces the first caller's label.
                SocketManage.getInstance().forceClose("handler:" + socketCloseCaller);
            }
            return false;
        }
    });
    /**
     * Cached on first use by uploadBuriedOnline and reread only while empty.
     */
    private String gaid, deviceId, appsFlyerId;
    /**
     * Set as a side effect of getSocketSign and passed to SocketManage.connect as the token.
     */
    private String userSocketToken;
    /**
     * Stamped on each history reply and cleared when the checker starts or stops.
     */
    private long quotationAlwaysNotReceiveTime = 0;

    /**
     * 0 means "not read yet"; uploadBuriedOnline rereads the stored flag while it is still 0, and
     * 1 means tablet.
     */
    private int isPad = 0;
    /**
     * Starts at the maximum so checks run right away after creation; backgrounding sets it to 0 so
     * that two ticks pass on return before checks resume.
     */
    private int isBackToFrontDelayCount = MAX_BACK_TO_FRONT_DELAY_COUNT;
    /**
     * Time of the previous close, used to measure the 1 s gap between closes.
     */
    private long socketLastErrorTime;//最后连接错误时间
    /**
     * Cleared in onOpen and onClose.
     */
    private boolean connectTag = false;
    /**
     * Label handed to the CLOSE_SOCKET message, set right before the message is sent.
     */
    private String socketCloseCaller = "";

    /**
     * True when the last onError was a SocketTimeoutException; it makes the next connect pass true
     * as its first argument.
     */
    private boolean isSocketTimeOut = false;
    /**
     * Symbol of the last market request, appended to the "no quotation" log.
     */
    private String strSymbolBuried = "";
    /**
     * Stamped in isNormalConnect; onOpen logs the time elapsed since it.
     */
    private long startConnectTime = 0;//真正开始连接的时间

    /**
     * Set by setRetryClick; like a timeout, it makes the next connect pass true as its first
     * argument. isNormalConnect clears it.
     */
    private boolean isRetryClick = false;

    /**
     * Registers both callbacks before any connect, so events from the shared manager reach this
     * activity. If a connection already exists, it only restarts stall checking and hands a
     * heartbeat request to the manager's scheduleTask, instead of opening a new socket.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocketManage.getInstance().setCallback(this);
        SocketManage.getInstance().setTestCallback(this);

        if (SocketManage.getInstance().isConnected()) {
            startResponseTimeSchedule();
            SocketManage.getInstance().scheduleTask(new Runnable() {
                @Override
                public void run() {
                    requestHeartBeat();
                }
            });
        } else {
            connectSocket("main_init");
        }
    }

    public long getFirstScreenMark() {
        return firstScreenMark;
    }

    /**
     * Drops queued connect and close messages and stops the checker; the socket and callback
     * registration are left as they are.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (socketThreadCheckHandler != null) socketThreadCheckHandler.removeCallbacksAndMessages(null);
        stopResponseTimeSchedule();
    }

    /**
     * Runs a connect on the calling thread. It gives up, logging why, when the activity is
     * finishing or destroyed, when the app status is not 1, or when there is no network. It opens
     * a new timed window only if none is running or the last one has expired. Example: with
     * connectSocketUseTime at 7, it connects inside the current window without restarting the
     * timer or the error counters.
     */
    private void connectSocketByMainThread(String caller) {
        int appStatus = AppStatusManager.getInstance().getStatus();
        if (isDestroyed() || isFinishing() || 1 != appStatus) {
            BaseBuried.getInstance().uploadBuried("socketCheck_return", "main", BaseBuried.buiriedLoadComplete);
            return;
        }
        if (!NetWorkUtil.isNetworkAvailable()) {
            BaseBuried.getInstance().uploadBuried("socketCheck", "main", BaseBuried.buiriedRequest, "return:not network");
            return;
        }
        //重置状态
        isNoReconnectAuto = false;
        //判断连接时间是否用完
        if (connectSocketUseTime == 0) {
            // New window: the first tick is queued, and the error counters start again from zero.
            connectSocketUseTime = 1;
            sendSocketConnectMsg();
            connectErrorCount = 0;
            oneSecondsReConnectCount = 0;
        } else if (connectSocketUseTime >= socketConnectTimeOut) {
            //时间用完时
            connectSocketUseTime = 1;
            // Expired window: it restarts just like a fresh one.
            sendSocketConnectMsg();
            connectErrorCount = 0;
            oneSecondsReConnectCount = 0;
        }
        // The first connect argument asks for a forced reconnect when the last error was a timeout
        // or the user pressed retry.
        if (!isSocketConnect()) {
            String strCaller = "connect:false," + caller + ",time:" + connectSocketUseTime + ",maxTime:" + socketConnectTimeOut;
            // getSocketSign must run before the connect call because it refreshes userSocketToken,
            // which the next line passes on.
            String sign = getSocketSign();
            SocketManage.getInstance().connect((isSocketTimeOut || isRetryClick), strCaller, userSocketToken, sign, this);
        }
    }

    /**
     * 1秒后发送socket连接检测消息
     */
    private void sendSocketConnectMsg() {
        // With no network, the window is cleared rather than ticking, so the next connect starts a
        // fresh 15 s.
        if (!NetWorkUtil.isNetworkAvailable()) {
            resetSocketConnectTime();
            return;
        }
        Message message = Message.obtain();
        // Removes any tick already queued, so at most one SOCKET_CONNECT_MSG is pending.
        removeHandleMsg();
        message.what = SOCKET_CONNECT_MSG;
        handler.sendMessageDelayed(message, 1000);
    }


    /**
     * Treats close code 1002 (WebSocket protocol error) whose reason contains "401 Status line" as
     * a rejected token and hands the reason to respSocketTokenInvalid.
     */
    private void socketConnectCheckTokenInvalid(int code, String reason) {
        if (code == 1002) {
            if (!TextUtils.isEmpty(reason)) {
                if (reason.contains("401 Status line")) {
                    respSocketTokenInvalid(reason);
                    return;
                }
            }
        }
    }

    /**
     * 关闭行情和心跳校验轮询
     */
    private void stopResponseTimeSchedule() {
        // Zeroing the timestamps matters because the checker compares them only when they are
        // above 0; it then stops the executor. Any exception is sent to Crashlytics rather than
        // thrown.
        try {
            lastLineResponseTime = 0;
            lastLineResponseTime2 = 0;
            lastHeartResponseTime = 0;
            quotationAlwaysNotReceiveTime = 0;
            if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
                // shutdownNow also interrupts a check that is in progress; setting the field to
                // null lets the next start build a fresh executor.
                scheduledExecutorService.shutdownNow();
            }
            scheduledExecutorService = null;
            BaseBuried.getInstance().uploadBuried("stopHeartCheck", "main", BaseBuried.buiriedResponse);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * 创建在线信息
     *
     * @return
     */
    private String uploadBuriedOnline() {
        // Builds the online-info JSON through ReqBuriedInfo, mapping values onto its setters: sw
        // gets the ad id, url the current epoch millis, token the device id, mobileInfo the
        // AppsFlyer id, and password the Firebase id. Any exception returns null.
        try {
            ReqBuriedInfo info = new ReqBuriedInfo();
            if (TextUtils.isEmpty(gaid)) {
                gaid = Utils.getUserAdId();
            }
            info.setSw(gaid);
            info.setUrl(System.currentTimeMillis() + "");

            if (TextUtils.isEmpty(deviceId)) {
                deviceId = SPUtils.getUserString("device_A_ID", "");
            }
            // Only a stored value of 1 later yields "pad"; anything else is sent as "phone".
            if (0 == isPad) {
                isPad = SPUtils.getUserInt("device_IS_PAD", 0);
            }

            if (TextUtils.isEmpty(appsFlyerId)) {
                appsFlyerId = SPUtils.getUserString("AppFlyerId", "");
            }

            String msg = EventManage.getInstance().getFireBaseId();

            info.setTerminal(isPad == 1 ? "pad" : "phone");
            info.setToken(deviceId);//设备号
            info.setMobileInfo(appsFlyerId);//AppFlyer ID
            info.setPassword(msg);//fbid
            return GsonUtil.toJsonString(info);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 发送埋点在线信息
     */
    protected void buriedInfoSend() {
        // Builds the payload on an io thread and sends it on the main thread. It does nothing if
        // the socket is already down.
        if (!SocketManage.getInstance().isConnected()) return;
        try {
            Observable.create(new ObservableOnSubscribe<JSONObject>() {
                @Override
                public void subscribe(ObservableEmitter<JSONObject> emitter) throws Exception {
                    JSONObject jsonObject = new JSONObject();
                    String infoString = uploadBuriedOnline();
                    // If the info could not be built, nothing is emitted and no message goes out.
                    if (TextUtils.isEmpty(infoString)) return;
                    jsonObject.put("buriedInfo", infoString);
                    emitter.onNext(paramJson("BURY_POINT", jsonObject));
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<JSONObject>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            try {
                                // Checks the connection again because it may have closed while the
                                // payload was being built.
                                if (SocketManage.getInstance().isConnected())
                                    SocketManage.getInstance().sendMessage(jsonObject);
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }

    }

    public boolean isNoReconnectAuto() {
        return isNoReconnectAuto;
    }

    /**
     * Turning auto-reconnect off also zeroes the window counter, so the next
     * connectSocketByMainThread opens a fresh window.
     */
    public void setIsNoReconnectAuto(boolean isNoReconnectAuto) {
        if (isNoReconnectAuto) connectSocketUseTime = 0;
        this.isNoReconnectAuto = isNoReconnectAuto;
    }

    /**
     * 前后台切换
     *
     * @param isOnFront
     */
    public void setAppIsOnFront(boolean isOnFront) {
        // Coming to the front clears the error count. Going to the back zeroes the delay counter,
        // which the checker then counts back up over two ticks once isFront is true again.
        if (isOnFront) {
            connectErrorCount = 0;
        } else {
            isBackToFrontDelayCount = 0;
        }
        isFront = isOnFront;
    }

    public void setRetryClick(boolean isRetryClick) {
        this.isRetryClick = isRetryClick;
    }

    /**
     * Takes effect for the current window; resetSocketConnectTime puts it back to 15.
     */
    public void setSocketConnectTimeOut(long socketConnectTimeOut) {
        this.socketConnectTimeOut = socketConnectTimeOut;
    }

    /**
     * 关闭socket连接
     *
     * @param caller 调用者
     */
    protected void closeConnectSocket(String caller) {
        // Closes at once on the main looper, or when there is no handler. From any other thread it
        // posts CLOSE_SOCKET with the caller stored in socketCloseCaller.
        if (socketThreadCheckHandler == null || Looper.getMainLooper() == Looper.myLooper()) {
            SocketManage.getInstance().forceClose(caller);
        } else {
            socketCloseCaller = caller;
            socketThreadCheckHandler.sendEmptyMessage(CLOSE_SOCKET);
        }
    }

    /**
     * 连接socket
     *
     * @param caller
     */
    public void connectSocket(String caller) {
        // Same as a zero-delay connect.
        connectSocket(caller, 0);
    }

    public void connectSocket(String caller, long delay) {
        // Only a zero delay on the main looper connects inline. Any delay, or a call from another
        // thread, goes through CONNECT_SOCKET, and that path loses the caller label.
        if (delay == 0 && (socketThreadCheckHandler == null || Looper.getMainLooper() == Looper.myLooper()))
            connectSocketByMainThread(caller);
        else
            socketThreadCheckHandler.sendEmptyMessageDelayed(CONNECT_SOCKET, delay);
    }

    public long getLastRequestHisSendTime() {
        return lastRequestHisSendTime;
    }

    public void setLastRequestHisSendTime(long lastRequestHisSendTime) {
        this.lastRequestHisSendTime = lastRequestHisSendTime;
    }

    public long getLastRequestHistoryTime() {
        return lastRequestHistoryTime;
    }

    public void setLastRequestHistoryTime(long lastRequestHistoryTime) {
        this.lastRequestHistoryTime = lastRequestHistoryTime;
    }

    /**
     * 获取价格和时间
     */
    protected void getProductsCurrentPriceAndTime(String symbols) {
        // Sends QUOTATION_TRADE for the given symbols string. It is dropped silently when
        // disconnected or when building the JSON fails.
        if (!SocketManage.getInstance().isConnected()) return;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("symbols", symbols);
            JSONObject param = paramJson("QUOTATION_TRADE", jsonObject);
            SocketManage.getInstance().sendMessage(param);
        } catch (Exception e) {
        }
    }

    /**
     * 获取socket sign相关
     */
    public String getSocketSign() {
        // Builds the connect URL: the base WebSocket URL followed by userId, sign, accountNumber,
        // an optional clientId, isActual and authVersion=2. Example: user 42 on account type "0"
        // ends with "clientId=42&isActual=1&authVersion=2". With no user entity, the token lookup
        // throws and the method returns "".
        try {
            UserEntity user = UserManager.getInstance().getUserEntity();
            String clientId = user == null ? null : String.valueOf(user.getUserId());
            userSocketToken = user.getJavaToken();
            String accountNumber = user.getMobile();
            String userId = user.getUserId() + "";
            // The sign is computed from the user's token and mobile number.
            String sign = SocketConnectSignUtils.getInstance().getSign(userSocketToken, accountNumber);
            // Account type "0" maps to isActual=1; every other type maps to 0.
            String isActual = "0".equals(getCurrentUserType()) ? "1" : "0";

            StringBuilder sb = new StringBuilder();
            sb.append(NetworkAPIConstant.getWebSocketUrl());
            sb.append("userId=" + userId);
            sb.append("&");
            sb.append("sign=" + sign);
            sb.append("&");
            sb.append("accountNumber=" + accountNumber);

            if (!TextUtils.isEmpty(clientId)) {
                sb.append("&");
                sb.append("clientId=");
                sb.append(clientId);
            }
            sb.append("&").append("isActual=").append(isActual).append("&");
            sb.append("authVersion=").append(2);
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Order on login: choose the product first, then request its chart history, then announce the
     * account type.
     */
    protected void initSocketRequest(String productName, String productId, int type) {
        selectProduct(productName, productId);
        market(productName, productId, type);
        switchAccount(getCurrentUserType());
    }

    /**
     * Connection callback: clears the forced-reconnect reasons and starts the open-time stopwatch.
     */
    @Override
    public void isNormalConnect() {
        isRetryClick = false;
        isSocketTimeOut = false;
        startConnectTime = System.currentTimeMillis();
    }

    public boolean isSocketConnect() {
        return SocketManage.getInstance().isConnected();
    }

    /**
     * 1实时  k线
     */
    public void market(String productName, String productId, int type) {
        // Requests the first page of chart history. Type 1 (point chart) is sent as interval 3;
        // any other type is sent unchanged, so type 5 is sent as 5. The mark is -1, unlike the
        // timestamp marks used for paging in sendQuoHis.
        if (!SocketManage.getInstance().isConnected()) {
            BaseBuried.getInstance().uploadBuried("chart_data_return", "main", BaseBuried.buiriedRequest, "socket_is_close");
            return;
        }
        int interval = 1;
        if (1 == type) { // 点图
            interval = 3;
        } else {
            interval = type;
        }

        try {
            strSymbolBuried = productName;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("symbol", productName);
            jsonObject.put("productId", productId);
            jsonObject.put("interval", interval);
            jsonObject.put("version", SOCKET_VERSION);
            JSONObject param = null;

            // Chart type 1 uses QUOTATION_HIS; every other chart type uses QUOTATION_K_HIS.
            // onMessage applies the same split to the replies.
            if (getChartType() != 1)
                param = paramJson("QUOTATION_K_HIS", jsonObject, -1);
            else
                param = paramJson("QUOTATION_HIS", jsonObject, -1);

            SocketManage.getInstance().sendMessage(param);
            // Resets the paging marker for the new product's history.
            lastRequestHistoryTime = 0;
            SocketTimeUtils.getInstance().recordHit(productName);
            BaseBuried.getInstance().uploadBuried("chart_data", "main", BaseBuried.buiriedRequest, productName);
        } catch (Exception e) {
        }
    }

    @Override
    public void onStartConnect(String currentConnectCaller) {
        BaseBuried.getInstance().uploadBuried("socketPreConnect", "main", BaseBuried.buiriedResponse, currentConnectCaller);
    }

    @Override
    public void onOpen(String currentConnectCaller, int status) {
        connectTag = false;
        BaseBuried.getInstance().uploadBuried("socket_open", "main", BaseBuried.buiriedResponse, currentConnectCaller + status + ",time:" + (System.currentTimeMillis() - startConnectTime));

    }

    /**
     * Parses each frame and dispatches it on businessType. A frame without "status" throws from
     * getString and is only logged by the catch; a frame without businessType is ignored.
     */
    @Override
    public void onMessage(String contentMsg) {
        try {
            JSONObject object = new JSONObject(contentMsg);
            String status = object.getString("status");
            if (!object.has("businessType")) return;
            String businessType = object.getString("businessType");
            // Heartbeat replies prove the link is alive: they clear errors and feed the checker's
            // 10 s rule.
            if ("HEARTBEAT".equals(businessType)) {//心跳返回
                connectErrorCount = 0;
                lastHeartResponseTime = System.currentTimeMillis();
                return;
            } else if ("PRODUCT_CHOOSE".equals(businessType)) {//品类选择
                return;
            } else if ("QUOTATION_HIS".equals(businessType)) {//历史链接返回
                // Closes the timing that market opened; toString() here is the activity's.
                SocketTimeUtils.getInstance().reportAndReset("QUOTATION_LIST", toString());
                quotationAlwaysNotReceiveTime = System.currentTimeMillis();
                // A history reply is passed on only when it matches the current chart type, so a
                // reply for a chart the user has left is dropped.
                if (getChartType() == 1) {
                    socketQuotationList(contentMsg);
                }
                return;
            } else if ("QUOTATION_K_HIS".equals(businessType)) {//历史链接返回
                SocketTimeUtils.getInstance().reportAndReset("QUOTATION_CANDLE_HIS", toString());
                quotationAlwaysNotReceiveTime = System.currentTimeMillis();
                if (getChartType() != 1) {
                    socketQuotationList(contentMsg);
                }
                return;
            } else if ("USER_CHANGE".equals(businessType)) {//切换账号
                return;
            } else if ("CONNECT_ERROR".equals(businessType)) {//错误返回
                // The server's error frame only forces a close; what happens next is decided in
                // onClose.
                closeConnectSocket("msg:connect error");
                return;
            } else if ("QUOTATION".equals(businessType)) {// Socket 行情推送
                // Refreshes both quotation clocks before the subclass handles the push.
                lastLineResponseTime = System.currentTimeMillis();
                lastLineResponseTime2 = System.currentTimeMillis();
                respSocketQuotation(contentMsg);
            } else if ("SETTLEMENT".equals(businessType)) {//结算推送
                respSocketSettlement(contentMsg);
                return;
            } else if ("DEPOSIT_RESULT".equals(businessType)) {//充值成功
                // Only status "0" raises event 1004.
                if (status.equals("0")) {
                    EventBus.getDefault().post(new EventResultBean(contentMsg, 1004));
                    BaseBuried.getInstance().uploadBuried("socketMsg", "main", BaseBuried.buiriedResponse, "deposit:" + contentMsg);
                }
                return;
                //token失效
            } else if ("ANOTHER_LOGIN".equals(businessType) || "LOGIN_FAIL".equals(businessType)) {
                // Either another device logged in or the login was refused; both go to the
                // token-invalid hook.
                respSocketTokenInvalid(contentMsg);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BaseBuried.getInstance().uploadBuried("logOut", "main", BaseBuried.buiriedResponse, "socket_msg:LoginFail");
                    }
                });
                return;
                //登录成功
            } else if ("LOGIN_SUCCESS".equals(businessType)) {
                LogUtil.log("------socket connect success--------");
                // A successful login ends the connect window, which stops the ticks, and then
                // starts stall checking and heartbeats.
                resetSocketConnectTime();
                startResponseTimeSchedule();
                SocketManage.getInstance().scheduleTask(new Runnable() {
                    @Override
                    public void run() {
                        requestHeartBeat();
                    }
                });
                String productName = getSelectedProduct();
                String productId = getSelectedProductId();
                // With a remembered product it resubscribes; with none it calls
                // restartWithNoneParam.
                if (!TextUtils.isEmpty(productName)) {
                    initSocketRequest(productName, productId, getInterval());
                } else {
                    restartWithNoneParam();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BaseBuried.getInstance().uploadBuried("socketMsg", "main", BaseBuried.buiriedLoadComplete, "login_success");
                    }
                });
                updateLocKAmount(true);
                return;

            } else if ("DEPOSIT_PUSH".equals(businessType)) {// 入金推送
                // Passed to the main thread because EventManage receives this activity as an
                // argument.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventManage.getInstance().sendDepositGpEvent(BaseSocketActivity.this, contentMsg);
                    }
                });
                return;
            } else if ("NEWS_PUSH".equals(businessType)) {// 快讯推送
                newsPush(contentMsg);
                return;
            } else if ("PRODUCT_PUSH".equals(businessType)) {
                respSocketProductPush(contentMsg);
                return;
            } else if ("WITHDRAWAL_RESULT".equals(businessType)) {
                withdrawResultPush(contentMsg);
                return;
            } else if ("ORDER_PROPORTION_PUSH".equals(businessType)) {
                sendProportion(contentMsg);
                return;
            } else if ("AF_INFO_CHANGE".equals(businessType)) {
                afInfoChange(contentMsg);
                return;
            }

        } catch (Exception e) {
            BaseBuried.getInstance().uploadBuried("socketMsg", "main", BaseBuried.buiriedLoadComplete, "err:" + e.getLocalizedMessage());
        }
    }

    /**
     * Stops the checker and the manager's scheduled task, and closes again if the manager still
     * reports connected. Then it picks an event: 3000404 and a reset if the window has expired or
     * auto-reconnect is off; a reset with no event when in background; otherwise 3000406, or
     * 3000409 once closes keep arriving within 1 s of each other.
     */
    @Override
    public void onClose(int code, String reason, boolean remote) {
        connectTag = false;
        stopResponseTimeSchedule();
        SocketTimeUtils.getInstance().reportAndReset("onClose", toString());
        SocketManage.getInstance().stopScheduledTask();
        if (SocketManage.getInstance().isConnected())
            closeConnectSocket("onClose callback");
        BaseBuried.getInstance().uploadBuried("socketClose", "main", BaseBuried.buiriedResponse, "isFront:" + isFront + ",timeout:" + isSocketTimeOut + ",maxErrorTime:" + connectErrorCount + ",code:" + code + ",remote:" + remote + ",reason:" + reason);
        // Checked before the reconnect decision, so a rejected token is reported even when the
        // window has run out.
        socketConnectCheckTokenInvalid(code, reason);
        if (connectSocketUseTime >= socketConnectTimeOut || isNoReconnectAuto) {
            EventBus.getDefault().post(new EventResultBean("onClose", 3000404));
            resetSocketConnectTime();
            return;
        }

        if (!isFront) {
            resetSocketConnectTime();
            BaseBuried.getInstance().uploadBuried("noReconnect", "main", BaseBuried.buiriedResponse, "isFront:" + isFront + ",socketConnectErrorTimes:" + connectErrorCount);
            return;
        }
        // The very first close counts as rapid, because the gap from the stamp just set is 0.
        // Example: six closes, each within 1 s of the last, push the count to 6, so 3000409 is
        // posted.
        if (socketLastErrorTime <= 0) {
            socketLastErrorTime = System.currentTimeMillis();
        }
        if (socketLastErrorTime > 0) {
            if ((System.currentTimeMillis() - socketLastErrorTime) > 1000) {
                oneSecondsReConnectCount = 0;
            } else {
                oneSecondsReConnectCount++;
            }
        }
        socketLastErrorTime = System.currentTimeMillis();
        if (oneSecondsReConnectCount > 5) {
            EventBus.getDefault().post(new EventResultBean("socket is close:" + code, 3000409));
        } else {
            EventBus.getDefault().post(new EventResultBean("socket is close:" + code, 3000406));
        }

    }

    @Override
    public void onError(Exception ex) {
        isSocketTimeOut = ex instanceof SocketTimeoutException;
        connectErrorCount++;
        BaseBuried.getInstance().uploadBuried("socketError,isTimeOut:" + isSocketTimeOut, "main", BaseBuried.buiriedLoadComplete, ex.getLocalizedMessage());
        closeConnectSocket("callback:onError,isTimeOut:" + isSocketTimeOut);
    }

    @Override
    public void onForceCloseSocket(String caller) {
        BaseBuried.getInstance().uploadBuried("preCloseSocket", "main", BaseBuried.buiriedResponse, caller);
    }

    @Override
    public void onExceptionStr(String str) {
        BaseBuried.getInstance().uploadBuried("socketException", "main", BaseBuried.buiriedResponse, str);
    }

    @Override
    public void onBuriedInfo(String info) {
        BaseBuried.getInstance().uploadBuried("old_socket", "main", BaseBuried.buiriedResponse, info);
    }

    /**
     * Cancels only the connect-window tick; socketThreadCheckHandler messages are untouched.
     */
    public void removeHandleMsg() {
        if (null != handler && handler.hasMessages(SOCKET_CONNECT_MSG)) {
            handler.removeMessages(SOCKET_CONNECT_MSG);
        }
    }

    /**
     * HEARTBEAT has no data part; the reply stamps lastHeartResponseTime in onMessage.
     */
    protected void requestHeartBeat() {//请求心跳
        try {
            if (!SocketManage.getInstance().isConnected()) return;
            JSONObject param = paramJson("HEARTBEAT", null);
            SocketManage.getInstance().sendMessage(param);
        } catch (Exception e) {
        }
    }

    /**
     * Ends the connect window: stops ticks, restores the 15 s budget, zeroes the counters and
     * drops queued connect/close messages.
     */
    public void resetSocketConnectTime() {
        removeHandleMsg();
        socketConnectTimeOut = 15;
        connectSocketUseTime = 0;
        connectErrorCount = 0;
        oneSecondsReConnectCount = 0;
        if (socketThreadCheckHandler != null)
            socketThreadCheckHandler.removeCallbacksAndMessages(null);
    }

    /**
     * PRODUCT_CHOOSE asks for the product's quotations, with isAllQuotation "1"; onMessage ignores
     * the reply.
     */
    protected void selectProduct(String productName, String productId) {
        if (!SocketManage.getInstance().isConnected()) return;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("symbol", productName);
            jsonObject.put("productId", productId);
            jsonObject.put("isAllQuotation", "1");
            JSONObject param = paramJson("PRODUCT_CHOOSE", jsonObject);
            SocketManage.getInstance().sendMessage(param);
            BaseBuried.getInstance().uploadBuried("product_choose", "main", BaseBuried.buiriedResponse, "symbol:" + productName + ",productId:" + productId);
        } catch (Exception e) {
        }
    }

    /**
     * 请求历史链接数据
     *
     * @param productName
     * @param productId
     * @param type
     * @param startTime
     */
    public void sendQuoHis(String productName, String productId, int type, long startTime) {
        // Pages older history from startTime. Unlike market, type is sent as given, so type 1
        // stays 1 here. The mark is the current time.
        if (!SocketManage.getInstance().isConnected()) return;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("symbol", productName);
            jsonObject.put("interval", type);
            jsonObject.put("startTime", startTime);
            jsonObject.put("productId", productId);
            jsonObject.put("version", SOCKET_VERSION);
            JSONObject param = null;
            if (getChartType() != 1)
                param = paramJson("QUOTATION_K_HIS", jsonObject);
            else
                param = paramJson("QUOTATION_HIS", jsonObject);
            SocketManage.getInstance().sendMessage(param);
            BaseBuried.getInstance().uploadBuried("chart_his", "main", BaseBuried.buiriedRequest);
        } catch (Exception e) {

        }
    }

    /**
     * Replaces any running executor and zeroes the clocks, so no stall is judged until both a
     * quotation and a heartbeat have arrived. The runnable is created once and reused, and runs
     * every second with no initial delay.
     */
    protected void startResponseTimeSchedule() {
        if (scheduledExecutorService != null) {
            if (!scheduledExecutorService.isShutdown())
                scheduledExecutorService.shutdownNow();
            scheduledExecutorService = null;
        }
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        //初始化行情和心跳时间
        lastHeartResponseTime = 0;
        lastLineResponseTime = 0;
        lastLineResponseTime2 = 0;
        quotationAlwaysNotReceiveTime = 0;
        try {
            if (null == checkLineAndHeartRunnable) {
                checkLineAndHeartRunnable = new CheckHeartAndLineDataRunnable();
            }
            scheduledExecutorService.scheduleWithFixedDelay(checkLineAndHeartRunnable, 0, 1, TimeUnit.SECONDS);
            BaseBuried.getInstance().uploadBuried("startHeartCheck", "main", BaseBuried.buiriedRequest);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * 切换账号
     */
    protected void switchAccount(String newType) {//USER_CHANGE  切换账号
        // Builds the USER_CHANGE envelope by hand because its data carries the sign and a
        // clientId. Unlike getSocketSign, the clientId comes from the simulate user. org.json
        // drops a key put with a null value, so clientId is left out when there is no simulate
        // user. Online info is sent afterwards.
        try {
            if (!SocketManage.getInstance().isConnected()) return;
            UserEntity user = UserManager.getInstance().getUserEntity();
            JSONObject dataJson = new JSONObject();
            String javaToken = user.getJavaToken();

            String accountNumber = user.getMobile();//手机号
            String userId = user.getUserId() + "";//用户id
            String sign = SocketConnectSignUtils.getInstance().getSign(javaToken, accountNumber);
            UserEntity proxyUser = UserManager.getInstance().getSimulateEntity();
            String clientId = proxyUser == null ? null : String.valueOf(proxyUser.getUserId());
            String isActual = "0".equals(newType) ? "1" : "0";
            dataJson.put("accountNumber", accountNumber);
            dataJson.put("userId", userId);
            dataJson.put("businessType", "USER_CHANGE");
            dataJson.put("mark", System.currentTimeMillis());

            JSONObject param = new JSONObject();
            param.put("userId", userId);
            param.put("accountNumber", accountNumber);
            param.put("sign", sign);
            param.put("clientId", clientId);
            param.put("isActual", isActual);
            dataJson.put("data", param);
            SocketManage.getInstance().sendMessage(dataJson);
            buriedInfoSend();

        } catch (Exception e) {
        }
    }

    /**
     * Envelope whose mark is the current epoch millis.
     */
    private JSONObject paramJson(String businessType, JSONObject data) throws Exception {
        return paramJson(businessType, data, System.currentTimeMillis());
    }

    /**
     * Common envelope of accountNumber, userId, businessType and mark. Example: ("HEARTBEAT",
     * null) has no "data" key, because a null or empty data object is left out. A missing user
     * entity throws, and the callers catch it.
     */
    private JSONObject paramJson(String businessType, JSONObject data, long mark) throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("accountNumber", UserManager.getInstance().getUserEntity().getMobile());
        jsonObject.put("userId", UserManager.getInstance().getUserEntity().getUserId());
        jsonObject.put("businessType", businessType);
        jsonObject.put("mark", mark);
        if (null != data && data.length() != 0)
            jsonObject.put("data", data);
        return jsonObject;
    }

    /**
     * 校验心跳和行情
     */
    public class CheckHeartAndLineDataRunnable implements Runnable {

        /**
         * Runs on the scheduler thread every second, only while connected and in front; a
         * finishing activity stops the scheduler. If quotations are over 2 s old and heartbeats
         * over 10 s old, it closes the socket. If quotations are stale but the heartbeat is fresh,
         * it moves the quotation clock to now and asks for a heartbeat. Example: last quote at 0
         * s, last heartbeat at -3 s and no replies: heartbeats go out at 3 s and 6 s, and at 9 s
         * the 12 s-old heartbeat triggers the close.
         */
        @Override
        public void run() {
            if (!isSocketConnect()) return;
            if (isFront) { //只有在前台时检测
                if (isDestroyed() || isFinishing()) {
                    stopResponseTimeSchedule();
                    return;
                }
                //打开app和恢复从后台打开延时一点，等转到前台重置时间后再检测
                if (isBackToFrontDelayCount < MAX_BACK_TO_FRONT_DELAY_COUNT) {
                    // Skips this tick; two skipped ticks give the front-switch time to reset
                    // before checking.
                    isBackToFrontDelayCount = isBackToFrontDelayCount + 1;
                    return;
                }

                // Both clocks must have been stamped since the last start, so checking waits for
                // the first heartbeat and the first quotation.
                if (lastLineResponseTime > 0 && lastHeartResponseTime > 0) {
                    long nowTime = System.currentTimeMillis();
                    long subQuotation = nowTime - lastLineResponseTime;
                    long subHeart = nowTime - lastHeartResponseTime;
                    //上次的行情时间和现在超过2秒 且 上次心跳和现在超过10秒
                    if (subQuotation > 2 * 1000 && subHeart > 10 * 1000) {
                        if (SocketManage.getInstance().isConnected()) {
                            closeConnectSocket("limit subQuotation:" + subQuotation + ",subHeart:" + subHeart);
                        }
                    } else if (subQuotation > 2 * 1000 && subHeart <= 10 * 1000) {
                        // Moving this clock forward gives the heartbeat 2 s to arrive before
                        // quotations are judged again.
                        lastLineResponseTime = System.currentTimeMillis();
                        requestHeartBeat();
                    }
                }
                // Logs a 10 s quotation gap once, then zeroes the clock so the log repeats only
                // after a new quotation.
                if (lastLineResponseTime2 > 0 && System.currentTimeMillis() - lastLineResponseTime2 > 10 * 1000) {
                    BaseBuried.getInstance().uploadBuried("HeartCheck", "main", BaseBuried.buiriedLoadComplete, "no quotation:" + ",dexTime:" + (System.currentTimeMillis() - lastLineResponseTime2) + strSymbolBuried);
                    lastLineResponseTime2 = 0;
                }
            }
        }
    }

    /**
     * 提现结果推送
     *
     * @param contentMsg
     */
    public abstract void withdrawResultPush(String contentMsg);

    /**
     * 社交订单比例大小通知
     *
     * @param resp
     */
    public abstract void sendProportion(String resp);

    /**
     * An empty result at LOGIN_SUCCESS makes restartWithNoneParam run instead of
     * initSocketRequest.
     */
    public abstract String getSelectedProduct();

    public abstract String getSelectedProductId();

    /**
     * Passed to market as its type, where 1 turns into interval 3.
     */
    public abstract int getInterval();

    /**
     * Chart type 1 selects QUOTATION_HIS for requests and replies; any other value selects
     * QUOTATION_K_HIS.
     */
    public abstract int getChartType();

    /**
     * 重启没有商品参数 当前产品为空时
     */
    public abstract void restartWithNoneParam();

    /**
     * 分时推送更新数据回调
     */
    public abstract void respSocketQuotation(String quotation);

    /**
     * 点线数据收到
     */
    public abstract void socketQuotationList(String content);

    /**
     * 点线数据回调
     *
     * @param content
     */
    public abstract void respSocketQuotationList(QuotationListBean content);

    /**
     * 用户已在别的设备登录或token失效回调
     */
    public abstract void respSocketTokenInvalid(String quotation);

    /**
     * 产品推送
     */
    public abstract void respSocketProductPush(String content);

    /**
     * 结算推送
     */
    public abstract void respSocketSettlement(String content);

    /**
     * 快讯推送
     */
    public abstract void newsPush(String content);

    /**
     * 当前用户类型
     */
    public abstract String getCurrentUserType();

    /**
     * 用户开关启动事件
     */
    public abstract void updateLocKAmount(boolean open);

    /**
     * AF信息变更推送
     *
     * @param content
     */
    public abstract void afInfoChange(String content);


}
