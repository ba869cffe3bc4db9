/*
 * Fetches reconciliation data for the current payment attempt with a GET request. It follows the
 * same flow as the config fetch, but keys the URL on a reference made from the session token plus
 * the request id held in the persistence singleton.
 */
package com.cashfree.pg.ui.hidden.network.request;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.network.request.INetworkDetails;
import com.cashfree.pg.core.api.persistence.CFPersistence;
import com.cashfree.pg.network.ContentType;
import com.cashfree.pg.network.GETApi;
import com.cashfree.pg.network.NetworkRequest;
import com.cashfree.pg.network.ResponseListener;

import java.util.concurrent.ExecutorService;

public class ReconRequest extends NetworkRequest {

    public ReconRequest(ExecutorService parentExecutor) {
        super("ConfigRequest", ContentType.APPLICATION_JSON, new GETApi(), parentExecutor);
    }

    public void fetch(CFSession session, INetworkDetails networkDetails, ResponseListener responseListener) {
        setNetworkChecks(networkDetails::isNetworkConnected);
        setResponseListener(responseListener);

        // The two parts are joined with no separator, so token "abc" and request id "42" give
        // "abc42".
        String txRef = session.getToken() + CFPersistence.getInstance().getRequestId();
        String url = buildUrl(session.getCFEnvironment(), txRef);
        super.execute(url, null, networkDetails.getDefaultHeaders());
    }

    protected String buildUrl(CFSession.Environment cfEnvironment, String txRef) {
        String url;
        if (cfEnvironment == CFSession.Environment.SANDBOX) {
            url = "https://sandbox.cashfree.com/pg/";
        } else {
            url = "https://api.cashfree.com/pg/";
        }

        String apiPath = "view/recon/%s";

        // With that reference the path becomes view/recon/abc42 on the environment's host; only
        // SANDBOX selects the sandbox host.
        url += String.format(apiPath, txRef);
        return url;
    }

    @Override
    public String getDescription() {
        return getIdentifier();
    }
}
