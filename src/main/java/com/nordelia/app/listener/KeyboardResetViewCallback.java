/*
 * Single-method callback that hands an int status back to its caller.
 */
package com.nordelia.app.listener;

public interface KeyboardResetViewCallback {
    void UICallback(int status);
}
