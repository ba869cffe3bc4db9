/*
 * Wraps one payType string, exposed only through a getter, with no setter.
 */
package com.nordelia.app.entity.model;

public class DepositTypeModel {
  private String payType;

  public String getPayType() {
    return payType;
  }
}
