package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the login screen views: mobile and password inputs with their TextInputLayouts, captcha,
 * social, button rows, an options list and an included title bar.
 */
public abstract class ActivityLayoutLoginBinding extends ViewDataBinding {
    public final com.nordelia.app.view.AppCompatMLengthEditText etMobile;
    public final com.nordelia.app.view.AppCompatMLengthEditText etPassword;
    public final com.nordelia.app.view.custom.GOSImageView ivBanner;
    public final com.nordelia.app.view.custom.GOSImageView ivLogo;
    public final com.nordelia.app.view.custom.GOSRelativeLayout layoutMobile;
    public final com.nordelia.app.view.custom.GOSRelativeLayout layoutPassword;
    public final com.nordelia.app.view.custom.GOSLinearLayout layoutButtons;
    public final com.nordelia.app.view.custom.GOSLinearLayout layoutCaptcha;
    public final com.nordelia.app.view.custom.GOSLinearLayout layoutSocial;
    public final LyTitleBar2Binding titleBar;
    public final com.nordelia.app.view.custom.GOSTextView tvError;
    public final com.nordelia.app.view.custom.GOSTextView tvForgot;
    public final com.nordelia.app.view.custom.GOSTextView tvHint;
    public final com.nordelia.app.view.custom.GOSTextView tvSignUp;
    public final com.nordelia.app.view.custom.GOSTextView tvTitle;
    public final com.nordelia.app.view.custom.GOSButton btnLogin;
    public final com.google.android.material.textfield.TextInputLayout tilMobile;
    public final com.google.android.material.textfield.TextInputLayout tilPassword;
    public final com.nordelia.app.view.custom.GOSRecyclerView rvOptions;

    /**
     * The parameter order matches neither the field order nor type grouping. For example, ivLogo
     * comes before ivBanner and etMobile is next to last. With nine GOSTextView and GOSImageView
     * parameters spread through the list, a caller must follow this exact order, since a swap of
     * the same type still compiles.
     */
    protected ActivityLayoutLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.nordelia.app.view.custom.GOSImageView ivLogo
        , com.nordelia.app.view.custom.GOSImageView ivBanner
        , com.nordelia.app.view.custom.GOSRelativeLayout layoutMobile
        , com.nordelia.app.view.custom.GOSLinearLayout layoutButtons
        , com.nordelia.app.view.custom.GOSRelativeLayout layoutPassword
        , com.google.android.material.textfield.TextInputLayout tilPassword
        , com.nordelia.app.view.custom.GOSLinearLayout layoutCaptcha
        , com.google.android.material.textfield.TextInputLayout tilMobile
        , com.nordelia.app.databinding.LyTitleBar2Binding titleBar
        , com.nordelia.app.view.custom.GOSRecyclerView rvOptions
        , com.nordelia.app.view.custom.GOSTextView tvForgot
        , com.nordelia.app.view.custom.GOSTextView tvSignUp
        , com.nordelia.app.view.custom.GOSLinearLayout layoutSocial
        , com.nordelia.app.view.AppCompatMLengthEditText etPassword
        , com.nordelia.app.view.custom.GOSTextView tvError
        , com.nordelia.app.view.custom.GOSTextView tvTitle
        , com.nordelia.app.view.custom.GOSButton btnLogin
        , com.nordelia.app.view.AppCompatMLengthEditText etMobile
        , com.nordelia.app.view.custom.GOSTextView tvHint
    ) {
        // _localFieldCount is the number of observed fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.etMobile = etMobile;
        this.etPassword = etPassword;
        this.ivBanner = ivBanner;
        this.ivLogo = ivLogo;
        this.layoutMobile = layoutMobile;
        this.layoutPassword = layoutPassword;
        this.layoutButtons = layoutButtons;
        this.layoutCaptcha = layoutCaptcha;
        this.layoutSocial = layoutSocial;
        // titleBar is an included LyTitleBar2Binding, not a view.
        this.titleBar = titleBar;
        this.tvError = tvError;
        this.tvForgot = tvForgot;
        this.tvHint = tvHint;
        this.tvSignUp = tvSignUp;
        this.tvTitle = tvTitle;
        this.btnLogin = btnLogin;
        this.tilMobile = tilMobile;
        this.tilPassword = tilPassword;
        // rvOptions is the only list view held by this binding.
        this.rvOptions = rvOptions;
    }
}
