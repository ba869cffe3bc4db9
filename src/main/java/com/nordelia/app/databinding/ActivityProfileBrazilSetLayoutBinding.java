/*
 * Holds typed, non-null references to the views of the Brazil profile settings layout, plus the
 * binding of its included title bar. A subclass inflates and maps the view tree and passes each
 * view to the protected constructor. The constructor stores each view once in a final field.
 * Nothing here observes data or writes to views: the rebinding methods that ViewDataBinding leaves
 * abstract are supplied by the subclass.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSTextView;

/**
 * Stays abstract because executeBindings, hasPendingBindings, invalidateAll, onFieldChange and
 * setVariable must come from the generated implementation.
 */
public abstract class ActivityProfileBrazilSetLayoutBinding extends ViewDataBinding  {

    /**
     * This is the binding object of the included title bar layout, not a view. The title bar's own
     * views are reached through that binding's fields.
     */
    @NonNull
    public final LyTitleBar2Binding titleBar;

    @NonNull
    public final GOSConstraintLayout consInfo;
    @NonNull
    public final GOSConstraintLayout consLevel;
    @NonNull
    public final GOSImageView ivLevel;
    @NonNull
    public final GOSImageView ivLevelFocus;
    @NonNull
    public final GOSImageView ivLogo;
    @NonNull
    public final GOSLinearLayout linearUserRoot;
    @NonNull
    public final GOSTextView tvBasicValue;
    @NonNull
    public final GOSTextView tvCenterLine;
    @NonNull
    public final GOSTextView tvDiamondValue;
    @NonNull
    public final GOSTextView tvGoldValue;
    @NonNull
    public final GOSTextView tvLevelDefaultBg;
    @NonNull
    public final GOSTextView tvLevelDes;
    @NonNull
    public final GOSTextView tvLevelRealBg;
    @NonNull
    public final GOSTextView tvLogOut;
    @NonNull
    public final GOSTextView tvPlatValue;
    @NonNull
    public final GOSTextView tvSend;
    @NonNull
    public final GOSTextView tvSilverValue;
    @NonNull
    public final GOSTextView tvStatus;
    @NonNull
    public final GOSTextView tvUserEmail;
    @NonNull
    public final GOSTextView tvVersionName;
    @NonNull
    public final GOSLinearLayout viewLayoutError;
    @NonNull
    public final GOSTextView viewRegisteredTime;
    @NonNull
    public final GOSTextView viewRetryNow;
    @NonNull
    public final GOSTextView viewUserId;

    /**
     * Every argument is positional and most share the type GOSTextView, so reordering parameters
     * still compiles but silently swaps views in the subclass call. The title bar comes second to
     * last, unlike its field, which is declared first.
     */
    protected ActivityProfileBrazilSetLayoutBinding(@Nullable Object bindingComponent, @NonNull View root,
                                                    int localFieldCount, com.nordelia.app.view.custom.GOSConstraintLayout consInfo
            , com.nordelia.app.view.custom.GOSConstraintLayout consLevel, com.nordelia.app.view.custom.GOSImageView ivLevel
            , com.nordelia.app.view.custom.GOSImageView ivLevelFocus, com.nordelia.app.view.custom.GOSImageView ivLogo
            , com.nordelia.app.view.custom.GOSLinearLayout linearUserRoot, com.nordelia.app.view.custom.GOSTextView tvBasicValue
            , com.nordelia.app.view.custom.GOSTextView tvCenterLine, com.nordelia.app.view.custom.GOSTextView tvDiamondValue
            , com.nordelia.app.view.custom.GOSTextView tvGoldValue, com.nordelia.app.view.custom.GOSTextView tvLevelDefaultBg
            , com.nordelia.app.view.custom.GOSTextView tvLevelDes, com.nordelia.app.view.custom.GOSTextView tvLevelRealBg
            , com.nordelia.app.view.custom.GOSTextView tvLogOut, com.nordelia.app.view.custom.GOSTextView tvPlatValue
            , com.nordelia.app.view.custom.GOSTextView tvSend, com.nordelia.app.view.custom.GOSTextView tvSilverValue
            , com.nordelia.app.view.custom.GOSTextView tvStatus, com.nordelia.app.view.custom.GOSTextView tvUserEmail
            , com.nordelia.app.view.custom.GOSTextView tvVersionName, com.nordelia.app.view.custom.GOSLinearLayout viewLayoutError
            , com.nordelia.app.view.custom.GOSTextView viewRegisteredTime, com.nordelia.app.view.custom.GOSTextView viewRetryNow
            , com.nordelia.app.databinding.LyTitleBar2Binding TitleBar, com.nordelia.app.view.custom.GOSTextView viewUserId) {
        // localFieldCount sizes the base class's table of observed local fields;
        // ActivityProfileBrazilSetLayoutBindingImpl passes 1.
        super(bindingComponent, root, localFieldCount);
        this.consInfo = consInfo;
        this.consLevel = consLevel;
        this.ivLevel = ivLevel;
        this.ivLevelFocus = ivLevelFocus;
        this.ivLogo = ivLogo;
        this.linearUserRoot = linearUserRoot;
        this.tvBasicValue = tvBasicValue;
        this.tvCenterLine = tvCenterLine;
        this.tvDiamondValue = tvDiamondValue;
        this.tvGoldValue = tvGoldValue;
        this.tvLevelDefaultBg = tvLevelDefaultBg;
        this.tvLevelDes = tvLevelDes;
        this.tvLevelRealBg = tvLevelRealBg;
        this.tvLogOut = tvLogOut;
        this.tvPlatValue = tvPlatValue;
        this.tvSend = tvSend;
        this.tvSilverValue = tvSilverValue;
        this.tvStatus = tvStatus;
        this.tvUserEmail = tvUserEmail;
        this.tvVersionName = tvVersionName;
        this.viewLayoutError = viewLayoutError;
        this.viewRegisteredTime = viewRegisteredTime;
        this.viewRetryNow = viewRetryNow;
        // The capitalised TitleBar parameter fills titleBar. The subclass registers it as a
        // contained binding only after this constructor returns.
        this.titleBar = TitleBar;
        this.viewUserId = viewUserId;
    }
}
