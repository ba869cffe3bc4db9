/*
 * Abstract base for parsed HTTP responses, holding the response id, code, message and further
 * error details. getRespMessage prefers an app-side message looked up by the detail code over the
 * message from the server, and toString renders the object through GsonUtil.
 */
package com.nordelia.app.http.base;

import android.text.TextUtils;

import app.tool.com.lib.bean.base.BaseBean;

import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.RespErrorMsgUtils;

/**
 * Http返回的通用的JSON数据解析类。使用时直接继承该类。
 **/
public abstract class BaseResponse extends BaseBean {

    /**
     * All fields here are transient, so Gson's default rules skip them when serializing.
     */
    public transient String respId = null;// 请求的ID
    public transient String respCode;// 返回码
    public transient String respMessage;// 返回信息

    public transient String code = null;// 用于进一步说明错误情况
    private transient String userState;// 用户状态
    private transient String respType;// 返回类型
    private transient String subSysRepCode = null;// 错误代码
    private transient String modleId = null;// 错误模块

    /**
     * Only respCode and respMessage are set here; every other field stays null until its setter
     * runs.
     */
    public BaseResponse(String respCode, String respMessage) {
        this.respCode = respCode;
        this.respMessage = respMessage;
    }

    public String getCode() {
        return code;
    }

    public String getModleId() {
        return modleId;
    }

    public String getRespCode() {
        return respCode;
    }

    public String getRespId() {
        return respId;
    }

    public String getRespMessage() {
        // Example: if code maps to a local message, that text is returned; if the lookup gives
        // null or "", the stored respMessage is returned, even when that is null too.
        String temp = RespErrorMsgUtils.getAppRespErrorMessage(code);
        String realMsg;
        if (TextUtils.isEmpty(temp)) {
            realMsg = respMessage;
        } else {
            realMsg = temp;
        }
        return realMsg;
    }

    public String getRespType() {
        return respType;
    }

    public String getSubSysRepCode() {
        return subSysRepCode;
    }

    public String getUserState() {
        return userState;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setModleId(String modleId) {
        this.modleId = modleId;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public void setRespId(String respId) {
        this.respId = respId;
    }

    public void setRespMessage(String respMessage) {
        this.respMessage = respMessage;
    }

    public void setRespType(String respType) {
        this.respType = respType;
    }

    public void setSubSysRepCode(String subSysRepCode) {
        this.subSysRepCode = subSysRepCode;
    }

    public void setUserState(String userState) {
        this.userState = userState;
    }

    @Override
    public String toString() {
        return GsonUtil.toJsonString(this);
    }
}
