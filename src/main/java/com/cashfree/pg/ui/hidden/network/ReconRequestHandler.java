/*
 * Sends the recon request for one payment's session and reports the outcome through
 * IReconResponseListener. A successful body is parsed into a ReconResponse and handed to
 * onReconSuccess. An error body or a parse failure both become onReconError, which carries no
 * detail. Exhausted retries, a missing network and cancellation call nothing on the listener. Each
 * callback checks the listener for null before using it.
 */
package com.cashfree.pg.ui.hidden.network;

import com.cashfree.pg.base.logger.CFLoggerService;
import com.cashfree.pg.core.api.network.request.INetworkDetails;
import com.cashfree.pg.network.ResponseListener;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;
import com.cashfree.pg.ui.hidden.network.request.ReconRequest;
import com.cashfree.pg.ui.hidden.network.response.models.ReconResponse;

import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public class ReconRequestHandler implements ResponseListener {

    private final CFDropCheckoutPayment payment;
    private final ReconRequest request;
    private IReconResponseListener listener;

    private ReconRequestHandler(final CFDropCheckoutPayment payment, ExecutorService executorService) {
        this.payment = payment;
        // Each handler owns one ReconRequest running on the given executor, and cancelRequest acts
        // on that request.
        this.request = new ReconRequest(executorService);
    }

    public static ReconRequestHandler create(final CFDropCheckoutPayment payment, ExecutorService executorService) {
        return new ReconRequestHandler(payment, executorService);
    }

    public void cancelRequest() {
        this.request.cancel();
    }

    public void sendRequest(INetworkDetails networkDetails, IReconResponseListener listener) {
        // Calling again with a new listener replaces the one that later callbacks use.
        this.request.fetch(payment.getCfSession(), networkDetails, this);
        this.listener = listener;
    }
    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onError(final byte[] apiResponse) {
        // The error body is ignored, so the listener cannot tell one server error from another.
        if (listener != null) {
            listener.onReconError();
        }
    }

    @Override
    public void onResponse(byte[] bytesResponse) {
        try {

            // The bytes are decoded with the platform default charset before JSON parsing.
            String response = new String(bytesResponse);
            final JSONObject jsonObject = new JSONObject(response);
            final ReconResponse reconResponse = ReconResponse.fromJson(jsonObject);

            if (listener != null) {
                listener.onReconSuccess(reconResponse);
            }

        } catch (Exception e) {
            // A parse failure is logged and passed to the listener as an error.
            CFLoggerService.getInstance().logError(ConfigRequestHandler.class.getSimpleName(), "onResponse : " + e.getMessage());
            if (listener != null) {
                listener.onReconError();
            }
        }
    }

    @Override
    public void onErrorAfterRetry() {

    }

    @Override
    public void onNetworkNotConnected() {

    }

    @Override
    public void onRequestCancelled() {

    }
}
