/*
 * Response wrapper that exposes a ServerModel through a getter only. The constructor forwards code
 * and status to BaseResponse.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.ServerModel;
import com.nordelia.app.http.base.BaseResponse;

public class ResponseServerChoose extends BaseResponse {

    private ServerModel data;

    public ResponseServerChoose(String code, String statusCode) {
        super(code, statusCode);
    }

    public ServerModel getData() {
        return data;
    }


}
