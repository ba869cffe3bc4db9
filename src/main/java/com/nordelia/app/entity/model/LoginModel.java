/*
 * Extends BaseResponse with the result of a login call. This covers the access token, profile
 * values, account and verification values, amounts kept as strings, a registration timestamp and a
 * list of FunctionUserGroup entries. Most fields have a getter and a setter that store or return
 * the value unchanged, with no checks or conversions. access_token, activity and bonusAmount have
 * getters only, so this class offers no way to change them after construction.
 */
package com.nordelia.app.entity.model;

import com.nordelia.app.entity.response.FunctionUserGroup;
import com.nordelia.app.http.base.BaseResponse;

import java.util.List;

public class LoginModel extends BaseResponse {
  /**
   * Flags such as facebookRegistered and isVerifyed are Strings rather than booleans, so callers
   * compare text. bonusAmount and simulationAmount are also Strings and must be parsed before
   * arithmetic.
   */
  private String access_token, language, name, country, headIconUrl, activity, bonusAmount, facebookRegistered, fbLoginType,
      accountNumber, isVerifyed, simulationAmount, userId, password, source, email;
  /**
   * Defaults to 0 until setRegistTimestamp runs.
   */
  private long registTimestamp;

  /**
   * Stored and returned by reference with no copy, so the caller and this object share one list.
   * Changes through either side are visible to both.
   */
  private List<FunctionUserGroup> groupTypeList;

  /**
   * Only forwards code and msg to BaseResponse. Every field declared here starts null, or 0 for
   * registTimestamp, until set.
   */
  public LoginModel(String code, String msg) {
    super(code, msg);
  }

  /**
   * Has no matching setter in this class.
   */
  public String getAccess_token() {
    return access_token;
  }

  public String getAccountNumber() {
    return accountNumber;
  }

  public String getActivity() {
    return activity;
  }

  public String getBonusAmount() {
    return bonusAmount;
  }

  public String getCountry() {
    return country;
  }

  public String getEmail() {
    return email;
  }

  public String getFacebookRegistered() {
    return facebookRegistered;
  }

  public String getFbLoginType() {
    return fbLoginType;
  }

  public List<FunctionUserGroup> getGroupTypeList() {
    return groupTypeList;
  }

  public String getHeadIconUrl() {
    return headIconUrl;
  }

  public String getIsVerifyed() {
    return isVerifyed;
  }

  public String getLanguage() {
    return language;
  }

  public String getName() {
    return name;
  }

  public String getPassword() {
    return password;
  }

  public long getRegistTimestamp() {
    return registTimestamp;
  }

  public String getSimulationAmount() {
    return simulationAmount;
  }

  public String getSource() {
    return source;
  }

  public String getUserId() {
    return userId;
  }

  public void setAccountNumber(String accountNumber) {
    this.accountNumber = accountNumber;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setFacebookRegistered(String facebookRegistered) {
    this.facebookRegistered = facebookRegistered;
  }

  public void setFbLoginType(String fbLoginType) {
    this.fbLoginType = fbLoginType;
  }

  public void setGroupTypeList(List<FunctionUserGroup> groupTypeList) {
    this.groupTypeList = groupTypeList;
  }

  public void setHeadIconUrl(String headIconUrl) {
    this.headIconUrl = headIconUrl;
  }

  public void setIsVerifyed(String isVerifyed) {
    this.isVerifyed = isVerifyed;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public void setRegistTimestamp(long registTimestamp) {
    this.registTimestamp = registTimestamp;
  }

  public void setSimulationAmount(String simulationAmount) {
    this.simulationAmount = simulationAmount;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }
}
