/*
 * Package-private callback with generic success and failure methods for an upload response.
 */
package com.nordelia.app.activity.device.buriedDB.manage;

interface UploadResponseListener {
    <T> void onResponseSuccess(T data);
    <T> void onResponseFailure(T data);
}
