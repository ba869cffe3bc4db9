/*
 * One step of a work-order flow, implementing MultiItemEntity from BaseRecyclerViewAdapterHelper
 * so a multi-type adapter can pick each row's layout from getItemType. It also holds an amount, an
 * applyNo, an id, a status, a payPic, a ticketNode with an int ticketNodeStatus, a length, and
 * create and update times. None of its own methods read the class constants.
 */
package com.nordelia.app.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class WorkflowInfoModel implements MultiItemEntity {
    /**
     * These are String constants named for steps. Checking a string from parsed data against them
     * needs equals, because == compares object identity.
     */
    public static final String LIQUIDATION_TO_BANK_ITEM = "CLEARING";
    public static final String BANK_DEAL_ITEM = "BANK_PROCESSING";
    public static final String OCR_ITEM = "OCR";
    public static final String SERVICE_CONFIRM_ITEM = "REVIEW";
    public static final String CUSTOMER_ITEM = "CUSTOMER";
    public static final String RESULT_ITEM = "FINISH";
    /**
     * CUSTOM_TYPE and SERVICE_TYPE are 1 and 2, so an itemType never set stays 0 and matches
     * neither.
     */
    public static final int CUSTOM_TYPE = 1;
    public static final int SERVICE_TYPE = 2;
    private int itemType;
    private String amount;
    private String applyNo;
    private String id;
    private String status;
    private long updateTime;
    private String payPic;
    private String ticketNode;
    /**
     * ticketNodeStatus is an int stored apart from the String status field, and the two are set
     * independently.
     */
    private int ticketNodeStatus;
    private long length;
    private long createTime;

    public String getAmount() {
        return amount;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the value last given to setItemType, or 0 if none was given. A multi-type adapter
     * reads it for each row to choose that row's layout.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public long getLength() {
        return length;
    }

    public String getPayPic() {
        return payPic;
    }

    public String getStatus() {
        return status;
    }

    public String getTicketNode() {
        return ticketNode;
    }

    public int getTicketNodeStatus() {
        return ticketNodeStatus;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setPayPic(String payPic) {
        this.payPic = payPic;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTicketNode(String ticketNode) {
        this.ticketNode = ticketNode;
    }

    public void setTicketNodeStatus(int ticketNodeStatus) {
        this.ticketNodeStatus = ticketNodeStatus;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
