/*
 * Callback that UserObservable calls on each registered listener, passing the flag given to
 * notifyObservers.
 */
package com.nordelia.app.user;

public interface OnUserUpdateListener {
    void onUserUpdate(boolean updated);
}
