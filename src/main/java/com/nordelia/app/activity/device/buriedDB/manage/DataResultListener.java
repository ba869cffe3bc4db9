/*
 * Callback with generic success and failure methods for a data result.
 */
package com.nordelia.app.activity.device.buriedDB.manage;

public interface DataResultListener {

    <T> void onDataResultSuccess(T data);
    <T> void onDataResultFailure(T data);




}
