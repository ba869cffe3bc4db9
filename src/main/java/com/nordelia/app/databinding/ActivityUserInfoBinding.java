/*
 * Holds the typed views of one screen. There are four constraint layout rows, five image views,
 * twelve text views and an included title bar binding. The constructor stores each one once in a
 * public final field, and the subclass pulls them from a 23-slot view array. Callers read these
 * fields directly to fill text, set images or attach listeners. The constructor's argument order
 * is what ties each view to its field.
 */
package com.nordelia.app.databinding;

import android.view.View;

public abstract class ActivityUserInfoBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Four row containers. In the subclass's id table, each row is followed by the views that
     * share its name part; for example, clPersonalBasic is slot 4, and its title, add, complete
     * and arrow views are slots 5 to 8.
     */
    public final com.nordelia.app.view.custom.GOSConstraintLayout clAccount;
    public final com.nordelia.app.view.custom.GOSConstraintLayout clPersonalBasic;
    public final com.nordelia.app.view.custom.GOSConstraintLayout clPersonalPan;
    public final com.nordelia.app.view.custom.GOSConstraintLayout clSettlementCurrency;
    /**
     * Five image views. Four are arrows, one per row, and ivCountry sits in the settlement
     * currency row at slot 19, beside tvCountry at 20.
     */
    public final com.nordelia.app.view.custom.GOSImageView ivAccountArrow;
    public final com.nordelia.app.view.custom.GOSImageView ivCountry;
    public final com.nordelia.app.view.custom.GOSImageView ivPersonalBasicArrow;
    public final com.nordelia.app.view.custom.GOSImageView ivPersonalPanArrow;
    public final com.nordelia.app.view.custom.GOSImageView ivSettlementCurrencyArrow;
    /**
     * Twelve text views of one type, eight prefixed tv and four prefixed txt. The txt ones are the
     * row titles, one for each of the four rows.
     */
    public final com.nordelia.app.view.custom.GOSTextView tvAccountNumber;
    public final com.nordelia.app.view.custom.GOSTextView tvCountry;
    public final com.nordelia.app.view.custom.GOSTextView tvLogOut;
    /**
     * Each of the personal basic and personal pan rows has both an add view and a complete view.
     */
    public final com.nordelia.app.view.custom.GOSTextView tvPersonalBasicAdd;
    public final com.nordelia.app.view.custom.GOSTextView tvPersonalBasicComplete;
    public final com.nordelia.app.view.custom.GOSTextView tvPersonalPanAdd;
    public final com.nordelia.app.view.custom.GOSTextView tvPersonalPanComplete;
    public final com.nordelia.app.view.custom.GOSTextView tvUserId;
    public final com.nordelia.app.view.custom.GOSTextView txtAccountTitle;
    public final com.nordelia.app.view.custom.GOSTextView txtPersonalBasicTitle;
    public final com.nordelia.app.view.custom.GOSTextView txtPersonalPanTitle;
    public final com.nordelia.app.view.custom.GOSTextView txtSettlementCurrencyTitle;
    /**
     * The included top title layout, kept as its own binding so it can be rebound with this one.
     */
    public final com.nordelia.app.databinding.LayoutTopTitleNewBinding titleBar;
    
    /**
     * Parameters come in groups of layouts, images, tv views and txt views, each sorted by name.
     * Since twelve of them are GOSTextView, moving one within that group still compiles but binds
     * the field to a different view. _localFieldCount is passed to the superclass unchanged.
     */
    protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.nordelia.app.view.custom.GOSConstraintLayout clAccount
        , com.nordelia.app.view.custom.GOSConstraintLayout clPersonalBasic
        , com.nordelia.app.view.custom.GOSConstraintLayout clPersonalPan
        , com.nordelia.app.view.custom.GOSConstraintLayout clSettlementCurrency
        , com.nordelia.app.view.custom.GOSImageView ivAccountArrow
        , com.nordelia.app.view.custom.GOSImageView ivCountry
        , com.nordelia.app.view.custom.GOSImageView ivPersonalBasicArrow
        , com.nordelia.app.view.custom.GOSImageView ivPersonalPanArrow
        , com.nordelia.app.view.custom.GOSImageView ivSettlementCurrencyArrow
        , com.nordelia.app.view.custom.GOSTextView tvAccountNumber
        , com.nordelia.app.view.custom.GOSTextView tvCountry
        , com.nordelia.app.view.custom.GOSTextView tvLogOut
        , com.nordelia.app.view.custom.GOSTextView tvPersonalBasicAdd
        , com.nordelia.app.view.custom.GOSTextView tvPersonalBasicComplete
        , com.nordelia.app.view.custom.GOSTextView tvPersonalPanAdd
        , com.nordelia.app.view.custom.GOSTextView tvPersonalPanComplete
        , com.nordelia.app.view.custom.GOSTextView tvUserId
        , com.nordelia.app.view.custom.GOSTextView txtAccountTitle
        , com.nordelia.app.view.custom.GOSTextView txtPersonalBasicTitle
        , com.nordelia.app.view.custom.GOSTextView txtPersonalPanTitle
        , com.nordelia.app.view.custom.GOSTextView txtSettlementCurrencyTitle
        , com.nordelia.app.databinding.LayoutTopTitleNewBinding titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clAccount = clAccount;
        this.clPersonalBasic = clPersonalBasic;
        this.clPersonalPan = clPersonalPan;
        this.clSettlementCurrency = clSettlementCurrency;
        this.ivAccountArrow = ivAccountArrow;
        this.ivCountry = ivCountry;
        this.ivPersonalBasicArrow = ivPersonalBasicArrow;
        this.ivPersonalPanArrow = ivPersonalPanArrow;
        this.ivSettlementCurrencyArrow = ivSettlementCurrencyArrow;
        this.tvAccountNumber = tvAccountNumber;
        this.tvCountry = tvCountry;
        this.tvLogOut = tvLogOut;
        this.tvPersonalBasicAdd = tvPersonalBasicAdd;
        this.tvPersonalBasicComplete = tvPersonalBasicComplete;
        this.tvPersonalPanAdd = tvPersonalPanAdd;
        this.tvPersonalPanComplete = tvPersonalPanComplete;
        this.tvUserId = tvUserId;
        this.txtAccountTitle = txtAccountTitle;
        this.txtPersonalBasicTitle = txtPersonalBasicTitle;
        this.txtPersonalPanTitle = txtPersonalPanTitle;
        this.txtSettlementCurrencyTitle = txtSettlementCurrencyTitle;
        this.titleBar = titleBar;
    }

}
