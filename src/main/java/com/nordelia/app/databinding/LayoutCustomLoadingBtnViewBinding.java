/*
 * Holds the views of a button layout with a loading state: a GOSTextView action button, a
 * GOSConstraintLayout clLoading, a LottieAnimationView and the GOSConstraintLayout root.
 * LayoutCustomLoadingBtnViewBindingImpl passes each one in from the inflated tree.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSTextView;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public abstract class LayoutCustomLoadingBtnViewBinding extends ViewDataBinding {

    // views
    @NonNull
    public final GOSTextView btnAction;
    @NonNull
    public final GOSConstraintLayout clLoading;
    @NonNull
    public final LottieAnimationView loadingAnim;
    @NonNull
    public final GOSConstraintLayout rootLayout;

    protected LayoutCustomLoadingBtnViewBinding(Object bindingComponent, View root, int intRightData,
                                                GOSTextView btnAction, GOSConstraintLayout clLoading, LottieAnimationView loadingAnim,
                                                GOSConstraintLayout rootLayout) {
        // intRightData becomes the ViewDataBinding count of observed local fields. The
        // implementation passes 0, so nothing is observed.
        super(bindingComponent, root, intRightData);
        this.btnAction = btnAction;
        this.clLoading = clLoading;
        this.loadingAnim = loadingAnim;
        this.rootLayout = rootLayout;
    }
}
