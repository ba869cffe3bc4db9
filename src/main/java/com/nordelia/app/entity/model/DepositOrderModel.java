/*
 * Holds one deposit order number as a read-only string, null when never filled.
 */
package com.nordelia.app.entity.model;

public class DepositOrderModel {
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
