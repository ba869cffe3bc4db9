package com.nordelia.app.socket.listener;

public interface SocketServerCallback {
    void onStartConnect(String uri);

    void onOpen(String uri, int socketType);

    void onMessage(String contentMsg);

    void onClose(int code, String reason, boolean remote);

    void onError(Exception exception);

    void onForceCloseSocket(String reason);

    void onExceptionStr(String exceptionStr);

    void isNormalConnect();
}
