// Stand-in for the Cashfree payment SDK: connectivity check used before a request.
package com.cashfree.pg.network;

public interface INetworkChecks {
    boolean isNetworkConnected();
}
