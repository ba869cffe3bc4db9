// Stand-in for the LiveChat chat-window library (copied under com.sellanor.inappchat): where a chat-window error came from.
package com.sellanor.inappchat;

public enum ChatWindowErrorType {
    WebViewClient, WebViewChromeClient, InitialConfiguration, Internal
}
