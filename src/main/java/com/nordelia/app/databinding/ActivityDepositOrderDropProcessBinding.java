/*
 * Declares public final references to the views of one inflated layout plus a nested
 * LyTitleBar3Binding, so callers reach each view through a field instead of a lookup. The
 * constructor is the only code: it hands the binding component, root and observed-field count to
 * ViewDataBinding and stores each remaining argument in the field of the same name.
 * ActivityDepositOrderDropProcessBindingImpl supplies the arguments, casting them out of its
 * 36-slot array. The slot noted on each field below is the one that subclass reads.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract because the binding passes and dirty-flag handling belong to the subclass; this class
 * only holds the view references.
 */
public abstract class ActivityDepositOrderDropProcessBinding extends ViewDataBinding {

    /**
     * Slot 7, from R.id.img_alert.
     */
    public final com.nordelia.app.view.custom.GOSImageView imgAlert;

    /**
     * Slot 27, from R.id.img_result.
     */
    public final com.nordelia.app.view.custom.GOSImageView imgResult;

    /**
     * A nested binding rather than a view, taken from slot 1; the subclass runs its pending
     * bindings during each of its own passes.
     */
    public final com.nordelia.app.databinding.LyTitleBar3Binding layoutTitleBar;

    /**
     * Slot 10, from R.id.layout_loading.
     */
    public final com.nordelia.app.view.custom.GOSRelativeLayout layoutLoading;

    /**
     * Slot 9, from R.id.layout_process_button.
     */
    public final com.nordelia.app.view.custom.GOSLinearLayout layoutProcessButton;

    /**
     * Slot 3, from R.id.layout_state_list.
     */
    public final com.nordelia.app.view.custom.GOSConstraintLayout layoutStateList;

    /**
     * Slot 13, from R.id.layout_success.
     */
    public final com.nordelia.app.view.custom.GOSLinearLayout layoutSuccess;

    /**
     * Slot 6, from R.id.recycle_progress.
     */
    public final com.nordelia.app.view.custom.GOSRecyclerView recycleProgress;

    /**
     * Slot 2, the first id slot, from R.id.top_line.
     */
    public final com.nordelia.app.view.custom.GOSView topLine;

    /**
     * Slot 12, from R.id.tv_button_sub_content.
     */
    public final com.nordelia.app.view.custom.GOSTextView tvButtonSubContent;

    /**
     * Slot 34, from R.id.tv_commend_content.
     */
    public final com.nordelia.app.view.custom.GOSTextView tvCommendContent;

    /**
     * Slot 33, from R.id.tv_commend_title.
     */
    public final com.nordelia.app.view.custom.GOSTextView tvCommendTitle;

    /**
     * Slot 14, from R.id.tv_complete_date.
     */
    public final com.nordelia.app.view.custom.GOSTextView tvCompleteDate;

    /**
     * Slot 30, from R.id.tv_contact_info_alert.
     */
    public final com.nordelia.app.view.custom.GOSTextView tvContactInfoAlert;

    /**
     * Slot 31, from R.id.tv_email.
     */
    public final com.nordelia.app.view.custom.GOSTextView tvEmail;

    /**
     * Slot 26, from R.id.tv_img_title.
     */
    public final com.nordelia.app.view.custom.GOSTextView tvImgTitle;

    /**
     * Slot 32, from R.id.tv_mobile_no.
     */
    public final com.nordelia.app.view.custom.GOSTextView tvMobileNo;

    /**
     * Slot 35, the last slot, from R.id.tv_modify_info.
     */
    public final com.nordelia.app.view.custom.GOSTextView tvModifyInfo;

    /**
     * Slot 20, from R.id.tv_order_amount.
     */
    public final com.nordelia.app.view.custom.GOSTextView tvOrderAmount;

    /**
     * Slot 18, from R.id.tv_order_amount_title.
     */
    public final com.nordelia.app.view.custom.GOSTextView tvOrderAmountTitle;

    /**
     * Slot 21, from R.id.tv_order_date.
     */
    public final com.nordelia.app.view.custom.GOSTextView tvOrderDate;

    /**
     * Slot 19, from R.id.tv_order_date_title.
     */
    public final com.nordelia.app.view.custom.GOSTextView tvOrderDateTitle;

    /**
     * Slot 17, from R.id.tv_order_info_title.
     */
    public final com.nordelia.app.view.custom.GOSTextView tvOrderInfoTitle;

    /**
     * Slot 24, from R.id.tv_order_no.
     */
    public final com.nordelia.app.view.custom.GOSTextView tvOrderNo;

    /**
     * Slot 22, from R.id.tv_order_no_title.
     */
    public final com.nordelia.app.view.custom.GOSTextView tvOrderNoTitle;

    /**
     * Slot 29, from R.id.tv_order_state.
     */
    public final com.nordelia.app.view.custom.GOSTextView tvOrderState;

    /**
     * Slot 28, from R.id.tv_order_status_title.
     */
    public final com.nordelia.app.view.custom.GOSTextView tvOrderStatusTitle;

    /**
     * Slot 25, from R.id.tv_pay_date.
     */
    public final com.nordelia.app.view.custom.GOSTextView tvPayDate;

    /**
     * Slot 23, from R.id.tv_pay_date_title.
     */
    public final com.nordelia.app.view.custom.GOSTextView tvPayDateTitle;

    /**
     * Slot 11, from R.id.tv_process_button.
     */
    public final com.nordelia.app.view.custom.GOSTextView tvProcessButton;

    /**
     * Slot 4, from R.id.tv_process_content.
     */
    public final com.nordelia.app.view.custom.GOSTextView tvProcessContent;

    /**
     * Slot 8, from R.id.tv_process_notice.
     */
    public final com.nordelia.app.view.custom.GOSTextView tvProcessNotice;

    /**
     * Slot 5, from R.id.tv_process_title.
     */
    public final com.nordelia.app.view.custom.GOSTextView tvProcessTitle;

    /**
     * Slot 15, from R.id.tv_state_des.
     */
    public final com.nordelia.app.view.custom.GOSTextView tvStateDes;

    /**
     * Slot 16, from R.id.view_space_one.
     */
    public final com.nordelia.app.view.custom.GOSView viewSpaceOne;

  /**
   * Parameters arrive in field order, each already cast by the caller; _localFieldCount sizes the
   * base class's table of observed fields and is 1 in the subclass shown.
   */
  protected ActivityDepositOrderDropProcessBinding(Object _bindingComponent, View _root, int _localFieldCount
		, com.nordelia.app.view.custom.GOSImageView imgAlert
		, com.nordelia.app.view.custom.GOSImageView imgResult
		, com.nordelia.app.databinding.LyTitleBar3Binding layoutTitleBar
		, com.nordelia.app.view.custom.GOSRelativeLayout layoutLoading
		, com.nordelia.app.view.custom.GOSLinearLayout layoutProcessButton
		, com.nordelia.app.view.custom.GOSConstraintLayout layoutStateList
		, com.nordelia.app.view.custom.GOSLinearLayout layoutSuccess
		, com.nordelia.app.view.custom.GOSRecyclerView recycleProgress
		, com.nordelia.app.view.custom.GOSView topLine
		, com.nordelia.app.view.custom.GOSTextView tvButtonSubContent
		, com.nordelia.app.view.custom.GOSTextView tvCommendContent
		, com.nordelia.app.view.custom.GOSTextView tvCommendTitle
		, com.nordelia.app.view.custom.GOSTextView tvCompleteDate
		, com.nordelia.app.view.custom.GOSTextView tvContactInfoAlert
		, com.nordelia.app.view.custom.GOSTextView tvEmail
		, com.nordelia.app.view.custom.GOSTextView tvImgTitle
		, com.nordelia.app.view.custom.GOSTextView tvMobileNo
		, com.nordelia.app.view.custom.GOSTextView tvModifyInfo
		, com.nordelia.app.view.custom.GOSTextView tvOrderAmount
		, com.nordelia.app.view.custom.GOSTextView tvOrderAmountTitle
		, com.nordelia.app.view.custom.GOSTextView tvOrderDate
		, com.nordelia.app.view.custom.GOSTextView tvOrderDateTitle
		, com.nordelia.app.view.custom.GOSTextView tvOrderInfoTitle
		, com.nordelia.app.view.custom.GOSTextView tvOrderNo
		, com.nordelia.app.view.custom.GOSTextView tvOrderNoTitle
		, com.nordelia.app.view.custom.GOSTextView tvOrderState
		, com.nordelia.app.view.custom.GOSTextView tvOrderStatusTitle
		, com.nordelia.app.view.custom.GOSTextView tvPayDate
		, com.nordelia.app.view.custom.GOSTextView tvPayDateTitle
		, com.nordelia.app.view.custom.GOSTextView tvProcessButton
		, com.nordelia.app.view.custom.GOSTextView tvProcessContent
		, com.nordelia.app.view.custom.GOSTextView tvProcessNotice
		, com.nordelia.app.view.custom.GOSTextView tvProcessTitle
		, com.nordelia.app.view.custom.GOSTextView tvStateDes
		, com.nordelia.app.view.custom.GOSView viewSpaceOne
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each reference is stored as given, with no null check, and cannot be reassigned
        // afterwards because the fields are final.
        this.imgAlert = imgAlert;
        this.imgResult = imgResult;
        this.layoutTitleBar = layoutTitleBar;
        this.layoutLoading = layoutLoading;
        this.layoutProcessButton = layoutProcessButton;
        this.layoutStateList = layoutStateList;
        this.layoutSuccess = layoutSuccess;
        this.recycleProgress = recycleProgress;
        this.topLine = topLine;
        this.tvButtonSubContent = tvButtonSubContent;
        this.tvCommendContent = tvCommendContent;
        this.tvCommendTitle = tvCommendTitle;
        this.tvCompleteDate = tvCompleteDate;
        this.tvContactInfoAlert = tvContactInfoAlert;
        this.tvEmail = tvEmail;
        this.tvImgTitle = tvImgTitle;
        this.tvMobileNo = tvMobileNo;
        this.tvModifyInfo = tvModifyInfo;
        this.tvOrderAmount = tvOrderAmount;
        this.tvOrderAmountTitle = tvOrderAmountTitle;
        this.tvOrderDate = tvOrderDate;
        this.tvOrderDateTitle = tvOrderDateTitle;
        this.tvOrderInfoTitle = tvOrderInfoTitle;
        this.tvOrderNo = tvOrderNo;
        this.tvOrderNoTitle = tvOrderNoTitle;
        this.tvOrderState = tvOrderState;
        this.tvOrderStatusTitle = tvOrderStatusTitle;
        this.tvPayDate = tvPayDate;
        this.tvPayDateTitle = tvPayDateTitle;
        this.tvProcessButton = tvProcessButton;
        this.tvProcessContent = tvProcessContent;
        this.tvProcessNotice = tvProcessNotice;
        this.tvProcessTitle = tvProcessTitle;
        this.tvStateDes = tvStateDes;
        this.viewSpaceOne = viewSpaceOne;
    }

}
