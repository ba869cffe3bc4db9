// Stand-in for the Cashfree payment SDK: an error answer.
package com.cashfree.pg.core.api.utils;

public class CFErrorResponse {
    private final String status;
    private final String message;
    private final String code;
    private final String type;

    public CFErrorResponse(String status, String message, String code, String type) {
        this.status = status;
        this.message = message;
        this.code = code;
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }
}
