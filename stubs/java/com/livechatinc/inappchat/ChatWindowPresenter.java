// Stand-in for the LiveChat chat-window library (package com.livechatinc.inappchat): routes page events from the web clients to the view and the host's listener.
package com.livechatinc.inappchat;

import android.net.Uri;

class ChatWindowPresenter {
    private final ChatWindowViewImpl view;
    ChatWindowEventsListener eventsListener;

    ChatWindowPresenter(ChatWindowViewImpl view) {
        this.view = view;
    }

    void onPageLoaded() {
        view.chatLoaded = true;
        if (eventsListener != null) eventsListener.onWindowInitialized();
    }

    void onErrorDetected(ChatWindowErrorType type, int code, String description) {
        boolean handledByHost = eventsListener == null || eventsListener.onError(type, code, description);
        if (handledByHost) view.chatLoaded = false;
    }

    /** Links inside the chat page stay in the web view; others go to the host. */
    boolean handleUri(Uri uri, String originalUrl) {
        String chatHost = originalUrl != null ? Uri.parse(originalUrl).getHost() : null;
        if (chatHost != null && chatHost.equals(uri.getHost())) return false;
        return eventsListener == null || eventsListener.handleUri(uri);
    }
}
