/*
 * Response wrapper whose payload is a ResponseNotificationStatus model. The constructor forwards
 * code and status to BaseResponse. getData and setData read and write the field directly, and
 * getData returns null until something assigns it.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.ResponseNotificationStatus;
import com.nordelia.app.http.base.BaseResponse;

public class ResponseNotificationStatusBean extends BaseResponse {

    private ResponseNotificationStatus data;

    public ResponseNotificationStatusBean(String code, String statusCode) {
        super(code, statusCode);
    }


    public ResponseNotificationStatus getData() {
        return data;
    }

    public void setData(ResponseNotificationStatus data) {
        this.data = data;
    }

}
