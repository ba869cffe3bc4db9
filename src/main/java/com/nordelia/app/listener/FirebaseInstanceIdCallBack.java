/*
 * Result callback: onInstanceSuccess gets the id, and onFailure gets a message.
 */
package com.nordelia.app.listener;

public interface FirebaseInstanceIdCallBack {
    void onInstanceSuccess(String id);

    void onFailure(String msg);
}
