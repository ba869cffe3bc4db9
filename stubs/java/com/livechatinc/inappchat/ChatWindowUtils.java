// Stand-in for the LiveChat chat-window library (package com.livechatinc.inappchat): session helpers.
package com.livechatinc.inappchat;

import android.webkit.CookieManager;
import android.webkit.WebStorage;

public final class ChatWindowUtils {
    /** Forgets the visitor: drops the chat page's cookies and web storage. */
    public static void clearSession() {
        CookieManager.getInstance().removeAllCookies(null);
        WebStorage.getInstance().deleteAllData();
    }
}
