/*
 * Holds typed references to four views of a layout: its root constraint layout, an inner
 * constraint layout, a close image and a recycler list. All are set once through the protected
 * constructor.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSRecyclerView;

public abstract class DialogKycChoosePhotoBinding extends ViewDataBinding {
    @NonNull
    public final GOSConstraintLayout centerView;
    @NonNull
    public final GOSImageView ivClose;
    @NonNull
    public final GOSConstraintLayout clRoot;
    @NonNull
    public final GOSRecyclerView rvList;


    /**
     * _localFieldCount goes to ViewDataBinding; the subclass passes 0 because nothing is observed.
     */
    protected DialogKycChoosePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GOSConstraintLayout centerView
        , GOSImageView ivClose
        , GOSConstraintLayout clRoot
        , GOSRecyclerView rvList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.centerView = centerView;
        this.ivClose = ivClose;
        this.clRoot = clRoot;
        this.rvList = rvList;
    }
}
