/*
 * Declares the typed handles for a withdrawal screen: a constraint-layout root, an amount input
 * field, four icons, two linear layouts, a recycler view and a scroll view, twenty-two text views,
 * a divider, and the binding of an included top title layout. Every field is public and final, so
 * callers read the views directly, and a subclass sets each one exactly once through the protected
 * constructor. No variable or observable logic is declared here. What gets bound and observed
 * depends on the subclass and on the local field count it passes up.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract, so it is only instantiated through a subclass that maps inflated views to these
 * fields.
 */
public abstract class ActivityWithdrawBaseBinding extends ViewDataBinding {
    public final com.nordelia.app.view.custom.GOSConstraintLayout rootLayout;
    public final com.nordelia.app.view.custom.GOSEditText amountInput;
    /**
     * iconOne to iconFour are told apart only by their number; the subclass decides which inflated
     * view each one receives.
     */
    public final com.nordelia.app.view.custom.GOSImageView iconOne;
    public final com.nordelia.app.view.custom.GOSImageView iconTwo;
    public final com.nordelia.app.view.custom.GOSImageView iconThree;
    public final com.nordelia.app.view.custom.GOSImageView iconFour;
    public final com.nordelia.app.view.custom.GOSLinearLayout layoutOne;
    public final com.nordelia.app.view.custom.GOSLinearLayout layoutTwo;
    public final com.nordelia.app.view.custom.GOSRecyclerView recyclerView;
    public final com.nordelia.app.view.custom.GOSScrollView scrollView;
    /**
     * textOne to textTwentyTwo carry no meaning in their names, only an order. Which view each one
     * holds is decided by the subclass's constructor call.
     */
    public final com.nordelia.app.view.custom.GOSTextView textOne;
    public final com.nordelia.app.view.custom.GOSTextView textTwo;
    public final com.nordelia.app.view.custom.GOSTextView textThree;
    public final com.nordelia.app.view.custom.GOSTextView textFour;
    public final com.nordelia.app.view.custom.GOSTextView textFive;
    public final com.nordelia.app.view.custom.GOSTextView textSix;
    public final com.nordelia.app.view.custom.GOSTextView textSeven;
    public final com.nordelia.app.view.custom.GOSTextView textEight;
    public final com.nordelia.app.view.custom.GOSTextView textNine;
    public final com.nordelia.app.view.custom.GOSTextView textTen;
    public final com.nordelia.app.view.custom.GOSTextView textEleven;
    public final com.nordelia.app.view.custom.GOSTextView textTwelve;
    public final com.nordelia.app.view.custom.GOSTextView textThirteen;
    public final com.nordelia.app.view.custom.GOSTextView textFourteen;
    public final com.nordelia.app.view.custom.GOSTextView textFifteen;
    public final com.nordelia.app.view.custom.GOSTextView textSixteen;
    public final com.nordelia.app.view.custom.GOSTextView textSeventeen;
    public final com.nordelia.app.view.custom.GOSTextView textEighteen;
    public final com.nordelia.app.view.custom.GOSTextView textNineteen;
    public final com.nordelia.app.view.custom.GOSTextView textTwenty;
    public final com.nordelia.app.view.custom.GOSTextView textTwentyOne;
    public final com.nordelia.app.view.custom.GOSTextView textTwentyTwo;
    public final com.nordelia.app.view.custom.GOSView divider;
    /**
     * This is a binding, not a view: the included title layout has its own binding object, and its
     * views are reached through that object rather than directly from here.
     */
    public final LayoutTopTitleBinding titleBarBinding;
    /**
     * After the first three, all 34 view and binding parameters are positional, and many share a
     * type (twenty-two GOSTextView, four GOSImageView). Swapping two of them in a call still
     * compiles but puts the wrong view in a field.
     */
    protected ActivityWithdrawBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.nordelia.app.view.custom.GOSConstraintLayout rootLayout
        , com.nordelia.app.view.custom.GOSEditText amountInput
        , com.nordelia.app.view.custom.GOSImageView iconOne
        , com.nordelia.app.view.custom.GOSImageView iconTwo
        , com.nordelia.app.view.custom.GOSImageView iconThree
        , com.nordelia.app.view.custom.GOSImageView iconFour
        , com.nordelia.app.view.custom.GOSLinearLayout layoutOne
        , com.nordelia.app.view.custom.GOSLinearLayout layoutTwo
        , com.nordelia.app.view.custom.GOSRecyclerView recyclerView
        , com.nordelia.app.view.custom.GOSScrollView scrollView
        , com.nordelia.app.view.custom.GOSTextView textOne
        , com.nordelia.app.view.custom.GOSTextView textTwo
        , com.nordelia.app.view.custom.GOSTextView textThree
        , com.nordelia.app.view.custom.GOSTextView textFour
        , com.nordelia.app.view.custom.GOSTextView textFive
        , com.nordelia.app.view.custom.GOSTextView textSix
        , com.nordelia.app.view.custom.GOSTextView textSeven
        , com.nordelia.app.view.custom.GOSTextView textEight
        , com.nordelia.app.view.custom.GOSTextView textNine
        , com.nordelia.app.view.custom.GOSTextView textTen
        , com.nordelia.app.view.custom.GOSTextView textEleven
        , com.nordelia.app.view.custom.GOSTextView textTwelve
        , com.nordelia.app.view.custom.GOSTextView textThirteen
        , com.nordelia.app.view.custom.GOSTextView textFourteen
        , com.nordelia.app.view.custom.GOSTextView textFifteen
        , com.nordelia.app.view.custom.GOSTextView textSixteen
        , com.nordelia.app.view.custom.GOSTextView textSeventeen
        , com.nordelia.app.view.custom.GOSTextView textEighteen
        , com.nordelia.app.view.custom.GOSTextView textNineteen
        , com.nordelia.app.view.custom.GOSTextView textTwenty
        , com.nordelia.app.view.custom.GOSTextView textTwentyOne
        , com.nordelia.app.view.custom.GOSTextView textTwentyTwo
        , com.nordelia.app.view.custom.GOSView divider
        , LayoutTopTitleBinding titleBarBinding
        ) {
        // Passes the component, root and local field count up first. ViewDataBinding uses the
        // count to size its list of observed fields, so it must equal the number of fields the
        // subclass watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.amountInput = amountInput;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
        this.textEleven = textEleven;
        this.textTwelve = textTwelve;
        this.textThirteen = textThirteen;
        this.textFourteen = textFourteen;
        this.textFifteen = textFifteen;
        this.textSixteen = textSixteen;
        this.textSeventeen = textSeventeen;
        this.textEighteen = textEighteen;
        this.textNineteen = textNineteen;
        this.textTwenty = textTwenty;
        this.textTwentyOne = textTwentyOne;
        this.textTwentyTwo = textTwentyTwo;
        this.divider = divider;
        // Assigned last like the rest. Since all fields are final, every handle is fixed for the
        // life of the binding once the constructor returns.
        this.titleBarBinding = titleBarBinding;
    }
}
