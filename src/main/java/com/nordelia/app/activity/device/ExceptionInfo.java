/*
 * Request body for an exception report: the Android release, a fixed device model and app version,
 * and the creation time are captured when the object is built, and BuriedPresenter sets the type
 * and detail.
 */
package com.nordelia.app.activity.device;

import android.os.Build;

import com.nordelia.app.http.base.BaseRequest;

public class ExceptionInfo extends BaseRequest {


    private String androidVersion = Build.VERSION.RELEASE;
    private String deviceModel = "Android";
    private String appVersion = "3.4.4.1";
    private long exceptionTime = System.currentTimeMillis();
    private String exceptionDetial;
    private String exceptionType;

    public ExceptionInfo(String respId, String reqId) {
        super(respId, reqId);
    }

    public void setExceptionType(String exceptionType) {
        this.exceptionType = exceptionType;
    }

    public void setExceptionDetial(String exceptionDetial) {
        this.exceptionDetial = exceptionDetial;
    }
}
