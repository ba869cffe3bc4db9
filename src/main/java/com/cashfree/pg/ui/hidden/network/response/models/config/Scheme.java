/*
 * Holds one EMI plan's payment code, total amount, month count, instalment amount, interest and
 * plan number, read from a scheme object.
 */
package com.cashfree.pg.ui.hidden.network.response.models.config;

import com.cashfree.pg.base.logger.CFLoggerService;
import com.cashfree.pg.ui.hidden.network.response.ISerializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Scheme implements ISerializable {
    private int paymentCode;
    private double totalAmount;
    private int months;
    private double emiAmount;
    private double interest;
    private int emiPlan;

    public void parse(JSONObject emiObject) {
        try {
            // Keys are read in order; the first missing one is logged and leaves that field and
            // the rest at zero.
            paymentCode = emiObject.getInt("paymentCode");
            totalAmount = emiObject.getDouble("totalAmount");
            months = emiObject.getInt("months");
            emiAmount = emiObject.getDouble("emiAmount");
            interest = emiObject.getDouble("interest");
            emiPlan = emiObject.getInt("emiPlan");
        } catch (JSONException e) {
            CFLoggerService.getInstance().error("Scheme", e.getMessage());
        }
    }
}
