// Stand-in for the Cashfree payment SDK: polls a checkout's transaction state through recon requests.
package com.cashfree.pg.ui.hidden.dao;

import android.os.CountDownTimer;

import com.cashfree.pg.core.api.network.request.INetworkDetails;
import com.cashfree.pg.core.api.state.TxnState;
import com.cashfree.pg.core.api.utils.ThreadUtil;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;
import com.cashfree.pg.ui.hidden.network.IReconResponseListener;
import com.cashfree.pg.ui.hidden.network.ReconRequestHandler;
import com.cashfree.pg.ui.hidden.network.response.models.ReconResponse;
import com.cashfree.pg.ui.hidden.persistence.CFUIPersistence;

import java.util.concurrent.ExecutorService;

public class NativeCheckoutDAO {
    private static final long POLL_INTERVAL_MS = 5000;

    public interface PollingListener {
        void onPending();

        void onComplete();

        void onFailure();
    }

    private final ExecutorService executor;
    private final INetworkDetails networkDetails;

    public NativeCheckoutDAO(ExecutorService executor, INetworkDetails networkDetails) {
        this.executor = executor;
        this.networkDetails = networkDetails;
    }

    public CFDropCheckoutPayment getCheckoutPayment() {
        return CFUIPersistence.getInstance().getCheckoutPayment();
    }

    /** Each tick asks for the transaction state; the time running out counts as a failure. */
    public CountDownTimer createVerificationTimer(CFDropCheckoutPayment payment, int timeoutMinutes, PollingListener listener) {
        return new CountDownTimer(timeoutMinutes * 60_000L, POLL_INTERVAL_MS) {
            private boolean done;

            @Override
            public void onTick(long millisUntilFinished) {
                if (done || payment == null) return;
                ReconRequestHandler.create(payment, executor).sendRequest(networkDetails, new IReconResponseListener() {
                    @Override
                    public void onReconSuccess(ReconResponse response) {
                        ThreadUtil.runOnUIThread(() -> report(response.getTxState()));
                    }

                    @Override
                    public void onReconError() {
                        ThreadUtil.runOnUIThread(listener::onPending);
                    }
                });
            }

            private void report(TxnState state) {
                if (done) return;
                if (state == TxnState.SUCCESS) {
                    done = true;
                    cancel();
                    listener.onComplete();
                } else if (state == null || state == TxnState.PENDING || state == TxnState.NOT_ATTEMPTED) {
                    listener.onPending();
                } else {
                    done = true;
                    cancel();
                    listener.onFailure();
                }
            }

            @Override
            public void onFinish() {
                if (done) return;
                done = true;
                listener.onFailure();
            }
        };
    }
}
