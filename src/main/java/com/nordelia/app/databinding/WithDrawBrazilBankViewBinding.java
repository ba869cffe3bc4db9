/*
 * Declares typed references for a bank withdrawal form. The form has five editable input views,
 * saving and checking rows with indicator images, a bank chooser with a list, and text views that
 * display the entered details. Every field is public and final and is set once by the protected
 * constructor. A generated subclass calls that constructor with the views it found in the inflated
 * layout, and callers read these fields to wire up input and display. The root layout is a public
 * field here and is the constructor's first view parameter.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.GuEditFlowHintView;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRecyclerView;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class WithDrawBrazilBankViewBinding extends ViewDataBinding {

    /**
     * The generated subclass supplies this from slot 0 of its mapped array, which is the root of
     * the layout.
     */
    @NonNull
    public final GOSConstraintLayout rootLayout;

    /**
     * The five edit fields are named differently from their layout ids. The subclass maps this one
     * from edit_bank_brazil_digit, slot 22, so trace it by id rather than by field name.
     */
    @NonNull
    public final GuEditFlowHintView bankDigitEdit;

    /**
     * This field maps from edit_bank_brazil_number, slot 20 in the subclass's table.
     */
    @NonNull
    public final GuEditFlowHintView bankNumberEdit;

    /**
     * This field maps from edit_brazil_branch_number, slot 17.
     */
    @NonNull
    public final GuEditFlowHintView branchNumberEdit;

    /**
     * This field maps from edit_cpf, slot 6.
     */
    @NonNull
    public final GuEditFlowHintView cpfEdit;

    /**
     * This field maps from edit_full_name, slot 3.
     */
    @NonNull
    public final GuEditFlowHintView fullNameEdit;

    @NonNull
    public final GOSImageView ivBrazilArrowBank;

    /**
     * The checking and saving indicator images are separate views, each inside its own row layout
     * declared below. This class does nothing to keep their states consistent with each other.
     */
    @NonNull
    public final GOSImageView ivCheckingSelect;

    @NonNull
    public final GOSImageView ivSavingSelect;

    @NonNull
    public final GOSImageView ivWithdrawBank;

    @NonNull
    public final GOSConstraintLayout layoutCommon;

    @NonNull
    public final GOSLinearLayout layoutCpfTop;

    @NonNull
    public final GOSLinearLayout layoutNameTop;

    /**
     * Despite the linear or relative prefixes in several names, fields such as this one are
     * constraint layouts. The declared type, not the name, decides which layout parameters apply
     * to their children.
     */
    @NonNull
    public final GOSConstraintLayout linearBankDigit;

    @NonNull
    public final GOSLinearLayout linearBrazilBankInfo;

    @NonNull
    public final GOSLinearLayout linearChecking;

    @NonNull
    public final GOSLinearLayout linearSaving;

    /**
     * This is the only list view in the binding. Nothing here sets an adapter or data, so the
     * caller must attach both.
     */
    @NonNull
    public final GOSRecyclerView recyclerBrazilBankNameList;

    @NonNull
    public final GOSConstraintLayout relativeBrazilBranchNumber;

    @NonNull
    public final GOSConstraintLayout relativeBrazilInput;

    @NonNull
    public final GOSConstraintLayout relativeBrazilSelectBank;

    @NonNull
    public final GOSConstraintLayout relativeBrazilSelectBankHint;

    @NonNull
    public final GOSTextView tvBankNameHint;

    @NonNull
    public final GOSTextView tvBrazilBankName;

    @NonNull
    public final GOSTextView tvBrazilBankNumber;

    @NonNull
    public final GOSTextView tvBrazilBankType;

    @NonNull
    public final GOSTextView tvBrazilBranchNumber;

    @NonNull
    public final GOSTextView tvBrazilSelectBankName;

    /**
     * The doubled Hint in this name matches its layout id, tv_brazil_select_bank_name_hint_hint.
     */
    @NonNull
    public final GOSTextView tvBrazilSelectBankNameHintHint;

    @NonNull
    public final GOSTextView tvCheckStr;

    @NonNull
    public final GOSTextView tvCpfTop;

    @NonNull
    public final GOSTextView tvCpfValue;

    @NonNull
    public final GOSTextView tvHintHit;

    @NonNull
    public final GOSTextView tvLineCenter;

    @NonNull
    public final GOSTextView tvNameTop;

    @NonNull
    public final GOSTextView tvNameValue;

    @NonNull
    public final GOSTextView tvSavingStr;

    /**
     * Order matters across all 37 parameters. Many share GOSTextView or GOSConstraintLayout, so a
     * misplaced argument compiles and binds the wrong view. Keep this list, the field list and the
     * subclass's casts aligned.
     */
    protected WithDrawBrazilBankViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GOSConstraintLayout rootLayout
        , GuEditFlowHintView bankDigitEdit
        , GuEditFlowHintView bankNumberEdit
        , GuEditFlowHintView branchNumberEdit
        , GuEditFlowHintView cpfEdit
        , GuEditFlowHintView fullNameEdit
        , GOSImageView ivBrazilArrowBank
        , GOSImageView ivCheckingSelect
        , GOSImageView ivSavingSelect
        , GOSImageView ivWithdrawBank
        , GOSConstraintLayout layoutCommon
        , GOSLinearLayout layoutCpfTop
        , GOSLinearLayout layoutNameTop
        , GOSConstraintLayout linearBankDigit
        , GOSLinearLayout linearBrazilBankInfo
        , GOSLinearLayout linearChecking
        , GOSLinearLayout linearSaving
        , GOSRecyclerView recyclerBrazilBankNameList
        , GOSConstraintLayout relativeBrazilBranchNumber
        , GOSConstraintLayout relativeBrazilInput
        , GOSConstraintLayout relativeBrazilSelectBank
        , GOSConstraintLayout relativeBrazilSelectBankHint
        , GOSTextView tvBankNameHint
        , GOSTextView tvBrazilBankName
        , GOSTextView tvBrazilBankNumber
        , GOSTextView tvBrazilBankType
        , GOSTextView tvBrazilBranchNumber
        , GOSTextView tvBrazilSelectBankName
        , GOSTextView tvBrazilSelectBankNameHintHint
        , GOSTextView tvCheckStr
        , GOSTextView tvCpfTop
        , GOSTextView tvCpfValue
        , GOSTextView tvHintHit
        , GOSTextView tvLineCenter
        , GOSTextView tvNameTop
        , GOSTextView tvNameValue
        , GOSTextView tvSavingStr
    ) {
        // Forwards the count of observed local fields. The subclass passes 0 because it tracks
        // none.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.bankDigitEdit = bankDigitEdit;
        this.bankNumberEdit = bankNumberEdit;
        this.branchNumberEdit = branchNumberEdit;
        this.cpfEdit = cpfEdit;
        this.fullNameEdit = fullNameEdit;
        this.ivBrazilArrowBank = ivBrazilArrowBank;
        this.ivCheckingSelect = ivCheckingSelect;
        this.ivSavingSelect = ivSavingSelect;
        this.ivWithdrawBank = ivWithdrawBank;
        this.layoutCommon = layoutCommon;
        this.layoutCpfTop = layoutCpfTop;
        this.layoutNameTop = layoutNameTop;
        this.linearBankDigit = linearBankDigit;
        this.linearBrazilBankInfo = linearBrazilBankInfo;
        this.linearChecking = linearChecking;
        this.linearSaving = linearSaving;
        this.recyclerBrazilBankNameList = recyclerBrazilBankNameList;
        this.relativeBrazilBranchNumber = relativeBrazilBranchNumber;
        this.relativeBrazilInput = relativeBrazilInput;
        this.relativeBrazilSelectBank = relativeBrazilSelectBank;
        this.relativeBrazilSelectBankHint = relativeBrazilSelectBankHint;
        this.tvBankNameHint = tvBankNameHint;
        this.tvBrazilBankName = tvBrazilBankName;
        this.tvBrazilBankNumber = tvBrazilBankNumber;
        this.tvBrazilBankType = tvBrazilBankType;
        this.tvBrazilBranchNumber = tvBrazilBranchNumber;
        this.tvBrazilSelectBankName = tvBrazilSelectBankName;
        this.tvBrazilSelectBankNameHintHint = tvBrazilSelectBankNameHintHint;
        this.tvCheckStr = tvCheckStr;
        this.tvCpfTop = tvCpfTop;
        this.tvCpfValue = tvCpfValue;
        this.tvHintHit = tvHintHit;
        this.tvLineCenter = tvLineCenter;
        this.tvNameTop = tvNameTop;
        this.tvNameValue = tvNameValue;
        this.tvSavingStr = tvSavingStr;
    }
}
