package com.nordelia.app.socket;

import android.text.TextUtils;

import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.socket.listener.SocketServerCallback;
import com.nordelia.app.socket.listener.TreeSocketCallBack;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends view-tree batches over the tree socket. A batch is {"aid", "data", "rowIds"}; the server
 * answers {"status":"0","rowIds":[...]} with the rows it stored, which are passed on for deletion.
 */
public class TreeSocketPresent implements SocketServerCallback {
    private final TreeSocketCallBack callBack;

    public TreeSocketPresent(TreeSocketCallBack callBack) {
        this.callBack = callBack;
    }

    public void connect() {
        String aid = Utils.getDeviceAId();
        if (TextUtils.isEmpty(aid)) {
            aid = SPUtils.getUserString("device_A_ID", "");
        }
        TreeSocketManage.getInstance().connect(NetworkAPIConstant.getTreeSocketUrl() + "aid=" + aid, this);
    }

    public void reconnect() {
        if (!isConnected()) {
            connect();
        }
    }

    public boolean isConnected() {
        return TreeSocketManage.getInstance().isConnected();
    }

    public void sendTreeData(String data, String aid, List<Long> rowIds) {
        try {
            JSONObject message = new JSONObject();
            message.put("aid", aid);
            message.put("data", data);
            message.put("rowIds", new JSONArray(rowIds));
            if (!TreeSocketManage.getInstance().send(message.toString())) {
                callBack.onError();
            }
        } catch (Exception e) {
            callBack.onError();
        }
    }

    @Override
    public void onStartConnect(String uri) {
    }

    @Override
    public void onOpen(String uri, int socketType) {
        callBack.onOpen();
    }

    @Override
    public void onMessage(String contentMsg) {
        List<Long> ids = new ArrayList<>();
        try {
            JSONObject reply = new JSONObject(contentMsg);
            if (!"0".equals(reply.optString("status"))) {
                return;
            }
            JSONArray rowIds = reply.optJSONArray("rowIds");
            for (int i = 0; rowIds != null && i < rowIds.length(); i++) {
                ids.add(rowIds.getLong(i));
            }
        } catch (Exception e) {
            return;
        }
        callBack.onMessage(ids);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        callBack.onClose(reason);
    }

    @Override
    public void onError(Exception exception) {
        callBack.onError();
    }

    @Override
    public void onForceCloseSocket(String reason) {
    }

    @Override
    public void onExceptionStr(String exceptionStr) {
    }

    @Override
    public void isNormalConnect() {
    }
}
