/*
 * A process-wide singleton that owns one MyWebSocketClient at a time and runs connection work on a
 * single-thread executor. connect skips a call that comes within timeoutMs of a pending one.
 * Otherwise it decides whether the client and executor must be replaced, marking that by clearing
 * connectKey, and connectInternal then builds or reuses a client and connects or reconnects it by
 * ready state. forceClose closes an open socket and arms a main-thread check that reports a forced
 * close if the socket is still not open timeoutMs later. The client calls reset on every forwarded
 * event, which clears the pending-connect, forced-close and check state.
 */
package com.nordelia.app.socket;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.socket.listener.SocketServerCallback;
import com.nordelia.app.socket.listener.TestSocketServerCallBack;

import java.net.URI;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.java_websocket.enums.ReadyState;
import org.json.JSONObject;

public class SocketManage {
    public final String tag = "SocketManage";
    private static SocketManage instance;
    private MyWebSocketClient client;
    private URI uri;
    //连接超时
    private int timeoutMs = 3000;

    /**
     * True from connect until reset, a failed connect, an error, or finding the socket already
     * open; while true, calls within timeoutMs are rejected.
     */
    private boolean connecting = false;

    private ExecutorService executor;
    /**
     * Set only when forceClose closes an open socket, and cleared by reset; the broken check
     * treats it as a close that never completed.
     */
    private boolean forcedClose = false;


    /**
     * Time in milliseconds of the last accepted connect; 0 after reset, which makes the next
     * elapsed time large enough to pass the window.
     */
    private long lastConnectTime = 0L;
    private Handler handler;

    private CheckSocketBrokenRunnable brokenChecker;

    private ScheduledExecutorService scheduler;

    /**
     * The time argument of the connect that built the current client. An empty value forces a new
     * client and a new executor on the next connect.
     */
    private String connectKey; // 当前连接的配置key
    private Runnable scheduledTask; // 定时任务

    private SocketManage() { }

    public static SocketManage getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (SocketManage.class) {
                if (instance == null) {
                    instance = new SocketManage();
                }
            }
        }
        return instance;
    }

    /**
     * 创建新的Socket连接
     */
    private void createClient(String time, String clientUrl, SocketServerCallback callback) {
        // A null URL leaves everything unchanged. If no client exists yet, the next
        // client.setCallback in connectInternal throws, and its catch reports that through
        // onExceptionStr.
        if (clientUrl == null) {
            return;
        }
        uri = URI.create(clientUrl);
        connectKey = time;

        if (client != null) {
            // The old client's callback is cleared before close, so its close or error events are
            // not forwarded and do not reset this manager's new connection state.
            client.setCallback(null);
            client.stopConnectionLostTimer();
            client.close();
        }
        client = new MyWebSocketClient(uri, 3000);
        // A value of 0 turns off the library's ping-based lost-connection detection for this
        // client.
        client.setConnectionLostTimeout(0);
        client.setCallback(callback);
    }

    /**
     * 发送消息
     */
    public void sendMessage(JSONObject object) {
        // Null or empty objects are dropped, and so are messages sent while the socket is not
        // open; nothing is queued.
        if(object == null || object.length() == 0) {
            return;
        }
        if (client != null && client.isOpen()) {
            new StringBuilder().append(tag).append(" send content:***********\n").append(object.toString()).append("\n***********");
            client.send(object.toString());
        }
    }

    /**
     * 检查是否疑似卡死连接
     */
    private class CheckSocketBrokenRunnable implements Runnable {
        @Override
        public void run() {
            // Runs on the main looper timeoutMs after forceClose. If the socket is still not open
            // and reset has not cleared forcedClose, no close event arrived, so state is cleared
            // and the callback is told.
            if (isConnected()) {
                return;
            }

            // 检查是否存在卡死的连接
            if (forcedClose && client != null) {
                // 重置所有状态
                connectKey = "";
                reset();
                // 通知回调连接已断开
                if (client.getCallback() != null) {
                    if (client.getCallback() != null) {
                        client.getCallback().onForceCloseSocket("close timeout so forceClose");
                    }
                    if (client.getCallback() != null) {
                        // Synthetic close with code -2 and remote false, reported after
                        // onForceCloseSocket, so the listener can treat the socket as gone.
                        client.getCallback().onClose(-2,"socket is broken",false);
                    }
                }
            }
        }
    }

    /**
     * 设置检测连接是否异常的Runnable
     */
    private void scheduleBrokenCheck() {
        // 确保取消任何已存在的检测任务
        cancelBrokenCheck();

        // 创建新的检测任务
        if (handler == null) {
            // Posted to the main looper, so the check runs on the main thread while connecting
            // runs on the executor thread.
            handler = new Handler(Looper.getMainLooper());
        }

        if (brokenChecker == null) {
            brokenChecker = new CheckSocketBrokenRunnable();
        }

        // timeoutMs毫秒后开始检测
        if (handler != null) {
            // Only one check is pending at a time, because any earlier one was removed above.
            handler.postDelayed(brokenChecker, timeoutMs);
        }

    }

    /**
     * 取消检测连接是否异常的Runnable
     */
    private void cancelBrokenCheck() {
        try {
            if (brokenChecker != null && handler != null) {
                handler.removeCallbacks(brokenChecker);
            }

            // Both are nulled, so the next scheduleBrokenCheck creates a fresh handler and
            // checker.
            handler = null;
            brokenChecker = null;
        } catch (Exception e) {

        }

    }

    /**
     * 强制关闭Socket连接
     */
    public void forceClose(String type) {
        // Only an open socket is closed and checked later. Otherwise the ready state is reported,
        // so type "x" on a closed socket gives "x,false:CLOSED" and nothing closes.
        try {
            if (this.client != null) {
                SocketServerCallback serverCallback = client.getCallback();
                if (this.client.isOpen()) {
                    if (serverCallback != null) {
                        serverCallback.onForceCloseSocket(type + ",true");
                    }
                    // 设置强制关闭标志
                    forcedClose = true;

                    // 启动关闭超时检测
                    scheduleBrokenCheck();

                    this.client.stopConnectionLostTimer();
                    this.client.close();

                } else {
                    if (serverCallback != null) {
                        serverCallback.onForceCloseSocket(type + ",false:" + this.client.getReadyState());
                    }
                }

            }

            // 停止任务
            stopScheduledTask();

        }catch (Exception  e) {
            if (this.client != null && this.client.getCallback() != null)
                this.client.getCallback().onExceptionStr(type + ",closeConnect:" + e.getLocalizedMessage());
        }

    }

    /**
     * 停止执行器
     */
    public void stopScheduledTask() {
        if (scheduler != null && !scheduler.isShutdown()) {
            // shutdownNow also interrupts a task that is running; the field is then nulled so
            // scheduleTask starts fresh.
            scheduler.shutdownNow();
        }
        scheduler = null;
    }

    /**
     * 统一的连接方法，决定是否需要创建新连接
     */
    public void connect(boolean isOperable, String tag, String time, String clientUrl, SocketServerCallback callback) {
        // Example with timeoutMs 3000: a call 1200 ms after the last accepted one while connecting
        // is true is rejected; at 3500 ms it proceeds and clears connectKey, because the earlier
        // attempt counts as stale.
        try {
            long timeConsuming = System.currentTimeMillis() - lastConnectTime;
            if (callback != null) callback.onStartConnect(tag + ",subT:" + timeConsuming + "las:" + lastConnectTime);

            // 防止重复连接
            if (connecting && timeConsuming < timeoutMs) {
                if (callback != null) callback.onStartConnect("intercept:true:" + lastConnectTime + "dex:" + timeConsuming);
                return;
            }
            if (callback != null) callback.isNormalConnect();

            if (callback != null) callback.onStartConnect("pre_connect:" + connecting + lastConnectTime + "dex:" + timeConsuming);
            if (connecting) {
                connectKey = "";
            }
            lastConnectTime = System.currentTimeMillis();
            connecting = true;

            // 判断是否需要重新创建客户端
            if (client != null) {
                // A client that is closing, or that has a socket but never connected, is replaced
                // rather than connected again, because the key is cleared.
                if (client.getReadyState() == ReadyState.CLOSING) {
                    connectKey = "";
                    if (callback != null) callback.onStartConnect("socket is CLOSING,need create new");
                } else if (client.getReadyState() == ReadyState.NOT_YET_CONNECTED) {
                    if (client.getSocket() != null) {
                        connectKey = "";
                        if (callback != null) callback.onStartConnect("socket not null, NOT_YET_CONNECTED,need create new");
                    }
                }
            }
            // An operable call always forces a new client and a new executor.
            if (isOperable) {
                connectKey = "";
                if (callback != null) callback.onStartConnect("create new client");
            }

            // Replacing the executor interrupts any connectInternal still running on the old one,
            // so only the latest call's work proceeds.
            if (executor == null || executor.isShutdown() || TextUtils.isEmpty(connectKey)) {
                if (executor != null && !executor.isShutdown()) {
                    executor.shutdownNow();
                }
                if (callback != null) callback.onStartConnect("new executorService");
                executor = null;
                executor = Executors.newSingleThreadExecutor();
            }

            executor.execute(new Runnable() {
                @Override
                public void run() {
                    connectInternal(time, clientUrl, callback);
                }
            });
        }catch(Exception e)
        {
            if (callback != null) callback.onExceptionStr("executorService:error:" + e.getLocalizedMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            new StringBuilder().append("socketCheck:").append(e.getLocalizedMessage());
            connecting = true;
            // If scheduling fails, the connect runs on the calling thread instead; connecting
            // stays true so repeat calls are still limited.
            connectInternal(time, clientUrl, callback);
        }


    }

    /**
     * 内部连接方法
     */
    private void connectInternal(String time, String clientUrl, SocketServerCallback callback) {
        new StringBuilder().append(tag).append(":connectBg").append(Thread.currentThread().getId());
        try {
            String tag = "";
            // 只有当前连接 配置 key 不一致时，才创建新连接
            if ( client == null || TextUtils.isEmpty(connectKey) || !connectKey.equals(time)) {
                stopScheduledTask();
                createClient(time, clientUrl,callback);
                tag = "newSocket:";
            }
            // Set even on a reused client, so events go to the latest caller's callback.
            client.setCallback(callback);
            if (callback != null) callback.onStartConnect("webSocketType:" + client.getReadyState());
            new StringBuilder().append("webSocketType:").append(client.getReadyState());
            if (!client.isOpen()) {
                if (client.getReadyState().equals(ReadyState.NOT_YET_CONNECTED)) {
                    try {
                        if (callback != null) callback.onStartConnect(tag + "connect_real");
                        client.startConnectionLostTimer();
                        // connect starts the library's own thread and returns at once. connecting
                        // stays true until that thread's events call reset, unless connect throws
                        // IllegalStateException here.
                        client.connect();
                    } catch (IllegalStateException e) {
                        connecting = false;
                        new StringBuilder().append("IllegalStateException:").append(e.getLocalizedMessage());
                        if (callback != null) callback.onExceptionStr("connect:" + e.getLocalizedMessage());
                    }
                } else if (client.getReadyState().equals(ReadyState.CLOSING) || client.getReadyState().equals(ReadyState.CLOSED)) {
                    if (callback != null) callback.onStartConnect("reConnect_real");
                    // A closing or closed client is reconnected in place instead of being rebuilt.
                    client.reconnect();
                } else {
                    if (callback != null) callback.onStartConnect("no_case_type:" + client.getReadyState());
                }
            } else {
                if (callback != null) callback.onStartConnect("webSocketIsOpen");
                // An already open socket ends the pending state right away, so the next call is
                // not rejected by the window.
                connecting = false;
            }
        } catch (Exception e) {
            connecting = false;
            if (callback != null) callback.onExceptionStr("reconnect:" + isConnected() + e.getLocalizedMessage());
            // An exception while the socket is open leads to a force close, which also arms the
            // broken check.
            if (isConnected()) {
                getInstance().forceClose("socket_manager_error");
            }
            new StringBuilder().append("Exception:").append(e.getLocalizedMessage());
        }
    }

    /**
     * 重置连接状态并取消卡死检测
     */
    public void reset() {
        // Called from every forwarded client event, so any open, message, close or error ends the
        // pending connect and cancels the broken check.
        connecting = false;  // 重置正在连接的这个状态
        forcedClose = false;
        lastConnectTime = 0L;
        cancelBrokenCheck();
    }

    public boolean isConnected() {
        if (client == null) return false;
        return client.isOpen();
    }

    public void setCallback(SocketServerCallback callback) {
        if (client != null) client.setCallback(callback);
    }

    public void setTestCallback(TestSocketServerCallBack testCallback) {
        if (client != null) client.setTestCallback(testCallback);
    }
    public boolean isConnectedWithoutCallback() {
        // True only when the socket is open and no callback is attached, which is the case in
        // which the clients force-close on incoming messages.
        if (!isConnected() || client == null || client.getCallback() != null)
            return false;
        return true;
    }

    /**
     * 定时任务所需要执行的runnable
     */
    public void scheduleTask(Runnable task) {
        if (task == null) {
            return;
        }
        // Only one task runs at a time: a new call stops the previous scheduler and its task.
        stopScheduledTask();
        scheduledTask = task;
        scheduler = Executors.newSingleThreadScheduledExecutor();
        if (scheduler != null) {
            try {
                // The first run is immediate, then each run starts 5 seconds after the previous
                // one finishes; if the task throws, later runs are suppressed.
                scheduler.scheduleWithFixedDelay(scheduledTask, 0, 5, TimeUnit.SECONDS);
            }catch (Exception e) {

            }
        }
    }
}
