/*
 * Deposit-transfer response holding a BankChannelModel. It declares Serializable and has no
 * setter, so nothing in the class assigns data.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.BankChannelModel;
import com.nordelia.app.http.base.BaseResponse;

import java.io.Serializable;

public class DepositTransferBean extends BaseResponse implements Serializable {

    private BankChannelModel data;

    public DepositTransferBean(String code, String msg) {
        super(code, msg);
    }

    public BankChannelModel getData() {
        return data;
    }

}
