/*
 * Plain holder for a failure's code type and message, with a getter and setter for each and no
 * logic.
 */
package com.nordelia.app.http.base;

public class BaseFailureBean {
    public String getCodeType () {
        return codeType;
    }

    public String getMessage () {
        return message;
    }

    public void setCodeType (String codeType) {
        this.codeType = codeType;
    }

    public void setMessage (String message) {
        this.message = message;
    }

    private String codeType;
    private String message;

}
