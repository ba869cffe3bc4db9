/*
 * Holds final references for a screen that edits one adh-number value: an input view, its error
 * text, a save control, the bottom bar, the content container and the included top-title binding.
 * A subclass supplies all of them once through the protected constructor, and they stay fixed from
 * then on.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.CustomEditInputView;
import com.nordelia.app.view.CustomLoadingBtnView;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class ActivityKycChangeAdhNumberBinding extends ViewDataBinding {

    public final CustomEditInputView editAdhNumber;

    public final GOSRelativeLayout layoutContainer;

    public final LayoutTopTitleNewBinding layoutTopTitle;

    public final GOSConstraintLayout llBottom;

    public final GOSTextView tvError;

    public final CustomLoadingBtnView tvSave;

    /**
     * layoutTopTitle is the last parameter although it is declared third as a field. Callers must
     * keep this argument order, because same-typed views could otherwise be swapped silently.
     */
    protected ActivityKycChangeAdhNumberBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomEditInputView editAdhNumber
        , GOSRelativeLayout layoutContainer
        , GOSConstraintLayout llBottom
        , GOSTextView tvError
        , CustomLoadingBtnView tvSave
        , LayoutTopTitleNewBinding layoutTopTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editAdhNumber = editAdhNumber;
        this.layoutContainer = layoutContainer;
        this.layoutTopTitle = layoutTopTitle;
        this.llBottom = llBottom;
        this.tvError = tvError;
        this.tvSave = tvSave;
    }

}
