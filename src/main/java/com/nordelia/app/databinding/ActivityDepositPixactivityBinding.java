/*
 * Declares public final references to the views of one inflated layout, a nested
 * LyTitleBar2Binding, and a ViewStubProxy for a stub that may never be inflated. Its constructor
 * passes the component, root and observed-field count to ViewDataBinding and stores every other
 * argument in its matching field. ActivityDepositPixactivityBindingImpl casts these arguments out
 * of a 17-slot array; the slot noted on a field is the one it reads.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityDepositPixactivityBinding extends ViewDataBinding {

    public final com.nordelia.app.view.custom.GOSLinearLayout bottomView;

    public final com.nordelia.app.view.custom.GOSRelativeLayout layoutContainer;

    public final com.nordelia.app.view.custom.GOSRelativeLayout layoutCopy;

    /**
     * A nested binding rather than a view, from slot 1, whose pending bindings the subclass runs
     * in each of its passes.
     */
    public final com.nordelia.app.databinding.LyTitleBar2Binding layoutTitleBar;

    public final com.nordelia.app.view.custom.GOSScrollView layoutScroll;

    /**
     * Slot 9, from R.id.pix_surfaceView, and typed as a plain TextureView unlike the other views.
     */
    public final android.view.TextureView pixSurfaceView;

    public final com.nordelia.app.view.custom.GOSTextView tvCompletePayment;

    public final com.nordelia.app.view.custom.GOSTextView tvCopy;

    public final com.nordelia.app.view.custom.GOSTextView tvCopyContent;

    public final com.nordelia.app.view.custom.GOSTextView tvCopyIcon;

    public final com.nordelia.app.view.custom.GOSTextView tvCopyResult;

    public final com.nordelia.app.view.custom.GOSTextView tvPaymentCode;

    /**
     * Slot 7, from R.id.tv_valor.
     */
    public final com.nordelia.app.view.custom.GOSTextView tvValor;

    /**
     * Wraps the ViewStub in slot 10; the stub's inflated view and its binding become available
     * through this proxy only after inflation.
     */
    public final androidx.databinding.ViewStubProxy viewError;

    /**
     * Slot 5, from R.id.view_pix_card.
     */
    public final androidx.cardview.widget.CardView viewPixCard;

    public final com.nordelia.app.view.custom.GOSView viewTop;

  /**
   * Parameters come in field order, already cast; _localFieldCount is 1 in the subclass shown,
   * standing for the title bar.
   */
  protected ActivityDepositPixactivityBinding(Object _bindingComponent, View _root, int _localFieldCount
		, com.nordelia.app.view.custom.GOSLinearLayout bottomView
		, com.nordelia.app.view.custom.GOSRelativeLayout layoutContainer
		, com.nordelia.app.view.custom.GOSRelativeLayout layoutCopy
		, com.nordelia.app.databinding.LyTitleBar2Binding layoutTitleBar
		, com.nordelia.app.view.custom.GOSScrollView layoutScroll
		, android.view.TextureView pixSurfaceView
		, com.nordelia.app.view.custom.GOSTextView tvCompletePayment
		, com.nordelia.app.view.custom.GOSTextView tvCopy
		, com.nordelia.app.view.custom.GOSTextView tvCopyContent
		, com.nordelia.app.view.custom.GOSTextView tvCopyIcon
		, com.nordelia.app.view.custom.GOSTextView tvCopyResult
		, com.nordelia.app.view.custom.GOSTextView tvPaymentCode
		, com.nordelia.app.view.custom.GOSTextView tvValor
		, androidx.databinding.ViewStubProxy viewError
		, androidx.cardview.widget.CardView viewPixCard
		, com.nordelia.app.view.custom.GOSView viewTop
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // References are stored as given, with no null check, and stay fixed because the fields
        // are final.
        this.bottomView = bottomView;
        this.layoutContainer = layoutContainer;
        this.layoutCopy = layoutCopy;
        this.layoutTitleBar = layoutTitleBar;
        this.layoutScroll = layoutScroll;
        this.pixSurfaceView = pixSurfaceView;
        this.tvCompletePayment = tvCompletePayment;
        this.tvCopy = tvCopy;
        this.tvCopyContent = tvCopyContent;
        this.tvCopyIcon = tvCopyIcon;
        this.tvCopyResult = tvCopyResult;
        this.tvPaymentCode = tvPaymentCode;
        this.tvValor = tvValor;
        this.viewError = viewError;
        this.viewPixCard = viewPixCard;
        this.viewTop = viewTop;
    }

}
