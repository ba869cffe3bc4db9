package com.nordelia.app.view.viewtree.upload;

import org.json.JSONObject;

/**
 * Receiver for everything ActionUploadController forwards. It is only called once set on the
 * controller.
 */
public interface ViewTDataUploadListener {
    void updateSessionInfo(String sessionData);
    void updateTDInfo(String data,int type);
    void sendExceptionInfo(Exception e);

    void sendTouchEventInfoData(String touchActionInfoData);

    void sendTreeInfoAndCheckDiffer(boolean isChildThread, boolean isForceUpdate, JSONObject treeData, String pageName, String parentPageName);
}
