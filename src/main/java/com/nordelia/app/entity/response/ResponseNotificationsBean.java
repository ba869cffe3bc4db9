/*
 * Response wrapper that holds a list of NotificationsBean entries. The field is public, so it can
 * be read or replaced without the getter. getData returns the stored list or null and never builds
 * a default.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.NotificationsBean;
import com.nordelia.app.http.base.BaseResponse;

import java.util.List;

public class ResponseNotificationsBean extends BaseResponse {

    public List<NotificationsBean> data;

    public ResponseNotificationsBean(String code, String statusCode) {
        super(code, statusCode);
    }


    public List<NotificationsBean> getData() {
        return data;
    }



}
