/*
 * Declares the typed handles for the welcome screen: a Lottie animation view, several GOS views,
 * and a ViewStubProxy for a part of the layout that is inflated only on demand. A subclass fills
 * them once through the protected constructor.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class ActivityWelcomeLayoutBinding extends ViewDataBinding {
    public final com.airbnb.lottie.LottieAnimationView animationView;
    public final com.nordelia.app.view.custom.GOSImageView bottomIcon;
    public final com.nordelia.app.view.custom.GOSRelativeLayout loadingLayout;
    public final com.nordelia.app.view.custom.GOSTextView loadingText;
    public final com.nordelia.app.view.custom.GOSTextView retryText;
    public final com.nordelia.app.view.custom.GOSTextView bottomDescText;
    /**
     * This is a proxy instead of a view, because the stub is replaced by its inflated content
     * later. Reach the inflated view or its binding through the proxy.
     */
    public final ViewStubProxy upgradingStub;
    protected ActivityWelcomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.airbnb.lottie.LottieAnimationView animationView
        , com.nordelia.app.view.custom.GOSImageView bottomIcon
        , com.nordelia.app.view.custom.GOSRelativeLayout loadingLayout
        , com.nordelia.app.view.custom.GOSTextView loadingText
        , com.nordelia.app.view.custom.GOSTextView retryText
        , com.nordelia.app.view.custom.GOSTextView bottomDescText
        , ViewStubProxy upgradingStub
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.bottomIcon = bottomIcon;
        this.loadingLayout = loadingLayout;
        this.loadingText = loadingText;
        this.retryText = retryText;
        this.bottomDescText = bottomDescText;
        this.upgradingStub = upgradingStub;
    }
}
