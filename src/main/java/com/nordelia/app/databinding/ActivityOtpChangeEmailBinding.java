/*
 * Holds the views of an email-change step as public final fields. These are an email input, an
 * error text, a loading send button, a send row, description and bottom areas, five icon images, a
 * content container and an included top title binding. A subclass finds each view and passes it
 * once through the constructor; the fields are final, so the set of views cannot be swapped later.
 * Only topTitle is a binding rather than a view, and it gives access to the included title
 * layout's own views.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityOtpChangeEmailBinding extends ViewDataBinding {
    public final com.nordelia.app.view.custom.GOSConstraintLayout descLayout;
    public final com.nordelia.app.view.custom.GOSLinearLayout sendLayout;
    /**
     * A custom input view from the app's view package, not a plain EditText, so reading or
     * validating its text goes through that class.
     */
    public final com.nordelia.app.view.CustomEditInputView emailInput;
    public final com.nordelia.app.view.custom.GOSImageView masterCardIcon;
    public final com.nordelia.app.view.custom.GOSImageView nortonIcon;
    public final com.nordelia.app.view.custom.GOSImageView pciIcon;
    public final com.nordelia.app.view.custom.GOSImageView secureIcon;
    public final com.nordelia.app.view.custom.GOSImageView visaIcon;
    public final com.nordelia.app.view.custom.GOSRelativeLayout containerLayout;
    public final com.nordelia.app.view.custom.GOSConstraintLayout bottomLayout;
    public final com.nordelia.app.view.custom.GOSTextView errorText;
    /**
     * A custom button view that is typed separately from the plain GOS views, so any loading state
     * lives in that class.
     */
    public final com.nordelia.app.view.CustomLoadingBtnView sendButton;
    /**
     * Child binding for the included title layout; the subclass registers it so it is rebound with
     * this binding.
     */
    public final com.nordelia.app.databinding.LayoutTopTitleNewBinding topTitle;

    /**
     * Thirteen view or binding parameters arrive in field declaration order. The subclass decides
     * which inflated slot fills each one, so the order here must match its casts.
     */
    protected ActivityOtpChangeEmailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.nordelia.app.view.custom.GOSConstraintLayout descLayout
        , com.nordelia.app.view.custom.GOSLinearLayout sendLayout
        , com.nordelia.app.view.CustomEditInputView emailInput
        , com.nordelia.app.view.custom.GOSImageView masterCardIcon
        , com.nordelia.app.view.custom.GOSImageView nortonIcon
        , com.nordelia.app.view.custom.GOSImageView pciIcon
        , com.nordelia.app.view.custom.GOSImageView secureIcon
        , com.nordelia.app.view.custom.GOSImageView visaIcon
        , com.nordelia.app.view.custom.GOSRelativeLayout containerLayout
        , com.nordelia.app.view.custom.GOSConstraintLayout bottomLayout
        , com.nordelia.app.view.custom.GOSTextView errorText
        , com.nordelia.app.view.CustomLoadingBtnView sendButton
        , com.nordelia.app.databinding.LayoutTopTitleNewBinding topTitle
    ) {
        // _localFieldCount sizes the superclass table of watched observables; the subclass passes
        // 1, for topTitle.
        super(_bindingComponent, _root, _localFieldCount);
        this.descLayout = descLayout;
        this.sendLayout = sendLayout;
        this.emailInput = emailInput;
        this.masterCardIcon = masterCardIcon;
        this.nortonIcon = nortonIcon;
        this.pciIcon = pciIcon;
        this.secureIcon = secureIcon;
        this.visaIcon = visaIcon;
        this.containerLayout = containerLayout;
        this.bottomLayout = bottomLayout;
        this.errorText = errorText;
        this.sendButton = sendButton;
        this.topTitle = topTitle;
    }

}
