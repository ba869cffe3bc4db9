package com.cashfree.pg.ui.hidden.network.response.models.config;

import com.cashfree.pg.base.logger.CFLoggerService;
import com.cashfree.pg.ui.hidden.network.response.ISerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one selectable option's code, display text, nick, active flag and payment group as read
 * from JSON, plus a group label set separately.
 */
public class PaymentOption implements ISerializable {

    private int code;
    private String display;
    private String nick;
    private String group;
    private boolean isActive;

    private String paymentGroup;

    public PaymentOption() {
        // parse never writes group, so it stays empty until setGroup is called; the JSON
        // paymentGroup value goes into its own field.
        group = "";
    }

    public void parse(JSONObject jsonObject) {
        try {
            // Keys are read in order; the first missing one is logged and leaves the later fields
            // at their defaults.
            code = jsonObject.getInt("code");
            nick = jsonObject.getString("nick");
            display = jsonObject.getString("display");
            isActive = jsonObject.getBoolean("isActive");
            paymentGroup = jsonObject.getString("paymentGroup");
        } catch (JSONException e) {
            CFLoggerService.getInstance().error("PaymentOption", e.getMessage());
        }
    }

    public int getCode() {
        return code;
    }

    public String getDisplay() {
        return display;
    }

    public String getNick() {
        return nick;
    }

    public String getGroup() {
        return group;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setGroup(String group) {
        this.group = group;
    }
}
