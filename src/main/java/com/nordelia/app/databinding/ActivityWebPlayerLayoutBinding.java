/*
 * Declares the typed view handles for the web player screen, which a subclass fills once through
 * the protected constructor.
 */
package com.nordelia.app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityWebPlayerLayoutBinding extends ViewDataBinding {
    public final com.nordelia.app.view.custom.GOSFrameLayout frameContainer;
    public final com.nordelia.app.view.custom.GOSRelativeLayout relativeLayout;
    /**
     * This is the binding of an included title bar layout rather than a view; the subclass
     * registers it so that its changes reach this binding.
     */
    public final LyTitleBar2Binding titleBar;
    public final WebView webView;
    protected ActivityWebPlayerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.nordelia.app.view.custom.GOSFrameLayout frameContainer
        , com.nordelia.app.view.custom.GOSRelativeLayout relativeLayout
        , LyTitleBar2Binding titleBar
        , WebView webView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.relativeLayout = relativeLayout;
        this.titleBar = titleBar;
        this.webView = webView;
    }
}
