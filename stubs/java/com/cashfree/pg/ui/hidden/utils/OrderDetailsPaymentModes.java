// Stand-in for the Cashfree payment SDK: payment mode codes an order allows.
package com.cashfree.pg.ui.hidden.utils;

public enum OrderDetailsPaymentModes {
    cc, dc, ccc, ppc, nb, upi, paypal, app, paylater, cardlessemi
}
