/*
 * Holds final references to nine views of a title bar layout: a back area, a container, a title
 * text, and left and right buttons and texts. A subclass finds each view and passes it, already
 * cast, to the protected constructor. That constructor forwards the component, root and observable
 * field count to ViewDataBinding and stores each view once.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSImageButton;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class LyTitleBarBinding extends ViewDataBinding {
    @NonNull
    public final GOSConstraintLayout backLayout;

    @NonNull
    public final GOSRelativeLayout containerLayout;

    @NonNull
    public final GOSImageButton leftImage;

    @NonNull
    public final GOSImageView leftImageView;

    @NonNull
    public final GOSTextView leftText;

    @NonNull
    public final GOSImageButton rightImage;

    @NonNull
    public final GOSImageButton rightImage1;

    @NonNull
    public final GOSTextView rightText;

    @NonNull
    public final GOSTextView titleText;

    /**
     * Takes nine views in the same order as the fields. Three GOSImageButton and three GOSTextView
     * parameters share types, so two swapped arguments of the same type still compile but bind the
     * wrong views.
     */
    protected LyTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        GOSConstraintLayout backLayout, GOSRelativeLayout containerLayout,
        GOSImageButton leftImage, GOSImageView leftImageView, GOSTextView leftText,
        GOSImageButton rightImage, GOSImageButton rightImage1, GOSTextView rightText,
        GOSTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backLayout = backLayout;
        this.containerLayout = containerLayout;
        this.leftImage = leftImage;
        this.leftImageView = leftImageView;
        this.leftText = leftText;
        this.rightImage = rightImage;
        this.rightImage1 = rightImage1;
        this.rightText = rightText;
        this.titleText = titleText;
    }

}
