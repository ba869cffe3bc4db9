/*
 * Holds, as public final fields, the views of an email-and-password form: two
 * AppCompatMLengthEditText inputs, two Material TextInputLayout containers, eye and clear images,
 * an error text, reset, register and submit controls, a GOSRecyclerView and an included
 * LyTitleBar2Binding. The protected constructor only stores what a subclass passes, so this type
 * binds no data and its fields never change after construction.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityLayoutLoginBinding extends ViewDataBinding {
    public final com.nordelia.app.view.AppCompatMLengthEditText viewPwdInput;
    public final com.nordelia.app.view.AppCompatMLengthEditText viewEmailInput;
    public final com.nordelia.app.view.custom.GOSImageView imgEyes;
    public final com.nordelia.app.view.custom.GOSImageView imgClear;
    public final com.nordelia.app.view.custom.GOSRelativeLayout layoutContainer;
    public final com.nordelia.app.view.custom.GOSRelativeLayout layoutInput;
    public final com.nordelia.app.view.custom.GOSLinearLayout layoutEmail;
    public final com.nordelia.app.view.custom.GOSLinearLayout layoutPwd;
    public final com.nordelia.app.view.custom.GOSLinearLayout viewAgreement;
    /**
     * A nested binding rather than a view; the included bar's own views are reached through it.
     */
    public final LyTitleBar2Binding titleBar;
    public final com.nordelia.app.view.custom.GOSTextView viewErrorMsg;
    public final com.nordelia.app.view.custom.GOSTextView tvPwd;
    public final com.nordelia.app.view.custom.GOSTextView viewReset;
    public final com.nordelia.app.view.custom.GOSTextView tvToRegister;
    public final com.nordelia.app.view.custom.GOSTextView viewLoginFbsubmit;
    /**
     * viewLoginSubmit is the only GOSButton; viewLoginFbsubmit, despite the similar name, is typed
     * as a text view.
     */
    public final com.nordelia.app.view.custom.GOSButton viewLoginSubmit;
    /**
     * layoutPwdInput and layoutNameInput are held apart from viewPwdInput and viewEmailInput, so
     * container-level state and the typed text are reached through different fields.
     */
    public final com.google.android.material.textfield.TextInputLayout layoutPwdInput;
    public final com.google.android.material.textfield.TextInputLayout layoutNameInput;
    public final com.nordelia.app.view.custom.GOSRecyclerView recycleEmail;

    /**
     * The parameter order matches neither the field order nor type grouping. For example, imgClear
     * comes before imgEyes and viewPwdInput is next to last. With nine GOSTextView and GOSImageView
     * parameters spread through the list, a caller must follow this exact order, since a swap of
     * the same type still compiles.
     */
    protected ActivityLayoutLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.nordelia.app.view.custom.GOSImageView imgClear
        , com.nordelia.app.view.custom.GOSImageView imgEyes
        , com.nordelia.app.view.custom.GOSRelativeLayout layoutContainer
        , com.nordelia.app.view.custom.GOSLinearLayout layoutEmail
        , com.nordelia.app.view.custom.GOSRelativeLayout layoutInput
        , com.google.android.material.textfield.TextInputLayout layoutNameInput
        , com.nordelia.app.view.custom.GOSLinearLayout layoutPwd
        , com.google.android.material.textfield.TextInputLayout layoutPwdInput
        , com.nordelia.app.databinding.LyTitleBar2Binding titleBar
        , com.nordelia.app.view.custom.GOSRecyclerView recycleEmail
        , com.nordelia.app.view.custom.GOSTextView tvPwd
        , com.nordelia.app.view.custom.GOSTextView tvToRegister
        , com.nordelia.app.view.custom.GOSLinearLayout viewAgreement
        , com.nordelia.app.view.AppCompatMLengthEditText viewEmailInput
        , com.nordelia.app.view.custom.GOSTextView viewErrorMsg
        , com.nordelia.app.view.custom.GOSTextView viewLoginFbsubmit
        , com.nordelia.app.view.custom.GOSButton viewLoginSubmit
        , com.nordelia.app.view.AppCompatMLengthEditText viewPwdInput
        , com.nordelia.app.view.custom.GOSTextView viewReset
    ) {
        // _localFieldCount reaches ViewDataBinding unchanged, where it sizes the table of observed
        // fields; this class observes none itself.
        super(_bindingComponent, _root, _localFieldCount);
        // Assignments go by name, so the mixed parameter order never reaches the fields; only the
        // caller's argument order can put a view in the wrong place.
        this.viewPwdInput = viewPwdInput;
        this.viewEmailInput = viewEmailInput;
        this.imgEyes = imgEyes;
        this.imgClear = imgClear;
        this.layoutContainer = layoutContainer;
        this.layoutInput = layoutInput;
        this.layoutEmail = layoutEmail;
        this.layoutPwd = layoutPwd;
        this.viewAgreement = viewAgreement;
        this.titleBar = titleBar;
        this.viewErrorMsg = viewErrorMsg;
        this.tvPwd = tvPwd;
        this.viewReset = viewReset;
        this.tvToRegister = tvToRegister;
        this.viewLoginFbsubmit = viewLoginFbsubmit;
        this.viewLoginSubmit = viewLoginSubmit;
        this.layoutPwdInput = layoutPwdInput;
        this.layoutNameInput = layoutNameInput;
        // recycleEmail is the only list view held by this binding.
        this.recycleEmail = recycleEmail;
    }
}
