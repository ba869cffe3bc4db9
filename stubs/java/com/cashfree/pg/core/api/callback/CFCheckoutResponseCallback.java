// Stand-in for the Cashfree payment SDK: checkout outcome callback.
package com.cashfree.pg.core.api.callback;

import com.cashfree.pg.core.api.utils.CFErrorResponse;

public interface CFCheckoutResponseCallback {
    void onPaymentVerify(String orderId);

    void onPaymentFailure(CFErrorResponse errorResponse, String orderId);
}
