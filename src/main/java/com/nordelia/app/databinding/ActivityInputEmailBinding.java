/*
 * Holds typed references to seven views and to titleBar, the binding of an included layout. A
 * subclass supplies all eight through the protected constructor, and each is kept in a public
 * final field.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.EmailInputView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRecyclerView;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class ActivityInputEmailBinding extends ViewDataBinding {

    protected ActivityInputEmailBinding(Object _bindingComponent, View _root, int _localFieldCount, EmailInputView emailInputView, GOSLinearLayout linearBottom, GOSRecyclerView recycleEmail, GOSRelativeLayout relativeContain, GOSTextView tvChangeEmail, GOSTextView tvDes, GOSTextView tvSend, LyTitleBar3Binding titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailInputView = emailInputView;
        this.linearBottom = linearBottom;
        this.recycleEmail = recycleEmail;
        this.relativeContain = relativeContain;
        this.tvChangeEmail = tvChangeEmail;
        this.tvDes = tvDes;
        this.tvSend = tvSend;
        this.titleBar = titleBar;
    }

    public final EmailInputView emailInputView;

    public final GOSLinearLayout linearBottom;

    public final GOSRecyclerView recycleEmail;

    public final GOSRelativeLayout relativeContain;

    public final GOSTextView tvChangeEmail;

    public final GOSTextView tvDes;

    public final GOSTextView tvSend;

    /**
     * A nested LyTitleBar3Binding, not a view. The title bar's own views are reached through its
     * fields, and the subclass runs its bindings within this binding's executeBindings.
     */
    public final LyTitleBar3Binding titleBar;

}
