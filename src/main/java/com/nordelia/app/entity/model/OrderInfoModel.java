/*
 * Serializable carrier for one payment order. It holds identifiers, an amount, a channel, URLs for
 * web, API, callback and download, QR and barcode data, a token, a merchant name and a raw
 * parameter map. Every field has a plain getter and setter with no checks, so the object is a bag
 * of values that one party fills and another reads. Serialization succeeds only if the Map stored
 * in param, and its contents, are serializable too.
 */
package com.nordelia.app.entity.model;

import java.io.Serializable;
import java.util.Map;

public class OrderInfoModel implements Serializable {
  /**
   * Raw Map type, so keys and values come back as Object. Each read needs a cast, and a wrong cast
   * fails only at run time with ClassCastException.
   */
  private Map param;
  private String mid;
  private String webFlag;
  private String webUrl;
  private String channel;
  /**
   * The only numeric field; it defaults to 0 when never set.
   */
  private long defaultMin;
  private String qrCode;
  private String orderid;
  private String callbackurl;
  /**
   * Kept as text, so formatting and precision are exactly what the setter received.
   */
  private String amount;
  private String upiAppId;
  private String apiurl;
  private String barcode;
  private String downloadUrl;
  private String txnToken;
  private String merchantName;
  /**
   * Like every other String field, null until its setter is called.
   */
  private String vaNumberType;


  public String getAmount() {
    return amount;
  }

  public String getApiurl() {
    return apiurl;
  }

  public String getBarcode() {
    return barcode;
  }

  public String getCallbackurl() {
    return callbackurl;
  }

  public String getChannel() {
    return channel;
  }

  public long getDefaultMin() {
    return defaultMin;
  }

  public String getDownloadUrl() {
    return downloadUrl;
  }

  public String getMerchantName() {
    return merchantName;
  }

  public String getMid() {
    return mid;
  }

  public String getOrderid() {
    return orderid;
  }

  public Map getParam() {
    return param;
  }

  public String getQrCode() {
    return qrCode;
  }

  public String getTxnToken() {
    return txnToken;
  }

  public String getUpiAppId() {
    return upiAppId;
  }

  public String getVaNumberType() {
    return vaNumberType;
  }

  public String getWebFlag() {
    return webFlag;
  }

  public String getWebUrl() {
    return webUrl;
  }

  public void setAmount(String amount) {
    this.amount = amount;
  }

  public void setApiurl(String apiurl) {
    this.apiurl = apiurl;
  }

  public void setBarcode(String barcode) {
    this.barcode = barcode;
  }

  public void setCallbackurl(String callbackurl) {
    this.callbackurl = callbackurl;
  }

  public void setChannel(String channel) {
    this.channel = channel;
  }

  public void setDefaultMin(long defaultMin) {
    this.defaultMin = defaultMin;
  }

  public void setDownloadUrl(String downloadUrl) {
    this.downloadUrl = downloadUrl;
  }

  public void setMerchantName(String merchantName) {
    this.merchantName = merchantName;
  }

  public void setMid(String mid) {
    this.mid = mid;
  }

  public void setOrderid(String orderid) {
    this.orderid = orderid;
  }

  public void setParam(Map param) {
    this.param = param;
  }

  public void setQrCode(String qrCode) {
    this.qrCode = qrCode;
  }

  public void setTxnToken(String txnToken) {
    this.txnToken = txnToken;
  }

  public void setUpiAppId(String upiAppId) {
    this.upiAppId = upiAppId;
  }

  public void setVaNumberType(String vaNumberType) {
    this.vaNumberType = vaNumberType;
  }

  public void setWebFlag(String webFlag) {
    this.webFlag = webFlag;
  }

  public void setWebUrl(String webUrl) {
    this.webUrl = webUrl;
  }
}
