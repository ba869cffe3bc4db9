/*
 * Response holding a list of RechargeAgencyModel under data; respCode and respMessage go to
 * BaseResponse, and data stays null until setData runs.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.RechargeAgencyModel;
import com.nordelia.app.http.base.BaseResponse;

import java.util.List;

public class RechargeAgentData extends BaseResponse {
    private List<RechargeAgencyModel> data;

    public RechargeAgentData(String respCode, String respMessage) {
        super(respCode, respMessage);
    }

    public List<RechargeAgencyModel> getData() {
        return data;
    }

    public void setData(List<RechargeAgencyModel> data) {
        this.data = data;
    }
}
