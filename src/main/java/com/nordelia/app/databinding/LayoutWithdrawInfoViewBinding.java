/*
 * Exposes three views of one layout (an icon, a name text and a value text) as final fields, so
 * callers reach them without searching the view tree. A subclass finds these views and passes
 * them, already cast, to the protected constructor. That constructor hands the component, root and
 * observable field count to ViewDataBinding and stores each view once.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class LayoutWithdrawInfoViewBinding extends ViewDataBinding {
    @NonNull
    public final GOSImageView itemIcon;

    @NonNull
    public final GOSTextView itemName;

    @NonNull
    public final GOSTextView itemValue;

    protected LayoutWithdrawInfoViewBinding(Object _bindingComponent, View _root,
        int _localFieldCount, GOSImageView itemIcon, GOSTextView itemName,
        GOSTextView itemValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemIcon = itemIcon;
        this.itemName = itemName;
        this.itemValue = itemValue;
    }

}
