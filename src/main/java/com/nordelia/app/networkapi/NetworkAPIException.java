package com.nordelia.app.networkapi;

/**
 * Builds the text shown for a failed network call.
 */
public class NetworkAPIException {

    public static String formatException(Throwable error, String desc) {
        String message = error == null ? null : error.getLocalizedMessage();
        if (message == null || message.isEmpty()) {
            message = error == null ? "" : error.getClass().getSimpleName();
        }
        if (desc == null || desc.isEmpty()) {
            return message;
        }
        return desc + ": " + message;
    }
}
