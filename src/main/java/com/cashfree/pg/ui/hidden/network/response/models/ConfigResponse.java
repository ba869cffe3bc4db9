/*
 * Builds the order configuration model from the config endpoint's JSON. fromJson creates an
 * instance, and populate fills four parts in order. It passes the nested orderDetails and
 * merchantInfo objects to their parsers, but gives the whole root to the payment settings and EMI
 * parsers, which look up their own keys. A JSONException from a missing orderDetails or
 * merchantInfo object is logged and leaves the later parts null.
 */
package com.cashfree.pg.ui.hidden.network.response.models;

import com.cashfree.pg.base.logger.CFLoggerService;
import com.cashfree.pg.ui.hidden.network.response.ISerializable;
import com.cashfree.pg.ui.hidden.network.response.models.config.EmiDetails;
import com.cashfree.pg.ui.hidden.network.response.models.config.MerchantInfo;
import com.cashfree.pg.ui.hidden.network.response.models.config.OrderDetails;
import com.cashfree.pg.ui.hidden.network.response.models.config.PaymentSettings;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigResponse implements ISerializable {
    private OrderDetails orderDetails;

    private PaymentSettings paymentSettings;

    private EmiDetails emiDetails;

    private MerchantInfo merchantInfo;

    public static ConfigResponse fromJson(JSONObject response) {
        ConfigResponse configResponse = new ConfigResponse();
        configResponse.populate(response);
        return configResponse;
    }

    public void populate(JSONObject jsonObject) {
        try {
            orderDetails = new OrderDetails();
            // If orderDetails is absent, getJSONObject throws before this is parsed. orderDetails
            // then holds an unparsed instance and the other three getters return null.
            orderDetails.parse(jsonObject.getJSONObject("orderDetails"));

            paymentSettings = new PaymentSettings();
            // PaymentSettings and EmiDetails catch their own JSONExceptions, so a missing section
            // in either does not stop merchantInfo from being parsed.
            paymentSettings.parse(jsonObject);

            emiDetails = new EmiDetails();
            emiDetails.parse(jsonObject);

            merchantInfo = new MerchantInfo();
            merchantInfo.parse(jsonObject.getJSONObject("merchantInfo"));
        } catch (JSONException e) {
            CFLoggerService.getInstance().error("ConfigResponse", e.getMessage());
        }
    }

    public EmiDetails getEmiDetails() {
        return emiDetails;
    }

    public MerchantInfo getMerchantInfo() {
        return merchantInfo;
    }

    public OrderDetails getOrderDetails() {
        return orderDetails;
    }

    public PaymentSettings getPaymentSettings() {
        return paymentSettings;
    }
}
