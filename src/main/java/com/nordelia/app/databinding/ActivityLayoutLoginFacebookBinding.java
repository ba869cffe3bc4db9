/*
 * Declares the typed view handles for a login layout with an attach image, a head area, a name
 * text, a submit view, two navigation texts and an included title bar.
 * ActivityLayoutLoginFacebookBindingImpl finds these with ViewDataBinding.mapBindings and passes
 * them to the protected constructor, which stores each one once.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class ActivityLayoutLoginFacebookBinding extends ViewDataBinding {
    public final GOSImageView imgAttach;
    public final GOSLinearLayout layoutAttach;
    public final GOSRelativeLayout layoutContainer;
    public final GOSRelativeLayout layoutHead;
    /**
     * Holds the included title bar's binding, not a View. The Impl registers it as a contained
     * binding and passes invalidation and execution down to it.
     */
    public final LyTitleBar2Binding titleBar;
    public final GOSTextView tvName;
    public final GOSTextView tvToLogIn;
    public final GOSTextView tvToRegister;
    public final GOSLinearLayout viewFbsubmit;

    protected ActivityLayoutLoginFacebookBinding(Object bindingComponent, View view, int localFieldCount, GOSImageView imgAttach, GOSLinearLayout layoutAttach, GOSRelativeLayout layoutContainer, GOSRelativeLayout layoutHead, LyTitleBar2Binding titleBar, GOSTextView tvName, GOSTextView tvToLogIn, GOSTextView tvToRegister, GOSLinearLayout viewFbsubmit) {
        // localFieldCount sets the number of observed-field slots. The Impl passes 1, which is
        // used for the title bar.
        super(bindingComponent, view, localFieldCount);
        this.imgAttach = imgAttach;
        this.layoutAttach = layoutAttach;
        this.layoutContainer = layoutContainer;
        this.layoutHead = layoutHead;
        this.titleBar = titleBar;
        this.tvName = tvName;
        this.tvToLogIn = tvToLogIn;
        this.tvToRegister = tvToRegister;
        this.viewFbsubmit = viewFbsubmit;
    }
}
