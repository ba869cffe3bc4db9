package com.nordelia.app.socket;

import com.nordelia.app.socket.listener.SocketServerCallback;

import org.java_websocket.enums.ReadyState;

import java.net.URI;

/**
 * Holds the one view-tree socket: opens it, reopens it after a close, sends on it and closes it.
 */
public class TreeSocketManage {
    private static volatile TreeSocketManage instance;
    private MyTreeWebSocketClient client;
    private boolean connecting;

    private TreeSocketManage() {
    }

    public static TreeSocketManage getInstance() {
        if (instance == null) {
            synchronized (TreeSocketManage.class) {
                if (instance == null) {
                    instance = new TreeSocketManage();
                }
            }
        }
        return instance;
    }

    /**
     * Opens the socket at url unless it is open or already opening; a closed client is reopened.
     */
    public synchronized void connect(String url, SocketServerCallback callback) {
        if (isConnected() || connecting) {
            return;
        }
        connecting = true;
        try {
            if (client == null || !client.getURI().toString().equals(url)
                    || client.getReadyState() == ReadyState.CLOSING) {
                if (client != null) {
                    client.setCallback(null);
                }
                client = new MyTreeWebSocketClient(URI.create(url), 3000);
                client.setConnectionLostTimeout(0);
                client.setCallback(callback);
                client.connect();
            } else {
                client.setCallback(callback);
                if (client.getReadyState() == ReadyState.NOT_YET_CONNECTED) {
                    client.connect();
                } else {
                    client.reconnect();
                }
            }
        } catch (Exception e) {
            connecting = false;
            if (callback != null) {
                callback.onExceptionStr("tree connect:" + e.getLocalizedMessage());
            }
        }
    }

    public boolean send(String text) {
        if (client != null && client.isOpen()) {
            client.send(text);
            return true;
        }
        return false;
    }

    /** Clears the opening state; the client calls it on every open, message, close and error. */
    public void reset() {
        connecting = false;
    }

    public boolean isConnected() {
        return client != null && client.isOpen();
    }

    public boolean isConnectedWithoutCallback() {
        return isConnected() && client.getCallback() == null;
    }

    public void forceClose() {
        if (client != null) {
            client.close();
        }
        connecting = false;
    }
}
