/*
 * Holds the views of an input row layout: a heading GOSTextView, a ClearEditText for the entry and
 * the GOSConstraintLayout root. LayoutCustomEditInputViewBindingImpl fills them from the inflated
 * tree.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.ClearEditText;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSTextView;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public abstract class LayoutCustomEditInputViewBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.nordelia.app.view.ClearEditText editInput;
    @NonNull
    public final GOSConstraintLayout rootLayout;
    @NonNull
    public final GOSTextView tvHead;

    protected LayoutCustomEditInputViewBinding(Object bindingComponent, View root, int intRightData,
                                               ClearEditText editInput, GOSConstraintLayout rootLayout, GOSTextView tvHead) {
        // intRightData is passed to ViewDataBinding as the number of observed local fields. The
        // implementation passes 0.
        super(bindingComponent, root, intRightData);
        this.editInput = editInput;
        this.rootLayout = rootLayout;
        this.tvHead = tvHead;
    }
}
