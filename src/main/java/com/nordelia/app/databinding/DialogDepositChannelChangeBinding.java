/*
 * Holds typed references to the views of a layout whose root is a constraint layout: a close
 * image, title and content text, two action text views and a plain View. All are set once by the
 * protected constructor.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class DialogDepositChannelChangeBinding extends ViewDataBinding {
    @NonNull
    public final GOSImageView imgClose;
    @NonNull
    public final GOSConstraintLayout clRoot;
    @NonNull
    public final GOSTextView tvCancel;
    @NonNull
    public final GOSTextView tvChangeMethod;
    @NonNull
    public final GOSTextView tvContent;
    @NonNull
    public final GOSTextView tvTitle;
    /**
     * This is the one field typed as plain View, so the subclass casts slot 4 to View to fill it.
     */
    @NonNull
    public final View viewVCenter;


    /**
     * Stores each reference as given. The subclass passes 0 observed fields.
     */
    protected DialogDepositChannelChangeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GOSImageView imgClose
        , GOSConstraintLayout clRoot
        , GOSTextView tvCancel
        , GOSTextView tvChangeMethod
        , GOSTextView tvContent
        , GOSTextView tvTitle
        , View viewVCenter
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgClose = imgClose;
        this.clRoot = clRoot;
        this.tvCancel = tvCancel;
        this.tvChangeMethod = tvChangeMethod;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.viewVCenter = viewVCenter;
    }
}
