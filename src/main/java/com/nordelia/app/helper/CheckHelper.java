/*
 * Validates email and password input, returning false and writing a localized message from the
 * app's string resources into the caller's CheckException when a check fails.
 */
package com.nordelia.app.helper;

import android.text.TextUtils;

import com.nordelia.app.R;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.exception.CheckException;
import com.nordelia.app.util.Utils;

public class CheckHelper {
    /**
     * 验证邮箱格式
     */
    public boolean checkEmail(String email, CheckException exception) {
        // With a null argument a local CheckException is created, so the message is set but the
        // caller sees only the boolean result.
        if (exception == null) {
            exception = new CheckException();
        }
        if (TextUtils.isEmpty(email)) {
            exception.setErrorMsg(MyApplication.getInstance().getResources().getString(R.string.tv_please_input_email));
            return false;
        } else if (!Utils.isValidEmail(email)) {
            exception.setErrorMsg(MyApplication.getInstance().getResources().getString(R.string.tv_invalid_email));
            return false;
        }
        return true;
    }

    /**
     * 验证密码格式（最少6位，高达16位）
     */
    public boolean checkPassword(String password, CheckException exception) {
        if (exception == null) {
            exception = new CheckException();
        }
        // Both bounds are inclusive: length 6 or 16 passes, 5 fails the first branch and 17 the
        // second; password must be non-null because length() is called directly.
        if (password.length() < 6) {
            exception.setErrorMsg(MyApplication.getInstance().getResources().getString(R.string.tv_pwd_least_6_char));
            return false;
        } else if (password.length() > 16) {
            exception.setErrorMsg(MyApplication.getInstance().getResources().getString(R.string.tv_pwd_up_to_16_char));
            return false;
        }
        return true;
    }
}
