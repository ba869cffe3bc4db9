/*
 * Registration request body: BaseRequest keeps reqId and reqUrl, and each setter fills one field
 * before sending. There are no getters, so nothing here reads the values back.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestRegister extends BaseRequest {
    private String appInstanceId;
    private String demoUserId;
    private String gclId;
    private String gclidSource;
    private String password;
    private String userAdsChannel;
    private String userSource;

    public RequestRegister(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setAppInstanceId(String appInstanceId) {
        this.appInstanceId = appInstanceId;
    }

    public void setDemoUserId(String demoUserId) {
        this.demoUserId = demoUserId;
    }

    /**
     * gaid is not declared here, so it is inherited from BaseRequest, and this setter writes a
     * field every BaseRequest subtype carries.
     */
    public void setGaid(String gaid) {
        this.gaid = gaid;
    }

    public void setGclId(String gclId) {
        this.gclId = gclId;
    }

    public void setGclidSource(String gclidSource) {
        this.gclidSource = gclidSource;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserAdsChannel(String userAdsChannel) {
        this.userAdsChannel = userAdsChannel;
    }

    public void setUserSource(String userSource) {
        this.userSource = userSource;
    }
}
