/*
 * Response wrapper that carries a PTMInfoModel as data. The constructor forwards code and status
 * to BaseResponse, and getData returns null until the field is assigned.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.PTMInfoModel;
import com.nordelia.app.http.base.BaseResponse;

public class ResponsePTMInfo extends BaseResponse {

    private PTMInfoModel data;

    public ResponsePTMInfo(String code, String statusCode) {
        super(code, statusCode);
    }

    public PTMInfoModel getData() {
        return data;
    }

    public void setData(PTMInfoModel data) {
        this.data = data;
    }
}
