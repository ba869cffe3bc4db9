/*
 * Response type with no fields of its own that also implements Serializable; its constructor
 * forwards both strings to BaseResponse.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.http.base.BaseResponse;

import java.io.Serializable;

public class UpdateNotificationsBean extends BaseResponse implements Serializable {

    public UpdateNotificationsBean(String code, String statusCode) {
        super(code, statusCode);
    }

}
