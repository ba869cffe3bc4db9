/*
 * Fetches an order's configuration with a GET request. fetch wires the connectivity check and the
 * listener into the base request, builds the URL from the session's environment and token, then
 * hands it to the inherited execute with no body and the default headers.
 */
package com.cashfree.pg.ui.hidden.network.request;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.network.request.INetworkDetails;
import com.cashfree.pg.network.ContentType;
import com.cashfree.pg.network.GETApi;
import com.cashfree.pg.network.NetworkRequest;
import com.cashfree.pg.network.ResponseListener;

import java.util.concurrent.ExecutorService;

public class ConfigRequest extends NetworkRequest {

    public ConfigRequest(ExecutorService parentExecutor) {
        super("ConfigRequest", ContentType.APPLICATION_JSON, new GETApi(), parentExecutor);
    }

    public void fetch(CFSession session, INetworkDetails networkDetails, ResponseListener responseListener) {
        // Set before execute so that this call runs with this check and this listener.
        setNetworkChecks(networkDetails::isNetworkConnected);

        setResponseListener(responseListener);

        String url = buildUrl(session.getCFEnvironment(), session.getToken());

        super.execute(url, null, networkDetails.getDefaultHeaders());
    }

    protected String buildUrl(CFSession.Environment cfEnvironment, String token) {
        String url;
        // Only SANDBOX picks the sandbox host; every other value, null included, gets the
        // production host.
        if (cfEnvironment == CFSession.Environment.SANDBOX) {
            url = "https://sandbox.cashfree.com/pg/";
        } else {
            url = "https://api.cashfree.com/pg/";
        }

        String apiPath = "orders/%s/config";

        // The token fills the %s, so token "abc" gives the path orders/abc/config after the /pg/
        // prefix.
        url += String.format(apiPath, token);
        return url;
    }

    @Override
    public String getDescription() {
        return getIdentifier();
    }
}
