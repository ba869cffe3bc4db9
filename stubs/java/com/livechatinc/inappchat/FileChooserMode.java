// Stand-in for the LiveChat chat-window library (package com.livechatinc.inappchat): single or multiple file picking.
package com.livechatinc.inappchat;

public enum FileChooserMode {
    SINGLE, MULTIPLE
}
