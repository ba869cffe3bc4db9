/*
 * Holds the display and limit data for one deposit payment option. This includes the channel,
 * display name, image id, a selection flag, the amount bounds as strings and the notice texts.
 * Only the image id, channel flag, selection flag and display name have setters here. Every other
 * field can only be read through this class.
 */
package com.nordelia.app.entity.model;

public class DepositPayTypeModel {
  private String channelCode;
  /**
   * getImgId returns -1 until setImgId assigns a value, so -1 marks an image id that was never
   * set.
   */
  private int imgId = -1;
  /**
   * Starts false and changes only through setSeleccted.
   */
  private boolean isSeleccted;
  private String payChannelFlag;
  private String showName;
  private String id;
  private String sort;
  private String tryFlag;
  private String recommendFlag;
  private int isSupplementary;
  /**
   * Both bounds are strings, so the caller must parse them before any numeric comparison.
   */
  private String minAmount;
  private String maxAmount;
  private String noticeTitle;
  private String noticeContent;
  private String depositNotice;
  private String depositTitle;

  public String getChannelCode() {
    return channelCode;
  }

  public String getDepositNotice() {
    return depositNotice;
  }

  public String getDepositTitle() {
    return depositTitle;
  }

  public String getId() {
    return id;
  }

  public int getImgId() {
    return imgId;
  }

  public int getIsSupplementary() {
    return isSupplementary;
  }

  public String getMaxAmount() {
    return maxAmount;
  }

  public String getMinAmount() {
    return minAmount;
  }

  public String getNoticeContent() {
    return noticeContent;
  }

  public String getNoticeTitle() {
    return noticeTitle;
  }

  public String getPayChannelFlag() {
    return payChannelFlag;
  }

  public String getRecommendFlag() {
    return recommendFlag;
  }

  public String getShowName() {
    return showName;
  }

  public String getSort() {
    return sort;
  }

  public String getTryFlag() {
    return tryFlag;
  }

  public boolean isSeleccted() {
    return isSeleccted;
  }

  public void setImgId(int imgId) {
    this.imgId = imgId;
  }

  /**
   * Writes to payChannelFlag and leaves the id field unchanged.
   */
  public void setPayChannelFlag(String id) {
    this.payChannelFlag = id;
  }

  public void setSeleccted(boolean seleccted) {
    isSeleccted = seleccted;
  }

  public void setShowName(String showName) {
    this.showName = showName;
  }
}
