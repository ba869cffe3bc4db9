/*
 * Holds, as public final fields, the views of a form built from three input rows, a rule row with
 * a check image, a submit text view and an included LyTitleBar2Binding. Each input row has its own
 * container, leading icon, AppCompatMLengthEditText, clear image and error text, so code that
 * checks a row reaches all its parts through parallel field names. The protected constructor only
 * stores what a subclass passes, so no data is bound and nothing changes after construction.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityKycVerificationLayoutBinding extends ViewDataBinding {
    /**
     * Row suffixes differ between a row's parts: the phone row uses MobilePhone, Mobile and
     * Number, and the pan-card row uses PanCard and Pan, so matching parts by suffix alone can
     * miss one.
     */
    public final com.nordelia.app.view.AppCompatMLengthEditText editFullName;
    public final com.nordelia.app.view.AppCompatMLengthEditText editMobilePhone;
    public final com.nordelia.app.view.AppCompatMLengthEditText editPanCard;
    public final com.nordelia.app.view.custom.GOSImageView imgClearFullName;
    public final com.nordelia.app.view.custom.GOSImageView imgClearMobile;
    public final com.nordelia.app.view.custom.GOSImageView imgClearPanCard;
    public final com.nordelia.app.view.custom.GOSImageView ivCheckRule;
    public final com.nordelia.app.view.custom.GOSImageView ivFullName;
    public final com.nordelia.app.view.custom.GOSImageView ivMobilePhone;
    public final com.nordelia.app.view.custom.GOSImageView ivPanCard;
    public final com.nordelia.app.view.custom.GOSRelativeLayout relativeContain;
    public final com.nordelia.app.view.custom.GOSRelativeLayout relativeFullName;
    public final com.nordelia.app.view.custom.GOSRelativeLayout relativeMobilePhone;
    public final com.nordelia.app.view.custom.GOSRelativeLayout relativePanCard;
    public final com.nordelia.app.view.custom.GOSRelativeLayout relativeRule;
    public final LyTitleBar2Binding titleBar;
    /**
     * tvErrorDesCheck belongs with the rule row, next to ivCheckRule and tvKycRule, not with an
     * input row.
     */
    public final com.nordelia.app.view.custom.GOSTextView tvErrorDesCheck;
    public final com.nordelia.app.view.custom.GOSTextView tvErrorDesName;
    public final com.nordelia.app.view.custom.GOSTextView tvErrorDesNumber;
    public final com.nordelia.app.view.custom.GOSTextView tvErrorDesPan;
    public final com.nordelia.app.view.custom.GOSTextView tvKycInfo;
    public final com.nordelia.app.view.custom.GOSTextView tvKycRule;
    public final com.nordelia.app.view.custom.GOSTextView tvKycTitle;
    public final com.nordelia.app.view.custom.GOSTextView tvPhoneHead;
    public final com.nordelia.app.view.custom.GOSTextView tvSubmit;

    /**
     * Parameters are grouped by type and sorted by name within each group, with titleBar moved to
     * the end, while the fields list it after relativeRule. Neighbours within a group share a
     * type, for example the seven GOSImageView parameters, so a caller that swaps two still
     * compiles and puts a view in the wrong field.
     */
    protected ActivityKycVerificationLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.nordelia.app.view.AppCompatMLengthEditText editFullName
        , com.nordelia.app.view.AppCompatMLengthEditText editMobilePhone
        , com.nordelia.app.view.AppCompatMLengthEditText editPanCard
        , com.nordelia.app.view.custom.GOSImageView imgClearFullName
        , com.nordelia.app.view.custom.GOSImageView imgClearMobile
        , com.nordelia.app.view.custom.GOSImageView imgClearPanCard
        , com.nordelia.app.view.custom.GOSImageView ivCheckRule
        , com.nordelia.app.view.custom.GOSImageView ivFullName
        , com.nordelia.app.view.custom.GOSImageView ivMobilePhone
        , com.nordelia.app.view.custom.GOSImageView ivPanCard
        , com.nordelia.app.view.custom.GOSRelativeLayout relativeContain
        , com.nordelia.app.view.custom.GOSRelativeLayout relativeFullName
        , com.nordelia.app.view.custom.GOSRelativeLayout relativeMobilePhone
        , com.nordelia.app.view.custom.GOSRelativeLayout relativePanCard
        , com.nordelia.app.view.custom.GOSRelativeLayout relativeRule
        , com.nordelia.app.view.custom.GOSTextView tvErrorDesCheck
        , com.nordelia.app.view.custom.GOSTextView tvErrorDesName
        , com.nordelia.app.view.custom.GOSTextView tvErrorDesNumber
        , com.nordelia.app.view.custom.GOSTextView tvErrorDesPan
        , com.nordelia.app.view.custom.GOSTextView tvKycInfo
        , com.nordelia.app.view.custom.GOSTextView tvKycRule
        , com.nordelia.app.view.custom.GOSTextView tvKycTitle
        , com.nordelia.app.view.custom.GOSTextView tvPhoneHead
        , com.nordelia.app.view.custom.GOSTextView tvSubmit
        , com.nordelia.app.databinding.LyTitleBar2Binding titleBar
    ) {
        // _localFieldCount is passed to ViewDataBinding unchanged, where it sizes the table of
        // observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.editFullName = editFullName;
        this.editMobilePhone = editMobilePhone;
        this.editPanCard = editPanCard;
        this.imgClearFullName = imgClearFullName;
        this.imgClearMobile = imgClearMobile;
        this.imgClearPanCard = imgClearPanCard;
        this.ivCheckRule = ivCheckRule;
        this.ivFullName = ivFullName;
        this.ivMobilePhone = ivMobilePhone;
        this.ivPanCard = ivPanCard;
        this.relativeContain = relativeContain;
        this.relativeFullName = relativeFullName;
        this.relativeMobilePhone = relativeMobilePhone;
        this.relativePanCard = relativePanCard;
        this.relativeRule = relativeRule;
        this.tvErrorDesCheck = tvErrorDesCheck;
        this.tvErrorDesName = tvErrorDesName;
        this.tvErrorDesNumber = tvErrorDesNumber;
        this.tvErrorDesPan = tvErrorDesPan;
        this.tvKycInfo = tvKycInfo;
        this.tvKycRule = tvKycRule;
        this.tvKycTitle = tvKycTitle;
        this.tvPhoneHead = tvPhoneHead;
        this.tvSubmit = tvSubmit;
        // Assignments match by name, so the position of titleBar in the parameter list does not
        // affect which field receives it.
        this.titleBar = titleBar;
    }

}
