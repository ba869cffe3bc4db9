/*
 * Holds the typed views of one screen: an input view, two containers, a loading button view, two
 * text views and an included title bar binding. The constructor assigns each public final field
 * once, and the subclass supplies the views from the inflated layout.
 */
package com.nordelia.app.databinding;

import android.view.View;

public abstract class ActivityUserChangePhoneNumberBinding extends androidx.databinding.ViewDataBinding {
    public final com.nordelia.app.view.CustomEditInputView editPhoneNumber;
    public final com.nordelia.app.view.custom.GOSRelativeLayout layoutContainer;
    public final com.nordelia.app.view.custom.GOSConstraintLayout llBottom;
    /**
     * Declared as CustomLoadingBtnView, not GOSTextView, despite its tv prefix.
     */
    public final com.nordelia.app.view.CustomLoadingBtnView tvContinue;
    public final com.nordelia.app.view.custom.GOSTextView tvPhoneNumberError;
    public final com.nordelia.app.view.custom.GOSTextView tvTitle;
    public final com.nordelia.app.databinding.LayoutTopTitleNewBinding titleBar;
    
    /**
     * Argument order decides field placement. The two GOSTextView parameters share a type, so
     * exchanging them compiles but swaps the views. _localFieldCount is passed through to the
     * superclass.
     */
    protected ActivityUserChangePhoneNumberBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.nordelia.app.view.CustomEditInputView editPhoneNumber
        , com.nordelia.app.view.custom.GOSRelativeLayout layoutContainer
        , com.nordelia.app.view.custom.GOSConstraintLayout llBottom
        , com.nordelia.app.view.CustomLoadingBtnView tvContinue
        , com.nordelia.app.view.custom.GOSTextView tvPhoneNumberError
        , com.nordelia.app.view.custom.GOSTextView tvTitle
        , com.nordelia.app.databinding.LayoutTopTitleNewBinding titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editPhoneNumber = editPhoneNumber;
        this.layoutContainer = layoutContainer;
        this.llBottom = llBottom;
        this.tvContinue = tvContinue;
        this.tvPhoneNumberError = tvPhoneNumberError;
        this.tvTitle = tvTitle;
        this.titleBar = titleBar;
    }

}
