/*
 * Base request data for event-tracking calls, which subclasses extend. The constructor records the
 * call's id, method and address in transient fields, copies id, mobile number, country and
 * language from the current user when one is logged in, and stamps a device id, a fixed app
 * source, a version and a package name. Getters and setters let callers read and override most of
 * these values after construction; os starts as "android" while terminal starts null.
 */
package com.nordelia.app.http.base;

import android.text.TextUtils;

import app.tool.com.lib.bean.base.BaseBean;

import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.Utils;

/**
 * 埋点接口的通用请求数据类。使用时直接继承该类即可。
 */
public class BaseBuriedRequest extends BaseBean {
    /**
     * Transient, so Java serialization and Gson's default rules skip reqId, reqUrl and reqType;
     * they describe the call rather than its payload.
     */
    protected transient String reqId;
    protected transient String reqUrl;
    protected transient String reqType;
    private String terminal;
    private String language;//语言
    private String userId;//用户ID
    /**
     * Filled from the user's mobile number in the constructor, not from a separate account field.
     */
    private String accountNumber;//账号
    private String deviceId;//机器id
    /**
     * Field initializers run before the constructor body, so os is "android" unless setOs changes
     * it later.
     */
    private String os = "android";//移动端操作系统
    private String version;//app版本号
    private String country;//国家
    private String productId;//商品ID
    private String MobileInfo;
    private String password;        //密码
    private String userToken;
    private String googleToken;         //谷歌token
    private String token;
    /**
     * appSource, version and pName have no accessors here; they are set only in the constructor.
     */
    private String appSource;

    private String pName;


    /**
     * @param reqId  请求ID
     * @param reqUrl 请求地址
     */
    public BaseBuriedRequest(final String reqId, final String reqUrl) {
        // Passes a null reqType, so getReqType returns null until setReqType is called.
        this(reqId, null, reqUrl);
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getCountry() {
        return country;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getGoogleToken() {
        return googleToken;
    }

    public String getLanguage() {
        return language;
    }

    public String getMobileInfo() {
        return MobileInfo;
    }

    public String getOs() {
        return os;
    }

    public String getPassword() {
        return password;
    }

    public String getProductId() {
        return productId;
    }

    public String getReqId() {
        return reqId;
    }

    public String getReqType() {
        return reqType;
    }

    public String getReqUrl() {
        return reqUrl;
    }

    public String getTerminal() {
        return terminal;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setGoogleToken(String googleToken) {
        this.googleToken = googleToken;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMobileInfo(String mobileInfo) {
        MobileInfo = mobileInfo;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setReqType(String reqType) {
        this.reqType = reqType;
    }

    public void setReqUrl(String reqUrl) {
        this.reqUrl = reqUrl;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    /**
     * @param reqId   请求ID
     * @param reqType 请求类型：POST、GET、PUT、DELETE
     * @param reqUrl  请求地址
     */
    public BaseBuriedRequest(final String reqId, final String reqType,
                             final String reqUrl) {
        this.reqId = reqId;
        this.reqUrl = reqUrl;
        this.reqType = reqType;
        // When getUserEntity returns null, userId, accountNumber, country and language stay null;
        // unlike BaseRequest, no token is copied here.
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        if (userEntity != null) {
            userId = userEntity.getUserId();
            accountNumber = userEntity.getMobile();
            country = userEntity.getCountry();
            language = userEntity.getLanguage();
        }
        appSource = "GP";
        // The device id is read from Utils on each construction, while version and package name
        // are constants written into every request.
        deviceId = Utils.getDeviceUuid();
        version = "3.4.4.1";
        pName = "com.nordelia.app";
        if (TextUtils.isEmpty("com.nordelia.app")) {
            pName = "com.nordelia.app";
        }
    }
}
