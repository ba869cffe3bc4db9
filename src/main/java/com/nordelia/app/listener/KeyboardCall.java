/*
 * refill receives a KeyboardResetViewCallback for its answer; toDeposit takes no arguments.
 */
package com.nordelia.app.listener;

public interface KeyboardCall {
    void refill(KeyboardResetViewCallback callback);

    void toDeposit();
}
