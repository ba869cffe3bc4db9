/*
 * Holds a collection account id, a time, an expiry and a re-count, each with a getter and setter.
 * No logic links them.
 */
package com.nordelia.app.entity.model;

import app.tool.com.lib.bean.base.BaseBean;

public class OtpCodeModel extends BaseBean {
  private String collectionAccountId;
  /**
   * Nothing here compares time with expire, so deciding whether the value has expired is left to
   * the caller.
   */
  private long time;
  /**
   * Starts at 0 and changes only through setReCount; there is no increment method.
   */
  private int reCount;
  private long expire;

  public String getCollectionAccountId() {
    return collectionAccountId;
  }

  public long getExpire() {
    return expire;
  }

  public int getReCount() {
    return reCount;
  }

  public long getTime() {
    return time;
  }

  public void setCollectionAccountId(String collectionAccountId) {
    this.collectionAccountId = collectionAccountId;
  }

  public void setExpire(long expire) {
    this.expire = expire;
  }

  public void setReCount(int reCount) {
    this.reCount = reCount;
  }

  public void setTime(long time) {
    this.time = time;
  }
}
