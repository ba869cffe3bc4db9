/*
 * Holds an order number, a remark and a hidden flag, with plain accessors.
 */
package com.nordelia.app.entity;

public class ChromeEventBean {
    private String orderNo;
    private String remark;
    /**
     * Starts false, so isHasHidden reports false until setHasHidden(true) is called.
     */
    private boolean isHasHidden = false;

    public String getOrderNo() {
        return orderNo;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isHasHidden() {
        return isHasHidden;
    }

    public void setHasHidden(boolean hasHidden) {
        isHasHidden = hasHidden;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
