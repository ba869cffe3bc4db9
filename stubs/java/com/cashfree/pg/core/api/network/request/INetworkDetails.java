// Stand-in for the Cashfree payment SDK: connectivity and default headers for SDK requests.
package com.cashfree.pg.core.api.network.request;

import java.util.HashMap;
import java.util.Map;

public interface INetworkDetails {
    boolean isNetworkConnected();

    default Map<String, String> getDefaultHeaders() {
        return new HashMap<>();
    }
}
