/*
 * Holds a campaign, a mediaSource, a firebaseInstanceId and an org.json JSONArray named
 * functionArray, each behind a plain getter and setter.
 */
package com.nordelia.app.entity;

import org.json.JSONArray;

public class TDSdkSuperProBean {
    private String campaign;
    private String firebaseInstanceId;
    /**
     * The setter keeps the JSONArray reference it is given and the getter hands back that same
     * object. A caller that puts into the returned array therefore changes this bean's contents
     * too.
     */
    private JSONArray functionArray;
    private String mediaSource;

    public String getCampaign() {
        return campaign;
    }

    public String getFirebaseInstanceId() {
        return firebaseInstanceId;
    }

    public JSONArray getFunctionArray() {
        return functionArray;
    }

    public String getMediaSource() {
        return mediaSource;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public void setFirebaseInstanceId(String firebaseInstanceId) {
        this.firebaseInstanceId = firebaseInstanceId;
    }

    public void setFunctionArray(JSONArray functionArray) {
        this.functionArray = functionArray;
    }

    public void setMediaSource(String mediaSource) {
        this.mediaSource = mediaSource;
    }
}
