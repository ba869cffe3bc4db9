/*
 * Holds final, typed references to every mapped view of one screen layout: image, text, container
 * and plain GOSView instances, the binding of an included white title bar layout, and a
 * ViewStubProxy for a stubbed layout. The class has no binding logic of its own. Its constructor
 * forwards the binding component, root and local field count to ViewDataBinding and then stores
 * each argument. ActivityBankTransferLayoutBindingImpl builds the view array with mapBindings and
 * calls this constructor with the array slots in parameter order, so a field added or moved here
 * needs the same change in that call.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.custom.GOSView;

public abstract class ActivityBankTransferLayoutBinding extends ViewDataBinding {

    /**
     * Filled from slot 36 of the Impl's array, the view with id img_close.
     */
    public final GOSImageView imgClose;

    /**
     * The four example images come from slots 42 to 45, ids img_example_1 through img_example_4,
     * in that order.
     */
    public final GOSImageView imgExample1;

    public final GOSImageView imgExample2;

    public final GOSImageView imgExample3;

    public final GOSImageView imgExample4;

    public final GOSImageView imgSelected;

    public final GOSLinearLayout layoutAmount;

    public final GOSLinearLayout layoutCenterLine;

    public final GOSLinearLayout layoutExample;

    public final GOSConstraintLayout layoutImgArea;

    /**
     * Slot 53, id layout_loading; the only GOSRelativeLayout among the fields.
     */
    public final GOSRelativeLayout layoutLoading;

    public final GOSLinearLayout layoutName;

    /**
     * Each recipient row (account number, name, bank, IFSC) is a GOSConstraintLayout at slot 9,
     * 14, 19 or 24, and its title, value, copy text and line view take the next four slots; for
     * account number those are 10, 11, 12 and 13.
     */
    public final GOSConstraintLayout layoutRecipientAccountNo;

    public final GOSConstraintLayout layoutRecipientBank;

    public final GOSConstraintLayout layoutRecipientIfsc;

    public final GOSConstraintLayout layoutRecipientName;

    public final GOSConstraintLayout layoutSelected;

    /**
     * This is a binding object, not a view. It comes from slot 1, where the included
     * ly_title_bar_white layout's binding is placed, and the Impl registers it as a contained
     * binding.
     */
    public final LyTitleBarWhiteBinding titleBarWhite;

    public final GOSLinearLayout layoutUpload;

    public final GOSTextView tvAmount;

    public final GOSTextView tvAmountTitle;

    public final GOSTextView tvClickEditImg;

    public final GOSTextView tvCopyAccountNo;

    public final GOSTextView tvCopyBank;

    public final GOSTextView tvCopyIfsc;

    public final GOSTextView tvCopyName;

    public final GOSTextView tvCredTitle;

    public final GOSTextView tvExamples;

    /**
     * Typed GOSLinearLayout although it maps id tv_how_transfer (slot 48), so text view methods
     * are not available on it.
     */
    public final GOSLinearLayout tvHowTransfer;

    /**
     * Comes from the view with id tv_recipient_account_line; the name, bank and IFSC line views
     * likewise map ids ending in _line, at slots 18, 23 and 28.
     */
    public final GOSView viewRecipientAccountLine;

    public final GOSTextView tvRecipientAccountNo;

    public final GOSTextView tvRecipientAccountNoTitle;

    public final GOSTextView tvRecipientBank;

    public final GOSView viewRecipientBankLine;

    public final GOSTextView tvRecipientBankTitle;

    public final GOSTextView tvRecipientIfsc;

    public final GOSView viewRecipientIfscLine;

    public final GOSTextView tvRecipientIfscTitle;

    public final GOSTextView tvRecipientName;

    public final GOSView viewRecipientNameLine;

    public final GOSTextView tvRecipientNameTitle;

    public final GOSTextView tvStep1Des;

    public final GOSTextView tvStep2Des;

    public final GOSTextView tvSubmit;

    public final GOSTextView tvTips;

    /**
     * view1, view2 and view3 map ids view_1, view_2 and view_3 at slots 2, 7 and 30.
     */
    public final GOSView view1;

    public final GOSView view2;

    public final GOSView view3;

    public final GOSView viewBottom;

    public final GOSView viewClickLine;

    public final GOSView viewCopySpace;

    public final GOSView viewExampleSpace;

    public final GOSView viewHowLine;

    /**
     * Wraps the ViewStub with id view_success (slot 54); views of the stubbed layout exist only
     * after it is inflated through this proxy.
     */
    public final ViewStubProxy viewStubSuccess;

    /**
     * Arguments are positional and stored exactly as given, so two same-typed views passed in
     * swapped order still compile but land in the wrong fields. _localFieldCount is the number of
     * observed local fields ViewDataBinding tracks; the Impl passes 1, for the title bar binding.
     */
    protected ActivityBankTransferLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            GOSImageView imgClose, GOSImageView imgExample1, GOSImageView imgExample2,
            GOSImageView imgExample3, GOSImageView imgExample4, GOSImageView imgSelected,
            GOSLinearLayout layoutAmount, GOSLinearLayout layoutCenterLine,
            GOSLinearLayout layoutExample, GOSConstraintLayout layoutImgArea,
            GOSRelativeLayout layoutLoading, GOSLinearLayout layoutName,
            GOSConstraintLayout layoutRecipientAccountNo, GOSConstraintLayout layoutRecipientBank,
            GOSConstraintLayout layoutRecipientIfsc, GOSConstraintLayout layoutRecipientName,
            GOSConstraintLayout layoutSelected, LyTitleBarWhiteBinding titleBarWhite,
            GOSLinearLayout layoutUpload, GOSTextView tvAmount, GOSTextView tvAmountTitle,
            GOSTextView tvClickEditImg, GOSTextView tvCopyAccountNo, GOSTextView tvCopyBank,
            GOSTextView tvCopyIfsc, GOSTextView tvCopyName, GOSTextView tvCredTitle,
            GOSTextView tvExamples, GOSLinearLayout tvHowTransfer, GOSView viewRecipientAccountLine,
            GOSTextView tvRecipientAccountNo, GOSTextView tvRecipientAccountNoTitle,
            GOSTextView tvRecipientBank, GOSView viewRecipientBankLine,
            GOSTextView tvRecipientBankTitle, GOSTextView tvRecipientIfsc,
            GOSView viewRecipientIfscLine, GOSTextView tvRecipientIfscTitle,
            GOSTextView tvRecipientName, GOSView viewRecipientNameLine,
            GOSTextView tvRecipientNameTitle, GOSTextView tvStep1Des,
            GOSTextView tvStep2Des, GOSTextView tvSubmit, GOSTextView tvTips, GOSView view1,
            GOSView view2, GOSView view3, GOSView viewBottom, GOSView viewClickLine,
            GOSView viewCopySpace, GOSView viewExampleSpace, GOSView viewHowLine, ViewStubProxy viewStubSuccess) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgClose = imgClose;
        this.imgExample1 = imgExample1;
        this.imgExample2 = imgExample2;
        this.imgExample3 = imgExample3;
        this.imgExample4 = imgExample4;
        this.imgSelected = imgSelected;
        this.layoutAmount = layoutAmount;
        this.layoutCenterLine = layoutCenterLine;
        this.layoutExample = layoutExample;
        this.layoutImgArea = layoutImgArea;
        this.layoutLoading = layoutLoading;
        this.layoutName = layoutName;
        this.layoutRecipientAccountNo = layoutRecipientAccountNo;
        this.layoutRecipientBank = layoutRecipientBank;
        this.layoutRecipientIfsc = layoutRecipientIfsc;
        this.layoutRecipientName = layoutRecipientName;
        this.layoutSelected = layoutSelected;
        this.titleBarWhite = titleBarWhite;
        this.layoutUpload = layoutUpload;
        this.tvAmount = tvAmount;
        this.tvAmountTitle = tvAmountTitle;
        this.tvClickEditImg = tvClickEditImg;
        this.tvCopyAccountNo = tvCopyAccountNo;
        this.tvCopyBank = tvCopyBank;
        this.tvCopyIfsc = tvCopyIfsc;
        this.tvCopyName = tvCopyName;
        this.tvCredTitle = tvCredTitle;
        this.tvExamples = tvExamples;
        this.tvHowTransfer = tvHowTransfer;
        this.viewRecipientAccountLine = viewRecipientAccountLine;
        this.tvRecipientAccountNo = tvRecipientAccountNo;
        this.tvRecipientAccountNoTitle = tvRecipientAccountNoTitle;
        this.tvRecipientBank = tvRecipientBank;
        this.viewRecipientBankLine = viewRecipientBankLine;
        this.tvRecipientBankTitle = tvRecipientBankTitle;
        this.tvRecipientIfsc = tvRecipientIfsc;
        this.viewRecipientIfscLine = viewRecipientIfscLine;
        this.tvRecipientIfscTitle = tvRecipientIfscTitle;
        this.tvRecipientName = tvRecipientName;
        this.viewRecipientNameLine = viewRecipientNameLine;
        this.tvRecipientNameTitle = tvRecipientNameTitle;
        this.tvStep1Des = tvStep1Des;
        this.tvStep2Des = tvStep2Des;
        this.tvSubmit = tvSubmit;
        this.tvTips = tvTips;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.viewBottom = viewBottom;
        this.viewClickLine = viewClickLine;
        this.viewCopySpace = viewCopySpace;
        this.viewExampleSpace = viewExampleSpace;
        this.viewHowLine = viewHowLine;
        this.viewStubSuccess = viewStubSuccess;
    }
}
