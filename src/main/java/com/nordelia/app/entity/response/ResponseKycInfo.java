/*
 * Response wrapper that carries a KycInfoBean as data. The constructor forwards code and status to
 * BaseResponse, and the getter returns null until setData or other code assigns it.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.KycInfoBean;
import com.nordelia.app.http.base.BaseResponse;

public class ResponseKycInfo extends BaseResponse{

    private KycInfoBean data;

    public ResponseKycInfo(String code, String statusCode) {
        super(code, statusCode);
    }

    public KycInfoBean getData() {
        return data;
    }

    public void setData(KycInfoBean data) {
        this.data = data;
    }
}
