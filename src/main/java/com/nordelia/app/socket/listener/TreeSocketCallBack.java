package com.nordelia.app.socket.listener;

import java.util.List;

public interface TreeSocketCallBack {
    void onMessage(List<Long> messageIds);

    void onOpen();

    void onClose(String description);

    void onError();
}
