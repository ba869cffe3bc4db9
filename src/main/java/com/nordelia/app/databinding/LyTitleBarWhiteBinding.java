/*
 * Holds final references to eleven views of a title bar layout: a back area, a container, a title
 * text and image, and left and right buttons and texts. A subclass locates each view and passes
 * it, already cast, to the protected constructor. That constructor forwards the component, root
 * and observable field count to ViewDataBinding and stores each view once.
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

public abstract class LyTitleBarWhiteBinding extends ViewDataBinding {
    @NonNull
    public final GOSConstraintLayout backLayout;

    @NonNull
    public final GOSRelativeLayout containerLayout;

    @NonNull
    public final GOSImageView leftImageView;

    @NonNull
    public final GOSImageButton leftImage;

    @NonNull
    public final GOSImageView imgTitle;

    @NonNull
    public final GOSTextView leftText;

    @NonNull
    public final GOSImageButton rightImage;

    @NonNull
    public final GOSImageButton rightImage1;

    @NonNull
    public final GOSTextView rightText;

    @NonNull
    public final GOSTextView rightTextTop;

    @NonNull
    public final GOSTextView titleText;

    /**
     * The parameter order imgTitle, leftImage, leftImageView differs from the field declaration
     * order. Assignment is by name, so callers must pass views in parameter order. Swapping the
     * two GOSImageView arguments would compile but wire the title image and the left image view to
     * the wrong fields.
     */
    protected LyTitleBarWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
        GOSConstraintLayout backLayout, GOSRelativeLayout containerLayout,
        GOSImageView imgTitle, GOSImageButton leftImage, GOSImageView leftImageView,
        GOSTextView leftText, GOSImageButton rightImage, GOSImageButton rightImage1,
        GOSTextView rightText, GOSTextView rightTextTop, GOSTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backLayout = backLayout;
        this.containerLayout = containerLayout;
        this.leftImageView = leftImageView;
        this.leftImage = leftImage;
        this.imgTitle = imgTitle;
        this.leftText = leftText;
        this.rightImage = rightImage;
        this.rightImage1 = rightImage1;
        this.rightText = rightText;
        this.rightTextTop = rightTextTop;
        this.titleText = titleText;
    }

}
