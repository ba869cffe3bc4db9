/*
 * Exposes final references to a circular loading view and its root linear layout, set once through
 * the protected constructor. Unlike the bases whose subclasses keep the root privately, this base
 * makes the root a public field.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.SelfCircleLoadingView;
import com.nordelia.app.view.custom.GOSLinearLayout;

public abstract class ViewUpiQrLoadingBinding extends ViewDataBinding {

    @NonNull
    public final SelfCircleLoadingView loadingView;

    @NonNull
    public final GOSLinearLayout rootLayout;

    protected ViewUpiQrLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SelfCircleLoadingView loadingView
        , GOSLinearLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.rootLayout = rootLayout;
    }
}
