/*
 * Serializable work order with an applyNo, an amount, a status, a payPic, an urgent value, create
 * and update times, and a list of WorkflowInfoModel steps. Two accessor pairs,
 * getWorkflowInfos/setWorkflowInfos and getWorkflowInfoModels/setWorkflowInfoModels, read and
 * write the same list field, so a list set through either pair is seen through both.
 */
package com.nordelia.app.entity;

import java.io.Serializable;
import java.util.List;

public class WorkOrdersModel implements Serializable {
    private String applyNo;
    /**
     * amount stays text; no numeric parsing happens here.
     */
    private String amount;
    private long createTime;
    private long updateTime;
    private List<WorkflowInfoModel> workflowInfos;
    private String status;
    private String payPic;
    /**
     * urgent is a long, not a boolean, and reads 0 when unset.
     */
    private long urgent;

    public String getAmount() {
        return amount;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getPayPic() {
        return payPic;
    }

    public String getStatus() {
        return status;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getUrgent() {
        return urgent;
    }

    public List<WorkflowInfoModel> getWorkflowInfoModels() {
        return workflowInfos;
    }

    public List<WorkflowInfoModel> getWorkflowInfos() {
        return workflowInfos;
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

    public void setPayPic(String payPic) {
        this.payPic = payPic;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrgent(long urgent) {
        this.urgent = urgent;
    }

    public void setWorkflowInfoModels(List<WorkflowInfoModel> workflowInfoModels) {
        // Writes the same workflowInfos field as setWorkflowInfos, so whichever of the two setters
        // is called last wins.
        this.workflowInfos = workflowInfoModels;
    }

    public void setWorkflowInfos(List<WorkflowInfoModel> workflowInfos) {
        this.workflowInfos = workflowInfos;
    }
}
