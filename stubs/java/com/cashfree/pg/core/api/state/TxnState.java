// Stand-in for the Cashfree payment SDK: transaction states.
package com.cashfree.pg.core.api.state;

public enum TxnState {
    SUCCESS, PENDING, FAILED, CANCELLED, USER_DROPPED, NOT_ATTEMPTED
}
