/*
 * Holds final references to two text views (tvDes, tvSend) and the binding of an included title
 * bar layout; the Impl subclass supplies them in constructor parameter order after mapping the
 * view tree.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSTextView;

public abstract class ActivityChangeAccountSuccessLayoutBinding extends ViewDataBinding {

    public final GOSTextView tvDes;

    public final GOSTextView tvSend;

    public final LyTitleBar3Binding titleBar3;

    protected ActivityChangeAccountSuccessLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            GOSTextView tvDes, GOSTextView tvSend, LyTitleBar3Binding titleBar3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDes = tvDes;
        this.tvSend = tvSend;
        this.titleBar3 = titleBar3;
    }
}
