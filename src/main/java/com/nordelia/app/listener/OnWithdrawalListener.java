/*
 * Withdrawal form events: an IFSC lookup with its params, the code found, the two outcomes of the
 * bank-info check, and a request to hide the keyboard for a window token.
 */
package com.nordelia.app.listener;

import android.os.IBinder;

import java.util.Map;

public interface OnWithdrawalListener {
    void onRequestIFSCCode(Map<String, String> params);

    void onIFSCCodeValue(String ifscCode);

    void onCheckWithdrawalBankInfo();

    void onCheckFailure();

    void hideSoftWindow(IBinder token);
}
