// Stand-in for the Cashfree payment SDK: request content types.
package com.cashfree.pg.network;

public enum ContentType {
    APPLICATION_JSON
}
