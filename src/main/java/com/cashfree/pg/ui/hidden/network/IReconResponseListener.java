package com.cashfree.pg.ui.hidden.network;

import com.cashfree.pg.ui.hidden.network.response.models.ReconResponse;

/**
 * Receives the result of a recon request. Errors carry no details.
 */
public interface IReconResponseListener {

    /**
     * Recon success
     *
     * @param reconResponse ReconResponse object
     */
    void onReconSuccess(ReconResponse reconResponse);

    /**
     * Recon error
     */
    void onReconError();

}
