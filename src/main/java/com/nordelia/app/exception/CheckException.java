/*
 * Checked exception whose text is carried in errorMsg and set after construction; getMessage stays
 * null because no message reaches the superclass.
 */
package com.nordelia.app.exception;

/**
 * Carries the message of a failed input check back to the caller.
 */
public class CheckException extends Exception {
    private String errorMsg;

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
