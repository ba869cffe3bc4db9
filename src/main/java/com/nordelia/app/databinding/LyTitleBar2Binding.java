/*
 * Holds final references to the twelve views of a title bar layout: a back area, a container, a
 * left layout, a title text and image, and the left and right buttons and texts. A subclass
 * locates each view in the inflated tree and passes it, already cast, to the protected
 * constructor. That constructor forwards the component, root and observable field count to
 * ViewDataBinding, then stores every view once.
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

public abstract class LyTitleBar2Binding extends ViewDataBinding {
    @NonNull
    public final GOSConstraintLayout backLayout;

    @NonNull
    public final GOSRelativeLayout containerLayout;

    @NonNull
    public final GOSImageView imgTitle;

    @NonNull
    public final GOSRelativeLayout leftLayout;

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
    public final GOSTextView rightTextTop;

    @NonNull
    public final GOSTextView titleText;

    /**
     * Takes twelve views after the three base arguments. Several of them share a type (three
     * GOSImageButton, four GOSTextView), so swapping two such arguments still compiles but wires
     * the wrong view to a field.
     */
    protected LyTitleBar2Binding(Object _bindingComponent, View _root, int _localFieldCount,
        GOSConstraintLayout backLayout, GOSRelativeLayout containerLayout,
        GOSImageView imgTitle, GOSRelativeLayout leftLayout, GOSImageButton leftImage,
        GOSImageView leftImageView, GOSTextView leftText, GOSImageButton rightImage,
        GOSImageButton rightImage1, GOSTextView rightText, GOSTextView rightTextTop,
        GOSTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backLayout = backLayout;
        this.containerLayout = containerLayout;
        this.imgTitle = imgTitle;
        this.leftLayout = leftLayout;
        this.leftImage = leftImage;
        this.leftImageView = leftImageView;
        this.leftText = leftText;
        this.rightImage = rightImage;
        this.rightImage1 = rightImage1;
        this.rightText = rightText;
        this.rightTextTop = rightTextTop;
        this.titleText = titleText;
    }

}
