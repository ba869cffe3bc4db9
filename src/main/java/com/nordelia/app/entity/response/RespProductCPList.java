/*
 * Response holding a list of CurrentTimeLineReturnEntity items. There is no setter, and getData
 * returns the stored list, which may be null.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.CurrentTimeLineReturnEntity;
import com.nordelia.app.http.base.BaseResponse;

import java.util.List;

public class RespProductCPList extends BaseResponse {

    private List<CurrentTimeLineReturnEntity> data;

    public RespProductCPList(String code, String msg) {
        super(code, msg);
    }

    public List<CurrentTimeLineReturnEntity> getData() {
        return data;
    }
}
