/*
 * Serializable record of a beginAmount–endAmount range paired with a differential value. All three
 * are doubles with getters and setters.
 */
package com.nordelia.app.entity.model;

import java.io.Serializable;

public class DiffAmountListModel implements Serializable {
  /**
   * Because these are doubles, decimal amounts such as 0.1 are stored inexactly, which matters if
   * bounds are compared for equality.
   */
  private double beginAmount;
  private double endAmount;
  private double differential;

  public double getBeginAmount() {
    return beginAmount;
  }

  public double getDifferential() {
    return differential;
  }

  public double getEndAmount() {
    return endAmount;
  }

  public void setBeginAmount(double beginAmount) {
    this.beginAmount = beginAmount;
  }

  public void setDifferential(double differential) {
    this.differential = differential;
  }

  public void setEndAmount(double endAmount) {
    this.endAmount = endAmount;
  }
}
