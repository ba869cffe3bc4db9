/*
 * Holds the views of an input row with an extra text view: a heading GOSTextView tvHead, a
 * ClearEditText editIfsc, a second GOSTextView tvFindIfsc and the GOSConstraintLayout root.
 * LayoutIfscEditInputViewBindingImpl passes these in from the inflated tree.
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
public abstract class LayoutIfscEditInputViewBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.nordelia.app.view.ClearEditText editIfsc;
    @NonNull
    public final GOSConstraintLayout rootLayout;
    @NonNull
    public final GOSTextView tvFindIfsc;
    @NonNull
    public final GOSTextView tvHead;

    protected LayoutIfscEditInputViewBinding(Object bindingComponent, View root, int intRightData,
                                             ClearEditText editIfsc, GOSConstraintLayout rootLayout, GOSTextView tvFindIfsc,
                                             GOSTextView tvHead) {
        // intRightData is forwarded as the count of observed local fields, which the
        // implementation sets to 0.
        super(bindingComponent, root, intRightData);
        this.editIfsc = editIfsc;
        this.rootLayout = rootLayout;
        this.tvFindIfsc = tvFindIfsc;
        this.tvHead = tvHead;
    }
}
