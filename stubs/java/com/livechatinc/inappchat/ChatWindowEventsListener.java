// Stand-in for the LiveChat chat-window library (package com.livechatinc.inappchat): chat-window events for the host screen.
package com.livechatinc.inappchat;

import android.net.Uri;

import com.livechatinc.inappchat.models.NewMessageModel;

public interface ChatWindowEventsListener {
    void onWindowInitialized();

    void onChatWindowVisibilityChanged(boolean visible);

    void onNewMessage(NewMessageModel message, boolean windowVisible);

    void onRequestAudioPermissions(String[] permissions, int requestCode);

    /** Returns false to let the chat window handle the error itself. */
    boolean onError(ChatWindowErrorType errorType, int errorCode, String errorDescription);

    /** Returns true when the host opened the link. */
    boolean handleUri(Uri uri);

    void onFilePickerActivityNotFound();
}
