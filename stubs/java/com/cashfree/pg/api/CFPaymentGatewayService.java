// Stand-in for the Cashfree payment SDK: holds the checkout callback payment results go to.
package com.cashfree.pg.api;

import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback;
import com.cashfree.pg.core.api.exception.CFException;

public class CFPaymentGatewayService {
    private static final CFPaymentGatewayService INSTANCE = new CFPaymentGatewayService();
    private CFCheckoutResponseCallback checkoutCallback;

    public static CFPaymentGatewayService getInstance() {
        return INSTANCE;
    }

    public void setCheckoutCallback(CFCheckoutResponseCallback callback) throws CFException {
        if (callback == null) throw new CFException("checkout callback is null");
        checkoutCallback = callback;
    }

    public CFCheckoutResponseCallback getCheckoutCallback() {
        return checkoutCallback;
    }
}
