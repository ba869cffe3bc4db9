/*
 * Holds one behaviour event as BaseBuried builds it, before it becomes JSON. Field initialisers
 * and the constructor fill in the device brand, model, system version and login state. The setters
 * for element, title, event name and remark pass non-empty text through StringUtil.truncate, while
 * null or empty values are stored as given.
 */
package com.nordelia.app.activity.device;

import android.os.Build;
import android.text.TextUtils;

import com.nordelia.app.http.base.BaseBuriedRequest;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.StringUtil;
import com.nordelia.app.util.Utils;

/**
 * <description> 请求数据 </description>
 */

public class ReqBuriedInfo extends BaseBuriedRequest {


    /**
     * 版本号
     */
    private String subChannel = "3.4.4.1";
    /**
     * event名字
     */
    private String eventName = "";
    /**
     * 事件时间戳
     */
    private String url = "";
    /**
     * 页面title
     */
    private String title = "";
    /**
     * 登陆类型
     */
    private String loginType = "";
    /**
     * 手机品牌
     */
    private String sh = "";
    /**
     * 广告ID
     */
    private String sw = "";
    /**
     * 是否登陆
     */
    private boolean loginStatue = false;

    /**
     * 机器类型
     */
    private String deviceModel = StringUtil.truncate(Utils.getDeviceInfo(), 600);
    /**
     * 系统版本
     */
    private String systemVersion = android.os.Build.VERSION.RELEASE;

    /**
     * Free-form params from the caller, limited by setRemark.
     */
    private String remark;
    private String element;
    private String ip;
    /**
     * The session UUID shared across events by BaseBuried.
     */
    private String sessionId;// guidId

    /**
     * 默认构造函数
     */
    public ReqBuriedInfo() {
        // Uses buriedInfoUrl as both ids, the same id that single online uploads use.
        super(NetworkAPIConstant.buriedInfoUrl, NetworkAPIConstant.buriedInfoUrl);
        // The brand passes through StringUtil.truncate with a limit of 50.
        sh = StringUtil.truncate(android.os.Build.BRAND, 50);
        ip = "";

        // Logged in means a user entity exists and is not simulated; no entity, or a simulated
        // one, counts as logged out.
        if (UserManager.getInstance().getUserEntity() != null && !UserManager.getInstance().getUserEntity().isSimulate()) {
            loginStatue = true;
        } else {
            loginStatue = false;
        }
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getSh() {
        return sh;
    }

    public void setSh(String sh) {
        this.sh = sh;
    }

    public String getElement() {
        return element;
    }

    public void setElement(String element) {
        if (!TextUtils.isEmpty(element)) {
            element = StringUtil.truncate(element, 50);
        }

        this.element = element;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        // A null or empty remark skips truncation and is stored as is, so remark can stay null.
        if (!TextUtils.isEmpty(remark)) {
            remark = StringUtil.truncate(remark, 600);
        }

        this.remark = remark;
    }

    public boolean isLoginStatue() {
        return loginStatue;
    }

    public void setLoginStatue(boolean loginStatue) {
        this.loginStatue = loginStatue;
    }

    public String getSw() {
        return sw;
    }

    public void setSw(String sw) {
        this.sw = sw;
    }


    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getSubchannel() {
        return subChannel;
    }

    public void setSubchannel(String subchannel) {
        this.subChannel = subchannel;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            title = StringUtil.truncate(title, 50);
        }

        this.title = title;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        // BaseBuried stores the event time in milliseconds here as a string.
        this.url = url;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        // Event names get the tightest limit, 30, against 50 for title and element.
        if (!TextUtils.isEmpty(eventName)) {
            eventName = StringUtil.truncate(eventName, 30);
        }
        this.eventName = eventName;
    }


    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }
}
