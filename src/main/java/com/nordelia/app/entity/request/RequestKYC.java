/*
 * Collects identity values: name, mobile, aadHeadNumber, panNum and a panImg String. Every setter
 * stores its text unchanged, so any format check on these numbers has to happen before these
 * calls.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestKYC extends BaseRequest {
    private String aadHeadNumber;
    private String mobile;
    private String name;
    /**
     * Held as a String, so the image must already be in text form when it is set.
     */
    private String panImg;
    private String panNum;

    public RequestKYC(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setAadHeadNumber(String aadHeadNumber) {
        this.aadHeadNumber = aadHeadNumber;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPanImg(String panImg) {
        this.panImg = panImg;
    }

    public void setPanNum(String panNum) {
        this.panNum = panNum;
    }
}
