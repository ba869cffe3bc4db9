/*
 * Holds final references to one image view and three text views of a success layout. They are
 * assigned once by the protected constructor, which a generated subclass calls after locating the
 * views.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class ViewTransferSuccessLayoutBinding extends ViewDataBinding {

    @NonNull
    public final GOSImageView successImage;

    @NonNull
    public final GOSTextView contentText;

    @NonNull
    public final GOSTextView detailText;

    @NonNull
    public final GOSTextView titleText;

    /**
     * The subclass must pass the views in this parameter order. The three text views share one
     * type, so a swap would still compile.
     */
    protected ViewTransferSuccessLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GOSImageView successImage
        , GOSTextView contentText
        , GOSTextView detailText
        , GOSTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.successImage = successImage;
        this.contentText = contentText;
        this.detailText = detailText;
        this.titleText = titleText;
    }
}
