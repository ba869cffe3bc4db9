/*
 * Holds the one WebSocket connection owned by SocketManage. It adds two fixed headers to the
 * handshake and, below API level 24, uses SSLCustomServerFactory plus a manual hostname check.
 * Events go to a SocketServerCallback after SocketManage.getInstance().reset() clears the
 * manager's pending state. When no callback is set, open, close and error events are sent instead
 * as text reports to a weakly held test listener. A message with no callback makes the manager
 * force-close the socket with the reason "call_back_is_null".
 */
package com.nordelia.app.socket;

import android.os.Build;

import com.nordelia.app.socket.listener.SocketServerCallback;
import com.nordelia.app.socket.listener.TestSocketServerCallBack;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

public class MyWebSocketClient extends WebSocketClient {
    private SocketServerCallback callback;
    /**
     * A weak reference, so this client does not keep the test listener alive; once the listener is
     * collected, reports stop quietly.
     */
    private WeakReference<TestSocketServerCallBack> testCallbackRef;
    private SSLCustomServerFactory sslFactory;

    public MyWebSocketClient(URI uri, int timeout) {
        super(uri, new Draft_6455(), null, timeout);
        addHeader("sock_type", "GURU/1.5.1");
        addHeader("os_type", "android");
        if (android.os.Build.VERSION.SDK_INT < 24) {
            sslFactory = new SSLCustomServerFactory();
            setSocketFactory(sslFactory);
        }
    }

    public void setTestCallback(TestSocketServerCallBack testCallback) {
        // A null argument is ignored and leaves the previous reference in place, so null cannot be
        // used to clear it.
        if (testCallback != null) {
            testCallbackRef = new WeakReference<>(testCallback);
        }
    }

    /**
     * Any exception the listener throws is swallowed, so reporting never disturbs the socket event
     * thread that calls this.
     */
    private void reportBuriedInfo(String info) {
        try {
            if (testCallbackRef != null) {
                TestSocketServerCallBack testCallback = testCallbackRef.get();
                if (testCallback != null) {
                    testCallback.onBuriedInfo(info);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void startConnectionLostTimer() {
        super.startConnectionLostTimer();
        Objects.requireNonNull(SocketManage.getInstance());
        new StringBuilder().append("start time").append(System.currentTimeMillis());
    }

    @Override
    protected void stopConnectionLostTimer() {
        super.stopConnectionLostTimer();
        Objects.requireNonNull(SocketManage.getInstance());
        new StringBuilder().append("stop time").append(System.currentTimeMillis());
    }


    @Override
    public void onOpen(ServerHandshake handshakedata) {
        if (callback != null) {
            SocketManage.getInstance().reset();
            callback.onOpen(handshakedata.getHttpStatusMessage(),handshakedata.getHttpStatus());
        }else {
            // Reached only when no main callback is set; the report is "open:" followed by the
            // client's toString().
            reportBuriedInfo("open:"+toString());
        }
    }

    @Override
    public void onMessage(String message) {
        if (callback != null) {
            SocketManage.getInstance().reset();
            callback.onMessage(message);
        }else {
            // The manager force-closes only when it reports an open socket with no callback;
            // otherwise the message is dropped.
            if (SocketManage.getInstance().isConnectedWithoutCallback()){
                SocketManage.getInstance().reset();
                SocketManage.getInstance().forceClose("call_back_is_null");
            }
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Objects.requireNonNull(SocketManage.getInstance());
        new StringBuilder().append("MyWebSocketClient onClose:***********\n code=").append(code).append("\n reason=").append(reason).append("\n remote=").append(remote).append("\n***********");
        if (callback != null) {
            SocketManage.getInstance().reset();
            callback.onClose(code, reason, remote);
        }else {
            // For example, code 1000, reason "bye" and remote true give
            // "onClose:1000,reason:bye,remote:true" followed by toString().
            reportBuriedInfo("onClose:"+code+",reason:"+reason+",remote:"+remote+toString());
        }
    }

    @Override
    public void onError(Exception ex) {
        new StringBuilder().append("webSocketClient:onError").append(ex.getLocalizedMessage());
        Objects.requireNonNull(SocketManage.getInstance());
        new StringBuilder().append("MyWebSocketClient onError:***********\n").append(ex.getLocalizedMessage()).append("\n***********");
        if (callback != null) {
            SocketManage.getInstance().reset();
            // Reads the field once, so the check and the call see the same reference even if
            // setCallback runs concurrently.
            SocketServerCallback serverCallback =callback;
            if (serverCallback != null) {
                serverCallback.onError(ex);
            }
        }else {
            reportBuriedInfo("onError:"+ex.getLocalizedMessage()+toString());
        }
    }
    @Override
    protected void onSetSSLParameters(SSLParameters sslSocket) {
        // A failure in the superclass step is printed and ignored, and on level 24 and above
        // nothing else runs.
        try {
            if (android.os.Build.VERSION.SDK_INT >= 24) {
                super.onSetSSLParameters(sslSocket);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Below level 24, getSession completes the handshake if it has not yet run. The session is
        // then checked against the URI host with the default HTTPS verifier, and a mismatch throws
        // SecurityException.
        if (android.os.Build.VERSION.SDK_INT < 24 && getSocket() instanceof SSLSocket) {
            SSLSession session = ((SSLSocket) getSocket()).getSession();
            if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(getURI().getHost(), session)) {
                throw new SecurityException("Hostname not verified: " + getURI().getHost());
            }
        }
    }

    public SocketServerCallback getCallback() {
        return callback;
    }

    /**
     * Null detaches the client; after that, open, close and error events go to the test listener
     * and messages trigger a force close.
     */
    public void setCallback(SocketServerCallback callback) {
        this.callback = callback;
    }
}
