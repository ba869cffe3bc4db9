/*
 * Combines the enabled modes and the per-mode option lists. parse takes the root config object
 * because EnabledModes needs both paymentSettings and orderDetails, while PaymentModes gets only
 * the nested paymentModes object.
 */
package com.cashfree.pg.ui.hidden.network.response.models.config;

import com.cashfree.pg.base.logger.CFLoggerService;
import com.cashfree.pg.ui.hidden.network.response.ISerializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentSettings implements ISerializable {

    private EnabledModes enabledModes;

    private PaymentModes paymentModes;

    public void parse(JSONObject jsonObject) {
        try {
            // Looked up first, so a missing paymentSettings throws before either part is built,
            // and both getters then return null.
            JSONObject paymentSettingsObject = jsonObject.getJSONObject("paymentSettings");
            enabledModes = new EnabledModes();
            enabledModes.parse(jsonObject);

            paymentModes = new PaymentModes();
            // If paymentModes is missing, the instance keeps the empty lists from its constructor.
            paymentModes.parse(paymentSettingsObject.getJSONObject("paymentModes"));
        } catch (JSONException e) {
            CFLoggerService.getInstance().error("PaymentSettings", e.getMessage());
        }
    }

    public EnabledModes getEnabledModes() {
        return enabledModes;
    }

    public PaymentModes getPaymentModes() {
        return paymentModes;
    }
}
