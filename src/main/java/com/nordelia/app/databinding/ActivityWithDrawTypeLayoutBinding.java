/*
 * Declares the typed handles for the withdrawal type screen: a frame layout, a relative layout,
 * the included title bar's binding, three text views and two linear layouts. A subclass fills
 * every field once through the protected constructor, whose parameters are positional.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityWithDrawTypeLayoutBinding extends ViewDataBinding {
    public final com.nordelia.app.view.custom.GOSFrameLayout frameWithdrawal;
    public final com.nordelia.app.view.custom.GOSRelativeLayout relativeContain;
    /**
     * This is the binding of the included title bar layout rather than a view; the subclass
     * registers it as local field 0.
     */
    public final LyTitleBar2Binding titleBar;
    public final com.nordelia.app.view.custom.GOSTextView currentBalanceText;
    public final com.nordelia.app.view.custom.GOSTextView depositNowText;
    public final com.nordelia.app.view.custom.GOSLinearLayout layoutNo;
    public final com.nordelia.app.view.custom.GOSLinearLayout layoutError;
    public final com.nordelia.app.view.custom.GOSTextView retryNowText;
    /**
     * Same-typed parameters, such as the two linear layouts and three text views, are told apart
     * only by position, so a reordered call compiles but fills the wrong fields.
     */
    protected ActivityWithDrawTypeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.nordelia.app.view.custom.GOSFrameLayout frameWithdrawal
        , com.nordelia.app.view.custom.GOSRelativeLayout relativeContain
        , LyTitleBar2Binding titleBar
        , com.nordelia.app.view.custom.GOSTextView currentBalanceText
        , com.nordelia.app.view.custom.GOSTextView depositNowText
        , com.nordelia.app.view.custom.GOSLinearLayout layoutNo
        , com.nordelia.app.view.custom.GOSLinearLayout layoutError
        , com.nordelia.app.view.custom.GOSTextView retryNowText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameWithdrawal = frameWithdrawal;
        this.relativeContain = relativeContain;
        this.titleBar = titleBar;
        this.currentBalanceText = currentBalanceText;
        this.depositNowText = depositNowText;
        this.layoutNo = layoutNo;
        this.layoutError = layoutError;
        this.retryNowText = retryNowText;
    }
}
