/*
 * Describes one order record: amount, apply and order numbers, contact details, four timestamps,
 * status strings, a remark and a list of ProcessStatus steps. Both this class and ProcessStatus
 * are Serializable, so the step list travels with the record. getProcessStatusList never returns
 * null. On first use it creates and stores an empty list when none was set, and it returns the
 * live list, so additions made by the caller stay in this object.
 */
package com.nordelia.app.entity.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DropDetailModel implements Serializable {
  private String amount;
  private String applyNo;
  private String contactEmail;
  private String contactMobile;
  /**
   * createTime, orderTime, paymentTime and updateTime are longs that default to 0 when never
   * assigned.
   */
  private long createTime;
  private String orderNo;
  private String orderStatus;
  private long orderTime;
  private String payAppName;
  private String payPic;
  private long paymentTime;
  private String remark;
  private String status;
  private long updateTime;
  private String urgent;
  /**
   * Read only through getProcessStatusList; this class has no plain getter or setter for it.
   */
  private List<ProcessStatus> workflowInfos;

  public String getAmount() {
    return amount;
  }

  public String getApplyNo() {
    return applyNo;
  }

  public String getContactEmail() {
    return contactEmail;
  }

  public String getContactMobile() {
    return contactMobile;
  }

  public long getCreateTime() {
    return createTime;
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

  public String getPayAppName() {
    return payAppName;
  }

  public String getPayPic() {
    return payPic;
  }

  public long getPaymentTime() {
    return paymentTime;
  }

  /**
   * Replaces a null list with a new ArrayList and stores it, so later calls return that same
   * instance. Steps the caller adds are kept.
   */
  public List<ProcessStatus> getProcessStatusList() {
    if (workflowInfos == null) {
      workflowInfos = new ArrayList<>();
    }
    return workflowInfos;
  }

  public String getRemark() {
    return remark;
  }

  public String getStatus() {
    return status;
  }

  public long getUpdateTime() {
    return updateTime;
  }

  public String getUrgent() {
    return urgent;
  }

  /**
   * One entry of the step list. Unlike the outer class it has setters, so steps can be built or
   * edited locally. remark has a getter only.
   */
  public static class ProcessStatus implements Serializable {
    private long createTime;
    private String remark;
    /**
     * sort is only stored here; nothing in this class orders the list by it.
     */
    private int sort;
    private String status;
    private String subContent;
    private String subTitle;
    private String title;
    /**
     * True for every new step until setInit(false) is called.
     */
    private boolean isInit = true;

    public long getCreateTime() {
      return createTime;
    }

    public String getRemark() {
      return remark;
    }

    public int getSort() {
      return sort;
    }

    public String getStatus() {
      return status;
    }

    public String getSubContent() {
      return subContent;
    }

    public String getSubTitle() {
      return subTitle;
    }

    public String getTitle() {
      return title;
    }

    public boolean isInit() {
      return isInit;
    }

    public void setCreateTime(long createTime) {
      this.createTime = createTime;
    }

    public void setInit(boolean init) {
      isInit = init;
    }

    public void setSort(int sort) {
      this.sort = sort;
    }

    public void setStatus(String status) {
      this.status = status;
    }

    public void setSubContent(String subContent) {
      this.subContent = subContent;
    }

    public void setSubTitle(String subTitle) {
      this.subTitle = subTitle;
    }

    public void setTitle(String title) {
      this.title = title;
    }
  }
}
