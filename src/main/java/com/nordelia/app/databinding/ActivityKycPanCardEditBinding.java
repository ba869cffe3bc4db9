/*
 * Holds final references for a screen that edits a pan number: an input view, its hint and error
 * texts, a general error text, front and back images, four photo image views, a scroll view, the
 * bottom bar, the content container, a save control and the included top-title binding. A subclass
 * passes each one once through the protected constructor, and none of the fields change
 * afterwards.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.CustomEditInputView;
import com.nordelia.app.view.CustomLoadingBtnView;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSScrollView;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class ActivityKycPanCardEditBinding extends ViewDataBinding {

    public final CustomEditInputView editPanNumber;

    /**
     * Six GOSImageView fields sit in a row here. They are told apart only by argument position in
     * the constructor.
     */
    public final GOSImageView ivPanFront;

    public final GOSImageView ivPanBack;

    public final GOSImageView ivPhotoOne;

    public final GOSImageView ivPhotoTwo;

    public final GOSImageView ivPhotoThree;

    public final GOSImageView ivPhotoFour;

    public final GOSRelativeLayout layoutContainer;

    public final LayoutTopTitleNewBinding layoutTopTitle;

    public final GOSLinearLayout llBottom;

    public final GOSScrollView scrollView;

    public final GOSTextView tvError;

    public final CustomLoadingBtnView tvSave;

    public final GOSTextView tvPanNumberError;

    public final GOSTextView tvPanNumberHint;

    /**
     * layoutTopTitle is the last parameter although it is declared among the fields. The six image
     * views, all GOSImageView, must be passed in exactly this order; swapping any two of them
     * compiles but binds the wrong image.
     */
    protected ActivityKycPanCardEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomEditInputView editPanNumber
        , GOSImageView ivPanFront
        , GOSImageView ivPanBack
        , GOSImageView ivPhotoOne
        , GOSImageView ivPhotoTwo
        , GOSImageView ivPhotoThree
        , GOSImageView ivPhotoFour
        , GOSRelativeLayout layoutContainer
        , GOSLinearLayout llBottom
        , GOSScrollView scrollView
        , GOSTextView tvError
        , CustomLoadingBtnView tvSave
        , GOSTextView tvPanNumberError
        , GOSTextView tvPanNumberHint
        , LayoutTopTitleNewBinding layoutTopTitle
    ) {
        // The base class gets the component, root and observed-field count before any reference
        // here is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.editPanNumber = editPanNumber;
        this.ivPanFront = ivPanFront;
        this.ivPanBack = ivPanBack;
        this.ivPhotoOne = ivPhotoOne;
        this.ivPhotoTwo = ivPhotoTwo;
        this.ivPhotoThree = ivPhotoThree;
        this.ivPhotoFour = ivPhotoFour;
        this.layoutContainer = layoutContainer;
        this.layoutTopTitle = layoutTopTitle;
        this.llBottom = llBottom;
        this.scrollView = scrollView;
        this.tvError = tvError;
        this.tvSave = tvSave;
        this.tvPanNumberError = tvPanNumberError;
        this.tvPanNumberHint = tvPanNumberHint;
    }

}
