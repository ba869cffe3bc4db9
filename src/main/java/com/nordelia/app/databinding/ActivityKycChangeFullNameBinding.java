/*
 * Holds final references for a screen that edits a full-name value: an input view, its error text,
 * a save control, the bottom bar, the content container and the included top-title binding. A
 * subclass passes each one once through the protected constructor, and the references never change
 * afterwards.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.CustomEditInputView;
import com.nordelia.app.view.CustomLoadingBtnView;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class ActivityKycChangeFullNameBinding extends ViewDataBinding {

    public final CustomEditInputView editFullName;

    public final GOSRelativeLayout layoutContainer;

    public final LayoutTopTitleNewBinding layoutTopTitle;

    public final GOSConstraintLayout llBottom;

    public final GOSTextView tvFullNameError;

    public final CustomLoadingBtnView tvSave;

    /**
     * layoutTopTitle is the final parameter even though it is the third field, so subclasses must
     * pass it last. The views before it must also stay in this exact order.
     */
    protected ActivityKycChangeFullNameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomEditInputView editFullName
        , GOSRelativeLayout layoutContainer
        , GOSConstraintLayout llBottom
        , GOSTextView tvFullNameError
        , CustomLoadingBtnView tvSave
        , LayoutTopTitleNewBinding layoutTopTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editFullName = editFullName;
        this.layoutContainer = layoutContainer;
        this.layoutTopTitle = layoutTopTitle;
        this.llBottom = llBottom;
        this.tvFullNameError = tvFullNameError;
        this.tvSave = tvSave;
    }

}
