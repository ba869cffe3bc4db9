/*
 * Exposes a layout's primary and secondary GOSLinearLayout views as final fields. A subclass
 * passes them, already cast, to the protected constructor, which forwards the component, root and
 * observable field count to ViewDataBinding. Both parameters share a type, so swapping them would
 * compile.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSLinearLayout;

public abstract class ViewContactCustomerLayoutBinding extends ViewDataBinding {
    @NonNull
    public final GOSLinearLayout primaryLayout;

    @NonNull
    public final GOSLinearLayout secondaryLayout;

    protected ViewContactCustomerLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, GOSLinearLayout primaryLayout,
        GOSLinearLayout secondaryLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryLayout = primaryLayout;
        this.secondaryLayout = secondaryLayout;
    }

}
