/*
 * Response whose data is an IFSCBankListBean, with code and message handed to BaseResponse;
 * setData replaces the whole bank-list holder.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.http.base.BaseResponse;

public class IFSCBankResponse extends BaseResponse {

    private IFSCBankListBean data;

    public IFSCBankResponse(String code, String msg) {
        super(code, msg);
    }

    public IFSCBankListBean getData() {
        return data;
    }

    public void setData(IFSCBankListBean data) {
        this.data = data;
    }
}
