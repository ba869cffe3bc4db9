/*
 * Reads merchant id, name, email and logo from the merchantInfo object; only the name and logo
 * have getters.
 */
package com.cashfree.pg.ui.hidden.network.response.models.config;

import com.cashfree.pg.base.logger.CFLoggerService;
import com.cashfree.pg.ui.hidden.network.response.ISerializable;

import org.json.JSONException;
import org.json.JSONObject;

public class MerchantInfo implements ISerializable {

    private String merchantId;
    private String merchantName;
    private String merchantEmail;
    private String merchantLogo;

    public void parse(JSONObject jsonObject) {
        try {
            // Keys are read in order; the first missing one throws and is logged, leaving that
            // field and every later field null.
            merchantId = jsonObject.getString("merchantId");
            merchantName = jsonObject.getString("merchantName");
            merchantEmail = jsonObject.getString("merchantEmail");
            merchantLogo = jsonObject.getString("merchantLogo");
        } catch (JSONException e) {
            CFLoggerService.getInstance().error("MerchantInfo", e.getMessage());
        }
    }

    public String getMerchantLogo() {
        return merchantLogo;
    }

    public String getMerchantName() {
        return merchantName;
    }
}
