// Stand-in for the LiveChat chat-window library (copied under com.sellanor.inappchat): single or multiple file picking.
package com.sellanor.inappchat;

public enum FileChooserMode {
    SINGLE, MULTIPLE
}
