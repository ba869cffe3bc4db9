/*
 * Two-outcome callback; each side passes an untyped Object the receiver must cast.
 */
package com.nordelia.app.listener;

public interface OnCallback {
    void onSuccess(Object obj);

    void onFailed(Object obj);
}
