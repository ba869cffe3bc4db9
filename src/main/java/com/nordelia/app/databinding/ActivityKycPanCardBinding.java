/*
 * Holds final references to three text views and the included top-title binding of a screen
 * showing a pan number. A subclass fills them once through the constructor.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSTextView;

public abstract class ActivityKycPanCardBinding extends ViewDataBinding {

    public final LayoutTopTitleNewBinding layoutTopTitle;

    public final GOSTextView tvPanNumber;

    public final GOSTextView txtPanNumber;

    public final GOSTextView txtTitle;

    /**
     * layoutTopTitle is passed last, after the three text views, so callers must keep this order.
     */
    protected ActivityKycPanCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GOSTextView tvPanNumber
        , GOSTextView txtPanNumber
        , GOSTextView txtTitle
        , LayoutTopTitleNewBinding layoutTopTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutTopTitle = layoutTopTitle;
        this.tvPanNumber = tvPanNumber;
        this.txtPanNumber = txtPanNumber;
        this.txtTitle = txtTitle;
    }

}
