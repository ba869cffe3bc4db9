/*
 * Holds thirteen views of a page layout: one GOSImageView, two GOSLinearLayout containers, nine
 * GOSTextView fields and one GOSView. LayoutLeverItemPageBindingImpl fills them from the inflated
 * tree. It keeps the GOSConstraintLayout root in its own field, since this base declares none.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.custom.GOSView;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public abstract class LayoutLeverItemPageBinding extends ViewDataBinding {

    // views
    @NonNull
    public final GOSImageView imgLever;
    // layoutContent and layoutLever are both GOSLinearLayout. The implementation takes them from
    // slots 6 and 2.
    @NonNull
    public final GOSLinearLayout layoutContent;
    @NonNull
    public final GOSLinearLayout layoutLever;
    @NonNull
    public final GOSTextView tvAmount;
    @NonNull
    public final GOSTextView tvAmountWithdrawal;
    @NonNull
    public final GOSTextView tvDeposit;
    @NonNull
    public final GOSTextView tvDesBellow;
    @NonNull
    public final GOSTextView tvDesByLever;
    @NonNull
    public final GOSTextView tvLever;
    @NonNull
    public final GOSTextView tvLeverAmount;
    @NonNull
    public final GOSTextView tvPositionNumber;
    @NonNull
    public final GOSTextView tvTag;
    // The only field of plain GOSView type, taken from slot 13.
    @NonNull
    public final GOSView viewBottom;

    protected LayoutLeverItemPageBinding(Object bindingComponent, View root, int intRightData,
                                         GOSImageView imgLever, GOSLinearLayout layoutContent,
                                         GOSLinearLayout layoutLever, GOSTextView tvAmount,
                                         GOSTextView tvAmountWithdrawal, GOSTextView tvDeposit,
                                         GOSTextView tvDesBellow, GOSTextView tvDesByLever, GOSTextView tvLever,
                                         GOSTextView tvLeverAmount, GOSTextView tvPositionNumber,
                                         GOSTextView tvTag, GOSView viewBottom) {
        // intRightData is forwarded as the observed local field count. The implementation passes
        // 0.
        super(bindingComponent, root, intRightData);
        this.imgLever = imgLever;
        this.layoutContent = layoutContent;
        this.layoutLever = layoutLever;
        this.tvAmount = tvAmount;
        this.tvAmountWithdrawal = tvAmountWithdrawal;
        this.tvDeposit = tvDeposit;
        this.tvDesBellow = tvDesBellow;
        this.tvDesByLever = tvDesByLever;
        this.tvLever = tvLever;
        this.tvLeverAmount = tvLeverAmount;
        this.tvPositionNumber = tvPositionNumber;
        this.tvTag = tvTag;
        this.viewBottom = viewBottom;
    }
}
