/*
 * Carries fourteen String fields plus the inherited gaid: email and password, the access_token and
 * googleSecretToken, name and headIconUrl, and source values such as gclId, gclidSource,
 * userAdsChannel and userSource. Each setter writes one field independently, and any field left
 * unset stays null.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestLogin extends BaseRequest {
    private String access_token;
    private String appInstanceId;
    /**
     * checkBonus is a String, so any flag value passes through as text.
     */
    private String checkBonus;
    private String demoUserId;
    private String email;
    private String gclId;
    private String gclidSource;
    private String googleSecretToken;
    private String headIconUrl;
    private String name;
    private String password;
    private String source;
    private String userAdsChannel;
    private String userSource;

    public RequestLogin(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    /**
     * googleSecretToken is the only field with a getter, so it is the one value callers can read
     * back from this request.
     */
    public String getGoogleSecretToken() {
        return googleSecretToken;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setAppInstanceId(String appInstanceId) {
        this.appInstanceId = appInstanceId;
    }

    public void setCheckBonus(String checkBonus) {
        this.checkBonus = checkBonus;
    }

    public void setDemoUserId(String demoUserId) {
        this.demoUserId = demoUserId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Writes the gaid field inherited from BaseRequest, not a field declared in this class.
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

    public void setGoogleSecretToken(String googleSecretToken) {
        this.googleSecretToken = googleSecretToken;
    }

    public void setHeadIconUrl(String headIconUrl) {
        this.headIconUrl = headIconUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUserAdsChannel(String userAdsChannel) {
        this.userAdsChannel = userAdsChannel;
    }

    public void setUserSource(String userSource) {
        this.userSource = userSource;
    }
}
