/*
 * Holds the single view handle of a screen built around a WebViewBridge, which a subclass sets
 * once through the protected constructor.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityWebviewBindingBinding extends ViewDataBinding {
    public final com.braratra.library.webview.library.WebViewBridge webViewBridge;
    protected ActivityWebviewBindingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.braratra.library.webview.library.WebViewBridge webViewBridge
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webViewBridge = webViewBridge;
    }
}
