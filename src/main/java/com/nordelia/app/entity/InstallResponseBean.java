package com.nordelia.app.entity;

import com.nordelia.app.http.base.BaseResponse;

/**
 * Only passes code and message on to BaseResponse; it declares no fields of its own.
 */
public class InstallResponseBean extends BaseResponse {
    /**
     * Instantiates a new install response.
     *
     * @param code    the code
     * @param message the message
     */
    public InstallResponseBean(String code, String message) {
        super(code, message);
    }
}
