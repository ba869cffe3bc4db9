/*
 * Keeps one WebSocket connection tied to TreeSocketManage. It adds two fixed headers to the
 * handshake, and below API level 24 it opens sockets through SSLCustomServerFactory and checks the
 * server hostname itself. Open, message, close and error events go to a single
 * SocketServerCallback, and each one first calls TreeSocketManage.getInstance().reset() so the
 * manager's pending-connect state is cleared before the callback runs. With no callback set, open,
 * close and error are dropped, while an incoming message makes the manager close a connection that
 * it reports as open but without a callback.
 */
package com.nordelia.app.socket;

import android.os.Build;

import com.nordelia.app.socket.listener.SocketServerCallback;

import java.net.URI;
import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

public class MyTreeWebSocketClient extends WebSocketClient {
    /**
     * Receives every forwarded event; while null, events are not passed on. It can be replaced or
     * cleared through setCallback while the socket is live.
     */
    private SocketServerCallback callback;
    private SSLCustomServerFactory sslFactory;

    public MyTreeWebSocketClient(URI serverUri, int timeout) {
        // Uses the RFC 6455 draft with no extra header map, and passes timeout to the library as
        // the connect timeout.
        super(serverUri, new Draft_6455(), null, timeout);
        addHeader("sock_type", "GURU/1.5.1");
        addHeader("os_type", "android");
        // 只在Android 7.0以下版本使用自定义SSL工厂
        if (android.os.Build.VERSION.SDK_INT < 24) {
            sslFactory = new SSLCustomServerFactory();
            // The factory must be in place before connect, because the library takes its sockets
            // from it when it opens the connection.
            setSocketFactory(sslFactory);
        }
    }

    @Override
    protected void startConnectionLostTimer() {
        super.startConnectionLostTimer();
        Objects.requireNonNull(TreeSocketManage.getInstance());
        new StringBuilder().append("start time").append(System.currentTimeMillis());
    }

    @Override
    protected void stopConnectionLostTimer() {
        super.stopConnectionLostTimer();
        Objects.requireNonNull(TreeSocketManage.getInstance());
        new StringBuilder().append("stop time").append(System.currentTimeMillis());
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Objects.requireNonNull(TreeSocketManage.getInstance());
        new StringBuilder().append("MyWebSocketClient onOpen:***********\n handshakedata.getHttpStatusMessage()=\n").append(handshakedata.getHttpStatusMessage()).append("\n handshakedata.getHttpStatus()=").append(handshakedata.getHttpStatus()).append("\n***********");
        if (callback != null) {
            TreeSocketManage.getInstance().reset();
            callback.onOpen(handshakedata.getHttpStatusMessage(),handshakedata.getHttpStatus());
        }
    }

    @Override
    public void onMessage(String message) {
        Objects.requireNonNull(TreeSocketManage.getInstance());
        new StringBuilder().append("MyWebSocketClient onMessage:***********\n message=\n").append(message).append("\n***********");
        if (callback != null) {
            TreeSocketManage.getInstance().reset();
            callback.onMessage(message);
        }else {
            // A message that arrives with no callback is handled only if the manager sees an open
            // socket with no callback. In that case the manager resets and force-closes it, so the
            // unowned socket stops receiving.
            if (TreeSocketManage.getInstance().isConnectedWithoutCallback()){
                TreeSocketManage.getInstance().reset();
                TreeSocketManage.getInstance().forceClose();
            }
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Objects.requireNonNull(TreeSocketManage.getInstance());
        new StringBuilder().append("MyWebSocketClient onClose:***********\n code=").append(code).append("\n reason=").append(reason).append("\n remote=").append(remote).append("\n***********");
        if (callback != null) {
            TreeSocketManage.getInstance().reset();
            callback.onClose(code, reason, remote);
        }
    }

    @Override
    public void onError(Exception ex) {
        new StringBuilder().append("webSocketClient:onError").append(ex.getLocalizedMessage());
        Objects.requireNonNull(TreeSocketManage.getInstance());
        new StringBuilder().append("MyWebSocketClient onError:***********\n").append(ex.getLocalizedMessage()).append("\n***********");
        if (callback != null) {
            TreeSocketManage.getInstance().reset();
            // Reads the field once into a local, so the null check and the call use the same
            // reference even if setCallback runs meanwhile.
            SocketServerCallback serverCallback =callback;
            if (serverCallback != null) {
                serverCallback.onError(ex);
            }
        }
    }
    @Override
    protected void onSetSSLParameters(SSLParameters sslSocket) {
        // A failure in the superclass step is printed and swallowed, so it does not stop the
        // hostname check below from running.
        try {
            // 只在Android 7.0及以上版本使用SSL参数设置
            if (android.os.Build.VERSION.SDK_INT >= 24) {
                super.onSetSSLParameters(sslSocket);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Below level 24 the superclass step is skipped. Instead, getSession, which completes the
        // handshake if needed, is checked against the URI host with the platform's default HTTPS
        // verifier, and a mismatch throws SecurityException out of this method.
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
     * Passing null detaches the client, so later events reach no listener; there is no
     * synchronization with the event thread.
     */
    public void setCallback(SocketServerCallback callback) {
        this.callback = callback;
    }
}
