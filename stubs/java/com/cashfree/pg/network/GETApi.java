// Stand-in for the Cashfree payment SDK: marks a request as an HTTP GET.
package com.cashfree.pg.network;

public class GETApi {
    public String getMethod() {
        return "GET";
    }
}
