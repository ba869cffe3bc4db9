// Stand-in for the Cashfree payment SDK: per-process request id.
package com.cashfree.pg.core.api.persistence;

import java.util.UUID;

public class CFPersistence {
    private static final CFPersistence INSTANCE = new CFPersistence();
    private final String requestId = UUID.randomUUID().toString();

    public static CFPersistence getInstance() {
        return INSTANCE;
    }

    public String getRequestId() {
        return requestId;
    }
}
