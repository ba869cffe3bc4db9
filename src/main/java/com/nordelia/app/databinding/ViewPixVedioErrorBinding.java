/*
 * Declares typed references for a layout with a loading animation, a background view, a reload
 * row, a title, a close text and five numbered text rows. Every field is public and final, and
 * only the protected constructor fills them. A generated subclass calls that constructor after it
 * locates each view, so callers can read these fields instead of looking views up by id.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.custom.GOSView;

public abstract class ViewPixVedioErrorBinding extends ViewDataBinding {

    /**
     * The field cannot be reassigned after construction, so callers may change the view's state
     * but can never point the field at another view.
     */
    @NonNull
    public final GOSLinearLayout layoutDes;

    @NonNull
    public final GOSLinearLayout layoutFive;

    @NonNull
    public final GOSLinearLayout layoutFour;

    @NonNull
    public final GOSLinearLayout layoutOne;

    @NonNull
    public final GOSLinearLayout layoutReload;

    @NonNull
    public final GOSLinearLayout layoutThree;

    @NonNull
    public final GOSLinearLayout layoutTwo;

    @NonNull
    public final GOSTextView tvClose;

    @NonNull
    public final GOSTextView tvFive;

    @NonNull
    public final GOSTextView tvFour;

    @NonNull
    public final GOSTextView tvHereClick;

    @NonNull
    public final GOSTextView tvOne;

    @NonNull
    public final GOSTextView tvReload;

    @NonNull
    public final GOSTextView tvThree;

    @NonNull
    public final GOSTextView tvTitle;

    @NonNull
    public final GOSTextView tvTwo;

    @NonNull
    public final GOSView viewBg;

    /**
     * This is the one field whose type comes from the Lottie library rather than the app's custom
     * view set.
     */
    @NonNull
    public final LottieAnimationView viewLoading;

    /**
     * The parameters arrive in the same order as the field declarations, and the subclass must
     * pass its casts in exactly this order. Many parameters share GOSLinearLayout or GOSTextView,
     * so swapping two of them would still compile but silently bind the wrong view.
     */
    protected ViewPixVedioErrorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GOSLinearLayout layoutDes
        , GOSLinearLayout layoutFive
        , GOSLinearLayout layoutFour
        , GOSLinearLayout layoutOne
        , GOSLinearLayout layoutReload
        , GOSLinearLayout layoutThree
        , GOSLinearLayout layoutTwo
        , GOSTextView tvClose
        , GOSTextView tvFive
        , GOSTextView tvFour
        , GOSTextView tvHereClick
        , GOSTextView tvOne
        , GOSTextView tvReload
        , GOSTextView tvThree
        , GOSTextView tvTitle
        , GOSTextView tvTwo
        , GOSView viewBg
        , LottieAnimationView viewLoading
    ) {
        // The superclass receives the count of observed local fields. The subclass shown passes 0
        // because it tracks none.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutDes = layoutDes;
        this.layoutFive = layoutFive;
        this.layoutFour = layoutFour;
        this.layoutOne = layoutOne;
        this.layoutReload = layoutReload;
        this.layoutThree = layoutThree;
        this.layoutTwo = layoutTwo;
        this.tvClose = tvClose;
        this.tvFive = tvFive;
        this.tvFour = tvFour;
        this.tvHereClick = tvHereClick;
        this.tvOne = tvOne;
        this.tvReload = tvReload;
        this.tvThree = tvThree;
        this.tvTitle = tvTitle;
        this.tvTwo = tvTwo;
        this.viewBg = viewBg;
        this.viewLoading = viewLoading;
    }
}
