/*
 * Holds twelve views of a form layout and the included ly_title_bar_2 binding as public final
 * fields. The views are title, description, email, password and error texts, a submit text, an eye
 * image, a TextInputLayout, an AppCompatMLengthEditText and three container layouts. The
 * constructor forwards the binding component, root and local field count to ViewDataBinding, then
 * copies each argument into the field of the same name. ActivityFbBindEamilSetPswLayoutBindingImpl
 * supplies the values.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.nordelia.app.view.AppCompatMLengthEditText;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class ActivityFbBindEamilSetPswLayoutBinding extends ViewDataBinding {
    @NonNull
    public final GOSImageView imgEyes;
    @NonNull
    public final GOSRelativeLayout layoutContainer;
    @NonNull
    public final GOSLinearLayout layoutPwd;
    @NonNull
    public final TextInputLayout layoutPwdInput;
    /**
     * A binding object for the included title bar, not a View; its views are reached through it.
     */
    @NonNull
    public final LyTitleBar2Binding titleBar;
    @NonNull
    public final GOSLinearLayout layoutUserEmail;
    @NonNull
    public final GOSTextView tvBindEmail;
    @NonNull
    public final GOSTextView tvDesc;
    @NonNull
    public final GOSTextView tvPwd;
    @NonNull
    public final GOSTextView tvSubmit;
    @NonNull
    public final GOSTextView tvTitle;
    @NonNull
    public final GOSTextView viewErrorMsg;
    @NonNull
    public final AppCompatMLengthEditText viewPwdInput;
    /**
     * Arguments are positional and follow field order, not slot order. For example, viewPwdInput
     * is last here but comes from slot 10, and imgEyes is first but comes from slot 12.
     */
    protected ActivityFbBindEamilSetPswLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GOSImageView imgEyes
        , GOSRelativeLayout layoutContainer
        , GOSLinearLayout layoutPwd
        , TextInputLayout layoutPwdInput
        , LyTitleBar2Binding titleBar
        , GOSLinearLayout layoutUserEmail
        , GOSTextView tvBindEmail
        , GOSTextView tvDesc
        , GOSTextView tvPwd
        , GOSTextView tvSubmit
        , GOSTextView tvTitle
        , GOSTextView viewErrorMsg
        , AppCompatMLengthEditText viewPwdInput
        ) {
        // Passes the local field count straight through; the subclass uses 1, for the title bar.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgEyes = imgEyes;
        this.layoutContainer = layoutContainer;
        this.layoutPwd = layoutPwd;
        this.layoutPwdInput = layoutPwdInput;
        this.titleBar = titleBar;
        this.layoutUserEmail = layoutUserEmail;
        this.tvBindEmail = tvBindEmail;
        this.tvDesc = tvDesc;
        this.tvPwd = tvPwd;
        this.tvSubmit = tvSubmit;
        this.tvTitle = tvTitle;
        this.viewErrorMsg = viewErrorMsg;
        this.viewPwdInput = viewPwdInput;

    }
}
