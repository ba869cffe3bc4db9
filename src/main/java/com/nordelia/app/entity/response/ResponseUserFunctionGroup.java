/*
 * Response wrapper that holds a list of FunctionUserGroup entries. The constructor forwards code
 * and status to BaseResponse. getData returns the stored list itself, or null, and setData
 * replaces the whole list reference.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.http.base.BaseResponse;

import java.util.List;

public class  ResponseUserFunctionGroup extends BaseResponse {

    private List<FunctionUserGroup> data ;

    public ResponseUserFunctionGroup(String code, String statusCode) {
        super(code, statusCode);

    }




    public List<FunctionUserGroup> getData() {
        return data;
    }

    public void setData(List<FunctionUserGroup> data) {
        this.data = data;
    }

}
