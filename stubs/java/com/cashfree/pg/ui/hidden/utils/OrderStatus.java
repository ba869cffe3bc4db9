// Stand-in for the Cashfree payment SDK: order states.
package com.cashfree.pg.ui.hidden.utils;

public enum OrderStatus {
    ACTIVE, PAID, EXPIRED, TERMINATED, TERMINATION_REQUESTED
}
