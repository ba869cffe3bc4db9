/*
 * Holds a user level, a total deposit amount, an upgrade amount and the list of
 * DepositStatusesItemModel rule entries.
 */
package com.nordelia.app.entity.model;

import java.util.List;

public class DepositStatusesModel {
  private int userLevel;
  private String upgradeAmount;
  private String totalDepositAmount;
  /**
   * getUserRuleList returns this field as is, so it is null when never assigned. Check it before
   * iterating.
   */
  private List<DepositStatusesItemModel> userRuleList;

  public String getTotalDepositAmount() {
    return totalDepositAmount;
  }

  public String getUpgradeAmount() {
    return upgradeAmount;
  }

  public int getUserLevel() {
    return userLevel;
  }

  public List<DepositStatusesItemModel> getUserRuleList() {
    return userRuleList;
  }

  /**
   * userLevel is the only field with a setter here.
   */
  public void setUserLevel(int userLevel) {
    this.userLevel = userLevel;
  }
}
