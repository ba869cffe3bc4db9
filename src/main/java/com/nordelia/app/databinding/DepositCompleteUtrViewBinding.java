/*
 * Holds typed references to the views of a layout with one edit field, a clear area, a hint and
 * description text, and two action text views. Each is set once through the protected constructor,
 * which a subclass calls after locating the views.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSEditText;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class DepositCompleteUtrViewBinding extends ViewDataBinding {
    @NonNull
    public final GOSEditText edtUtr;
    @NonNull
    public final GOSRelativeLayout ivClearUtr;
    @NonNull
    public final GOSRelativeLayout layoutEdtUtr;
    /**
     * The subclass passes slot 0 here, the root of the mapped layout, so this field is the same
     * view as the binding's root.
     */
    @NonNull
    public final GOSLinearLayout layoutRoot;
    @NonNull
    public final GOSLinearLayout relativeRoot;
    @NonNull
    public final GOSTextView tvCancelPayment;
    @NonNull
    public final GOSTextView tvCompletePayment;
    @NonNull
    public final GOSTextView tvInputUtrDes;
    @NonNull
    public final GOSTextView tvTitle;
    @NonNull
    public final GOSTextView tvUtrHint;


    /**
     * Stores each argument unchanged. The subclass passes 0 for _localFieldCount because no fields
     * are observed.
     */
    protected DepositCompleteUtrViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GOSEditText edtUtr
        , GOSRelativeLayout ivClearUtr
        , GOSRelativeLayout layoutEdtUtr
        , GOSLinearLayout layoutRoot
        , GOSLinearLayout relativeRoot
        , GOSTextView tvCancelPayment
        , GOSTextView tvCompletePayment
        , GOSTextView tvInputUtrDes
        , GOSTextView tvTitle
        , GOSTextView tvUtrHint
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtUtr = edtUtr;
        this.ivClearUtr = ivClearUtr;
        this.layoutEdtUtr = layoutEdtUtr;
        this.layoutRoot = layoutRoot;
        this.relativeRoot = relativeRoot;
        this.tvCancelPayment = tvCancelPayment;
        this.tvCompletePayment = tvCompletePayment;
        this.tvInputUtrDes = tvInputUtrDes;
        this.tvTitle = tvTitle;
        this.tvUtrHint = tvUtrHint;
    }
}
