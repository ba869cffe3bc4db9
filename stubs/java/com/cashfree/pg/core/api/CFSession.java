// Stand-in for the Cashfree payment SDK: a payment session (order id, session token, environment).
package com.cashfree.pg.core.api;

public class CFSession {
    public enum Environment { SANDBOX, PRODUCTION }

    private final Environment environment;
    private final String token;
    private final String orderId;

    public CFSession(Environment environment, String token, String orderId) {
        this.environment = environment;
        this.token = token;
        this.orderId = orderId;
    }

    public Environment getCFEnvironment() {
        return environment;
    }

    public String getToken() {
        return token;
    }

    public String getOrderId() {
        return orderId;
    }
}
