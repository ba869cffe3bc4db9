// Stand-in for the LiveChat chat-window library (copied under com.sellanor.inappchat): session helpers.
package com.sellanor.inappchat;

import android.webkit.CookieManager;
import android.webkit.WebStorage;

public final class ChatWindowUtils {
    /** Forgets the visitor: drops the chat page's cookies and web storage. */
    public static void clearSession() {
        CookieManager.getInstance().removeAllCookies(null);
        WebStorage.getInstance().deleteAllData();
    }
}
