/*
 * Holds the typed views of one screen: six text views and an included title bar binding. The
 * constructor stores them once, and they are exposed as public final fields. A subclass supplies
 * them from the inflated layout and handles rebinding.
 */
package com.nordelia.app.databinding;

import android.view.View;

public abstract class ActivityUploadNewEmailSureLayoutBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Every text field here shares the GOSTextView type, so the compiler cannot tell them apart.
     */
    public final com.nordelia.app.view.custom.GOSTextView tvDes;
    public final com.nordelia.app.view.custom.GOSTextView tvOldEmail;
    public final com.nordelia.app.view.custom.GOSTextView tvOldEmailTitle;
    public final com.nordelia.app.view.custom.GOSTextView tvPayment;
    public final com.nordelia.app.view.custom.GOSTextView tvPaymentTitle;
    public final com.nordelia.app.view.custom.GOSTextView tvSend;
    public final com.nordelia.app.databinding.LyTitleBar3Binding titleBar;
    
    /**
     * Parameter order decides which field each view lands in. Because the six text views share one
     * type, swapping two arguments still compiles but points the fields at the wrong views.
     * _localFieldCount is passed to the superclass unchanged.
     */
    protected ActivityUploadNewEmailSureLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.nordelia.app.view.custom.GOSTextView tvDes
        , com.nordelia.app.view.custom.GOSTextView tvOldEmail
        , com.nordelia.app.view.custom.GOSTextView tvOldEmailTitle
        , com.nordelia.app.view.custom.GOSTextView tvPayment
        , com.nordelia.app.view.custom.GOSTextView tvPaymentTitle
        , com.nordelia.app.view.custom.GOSTextView tvSend
        , com.nordelia.app.databinding.LyTitleBar3Binding titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDes = tvDes;
        this.tvOldEmail = tvOldEmail;
        this.tvOldEmailTitle = tvOldEmailTitle;
        this.tvPayment = tvPayment;
        this.tvPaymentTitle = tvPaymentTitle;
        this.tvSend = tvSend;
        this.titleBar = titleBar;
    }

}
