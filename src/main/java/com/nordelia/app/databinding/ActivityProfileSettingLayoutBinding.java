/*
 * Declares typed, non-null references to the views of the profile setting layout and the binding
 * of its included title bar. The views are containers, text views, separators and one image. A
 * subclass maps the inflated view tree and passes each view to the protected constructor, which
 * assigns it once to a final field. Nothing here observes data or updates views. The rebinding
 * hooks that ViewDataBinding leaves abstract are supplied by the subclass.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.custom.GOSView;

/**
 * Abstract because executeBindings, hasPendingBindings, invalidateAll, onFieldChange and
 * setVariable are left to the generated implementation.
 */
public abstract class ActivityProfileSettingLayoutBinding extends ViewDataBinding  {

    /**
     * The included title bar's binding object, not a view. Its own views are accessed through its
     * fields.
     */
    @NonNull
    public final LyTitleBar2Binding titleBar;

    /**
     * Numbered linear containers; each number identifies one view and carries no ordering rule in
     * this class.
     */
    @NonNull
    public final GOSLinearLayout linearLayout1;
    @NonNull
    public final GOSLinearLayout linearLayout2;
    @NonNull
    public final GOSLinearLayout linearLayout3;
    @NonNull
    public final GOSLinearLayout linearLayout4;
    @NonNull
    public final GOSLinearLayout linearLayout5;
    @NonNull
    public final GOSLinearLayout linearLayout6;
    @NonNull
    public final GOSLinearLayout linearLayout7;
    /**
     * Numbered relative containers. Like every field here, each is final and set only by the
     * constructor.
     */
    @NonNull
    public final GOSRelativeLayout relativeLayout1;
    @NonNull
    public final GOSRelativeLayout relativeLayout2;
    @NonNull
    public final GOSRelativeLayout relativeLayout3;
    @NonNull
    public final GOSRelativeLayout relativeLayout4;
    @NonNull
    public final GOSRelativeLayout relativeLayout5;
    @NonNull
    public final GOSRelativeLayout relativeLayout6;
    @NonNull
    public final GOSRelativeLayout relativeLayout7;
    @NonNull
    public final GOSRelativeLayout relativeLayout8;
    /**
     * Numbered text views. textView20 to textView22 appear later in the parameter list than the
     * others, so their suffixes do not follow parameter position.
     */
    @NonNull
    public final GOSTextView textView1;
    @NonNull
    public final GOSTextView textView2;
    @NonNull
    public final GOSTextView textView3;
    @NonNull
    public final GOSTextView textView4;
    @NonNull
    public final GOSTextView textView5;
    @NonNull
    public final GOSTextView textView6;
    @NonNull
    public final GOSTextView textView7;
    @NonNull
    public final GOSTextView textView8;
    @NonNull
    public final GOSTextView textView9;
    @NonNull
    public final GOSTextView textView10;
    @NonNull
    public final GOSTextView textView11;
    @NonNull
    public final GOSTextView textView12;
    @NonNull
    public final GOSTextView textView13;
    @NonNull
    public final GOSTextView textView14;
    @NonNull
    public final GOSTextView textView15;
    @NonNull
    public final GOSTextView textView16;
    @NonNull
    public final GOSTextView textView17;
    @NonNull
    public final GOSTextView textView18;
    @NonNull
    public final GOSTextView textView19;
    /**
     * Plain views from the separatorView parameters; they have no binding logic here.
     */
    @NonNull
    public final GOSView separatorView1;
    @NonNull
    public final GOSView separatorView2;
    @NonNull
    public final GOSView separatorView3;
    @NonNull
    public final GOSView separatorView4;
    /**
     * Passed right after the separators, ahead of the title bar, in the constructor's parameter
     * order.
     */
    @NonNull
    public final GOSTextView textView20;
    /**
     * The only image view; it is passed between the title bar and textView21.
     */
    @NonNull
    public final GOSImageView imageView;
    @NonNull
    public final GOSTextView textView21;
    @NonNull
    public final GOSTextView textView22;

    /**
     * Arguments are positional and most share the type GOSTextView, so swapping two same-typed
     * parameters compiles but binds the wrong views. The title bar is third from last, after
     * textView20.
     */
    protected ActivityProfileSettingLayoutBinding(@Nullable Object bindingComponent,
                                                  @NonNull View root, int localFieldCount,
                                                  com.nordelia.app.view.custom.GOSLinearLayout linearLayout1, com.nordelia.app.view.custom.GOSLinearLayout linearLayout2
            , com.nordelia.app.view.custom.GOSLinearLayout linearLayout3, com.nordelia.app.view.custom.GOSLinearLayout linearLayout4
            , com.nordelia.app.view.custom.GOSLinearLayout linearLayout5, com.nordelia.app.view.custom.GOSLinearLayout linearLayout6
            , com.nordelia.app.view.custom.GOSLinearLayout linearLayout7, com.nordelia.app.view.custom.GOSRelativeLayout relativeLayout1
            , com.nordelia.app.view.custom.GOSRelativeLayout relativeLayout2, com.nordelia.app.view.custom.GOSRelativeLayout relativeLayout3
            , com.nordelia.app.view.custom.GOSRelativeLayout relativeLayout4, com.nordelia.app.view.custom.GOSRelativeLayout relativeLayout5
            , com.nordelia.app.view.custom.GOSRelativeLayout relativeLayout6, com.nordelia.app.view.custom.GOSRelativeLayout relativeLayout7
            , com.nordelia.app.view.custom.GOSRelativeLayout relativeLayout8, com.nordelia.app.view.custom.GOSTextView textView1
            , com.nordelia.app.view.custom.GOSTextView textView2, com.nordelia.app.view.custom.GOSTextView textView3
            , com.nordelia.app.view.custom.GOSTextView textView4, com.nordelia.app.view.custom.GOSTextView textView5
            , com.nordelia.app.view.custom.GOSTextView textView6, com.nordelia.app.view.custom.GOSTextView textView7
            , com.nordelia.app.view.custom.GOSTextView textView8, com.nordelia.app.view.custom.GOSTextView textView9
            , com.nordelia.app.view.custom.GOSTextView textView10, com.nordelia.app.view.custom.GOSTextView textView11
            , com.nordelia.app.view.custom.GOSTextView textView12, com.nordelia.app.view.custom.GOSTextView textView13
            , com.nordelia.app.view.custom.GOSTextView textView14, com.nordelia.app.view.custom.GOSTextView textView15
            , com.nordelia.app.view.custom.GOSTextView textView16, com.nordelia.app.view.custom.GOSTextView textView17
            , com.nordelia.app.view.custom.GOSTextView textView18, com.nordelia.app.view.custom.GOSTextView textView19
            , com.nordelia.app.view.custom.GOSView separatorView1, com.nordelia.app.view.custom.GOSView separatorView2
            , com.nordelia.app.view.custom.GOSView separatorView3, com.nordelia.app.view.custom.GOSView separatorView4
            , com.nordelia.app.view.custom.GOSTextView textView20, com.nordelia.app.databinding.LyTitleBar2Binding TitleBar
            , com.nordelia.app.view.custom.GOSImageView imageView, com.nordelia.app.view.custom.GOSTextView textView21
            , com.nordelia.app.view.custom.GOSTextView textView22) {
        // localFieldCount goes to the base class to size its table of observed local fields before
        // any field here is set.
        super(bindingComponent, root, localFieldCount);
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.linearLayout6 = linearLayout6;
        this.linearLayout7 = linearLayout7;
        this.relativeLayout1 = relativeLayout1;
        this.relativeLayout2 = relativeLayout2;
        this.relativeLayout3 = relativeLayout3;
        this.relativeLayout4 = relativeLayout4;
        this.relativeLayout5 = relativeLayout5;
        this.relativeLayout6 = relativeLayout6;
        this.relativeLayout7 = relativeLayout7;
        this.relativeLayout8 = relativeLayout8;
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
        this.separatorView1 = separatorView1;
        this.separatorView2 = separatorView2;
        this.separatorView3 = separatorView3;
        this.separatorView4 = separatorView4;
        // Assigned after the separators because that is where it sits in the parameter list.
        this.textView20 = textView20;
        // The capitalised TitleBar parameter fills titleBar. A subclass must register it as a
        // contained binding itself, because nothing here does.
        this.titleBar = TitleBar;
        this.imageView = imageView;
        this.textView21 = textView21;
        // The last assignment. After this line every declared field holds whatever the subclass
        // passed, and none is reassigned later.
        this.textView22 = textView22;
    }
}
