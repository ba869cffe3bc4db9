// Stand-in for the Cashfree payment SDK: request outcome callbacks.
package com.cashfree.pg.network;

public interface ResponseListener {
    void onStart();

    void onFinish();

    void onError(byte[] apiResponse);

    void onResponse(byte[] response);

    void onErrorAfterRetry();

    void onNetworkNotConnected();

    void onRequestCancelled();
}
