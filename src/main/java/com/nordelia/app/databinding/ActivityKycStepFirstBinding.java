/*
 * Holds, as public final fields, the views of a form screen: three EditFlowHintView inputs, a
 * three-step progress row, previous and next text views and an included title bar binding. A
 * subclass finds the views and passes them to the protected constructor, which only stores them,
 * so this type binds no data and keeps no state beyond these references.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityKycStepFirstBinding extends ViewDataBinding {
    public final com.nordelia.app.view.EditFlowHintView editInputMobile;
    public final com.nordelia.app.view.EditFlowHintView edtInputAadhaar;
    public final com.nordelia.app.view.EditFlowHintView edtInputName;
    public final com.nordelia.app.view.custom.GOSLinearLayout layoutBottom;
    public final com.nordelia.app.view.custom.GOSLinearLayout layoutContent;
    public final com.nordelia.app.view.custom.GOSLinearLayout layoutProgress;
    /**
     * Unlike its siblings this is a nested binding, not a view; the views of the included bar are
     * reached through it.
     */
    public final LyTitleBar3Binding titleBar;
    public final com.nordelia.app.view.custom.GOSTextView tvErrorMsg;
    public final com.nordelia.app.view.custom.GOSTextView tvInputStepHint;
    public final com.nordelia.app.view.custom.GOSTextView tvNext;
    public final com.nordelia.app.view.custom.GOSTextView tvPrevious;
    public final com.nordelia.app.view.custom.GOSTextView tvStep1;
    public final com.nordelia.app.view.custom.GOSTextView tvStep2;
    public final com.nordelia.app.view.custom.GOSTextView tvStep3;
    public final com.nordelia.app.view.custom.GOSView viewMargin;
    public final com.nordelia.app.view.custom.GOSView vvStep2;
    public final com.nordelia.app.view.custom.GOSView vvStep3;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
     * with it. Parameters follow field order except titleBar, which comes after viewMargin rather
     * than after layoutProgress. Many neighbours share a type, so a swapped pair still compiles
     * and puts a view in the wrong field.
     */
    protected ActivityKycStepFirstBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.nordelia.app.view.EditFlowHintView editInputMobile
        , com.nordelia.app.view.EditFlowHintView edtInputAadhaar
        , com.nordelia.app.view.EditFlowHintView edtInputName
        , com.nordelia.app.view.custom.GOSLinearLayout layoutBottom
        , com.nordelia.app.view.custom.GOSLinearLayout layoutContent
        , com.nordelia.app.view.custom.GOSLinearLayout layoutProgress
        , com.nordelia.app.view.custom.GOSTextView tvErrorMsg
        , com.nordelia.app.view.custom.GOSTextView tvInputStepHint
        , com.nordelia.app.view.custom.GOSTextView tvNext
        , com.nordelia.app.view.custom.GOSTextView tvPrevious
        , com.nordelia.app.view.custom.GOSTextView tvStep1
        , com.nordelia.app.view.custom.GOSTextView tvStep2
        , com.nordelia.app.view.custom.GOSTextView tvStep3
        , com.nordelia.app.view.custom.GOSView viewMargin
        , com.nordelia.app.databinding.LyTitleBar3Binding titleBar
        , com.nordelia.app.view.custom.GOSView vvStep2
        , com.nordelia.app.view.custom.GOSView vvStep3
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment goes by name, so the odd parameter position of titleBar does not change
        // which field it lands in.
        this.editInputMobile = editInputMobile;
        this.edtInputAadhaar = edtInputAadhaar;
        this.edtInputName = edtInputName;
        this.layoutBottom = layoutBottom;
        this.layoutContent = layoutContent;
        this.layoutProgress = layoutProgress;
        this.tvErrorMsg = tvErrorMsg;
        this.tvInputStepHint = tvInputStepHint;
        this.tvNext = tvNext;
        this.tvPrevious = tvPrevious;
        this.tvStep1 = tvStep1;
        this.tvStep2 = tvStep2;
        this.tvStep3 = tvStep3;
        this.viewMargin = viewMargin;
        this.titleBar = titleBar;
        this.vvStep2 = vvStep2;
        this.vvStep3 = vvStep3;
    }

}
