// Stand-in for the Cashfree payment SDK: keeps the last checkout config and the checkout in progress.
package com.cashfree.pg.ui.hidden.persistence;

import com.cashfree.pg.ui.api.CFDropCheckoutPayment;

public class CFUIPersistence {
    private static final CFUIPersistence INSTANCE = new CFUIPersistence();
    private String configResponse;
    private CFDropCheckoutPayment checkoutPayment;

    public static CFUIPersistence getInstance() {
        return INSTANCE;
    }

    public synchronized void setConfigResponse(String response) {
        configResponse = response;
    }

    public synchronized String getConfigResponse() {
        return configResponse;
    }

    public synchronized void setCheckoutPayment(CFDropCheckoutPayment payment) {
        checkoutPayment = payment;
    }

    public synchronized CFDropCheckoutPayment getCheckoutPayment() {
        return checkoutPayment;
    }
}
