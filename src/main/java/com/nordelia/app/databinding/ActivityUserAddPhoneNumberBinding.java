/*
 * Holds the typed views of one screen: an input view, two containers, a loading button view, four
 * text views and an included title bar binding. All are public final fields assigned once by the
 * constructor. The subclass takes them from the inflated layout and drives rebinding.
 */
package com.nordelia.app.databinding;

import android.view.View;

public abstract class ActivityUserAddPhoneNumberBinding extends androidx.databinding.ViewDataBinding {
    public final com.nordelia.app.view.CustomEditInputView editPhoneNumber;
    public final com.nordelia.app.view.custom.GOSRelativeLayout layoutContainer;
    public final com.nordelia.app.view.custom.GOSConstraintLayout llBottom;
    /**
     * Typed as CustomLoadingBtnView despite its tv prefix, so it is not one of the GOSTextView
     * fields.
     */
    public final com.nordelia.app.view.CustomLoadingBtnView tvContinue;
    /**
     * The four GOSTextView fields share one type, so only argument position keeps them apart.
     */
    public final com.nordelia.app.view.custom.GOSTextView tvDesc;
    public final com.nordelia.app.view.custom.GOSTextView tvPhoneNumberError;
    public final com.nordelia.app.view.custom.GOSTextView tvPhoneNumberTitle;
    public final com.nordelia.app.view.custom.GOSTextView tvTitle;
    public final com.nordelia.app.databinding.LayoutTopTitleNewBinding titleBar;
    
    /**
     * The order here fixes which argument fills which field. Swapping two of the four same-typed
     * text views compiles but binds them to the wrong views. _localFieldCount goes to the
     * superclass as given.
     */
    protected ActivityUserAddPhoneNumberBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.nordelia.app.view.CustomEditInputView editPhoneNumber
        , com.nordelia.app.view.custom.GOSRelativeLayout layoutContainer
        , com.nordelia.app.view.custom.GOSConstraintLayout llBottom
        , com.nordelia.app.view.CustomLoadingBtnView tvContinue
        , com.nordelia.app.view.custom.GOSTextView tvDesc
        , com.nordelia.app.view.custom.GOSTextView tvPhoneNumberError
        , com.nordelia.app.view.custom.GOSTextView tvPhoneNumberTitle
        , com.nordelia.app.view.custom.GOSTextView tvTitle
        , com.nordelia.app.databinding.LayoutTopTitleNewBinding titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editPhoneNumber = editPhoneNumber;
        this.layoutContainer = layoutContainer;
        this.llBottom = llBottom;
        this.tvContinue = tvContinue;
        this.tvDesc = tvDesc;
        this.tvPhoneNumberError = tvPhoneNumberError;
        this.tvPhoneNumberTitle = tvPhoneNumberTitle;
        this.tvTitle = tvTitle;
        this.titleBar = titleBar;
    }

}
