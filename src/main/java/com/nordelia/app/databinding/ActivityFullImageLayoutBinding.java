/*
 * Holds an image view, the GOSLinearLayout that contains the title bar include, and the included
 * ly_title_bar_3 binding as public final fields, each set once by the constructor.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;

public abstract class ActivityFullImageLayoutBinding extends ViewDataBinding {
    @NonNull
    public final GOSImageView ivSrc;
    @NonNull
    public final GOSLinearLayout contentLayout;
    @NonNull
    public final LyTitleBar3Binding titleBar;
    protected ActivityFullImageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GOSImageView ivSrc
        , GOSLinearLayout rootLayout
        , LyTitleBar3Binding titleBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSrc = ivSrc;
        // The rootLayout argument is kept in contentLayout. The subclass passes slot 1, the layout
        // holding the include, not the root in slot 0.
        this.contentLayout = rootLayout;
        this.titleBar = titleBar;

    }
}
