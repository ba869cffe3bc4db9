/*
 * Serializable order summary with an amount, an order number, a status, order and payment times,
 * and a list of WorkOrdersModel entries.
 */
package com.nordelia.app.entity;

import java.io.Serializable;
import java.util.List;

public class NewDropDetailModel implements Serializable {
    /**
     * amount stays a String, so no numeric parsing or rounding happens in this class.
     */
    private String amount;
    private long orderTime;
    private long paymentTime;
    private String orderNo;
    private String orderStatus;
    /**
     * Because this class is Serializable, writing it with Java serialization also writes this
     * list, so the list object and every element in it must be serializable too, or a
     * NotSerializableException is thrown; a null list writes without error.
     */
    private List<WorkOrdersModel> workOrders;

    public String getAmount() {
        return amount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public long getPaymentTime() {
        return paymentTime;
    }

    public List<WorkOrdersModel> getWorkOrders() {
        return workOrders;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public void setPaymentTime(long paymentTime) {
        this.paymentTime = paymentTime;
    }

    public void setWorkOrders(List<WorkOrdersModel> workOrders) {
        this.workOrders = workOrders;
    }
}
