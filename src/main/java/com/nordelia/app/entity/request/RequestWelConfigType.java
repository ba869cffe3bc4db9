/*
 * Request holding configKeyList; the setter stores the caller's list itself, so later changes to
 * it show here.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;
import java.util.List;

public class RequestWelConfigType extends BaseRequest {
    private List<String> configKeyList;

    public RequestWelConfigType(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setConfigKeyList(List<String> configKeyList) {
        this.configKeyList = configKeyList;
    }
}
