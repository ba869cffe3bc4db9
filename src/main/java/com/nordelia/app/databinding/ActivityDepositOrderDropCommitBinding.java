/*
 * Holds typed references to the deposit order screen's views, so screen code can read and set them
 * without lookups. It declares fifty-seven final fields: fifty-six are views and one, titleBar3,
 * is a nested binding for an included title bar. The single constructor hands the root and local
 * field count to ViewDataBinding and then copies each argument into its field. No method here
 * reads or changes the views after that, so all the screen's behaviour lives in the code that uses
 * these fields.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityDepositOrderDropCommitBinding extends ViewDataBinding {

    /**
     * editText has a different type from amountEditText and priceEditText, so code written against
     * one of these types cannot assume the other type's methods.
     */
    public final com.nordelia.app.view.custom.GOSEditText editText;

    public final com.nordelia.app.view.AppCompatMLengthEditText amountEditText;

    public final com.nordelia.app.view.AppCompatMLengthEditText priceEditText;

    /**
     * imgIcon1 to imgIcon10 all share one type and sit in a row in the constructor; only the
     * numbering tells them apart, so a caller must pass them in that order.
     */
    public final com.nordelia.app.view.custom.GOSImageView imgIcon1;

    public final com.nordelia.app.view.custom.GOSImageView imgIcon2;

    public final com.nordelia.app.view.custom.GOSImageView imgIcon3;

    public final com.nordelia.app.view.custom.GOSImageView imgIcon4;

    public final com.nordelia.app.view.custom.GOSImageView imgIcon5;

    public final com.nordelia.app.view.custom.GOSImageView imgIcon6;

    public final com.nordelia.app.view.custom.GOSImageView imgIcon7;

    public final com.nordelia.app.view.custom.GOSImageView imgIcon8;

    public final com.nordelia.app.view.custom.GOSImageView imgIcon9;

    public final com.nordelia.app.view.custom.GOSImageView imgIcon10;

    /**
     * roundImage is a RoundImageView, the only image field not of the GOSImageView type.
     */
    public final com.nordelia.app.view.RoundImageView roundImage;

    public final com.nordelia.app.view.custom.GOSLinearLayout layoutFirst;

    public final com.nordelia.app.view.custom.GOSRelativeLayout layoutRelative;

    public final com.nordelia.app.view.custom.GOSLinearLayout layoutSecond;

    /**
     * The two TextInputLayout fields come from the Material Components library; in field order
     * they alternate with layoutSecond and layoutThird, and the constructor's parameters follow
     * the same order.
     */
    public final com.google.android.material.textfield.TextInputLayout inputLayout1;

    public final com.nordelia.app.view.custom.GOSLinearLayout layoutThird;

    public final com.google.android.material.textfield.TextInputLayout inputLayout2;

    /**
     * titleBar3 is the only field that is not a View; it is a binding, and the title bar's views
     * are reached through its own fields.
     */
    public final com.nordelia.app.databinding.LyTitleBar3Binding titleBar3;

    /**
     * Nothing in this class sets an adapter or a layout manager on either list; both stay as they
     * were inflated.
     */
    public final com.nordelia.app.view.custom.GOSRecyclerView recyclerView1;

    public final com.nordelia.app.view.custom.GOSRecyclerView recyclerView2;

    /**
     * divider and view2 to view7 share the GOSView type, so they too must be passed in their
     * declared order.
     */
    public final com.nordelia.app.view.custom.GOSView divider;

    /**
     * textView1 to textView25 are twenty-five fields of one type, the longest same-typed run in
     * the constructor; swapping a pair still compiles but binds the wrong text view without any
     * error.
     */
    public final com.nordelia.app.view.custom.GOSTextView textView1;

    public final com.nordelia.app.view.custom.GOSTextView textView2;

    public final com.nordelia.app.view.custom.GOSTextView textView3;

    public final com.nordelia.app.view.custom.GOSTextView textView4;

    public final com.nordelia.app.view.custom.GOSTextView textView5;

    public final com.nordelia.app.view.custom.GOSTextView textView6;

    public final com.nordelia.app.view.custom.GOSTextView textView7;

    public final com.nordelia.app.view.custom.GOSTextView textView8;

    public final com.nordelia.app.view.custom.GOSTextView textView9;

    public final com.nordelia.app.view.custom.GOSTextView textView10;

    public final com.nordelia.app.view.custom.GOSTextView textView11;

    public final com.nordelia.app.view.custom.GOSTextView textView12;

    public final com.nordelia.app.view.custom.GOSTextView textView13;

    public final com.nordelia.app.view.custom.GOSTextView textView14;

    public final com.nordelia.app.view.custom.GOSTextView textView15;

    public final com.nordelia.app.view.custom.GOSTextView textView16;

    public final com.nordelia.app.view.custom.GOSTextView textView17;

    public final com.nordelia.app.view.custom.GOSTextView textView18;

    public final com.nordelia.app.view.custom.GOSTextView textView19;

    public final com.nordelia.app.view.custom.GOSTextView textView20;

    public final com.nordelia.app.view.custom.GOSTextView textView21;

    public final com.nordelia.app.view.custom.GOSTextView textView22;

    public final com.nordelia.app.view.custom.GOSTextView textView23;

    public final com.nordelia.app.view.custom.GOSTextView textView24;

    public final com.nordelia.app.view.custom.GOSTextView textView25;

    /**
     * layoutFourth comes after the text views, while the other numbered layouts come before them;
     * the constructor keeps that same order.
     */
    public final com.nordelia.app.view.custom.GOSLinearLayout layoutFourth;

    /**
     * scrollView is an androidx NestedScrollView, a different class from the GOSScrollView held by
     * the field of the same name in ActivityDepositBrzBinding, so scroll code cannot be shared
     * between the two bindings without checking the type.
     */
    public final androidx.core.widget.NestedScrollView scrollView;

    public final com.nordelia.app.view.custom.GOSView view2;

    public final com.nordelia.app.view.custom.GOSView view3;

    public final com.nordelia.app.view.custom.GOSView view4;

    public final com.nordelia.app.view.custom.GOSView view5;

    public final com.nordelia.app.view.custom.GOSView view6;

    public final com.nordelia.app.view.custom.GOSView view7;

    /**
     * Fifty-seven arguments follow _bindingComponent, _root and _localFieldCount. Each is stored
     * as given, without a null or type check, so a null argument leaves a null field that surfaces
     * only when a caller first uses it.
     */
    protected ActivityDepositOrderDropCommitBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.nordelia.app.view.custom.GOSEditText editText,
            com.nordelia.app.view.AppCompatMLengthEditText amountEditText,
            com.nordelia.app.view.AppCompatMLengthEditText priceEditText,
            com.nordelia.app.view.custom.GOSImageView imgIcon1,
            com.nordelia.app.view.custom.GOSImageView imgIcon2,
            com.nordelia.app.view.custom.GOSImageView imgIcon3,
            com.nordelia.app.view.custom.GOSImageView imgIcon4,
            com.nordelia.app.view.custom.GOSImageView imgIcon5,
            com.nordelia.app.view.custom.GOSImageView imgIcon6,
            com.nordelia.app.view.custom.GOSImageView imgIcon7,
            com.nordelia.app.view.custom.GOSImageView imgIcon8,
            com.nordelia.app.view.custom.GOSImageView imgIcon9,
            com.nordelia.app.view.custom.GOSImageView imgIcon10,
            com.nordelia.app.view.RoundImageView roundImage,
            com.nordelia.app.view.custom.GOSLinearLayout layoutFirst,
            com.nordelia.app.view.custom.GOSRelativeLayout layoutRelative,
            com.nordelia.app.view.custom.GOSLinearLayout layoutSecond,
            com.google.android.material.textfield.TextInputLayout inputLayout1,
            com.nordelia.app.view.custom.GOSLinearLayout layoutThird,
            com.google.android.material.textfield.TextInputLayout inputLayout2,
            com.nordelia.app.databinding.LyTitleBar3Binding titleBar3,
            com.nordelia.app.view.custom.GOSRecyclerView recyclerView1,
            com.nordelia.app.view.custom.GOSRecyclerView recyclerView2,
            com.nordelia.app.view.custom.GOSView divider,
            com.nordelia.app.view.custom.GOSTextView textView1,
            com.nordelia.app.view.custom.GOSTextView textView2,
            com.nordelia.app.view.custom.GOSTextView textView3,
            com.nordelia.app.view.custom.GOSTextView textView4,
            com.nordelia.app.view.custom.GOSTextView textView5,
            com.nordelia.app.view.custom.GOSTextView textView6,
            com.nordelia.app.view.custom.GOSTextView textView7,
            com.nordelia.app.view.custom.GOSTextView textView8,
            com.nordelia.app.view.custom.GOSTextView textView9,
            com.nordelia.app.view.custom.GOSTextView textView10,
            com.nordelia.app.view.custom.GOSTextView textView11,
            com.nordelia.app.view.custom.GOSTextView textView12,
            com.nordelia.app.view.custom.GOSTextView textView13,
            com.nordelia.app.view.custom.GOSTextView textView14,
            com.nordelia.app.view.custom.GOSTextView textView15,
            com.nordelia.app.view.custom.GOSTextView textView16,
            com.nordelia.app.view.custom.GOSTextView textView17,
            com.nordelia.app.view.custom.GOSTextView textView18,
            com.nordelia.app.view.custom.GOSTextView textView19,
            com.nordelia.app.view.custom.GOSTextView textView20,
            com.nordelia.app.view.custom.GOSTextView textView21,
            com.nordelia.app.view.custom.GOSTextView textView22,
            com.nordelia.app.view.custom.GOSTextView textView23,
            com.nordelia.app.view.custom.GOSTextView textView24,
            com.nordelia.app.view.custom.GOSTextView textView25,
            com.nordelia.app.view.custom.GOSLinearLayout layoutFourth,
            androidx.core.widget.NestedScrollView scrollView,
            com.nordelia.app.view.custom.GOSView view2,
            com.nordelia.app.view.custom.GOSView view3,
            com.nordelia.app.view.custom.GOSView view4,
            com.nordelia.app.view.custom.GOSView view5,
            com.nordelia.app.view.custom.GOSView view6,
            com.nordelia.app.view.custom.GOSView view7
    ) {
        // The local field count sets how many observed slots ViewDataBinding keeps; a subclass
        // that watches titleBar3 needs at least one.
        super( _bindingComponent,  _root,  _localFieldCount);
        this.editText = editText;
        this.amountEditText = amountEditText;
        this.priceEditText = priceEditText;
        this.imgIcon1 = imgIcon1;
        this.imgIcon2 = imgIcon2;
        this.imgIcon3 = imgIcon3;
        this.imgIcon4 = imgIcon4;
        this.imgIcon5 = imgIcon5;
        this.imgIcon6 = imgIcon6;
        this.imgIcon7 = imgIcon7;
        this.imgIcon8 = imgIcon8;
        this.imgIcon9 = imgIcon9;
        this.imgIcon10 = imgIcon10;
        this.roundImage = roundImage;
        this.layoutFirst = layoutFirst;
        this.layoutRelative = layoutRelative;
        this.layoutSecond = layoutSecond;
        this.inputLayout1 = inputLayout1;
        this.layoutThird = layoutThird;
        this.inputLayout2 = inputLayout2;
        this.titleBar3 = titleBar3;
        this.recyclerView1 = recyclerView1;
        this.recyclerView2 = recyclerView2;
        this.divider = divider;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.textView23 = textView23;
        this.textView24 = textView24;
        this.textView25 = textView25;
        this.layoutFourth = layoutFourth;
        this.scrollView = scrollView;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
        // After this last assignment every field is final, so the view references stay fixed for
        // the life of the binding.
        this.view7 = view7;
    }

}
