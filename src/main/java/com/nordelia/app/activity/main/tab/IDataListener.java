/*
 * Listener that reports load completion with an integer empty status, plus a hook for when there
 * is no data.
 */
package com.nordelia.app.activity.main.tab;

public interface IDataListener {
    void dataComplete(int emptyStatus);
    void noDatasCall();
}
