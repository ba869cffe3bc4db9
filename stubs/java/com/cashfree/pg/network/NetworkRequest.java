// Stand-in for the Cashfree payment SDK: an SDK request; the gateway is never reachable here, so a sent request ends in onErrorAfterRetry.
package com.cashfree.pg.network;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ExecutorService;

public abstract class NetworkRequest {
    private final String identifier;
    private final ContentType contentType;
    private final GETApi api;
    private final ExecutorService executor;
    private INetworkChecks networkChecks;
    private ResponseListener listener;
    private volatile boolean cancelled;

    public NetworkRequest(String identifier, ContentType contentType, GETApi api, ExecutorService executor) {
        this.identifier = identifier;
        this.contentType = contentType;
        this.api = api;
        this.executor = executor;
    }

    public abstract String getDescription();

    public String getIdentifier() {
        return identifier;
    }

    public void setNetworkChecks(INetworkChecks checks) {
        this.networkChecks = checks;
    }

    public void setResponseListener(ResponseListener listener) {
        this.listener = listener;
    }

    public void cancel() {
        cancelled = true;
    }

    /**
     * The url, body and headers are ignored in this stub, unlike the SDK, which sends the request
     * over HTTP.
     */
    public void execute(String url, JSONObject body, Map<String, String> headers) {
        cancelled = false;
        final ResponseListener l = listener;
        executor.execute(() -> {
            if (l == null) return;
            l.onStart();
            if (cancelled) l.onRequestCancelled();
            else if (networkChecks != null && !networkChecks.isNetworkConnected()) l.onNetworkNotConnected();
            else l.onErrorAfterRetry();
            l.onFinish();
        });
    }
}
