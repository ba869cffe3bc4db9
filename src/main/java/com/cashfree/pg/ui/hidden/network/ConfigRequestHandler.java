/*
 * Sends the config request for one payment's session and turns the raw byte callbacks into
 * IConfigResponseListener calls. sendRequest must run first, because every callback uses the
 * listener it stores. A successful body is persisted and then parsed into a ConfigResponse. Error
 * bodies, exhausted retries and a missing network all end in onConfigError; the error passed is
 * null when no detail could be built. Start, finish and cancellation produce no listener call.
 */
package com.cashfree.pg.ui.hidden.network;

import com.cashfree.pg.base.logger.CFLoggerService;
import com.cashfree.pg.core.api.network.request.INetworkDetails;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.core.api.utils.CFUtil;
import com.cashfree.pg.network.ResponseListener;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;
import com.cashfree.pg.ui.hidden.network.request.ConfigRequest;
import com.cashfree.pg.ui.hidden.network.response.models.ConfigResponse;
import com.cashfree.pg.ui.hidden.persistence.CFUIPersistence;

import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public class ConfigRequestHandler implements ResponseListener {

    private final CFDropCheckoutPayment payment;
    private final ConfigRequest request;
    private IConfigResponseListener listener;

    private ConfigRequestHandler(final CFDropCheckoutPayment payment, ExecutorService executorService) {
        this.payment = payment;
        // Each handler owns one ConfigRequest running on the given executor, and cancelRequest
        // acts on that request.
        this.request = new ConfigRequest(executorService);
    }

    public static ConfigRequestHandler create(final CFDropCheckoutPayment payment, ExecutorService executorService) {
        return new ConfigRequestHandler(payment, executorService);
    }

    public void cancelRequest() {
        this.request.cancel();
    }

    public void sendRequest(INetworkDetails networkDetails, IConfigResponseListener listener) {
        // The listener is stored before fetch starts, so any callback finds it. A later call
        // replaces the listener.
        this.listener = listener;
        this.request.fetch(payment.getCfSession(), networkDetails, this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onError(final byte[] apiResponse) {
        try {

            // The bytes are decoded with the platform default charset.
            String response = new String(apiResponse);
            CFLoggerService.getInstance().logError(ConfigRequestHandler.class.getSimpleName(), "onError : " + response);
            // The error body is expected to be JSON; if it is not, the catch reports the error
            // with a null detail.
            listener.onConfigError(CFUtil.getResponseFromError(new JSONObject(response)));
        } catch (Exception e) {
            CFLoggerService.getInstance().logError(ConfigRequestHandler.class.getSimpleName(), "onError : " + e.getMessage());
            listener.onConfigError(null);
        }
    }

    @Override
    public void onResponse(byte[] bytesResponse) {
        try {

            String response = new String(bytesResponse);
            // The raw body is persisted before parsing, so it is stored even when parsing then
            // fails.
            CFUIPersistence.getInstance().setConfigResponse(response);
            final JSONObject jsonObject = new JSONObject(response);
            final ConfigResponse configResponse = ConfigResponse.fromJson(jsonObject);

            // A parse failure is logged and reported to the listener as an error with no details.
            listener.onConfigSuccess(configResponse);

        } catch (Exception e) {
            CFLoggerService.getInstance().logError(ConfigRequestHandler.class.getSimpleName(), "onResponse : " + e.getMessage());
            listener.onConfigError(null);
        }
    }

    @Override
    public void onErrorAfterRetry() {
        // After retries are exhausted, the listener gets an error with no detail.
        listener.onConfigError(null);
    }

    @Override
    public void onNetworkNotConnected() {
        // A no-internet error is built locally, so this path always passes the listener a non-null
        // error.
        JSONObject jsonError = CFUtil.getNoInternetJSON();
        CFErrorResponse errorResponse = CFUtil.getResponseFromError(jsonError);
        listener.onConfigError(errorResponse);
    }

    @Override
    public void onRequestCancelled() {

    }
}
