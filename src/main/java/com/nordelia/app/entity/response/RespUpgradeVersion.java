/*
 * Response for a version upgrade check, holding a VersionModel in data beside the code and message
 * given to BaseResponse.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.VersionModel;
import com.nordelia.app.http.base.BaseResponse;

public class RespUpgradeVersion extends BaseResponse {

    private VersionModel data;

    public RespUpgradeVersion(String code, String msg) {
        super(code, msg);
    }

    public VersionModel getData() {
        return data;
    }

    public void setData(VersionModel data) {
        this.data = data;
    }

}
