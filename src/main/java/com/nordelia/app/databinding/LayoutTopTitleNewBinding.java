/*
 * Holds the two GOSTextView fields, tvBack and tvTitle, of a second title bar layout.
 * LayoutTopTitleNewBindingImpl supplies them from the inflated tree.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSTextView;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public abstract class LayoutTopTitleNewBinding extends ViewDataBinding {

    // views
    @NonNull
    public final GOSTextView tvBack;
    @NonNull
    public final GOSTextView tvTitle;

    protected LayoutTopTitleNewBinding(Object bindingComponent, View root, int intRightData,
                                       GOSTextView tvBack, GOSTextView tvTitle) {
        // intRightData is forwarded as the observed local field count, which the implementation
        // sets to 0.
        super(bindingComponent, root, intRightData);
        this.tvBack = tvBack;
        this.tvTitle = tvTitle;
    }
}
