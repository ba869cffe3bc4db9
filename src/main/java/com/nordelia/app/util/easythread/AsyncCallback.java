/*
 * EasyThread calls exactly one of these, on the main thread, for each accepted task.
 */
package com.nordelia.app.util.easythread;

public interface AsyncCallback<T> {
    void onSuccess(T result);

    void onFailed(Throwable t);
}
