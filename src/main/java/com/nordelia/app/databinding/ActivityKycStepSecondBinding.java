/*
 * Holds, as public final fields, the views of a form screen: one EditFlowHintView input, an image
 * upload area, error texts, a next text view and an included title bar binding. The protected
 * constructor only stores the references a subclass passes in, so this type binds no data.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityKycStepSecondBinding extends ViewDataBinding {
    public final com.nordelia.app.view.EditFlowHintView edtPanNum;
    public final com.nordelia.app.view.custom.GOSImageView imgUpload;
    public final com.nordelia.app.view.custom.GOSLinearLayout layoutBottom;
    public final com.nordelia.app.view.custom.GOSLinearLayout layoutContent;
    public final com.nordelia.app.view.custom.GOSLinearLayout layoutUploadImg;
    /**
     * The subclass fills this field with the root view, so callers get the root already typed as
     * GOSRelativeLayout.
     */
    public final com.nordelia.app.view.custom.GOSRelativeLayout rootLayout;
    public final LyTitleBar3Binding titleBar;
    public final com.nordelia.app.view.custom.GOSTextView tvErrorImg;
    public final com.nordelia.app.view.custom.GOSTextView tvErrorMsg;
    public final com.nordelia.app.view.custom.GOSTextView tvInputStepHint;
    public final com.nordelia.app.view.custom.GOSTextView tvNext;
    public final com.nordelia.app.view.custom.GOSView viewMargin;

    /**
     * Parameter order differs from field order: rootLayout comes between layoutBottom and
     * layoutContent, and titleBar comes last, so arguments must follow this list. The three
     * GOSLinearLayout and four GOSTextView parameters would still compile if swapped.
     */
    protected ActivityKycStepSecondBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.nordelia.app.view.EditFlowHintView edtPanNum
        , com.nordelia.app.view.custom.GOSImageView imgUpload
        , com.nordelia.app.view.custom.GOSLinearLayout layoutBottom
        , com.nordelia.app.view.custom.GOSRelativeLayout rootLayout
        , com.nordelia.app.view.custom.GOSLinearLayout layoutContent
        , com.nordelia.app.view.custom.GOSLinearLayout layoutUploadImg
        , com.nordelia.app.view.custom.GOSTextView tvErrorImg
        , com.nordelia.app.view.custom.GOSTextView tvErrorMsg
        , com.nordelia.app.view.custom.GOSTextView tvInputStepHint
        , com.nordelia.app.view.custom.GOSTextView tvNext
        , com.nordelia.app.view.custom.GOSView viewMargin
        , com.nordelia.app.databinding.LyTitleBar3Binding titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtPanNum = edtPanNum;
        this.imgUpload = imgUpload;
        this.layoutBottom = layoutBottom;
        this.rootLayout = rootLayout;
        this.layoutContent = layoutContent;
        this.layoutUploadImg = layoutUploadImg;
        this.tvErrorImg = tvErrorImg;
        this.tvErrorMsg = tvErrorMsg;
        this.tvInputStepHint = tvInputStepHint;
        this.tvNext = tvNext;
        this.viewMargin = viewMargin;
        this.titleBar = titleBar;
    }

}
