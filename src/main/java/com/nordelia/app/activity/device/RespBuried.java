/*
 * Response type with no fields of its own, used as the expected reply to exception reports.
 */
package com.nordelia.app.activity.device;

import com.nordelia.app.http.base.BaseResponse;

public class RespBuried extends BaseResponse {

    public RespBuried(String respId, String reqId) {
        super(respId, reqId);
    }
}
