/*
 * Holds final references to three image views, two GOSRelativeLayout containers, two text views
 * and the binding of an included title bar layout. Fields are set once in the constructor, which
 * the Impl calls with mapped slots in parameter order, so the parameter list and that call must
 * change together.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class ActivityChangeWithdrawAccountLayoutBinding extends ViewDataBinding {

    public final GOSImageView ivDefault;

    public final GOSImageView ivUploadSrc;

    public final GOSImageView ivUploadSuccessTag;

    public final GOSRelativeLayout relativePicture;

    public final GOSRelativeLayout relativeRealPicture;

    public final GOSTextView tvSend;

    public final GOSTextView tvUploadDes;

    /**
     * A binding object, not a view; the Impl fills it from slot 2, the include's slot, rather than
     * from a view id.
     */
    public final LyTitleBar3Binding titleBar3;

    protected ActivityChangeWithdrawAccountLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            GOSImageView ivDefault, GOSImageView ivUploadSrc, GOSImageView ivUploadSuccessTag,
            GOSRelativeLayout relativePicture, GOSRelativeLayout relativeRealPicture,
            GOSTextView tvSend, GOSTextView tvUploadDes, LyTitleBar3Binding titleBar3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDefault = ivDefault;
        this.ivUploadSrc = ivUploadSrc;
        this.ivUploadSuccessTag = ivUploadSuccessTag;
        this.relativePicture = relativePicture;
        this.relativeRealPicture = relativeRealPicture;
        this.tvSend = tvSend;
        this.tvUploadDes = tvUploadDes;
        this.titleBar3 = titleBar3;
    }
}
