/*
 * Holds four read-only amount strings: balance, bonusAmount, fundAmount and totalAmount. Nothing
 * here links them, so totalAmount is whatever value was stored, not a computed sum.
 */
package com.nordelia.app.entity.model;

import com.braratra.library.bean.BaseBean;

public class OrderCancelResultBean extends BaseBean {
  private String balance;
  private String bonusAmount;
  private String fundAmount;
  private String totalAmount;

  public String getBalance() {
    return balance;
  }

  public String getBonusAmount() {
    return bonusAmount;
  }

  public String getFundAmount() {
    return fundAmount;
  }

  public String getTotalAmount() {
    return totalAmount;
  }
}
