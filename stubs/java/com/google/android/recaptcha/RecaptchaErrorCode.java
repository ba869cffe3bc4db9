// Stand-in for reCAPTCHA Enterprise: error codes.
package com.google.android.recaptcha;

public enum RecaptchaErrorCode {
    UNKNOWN_ERROR, NETWORK_ERROR, INVALID_SITEKEY, INVALID_KEYTYPE, INVALID_PACKAGE_NAME, INVALID_ACTION, INTERNAL_ERROR
}
