/*
 * Envelope read from each reply before the typed body: status is exposed as the response code,
 * alongside msg, code, subSysRepCode and userState. NetDataRequest parses the raw JSON into this
 * class to decide which branch builds the final response.
 */
package com.nordelia.app.http.bean;

import app.tool.com.lib.bean.base.BaseBean;

public class ResponseBody extends BaseBean {
    private String status = null;
    private String msg = null;
    private String code = null;
    private String subSysRepCode = null;
    private String userState;

    public String getCode() {
        return code;
    }

    public ResponseBody(String status, String msg) {
        this.status = status;
        this.msg = null;
    }

    /**
     * Returns the status field, not code; the two are separate values.
     */
    public String getRespCode() {
        return status;
    }

    public String getRespMessage() {
        return msg;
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

    public void setRespCode(String status) {
        this.status = status;
    }

    public void setRespMessage(String msg) {
        this.msg = msg;
    }

    public void setSubSysRepCode(String subSysRepCode) {
        this.subSysRepCode = subSysRepCode;
    }

    public void setUserState(String userState) {
        this.userState = userState;
    }

    /**
     * Gives Gson a no-argument constructor to build instances with.
     */
    public ResponseBody() {
    }
}
