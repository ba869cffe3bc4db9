/*
 * Holds one rule entry: an int risk level plus upper and lower limits on input, open positions,
 * withdrawals and investment. It has no setters, so callers can only read the values.
 */
package com.nordelia.app.entity.model;

public class DepositStatusesItemModel {
  private int riskLevel;
  /**
   * Every limit from here down is a String, so it must be parsed before comparison or arithmetic.
   */
  private String maxInputAmount;
  private String minInputAmount;
  private String maxOpenPositions;
  private String maxWithdrawAmount;
  private String maxWithdrawNumber;
  private String maxInvestmentAmount;

  public String getMaxInputAmount() {
    return maxInputAmount;
  }

  public String getMaxInvestmentAmount() {
    return maxInvestmentAmount;
  }

  public String getMaxOpenPositions() {
    return maxOpenPositions;
  }

  public String getMaxWithdrawAmount() {
    return maxWithdrawAmount;
  }

  public String getMaxWithdrawNumber() {
    return maxWithdrawNumber;
  }

  public String getMinInputAmount() {
    return minInputAmount;
  }

  public int getRiskLevel() {
    return riskLevel;
  }
}
