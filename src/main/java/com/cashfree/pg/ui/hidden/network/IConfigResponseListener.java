package com.cashfree.pg.ui.hidden.network;

import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.ui.hidden.network.response.models.ConfigResponse;

/**
 * Receives the result of a config request. errorResponse is null when no error details could be
 * read.
 */
public interface IConfigResponseListener {

    /**
     * Config success
     *
     * @param configResponse ConfigResponse object
     */
    void onConfigSuccess(ConfigResponse configResponse);

    /**
     * Config error
     *
     * @param errorResponse CFErrorResponse object
     */
    void onConfigError(CFErrorResponse errorResponse);

}
