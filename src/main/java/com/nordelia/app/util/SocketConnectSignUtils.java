/*
 * Produces a socket-connection signature by RSA-encrypting the token and account number with the
 * default public key. It reuses the last result while the same pair is requested again.
 */
package com.nordelia.app.util;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.activity.device.BaseBuried;

public class SocketConnectSignUtils {

    private static SocketConnectSignUtils instance;

    public static SocketConnectSignUtils getInstance() {
        if (instance == null) {
            synchronized (SocketConnectSignUtils.class) {
                if (instance == null) {
                    instance = new SocketConnectSignUtils();
                }
            }
        }
        return instance;
    }

    private String cachedSign = "";

    private String token;
    private String accountNumber;

    /**
     * Recomputes only when the cache is empty or either argument differs from the stored pair, and
     * each recomputation logs a "getNSign" event first.
     */
    public String getSign(String token, String accountNumber) {
        if (!TextUtils.isEmpty(cachedSign) && !TextUtils.isEmpty(this.token) && !TextUtils.isEmpty(this.accountNumber) && this.token.equals(token) && this.accountNumber.equals(accountNumber))
            return cachedSign;
        String original = "token=" + token + "&accountNumber=" + accountNumber;
        try {
            BaseBuried.getInstance().uploadBuried("getNSign", "main", BaseBuried.buiriedRequest);
            this.token = token;
            this.accountNumber = accountNumber;
            cachedSign = RSAUtils.encryptByPublicKey(original, RSAUtils.getDefaultPublicKey());
            return cachedSign;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            // The fields already hold the new pair, but clearing the cache makes the next call
            // with that pair retry rather than return an empty signature.
            cachedSign = "";
            return "";
        }
    }

}
