/*
 * Carries userAdsChannel and userSource Strings, the same two fields RequestLogin also holds, each
 * null until its setter is called.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestDeepLink extends BaseRequest {
    private String userAdsChannel;
    private String userSource;

    public RequestDeepLink(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setUserAdsChannel(String userAdsChannel) {
        this.userAdsChannel = userAdsChannel;
    }

    public void setUserSource(String userSource) {
        this.userSource = userSource;
    }
}
