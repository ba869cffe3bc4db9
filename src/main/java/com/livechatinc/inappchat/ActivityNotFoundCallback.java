package com.livechatinc.inappchat;

/**
 * Invoked when no app can handle a file-picker launch.
 */
interface ActivityNotFoundCallback {
    void onActivityNotFound();
}
