/*
 * Carries the data needed to start a payment. This includes order id, amount with min and max
 * bounds as strings, channel and web settings, QR and barcode data, the upiList, disabledUpiApp
 * and modeList lists, a bank channel and a nested PayUParam block. Some fields have setters.
 * apiurl, channel, minAmount, maxAmount, param, openType, bankChannel, callbackurl and payUParam
 * can only be read here. Some accessor names differ from their fields: getNotifyurl reads
 * callbackurl, and getWebUrl and setWebUrl use weburl.
 */
package com.nordelia.app.entity.model;

import java.util.List;
import java.util.Map;

public class PTMInfoModel {

  /**
   * minAmount and maxAmount are Strings with no setters here, so callers must parse them before
   * comparing against amount.
   */
  private String orderid, downloadUrl, amount, apiurl, mid, txnToken, qrCode, barcode, minAmount, maxAmount,
      channel, webFlag, vpa, upiAppId, weburl, openUrlType, callbackurl;
  /**
   * False until setFirstCall(true) is called; it is read through isFirstCall.
   */
  private boolean isFirstCall;
  /**
   * Raw Map, so entries come back as Object and must be cast by the reader.
   */
  private Map param;
  /**
   * 0 until setDefaultMin runs.
   */
  private long defaultMin;
  /**
   * Returned as stored, so it is null if never set. Unlike DropDetailModel's step list, no empty
   * list is substituted.
   */
  private List<String> disabledUpiApp;
  private List<UpiResBean> upiList;
  private List<DepositThirdSortBean> modeList;
  /**
   * No setter, so getPayUParam returns null unless the value is assigned some other way than
   * through this class.
   */
  private PayUParam payUParam;
  private String openType;
  private BankChannelModel bankChannel;

  public String getAmount() {
    return amount;
  }

  public String getApiurl() {
    return apiurl;
  }

  public BankChannelModel getBankChannel() {
    return bankChannel;
  }

  public String getBarcode() {
    return barcode;
  }

  public String getChannel() {
    return channel;
  }

  public long getDefaultMin() {
    return defaultMin;
  }

  public List<String> getDisabledUpiApp() {
    return disabledUpiApp;
  }

  public String getDownloadUrl() {
    return downloadUrl;
  }

  public String getMaxAmount() {
    return maxAmount;
  }

  public String getMid() {
    return mid;
  }

  public String getMinAmount() {
    return minAmount;
  }

  public List<DepositThirdSortBean> getModeList() {
    return modeList;
  }

  /**
   * Reads callbackurl; there is no notifyurl field.
   */
  public String getNotifyurl() {
    return callbackurl;
  }

  public String getOpenType() {
    return openType;
  }

  public String getOpenUrlType() {
    return openUrlType;
  }

  public String getOrderid() {
    return orderid;
  }

  public Map getParam() {
    return param;
  }

  public PayUParam getPayUParam() {
    return payUParam;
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

  public List<UpiResBean> getUpiList() {
    return upiList;
  }

  public String getVpa() {
    return vpa;
  }

  public String getWebFlag() {
    return webFlag;
  }

  /**
   * The field is spelled weburl; this getter and setWebUrl map the camel-case name onto it.
   */
  public String getWebUrl() {
    return weburl;
  }

  public boolean isFirstCall() {
    return isFirstCall;
  }

  public void setAmount(String amount) {
    this.amount = amount;
  }

  public void setBarcode(String barcode) {
    this.barcode = barcode;
  }

  public void setDefaultMin(long defaultMin) {
    this.defaultMin = defaultMin;
  }

  public void setDisabledUpiApp(List<String> disabledUpiApp) {
    this.disabledUpiApp = disabledUpiApp;
  }

  public void setDownloadUrl(String downloadUrl) {
    this.downloadUrl = downloadUrl;
  }

  public void setFirstCall(boolean firstCall) {
    isFirstCall = firstCall;
  }

  public void setMid(String mid) {
    this.mid = mid;
  }

  public void setModeList(List<DepositThirdSortBean> modeList) {
    this.modeList = modeList;
  }

  public void setOpenUrlType(String openUrlType) {
    this.openUrlType = openUrlType;
  }

  public void setOrderid(String orderid) {
    this.orderid = orderid;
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

  public void setUpiList(List<UpiResBean> upiList) {
    this.upiList = upiList;
  }

  public void setVpa(String vpa) {
    this.vpa = vpa;
  }

  public void setWebFlag(String webFlag) {
    this.webFlag = webFlag;
  }

  public void setWebUrl(String webUrl) {
    this.weburl = webUrl;
  }

  /**
   * A non-static inner class, so each instance is tied to an enclosing PTMInfoModel and creating
   * one in code needs an outer object, as in outer.new PayUParam().
   */
  public class PayUParam {

    /**
     * None of these fields has a setter, so they can be read but not changed through this class.
     */
    private String merchantSecretKey, email, phone, firstName, key, amount, furl, salt, transactionId, productInfo, hash,
        surl, merchantId;
    /**
     * False unless assigned otherwise; it is read through isProduction.
     */
    private boolean isProduction;

    public String getAmount() {
      return amount;
    }

    public String getEmail() {
      return email;
    }

    public String getFirstName() {
      return firstName;
    }

    public String getFurl() {
      return furl;
    }

    /**
     * Returns the hash field. This method is separate from Object.hashCode and does not override
     * it.
     */
    public String getHashCode() {
      return hash;
    }

    public String getKey() {
      return key;
    }

    public String getMerchantId() {
      return merchantId;
    }

    public String getMerchantSecretKey() {
      return merchantSecretKey;
    }

    public String getPhone() {
      return phone;
    }

    public String getProductInfo() {
      return productInfo;
    }

    public String getSalt() {
      return salt;
    }

    public String getSurl() {
      return surl;
    }

    public String getTransactionId() {
      return transactionId;
    }

    public boolean isProduction() {
      return isProduction;
    }
  }
}
