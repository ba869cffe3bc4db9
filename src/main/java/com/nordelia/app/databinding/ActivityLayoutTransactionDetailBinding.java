/*
 * Declares the typed handles of a transaction detail layout and stores them when the object is
 * built. The handles cover an icon, title, amount and status texts, a result area with fail,
 * processing-time and cancel texts, and time, order number, fee and amount-after texts. They also
 * cover a bonus row, two payment info groups, a bank group with mobile, holder, account and code
 * texts, tips and server texts, and an included title bar.
 * ActivityLayoutTransactionDetailBindingImpl finds them with ViewDataBinding.mapBindings and
 * passes them to the protected constructor.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class ActivityLayoutTransactionDetailBinding extends ViewDataBinding {
    public final GOSImageView imgIcon;
    public final GOSLinearLayout layoutBonus;
    public final GOSLinearLayout layoutPtmInfo;
    public final GOSLinearLayout layoutResult;
    public final GOSLinearLayout linearBank;
    public final GOSLinearLayout linearPaytmTypeInfo;
    /**
     * Holds the included title bar's binding, not a View. The Impl makes it a contained binding
     * and passes invalidation and execution down to it.
     */
    public final LyTitleBar2Binding titleBar;
    public final GOSTextView tvAmount;
    public final GOSTextView tvAmountAfter;
    public final GOSTextView tvBankAccountNumber;
    public final GOSTextView tvBankHoldName;
    public final GOSTextView tvBonus;
    public final GOSTextView tvCancel;
    public final GOSTextView tvFail;
    public final GOSTextView tvFee;
    public final GOSTextView tvIfscCode;
    public final GOSTextView tvMobile;
    public final GOSTextView tvOrderNo;
    public final GOSTextView tvPaytmName;
    public final GOSTextView tvPaytmNo;
    public final GOSTextView tvProcessingTime;
    public final GOSTextView tvServer;
    public final GOSTextView tvStatus;
    public final GOSTextView tvTime;
    public final GOSTextView tvTips;
    public final GOSTextView tvTitle;

    /**
     * There are 26 parameters after localFieldCount, and 19 of them are GOSTextView. The Impl's
     * casts must follow this order exactly, because swapping two text views compiles cleanly but
     * binds each field to the other's view.
     */
    protected ActivityLayoutTransactionDetailBinding(Object bindingComponent, View view, int localFieldCount, GOSImageView imgIcon, GOSLinearLayout layoutBonus, GOSLinearLayout layoutPtmInfo, GOSLinearLayout layoutResult, GOSLinearLayout linearBank, GOSLinearLayout linearPaytmTypeInfo, LyTitleBar2Binding titleBar, GOSTextView tvAmount, GOSTextView tvAmountAfter, GOSTextView tvBankAccountNumber, GOSTextView tvBankHoldName, GOSTextView tvBonus, GOSTextView tvCancel, GOSTextView tvFail, GOSTextView tvFee, GOSTextView tvIfscCode, GOSTextView tvMobile, GOSTextView tvOrderNo, GOSTextView tvPaytmName, GOSTextView tvPaytmNo, GOSTextView tvProcessingTime, GOSTextView tvServer, GOSTextView tvStatus, GOSTextView tvTime, GOSTextView tvTips, GOSTextView tvTitle) {
        // localFieldCount is 1 from the Impl, the single observed slot used for the title bar.
        super(bindingComponent, view, localFieldCount);
        this.imgIcon = imgIcon;
        this.layoutBonus = layoutBonus;
        this.layoutPtmInfo = layoutPtmInfo;
        this.layoutResult = layoutResult;
        this.linearBank = linearBank;
        this.linearPaytmTypeInfo = linearPaytmTypeInfo;
        this.titleBar = titleBar;
        this.tvAmount = tvAmount;
        this.tvAmountAfter = tvAmountAfter;
        this.tvBankAccountNumber = tvBankAccountNumber;
        this.tvBankHoldName = tvBankHoldName;
        this.tvBonus = tvBonus;
        this.tvCancel = tvCancel;
        this.tvFail = tvFail;
        this.tvFee = tvFee;
        this.tvIfscCode = tvIfscCode;
        this.tvMobile = tvMobile;
        this.tvOrderNo = tvOrderNo;
        this.tvPaytmName = tvPaytmName;
        this.tvPaytmNo = tvPaytmNo;
        this.tvProcessingTime = tvProcessingTime;
        this.tvServer = tvServer;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }
}
