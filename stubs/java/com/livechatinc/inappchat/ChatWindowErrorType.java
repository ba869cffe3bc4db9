// Stand-in for the LiveChat chat-window library (package com.livechatinc.inappchat): where a chat-window error came from.
package com.livechatinc.inappchat;

public enum ChatWindowErrorType {
    WebViewClient, WebViewChromeClient, InitialConfiguration, Internal
}
