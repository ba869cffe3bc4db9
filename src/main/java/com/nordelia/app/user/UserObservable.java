/*
 * Keeps a list of user-update listeners and calls each one, in registration order, from
 * notifyObservers.
 */
package com.nordelia.app.user;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class UserObservable {
    /**
     * Duplicates are allowed, so a listener registered twice is called twice per notification.
     */
    protected ArrayList<OnUserUpdateListener> mObservers = new ArrayList<>();

    public void notifyObservers(boolean updated) {
        // Iterates the live list, so a listener must not register or unregister from inside
        // onUserUpdate, because ArrayList's iterator then fails.
        Iterator<OnUserUpdateListener> it = this.mObservers.iterator();
        while (it.hasNext()) {
            it.next().onUserUpdate(updated);
        }
    }

    public void registerUserUpdateListener(OnUserUpdateListener onUserUpdateListener) {
        this.mObservers.add(onUserUpdateListener);
    }

    public void unregisterUserUpdateListener(OnUserUpdateListener onUserUpdateListener) {
        // Removes only the first equal entry; a listener that was never registered is ignored.
        int indexOf = this.mObservers.indexOf(onUserUpdateListener);
        if (indexOf >= 0) {
            this.mObservers.remove(indexOf);
        }
    }
}
