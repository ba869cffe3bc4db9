/*
 * Request with no own fields; only the reqId and reqUrl kept by BaseRequest.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class WithDrawIfscRequest extends BaseRequest {

    public WithDrawIfscRequest(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }
}
