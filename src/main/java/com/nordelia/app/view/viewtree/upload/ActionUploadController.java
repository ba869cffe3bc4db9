package com.nordelia.app.view.viewtree.upload;

import org.json.JSONObject;

/**
 * Process-wide forwarder to the registered ViewTDataUploadListener. Every send is dropped while no
 * listener is set.
 */
public class ActionUploadController {
    private static ActionUploadController gActionUpload;
    private ViewTDataUploadListener viewTDUploadListener;
    /**
     * Counts only exceptions actually forwarded; null exceptions and sends without a listener do
     * not count.
     */
    private int errorCount = 0;

    public static ActionUploadController getInstance() {
        if (gActionUpload == null) {
            synchronized (ActionUploadController.class) {
                if (gActionUpload == null) {
                    gActionUpload = new ActionUploadController();
                }
            }
        }
        return gActionUpload;
    }

    public void sendSessionInfo(String sessionData) {
        if (viewTDUploadListener == null) {
            return;
        }
        viewTDUploadListener.updateSessionInfo(sessionData);
    }

    public void sendTDInfo(String info,int type) {
        if (viewTDUploadListener == null) {
            return;
        }
        viewTDUploadListener.updateTDInfo(info, type);
    }

    public void sendTException(Exception e){
        // Exceptions are forwarded while the count is 0 to 50, so at most 51 per process; after
        // that they are dropped.
        if(errorCount > 50){
            return ;
        }
        if (viewTDUploadListener == null) {
            return;
        }
        if(e != null){
            errorCount ++;
            viewTDUploadListener.sendExceptionInfo(e);
        }
    }

    public void sendTouchActionInfoData(String touchActionInfoData){
        if (viewTDUploadListener == null) {
            return;
        }
        viewTDUploadListener.sendTouchEventInfoData(touchActionInfoData);
    }

    /**
     * Both flags and the page names are passed through unchanged; any diffing is left to the
     * listener.
     */
    public void sendTreeInfoAndCheckDiffer(boolean isChildThread,boolean isForceUpdate,JSONObject treeData,
                                           String pageName,String parentPageName){
        if (viewTDUploadListener == null) {
            return;
        }
        viewTDUploadListener.sendTreeInfoAndCheckDiffer(isChildThread,isForceUpdate,treeData,pageName,parentPageName);
    }

    public void setViewTreeDataUploadListener(ViewTDataUploadListener viewTDataUploadListener) {
        this.viewTDUploadListener = viewTDataUploadListener;
    }
}
