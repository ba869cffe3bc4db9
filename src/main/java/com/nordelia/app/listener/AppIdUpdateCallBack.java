/*
 * Callback that receives afId and firebaseId together in one needUpdateId call.
 */
package com.nordelia.app.listener;

public interface AppIdUpdateCallBack {
    void needUpdateId(String afId, String firebaseId);
}
