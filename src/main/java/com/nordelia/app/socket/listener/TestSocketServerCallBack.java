package com.nordelia.app.socket.listener;

public interface TestSocketServerCallBack {
    void onBuriedInfo(String info);
}
