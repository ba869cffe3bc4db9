/*
 * Gives callers typed references to six views of the first tab's layout, so they need no view
 * lookups. The fields are final and set once, from arguments the implementing subclass takes out
 * of its bindings array.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class FragmentTabOneBinding extends ViewDataBinding {
    public final GOSImageView ivTop;
    public final GOSLinearLayout layoutOne;
    public final GOSRelativeLayout relativeSupport;
    public final GOSTextView tvFreeDemo;
    public final GOSTextView tvSecuritySys;
    public final GOSTextView tvSimplicity;

    protected FragmentTabOneBinding(Object o, View root, int localFieldCount
            , GOSImageView ivTop
            , GOSLinearLayout layoutOne
            , GOSRelativeLayout relativeSupport
            , GOSTextView tvFreeDemo
            , GOSTextView tvSecuritySys
            , GOSTextView tvSimplicity
    ) {
        // localFieldCount sizes the base class's table of observed fields; the subclass shown
        // passes 0, since it observes nothing.
        super(o, root, localFieldCount);
        this.ivTop = ivTop;
        this.layoutOne = layoutOne;
        this.relativeSupport = relativeSupport;
        this.tvFreeDemo = tvFreeDemo;
        this.tvSecuritySys = tvSecuritySys;
        this.tvSimplicity = tvSimplicity;
    }
}
