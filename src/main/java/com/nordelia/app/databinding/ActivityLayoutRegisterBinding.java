/*
 * Declares the typed handles of the registration layout. These are the email and password inputs
 * with their containers and clear and eye images, an agreement row with a check image and text,
 * the submit controls, an error text, the recycleEmail list and an included title bar.
 * ActivityLayoutRegisterBindingImpl finds them through ViewDataBinding.mapBindings and passes them
 * to the protected constructor. The constructor stores each reference once, and the final fields
 * never change after that.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.nordelia.app.view.AppCompatMLengthEditText;
import com.nordelia.app.view.custom.GOSButton;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRecyclerView;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class ActivityLayoutRegisterBinding extends ViewDataBinding {
    public final GOSImageView imgClear;
    public final GOSImageView imgEyes;
    public final GOSRelativeLayout layoutContainer;
    public final GOSLinearLayout layoutEmail;
    public final GOSRelativeLayout layoutInput;
    public final TextInputLayout layoutNameInput;
    public final GOSLinearLayout layoutPwd;
    public final TextInputLayout layoutPwdInput;
    /**
     * Holds the included title bar's binding, not a View. The Impl registers it as a child binding
     * and passes invalidation and execution down to it.
     */
    public final LyTitleBar2Binding titleBar;
    public final GOSRecyclerView recycleEmail;
    public final GOSTextView tvAgreeContent;
    public final GOSTextView tvPwd;
    public final GOSTextView tvToLogIn;
    public final GOSLinearLayout viewAgreement;
    public final GOSImageView viewCheckImg;
    public final AppCompatMLengthEditText viewEmailInput;
    public final GOSTextView viewErrorMsg;
    public final GOSTextView viewFbsubmit;
    public final AppCompatMLengthEditText viewPwdInput;
    public final GOSButton viewSubmit;
    public final GOSRelativeLayout viewSubmitLayout;

    /**
     * The Impl's super call must pass its casts in exactly this parameter order. Many parameters
     * share a type, such as the several GOSTextView ones, so swapping two of them would still
     * compile but would bind the wrong view to a field.
     */
    protected ActivityLayoutRegisterBinding(Object bindingComponent, View view, int localFieldCount, GOSImageView imgClear, GOSImageView imgEyes, GOSRelativeLayout layoutContainer, GOSLinearLayout layoutEmail, GOSRelativeLayout layoutInput, TextInputLayout layoutNameInput, GOSLinearLayout layoutPwd, TextInputLayout layoutPwdInput, LyTitleBar2Binding titleBar, GOSRecyclerView recycleEmail, GOSTextView tvAgreeContent, GOSTextView tvPwd, GOSTextView tvToLogIn, GOSLinearLayout viewAgreement, GOSImageView viewCheckImg, AppCompatMLengthEditText viewEmailInput, GOSTextView viewErrorMsg, GOSTextView viewFbsubmit, AppCompatMLengthEditText viewPwdInput, GOSButton viewSubmit, GOSRelativeLayout viewSubmitLayout) {
        // localFieldCount comes from the Impl as 1, a single observed slot used for the title bar.
        super(bindingComponent, view, localFieldCount);
        this.imgClear = imgClear;
        this.imgEyes = imgEyes;
        this.layoutContainer = layoutContainer;
        this.layoutEmail = layoutEmail;
        this.layoutInput = layoutInput;
        this.layoutNameInput = layoutNameInput;
        this.layoutPwd = layoutPwd;
        this.layoutPwdInput = layoutPwdInput;
        this.titleBar = titleBar;
        this.recycleEmail = recycleEmail;
        this.tvAgreeContent = tvAgreeContent;
        this.tvPwd = tvPwd;
        this.tvToLogIn = tvToLogIn;
        this.viewAgreement = viewAgreement;
        this.viewCheckImg = viewCheckImg;
        this.viewEmailInput = viewEmailInput;
        this.viewErrorMsg = viewErrorMsg;
        this.viewFbsubmit = viewFbsubmit;
        this.viewPwdInput = viewPwdInput;
        this.viewSubmit = viewSubmit;
        this.viewSubmitLayout = viewSubmitLayout;
    }
}
