/*
 * Holds the views of a form layout as public final fields: title, description and error texts, an
 * AppCompatMLengthEditText, a TextInputLayout, a clear image, a submit text, a recycler view, two
 * container layouts and the included ly_title_bar_2 binding. The constructor forwards the binding
 * component, root and local field count to ViewDataBinding, then copies each argument into its
 * field. ActivityFbBindEamilLayoutBindingImpl supplies the values from its mapped view array.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.nordelia.app.view.AppCompatMLengthEditText;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRecyclerView;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class ActivityFbBindEamilLayoutBinding extends ViewDataBinding {
    @NonNull
    public final GOSImageView imgClear;
    @NonNull
    public final GOSRelativeLayout layoutContainer;
    @NonNull
    public final GOSLinearLayout layoutEmail;
    @NonNull
    public final TextInputLayout layoutNameInput;
    /**
     * Holds the binding of the included title bar rather than a View, so its views are reached
     * through it.
     */
    @NonNull
    public final LyTitleBar2Binding titleBar;
    @NonNull
    public final GOSRecyclerView recycleEmail;
    @NonNull
    public final GOSTextView tvDesc;
    @NonNull
    public final GOSTextView tvSubmit;
    @NonNull
    public final GOSTextView tvTitle;
    @NonNull
    public final AppCompatMLengthEditText viewEmailInput;
    @NonNull
    public final GOSTextView viewErrorMsg;
    /**
     * Parameter order follows the fields, not the view slots, so callers must pass arguments by
     * position. For example, imgClear comes first although the subclass takes it from slot 9.
     */
    protected ActivityFbBindEamilLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GOSImageView imgClear
        , GOSRelativeLayout layoutContainer
        , GOSLinearLayout layoutEmail
        , TextInputLayout layoutNameInput
        , LyTitleBar2Binding titleBar
        , GOSRecyclerView recycleEmail
        , GOSTextView tvDesc
        , GOSTextView tvSubmit
        , GOSTextView tvTitle
        , AppCompatMLengthEditText viewEmailInput
        , GOSTextView viewErrorMsg
        ) {
        // _localFieldCount sizes the table of observed local fields; the subclass passes 1, for
        // the title bar.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgClear = imgClear;
        this.layoutContainer = layoutContainer;
        this.layoutEmail = layoutEmail;
        this.layoutNameInput = layoutNameInput;
        this.titleBar = titleBar;
        this.recycleEmail = recycleEmail;
        this.tvDesc = tvDesc;
        this.tvSubmit = tvSubmit;
        this.tvTitle = tvTitle;
        this.viewEmailInput = viewEmailInput;
        this.viewErrorMsg = viewErrorMsg;

    }
}
