/*
 * Three outcomes of an icon lookup; each carries an untyped Object that the receiver casts itself.
 */
package com.nordelia.app.listener;

/**
 * onSuccessLocal gets the local icon resource when one exists, onSuccess the loaded remote one.
 */
public interface ProductIconOnCallback {
    void onSuccess(Object object);

    void onSuccessLocal(Object object);

    void onFailed(Object object);
}
