/*
 * Holds final, typed references to every identified view of one screen layout, plus the binding of
 * an included top-title layout, so activity code reaches views as fields instead of looking them
 * up by id. A concrete subclass finds the views and passes them up through the protected
 * constructor, which stores each one exactly once; none of the fields change afterwards. The views
 * come in matching groups for the full-name and adh-number entries (container, input, title,
 * value, arrow and error text), next to an error block with a retry text and a save control.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.CustomEditInputView;
import com.nordelia.app.view.CustomLoadingBtnView;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class ActivityKycBasicInfoBinding extends ViewDataBinding {

    public final GOSConstraintLayout clAdhNumber;

    public final GOSConstraintLayout clFullName;

    public final CustomEditInputView editAdhNumber;

    public final CustomEditInputView editFullName;

    public final GOSImageView ivAdhNumberArrow;

    public final GOSImageView ivFullNameArrow;

    public final GOSRelativeLayout layoutContainer;

    public final GOSLinearLayout layoutError;

    /**
     * layoutTopTitle is a nested binding, not a view; its own fields give access to the views of
     * the included title layout.
     */
    public final LayoutTopTitleNewBinding layoutTopTitle;

    public final GOSConstraintLayout llBottom;

    public final GOSLinearLayout llKycEmpty;

    public final GOSLinearLayout llKycHasData;

    public final GOSTextView tvAdhNumber;

    public final GOSTextView tvAdhNumberError;

    public final GOSTextView tvFullName;

    public final GOSTextView tvFullNameError;

    public final GOSTextView tvRetryNow;

    /**
     * Despite the tv prefix, this is a CustomLoadingBtnView and not a text view.
     */
    public final CustomLoadingBtnView tvSave;

    public final GOSTextView tvTitle;

    public final GOSTextView txtAdhNumberTitle;

    public final GOSTextView txtFullNameTitle;

    /**
     * The parameter order differs from the field order: layoutTopTitle comes last, after all the
     * views. A subclass must pass arguments in exactly this sequence. Swapping two arguments of
     * the same type, such as clAdhNumber and clFullName, still compiles but wires each field to
     * the wrong view.
     */
    protected ActivityKycBasicInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GOSConstraintLayout clAdhNumber
        , GOSConstraintLayout clFullName
        , CustomEditInputView editAdhNumber
        , CustomEditInputView editFullName
        , GOSImageView ivAdhNumberArrow
        , GOSImageView ivFullNameArrow
        , GOSRelativeLayout layoutContainer
        , GOSLinearLayout layoutError
        , GOSConstraintLayout llBottom
        , GOSLinearLayout llKycEmpty
        , GOSLinearLayout llKycHasData
        , GOSTextView tvAdhNumber
        , GOSTextView tvAdhNumberError
        , GOSTextView tvFullName
        , GOSTextView tvFullNameError
        , GOSTextView tvRetryNow
        , CustomLoadingBtnView tvSave
        , GOSTextView tvTitle
        , GOSTextView txtAdhNumberTitle
        , GOSTextView txtFullNameTitle
        , LayoutTopTitleNewBinding layoutTopTitle
    ) {
        // The base class receives the component, the root view and the count of observed local
        // fields before any field here is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.clAdhNumber = clAdhNumber;
        this.clFullName = clFullName;
        this.editAdhNumber = editAdhNumber;
        this.editFullName = editFullName;
        this.ivAdhNumberArrow = ivAdhNumberArrow;
        this.ivFullNameArrow = ivFullNameArrow;
        this.layoutContainer = layoutContainer;
        this.layoutError = layoutError;
        this.layoutTopTitle = layoutTopTitle;
        this.llBottom = llBottom;
        this.llKycEmpty = llKycEmpty;
        this.llKycHasData = llKycHasData;
        this.tvAdhNumber = tvAdhNumber;
        this.tvAdhNumberError = tvAdhNumberError;
        this.tvFullName = tvFullName;
        this.tvFullNameError = tvFullNameError;
        this.tvRetryNow = tvRetryNow;
        this.tvSave = tvSave;
        this.tvTitle = tvTitle;
        this.txtAdhNumberTitle = txtAdhNumberTitle;
        this.txtFullNameTitle = txtFullNameTitle;
    }

}
