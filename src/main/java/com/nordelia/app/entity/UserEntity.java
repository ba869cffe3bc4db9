/*
 * Serializable user record holding identity, tokens, contact details, real and simulated balances,
 * and registration data. The first eight fields carry a FieldJsonKey annotation with their key
 * name and start from non-null defaults. The later fields have no annotation and start as null or
 * 0. Setting the balance also forwards the new value to the TDSdkAnalyticsUtils singleton, and
 * setToken returns the same object so the call can be used inline.
 */
package com.nordelia.app.entity;

import com.nordelia.app.annotation.FieldJsonKey;
import com.nordelia.app.util.TDSdkAnalyticsUtils;

import java.io.Serializable;

public class UserEntity extends BaseEntity implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java from computing one from the class shape, so adding a
     * field does not by itself make older serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 用户id
     */
    @FieldJsonKey("id")
    private long id = -1;

    /**
     * 用户 token
     */
    @FieldJsonKey("token")
    private String token = "";

    /**
     * 用户名字
     */
    @FieldJsonKey("name")
    private String name = "";
    /**
     * 电话号码
     */
    @FieldJsonKey("mobile")
    private String mobile = "";

    /**
     * 邮箱
     */
    @FieldJsonKey("email")
    private String email = "";

    /**
     * 账户资金
     */
    @FieldJsonKey("balance")
    private double balance = 0;

    /**
     * 当前是否是模拟账户
     */
    @FieldJsonKey("isSimulate")
    private boolean isSimulate = true;

    /**
     * 模拟账户资金
     */
    @FieldJsonKey("simulateBalance")
    private double simulateBalance = 0;


    /**
     * 谷歌 token
     */
    private String googleToken;

    /**
     * java 服务器的 token
     */
    private String javaToken;

    /**
     * 国家
     */
    private String country;

    /**
     * 语言
     */
    private String language;

    /**
     * 注册时间
     */
    private long registTimestamp;

    /**
     * 用户来源
     */
    private String source;

    /**
     * userId is a String kept apart from the long id above, so setting one does not change the
     * other. It has no annotation or default and starts null.
     */
    private String userId;

    public double getBalance() {
        return balance;
    }

    public String getCountry() {
        return country;
    }

    public String getEmail() {
        return email;
    }

    public String getGoogleToken() {
        return googleToken;
    }

    public long getId() {
        return id;
    }

    public String getJavaToken() {
        return javaToken;
    }

    public String getLanguage() {
        return language;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public long getRegistTimestamp() {
        return registTimestamp;
    }

    public double getSimulateBalance() {
        return simulateBalance;
    }

    public String getSource() {
        return source;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isSimulate() {
        return isSimulate;
    }

    public void setBalance(double balance) {
        this.balance = balance;
        // The new value goes to the analytics singleton as the real balance whatever isSimulate
        // holds; setSimulateBalance forwards nothing.
        TDSdkAnalyticsUtils.getInstance().setRealBalance(balance);
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGoogleToken(String googleToken) {
        this.googleToken = googleToken;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setJavaToken(String javaToken) {
        this.javaToken = javaToken;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegistTimestamp(long registTimestamp) {
        this.registTimestamp = registTimestamp;
    }

    public void setSimulate(boolean simulate) {
        isSimulate = simulate;
    }

    public void setSimulateBalance(double simulateBalance) {
        this.simulateBalance = simulateBalance;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Returns this, so the result can be passed straight on as a UserEntity; the other setters
     * return void.
     */
    public UserEntity setToken(String token) {
        this.token = token;
        return this;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
