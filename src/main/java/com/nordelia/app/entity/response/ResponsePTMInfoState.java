/*
 * Response wrapper that holds a list of TransationModel entries. The constructor forwards code and
 * status to BaseResponse. getData hands back the stored list itself, or null when none is set, so
 * changes to it show up in this object.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.TransationModel;
import com.nordelia.app.http.base.BaseResponse;

import java.util.List;

public class ResponsePTMInfoState extends BaseResponse {

    private List<TransationModel> data;


    public ResponsePTMInfoState(String code, String statusCode) {
        super(code, statusCode);
    }

    public List<TransationModel> getData() {
        return data;
    }

    public void setData(List<TransationModel> data) {
        this.data = data;
    }

}
