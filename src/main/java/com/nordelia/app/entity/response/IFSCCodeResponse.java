/*
 * Response carrying a list of IFSCCodeBean entries, with code and message passed to BaseResponse.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.IFSCCodeBean;
import com.nordelia.app.http.base.BaseResponse;

import java.util.List;

public class IFSCCodeResponse extends BaseResponse {
    /**
     * The field is public, so it can be read or replaced directly as well as through the
     * accessors.
     */
    public List<IFSCCodeBean> data;

    public IFSCCodeResponse(String code, String msg) {
        super(code, msg);
    }

    public List<IFSCCodeBean> getData() {
        return data;
    }

    public void setData(List<IFSCCodeBean> data) {
        this.data = data;
    }
}
