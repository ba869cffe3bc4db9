// Stand-in for the Cashfree payment SDK: payment modes.
package com.cashfree.pg.core.api.state;

public enum PaymentMode {
    UPI_INTENT, UPI_COLLECT, NET_BANKING, WALLET, PAY_LATER, CARD
}
