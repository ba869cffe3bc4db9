/*
 * Parses a reconciliation reply into order id, transaction id and transaction state; fromJson
 * creates the instance and populate reads the three keys in order.
 */
package com.cashfree.pg.ui.hidden.network.response.models;

import com.cashfree.pg.base.logger.CFLoggerService;
import com.cashfree.pg.core.api.state.TxnState;
import com.cashfree.pg.ui.hidden.network.response.ISerializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ReconResponse implements ISerializable {

    private String orderId;
    private String transactionId;
    private TxnState txState;

    public static ReconResponse fromJson(JSONObject response) {
        ReconResponse configResponse = new ReconResponse();
        configResponse.populate(response);
        return configResponse;
    }

    public void populate(JSONObject jsonObject) {
        try {
            // A missing key throws JSONException, which is logged and leaves that field and the
            // ones after it null.
            orderId = jsonObject.getString("orderId");
            transactionId = jsonObject.getString("transactionId");
            // A txStatus string that matches no TxnState constant makes valueOf throw
            // IllegalArgumentException, which the JSONException catch does not handle.
            txState = TxnState.valueOf(jsonObject.getString("txStatus"));
        } catch (JSONException e) {
            CFLoggerService.getInstance().error("ReconResponse", e.getMessage());
        }
    }

    public String getOrderId() {
        return orderId;
    }

    public TxnState getTxState() {
        return txState;
    }
}
