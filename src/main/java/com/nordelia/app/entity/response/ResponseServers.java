/*
 * Response holding a list of ServerModel under data; getData returns whatever setData last stored,
 * or null.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.ServerModel;
import com.nordelia.app.http.base.BaseResponse;

import java.util.List;

public class ResponseServers extends BaseResponse {
    private List<ServerModel> data;

    public ResponseServers(String respCode, String respMessage) {
        super(respCode, respMessage);
    }

    public List<ServerModel> getData() {
        return data;
    }

    public void setData(List<ServerModel> data) {
        this.data = data;
    }
}
