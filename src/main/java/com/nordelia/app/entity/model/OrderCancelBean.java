/*
 * One order entry in a cancel selection: order number, amount and service fee as strings, plus a
 * selection flag that callers can toggle.
 */
package com.nordelia.app.entity.model;

import com.braratra.library.bean.BaseBean;

public class OrderCancelBean extends BaseBean {
  public boolean isSelect() {
    return isSelect;
  }

  public void setSelect(boolean select) {
    isSelect = select;
  }

  /**
   * Starts true, so a new entry counts as selected until setSelect(false) is called.
   */
  private boolean isSelect = true;

  private String amount;

  private String orderNo;
  private String serviceFee;

  public String getAmount() {
    return amount;
  }

  public String getOrderNo() {
    return orderNo;
  }

  public String getServiceFee() {
    return serviceFee;
  }
}
