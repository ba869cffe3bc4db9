/*
 * Exposes the deposit screen's views as public final fields. These include an amount input, two
 * recycler lists, loading, progress and error panels, a scroll container and the included second
 * title bar. The constructor sets each field once and the fields are final, so callers can hold
 * the references for the life of the binding.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityDepositBrzBinding extends ViewDataBinding {

    public final com.nordelia.app.view.ClearEditText editAmountValue;

    public final com.nordelia.app.view.custom.GOSLinearLayout layoutButton;

    public final com.nordelia.app.view.custom.GOSLinearLayout layoutChargeProblem;

    public final com.nordelia.app.view.custom.GOSLinearLayout layoutError;

    /**
     * This is a binding, not a view: the title bar's own views are reached through it, and
     * ActivityDepositBrzBindingImpl forwards invalidation and pending checks to it.
     */
    public final com.nordelia.app.databinding.LyTitleBar2Binding titleBar2;

    public final com.nordelia.app.view.custom.GOSConstraintLayout layoutParentView;

    /**
     * layoutProgress and loadingView share the GOSRelativeLayout type; the Impl fills them from
     * slots 15 and 18, so keep them distinct when editing either list.
     */
    public final com.nordelia.app.view.custom.GOSRelativeLayout layoutProgress;

    public final com.nordelia.app.view.custom.GOSRelativeLayout loadingView;

    /**
     * rlvAmount and rlvChannel share a type and sit next to each other in the constructor, so the
     * caller's argument order must match this one.
     */
    public final com.nordelia.app.view.custom.GOSRecyclerView rlvAmount;

    public final com.nordelia.app.view.custom.GOSRecyclerView rlvChannel;

    /**
     * Filled from the view whose id is scrollview.
     */
    public final com.nordelia.app.view.custom.GOSScrollView scrollView;

    public final com.nordelia.app.view.custom.GOSTextView tvDepositAmountTitle;

    public final com.nordelia.app.view.custom.GOSTextView tvErrorMsg;

    public final com.nordelia.app.view.custom.GOSTextView tvPaymentTitle;

    public final com.nordelia.app.view.custom.GOSTextView tvRetry;

    public final com.nordelia.app.view.custom.GOSTextView tvSubmit;

    public final com.nordelia.app.view.custom.GOSTextView tvTry;

    public final com.nordelia.app.view.custom.GOSTextView tvUnit;

    /**
     * There are eighteen positional arguments, and seven of them are GOSTextView in a row, so
     * swapping a pair still compiles but wires the wrong views.
     */
    protected ActivityDepositBrzBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.nordelia.app.view.ClearEditText editAmountValue,
            com.nordelia.app.view.custom.GOSLinearLayout layoutButton,
            com.nordelia.app.view.custom.GOSLinearLayout layoutChargeProblem,
            com.nordelia.app.view.custom.GOSLinearLayout layoutError,
            com.nordelia.app.databinding.LyTitleBar2Binding titleBar2,
            com.nordelia.app.view.custom.GOSConstraintLayout layoutParentView,
            com.nordelia.app.view.custom.GOSRelativeLayout layoutProgress,
            com.nordelia.app.view.custom.GOSRelativeLayout loadingView,
            com.nordelia.app.view.custom.GOSRecyclerView rlvAmount,
            com.nordelia.app.view.custom.GOSRecyclerView rlvChannel,
            com.nordelia.app.view.custom.GOSScrollView scrollView,
            com.nordelia.app.view.custom.GOSTextView tvDepositAmountTitle,
            com.nordelia.app.view.custom.GOSTextView tvErrorMsg,
            com.nordelia.app.view.custom.GOSTextView tvPaymentTitle,
            com.nordelia.app.view.custom.GOSTextView tvRetry,
            com.nordelia.app.view.custom.GOSTextView tvSubmit,
            com.nordelia.app.view.custom.GOSTextView tvTry,
            com.nordelia.app.view.custom.GOSTextView tvUnit
    ) {
        // The local field count must cover titleBar2; ActivityDepositBrzBindingImpl passes 1 for
        // it.
        super( _bindingComponent,  _root,  _localFieldCount);
        this.editAmountValue = editAmountValue;
        this.layoutButton = layoutButton;
        this.layoutChargeProblem = layoutChargeProblem;
        this.layoutError = layoutError;
        this.titleBar2 = titleBar2;
        this.layoutParentView = layoutParentView;
        this.layoutProgress = layoutProgress;
        this.loadingView = loadingView;
        this.rlvAmount = rlvAmount;
        this.rlvChannel = rlvChannel;
        this.scrollView = scrollView;
        this.tvDepositAmountTitle = tvDepositAmountTitle;
        this.tvErrorMsg = tvErrorMsg;
        this.tvPaymentTitle = tvPaymentTitle;
        this.tvRetry = tvRetry;
        this.tvSubmit = tvSubmit;
        this.tvTry = tvTry;
        this.tvUnit = tvUnit;
    }

}
