/*
 * Response wrapper that carries a UserGroup as data. The constructor forwards code and status to
 * BaseResponse, and getData returns null until setData or other code assigns the field.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.http.base.BaseResponse;

public class ResponseUserGroup extends BaseResponse {


    private UserGroup data ;

    public ResponseUserGroup(String code, String statusCode) {
        super(code, statusCode);


    }

    public UserGroup getData() {
        return data;
    }

    public void setData(UserGroup data) {
        this.data = data;
    }


}
