/*
 * Declares typed, non-null references to the views of the newer Brazil profile layout. These cover
 * the user header block, the level images and tier value texts, the bottom action texts and the
 * error area, plus the included title bar binding. ActivityProfileBrazilSetNewLayoutBindingImpl
 * inflates and maps the tree, then supplies each view through the protected constructor, which
 * assigns it once to a final field. Observation and rebinding are left to that subclass.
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

/**
 * Abstract because ViewDataBinding's rebinding hooks must be implemented by the generated
 * subclass.
 */
public abstract class ActivityProfileBrazilSetNewLayoutBinding extends ViewDataBinding  {

    /**
     * The title bar is a nested binding, not a view. The subclass fills it from slot 1 and
     * registers it as a contained binding.
     */
    @NonNull
    public final LyTitleBar2Binding titleBar;

    /**
     * Fed from R.id.icon_level in the subclass's id table, slot 9.
     */
    @NonNull
    public final GOSImageView ivIconLevel;
    @NonNull
    public final GOSImageView ivBasic;
    @NonNull
    public final GOSImageView ivDiamond;
    @NonNull
    public final GOSImageView ivGold;
    @NonNull
    public final GOSImageView ivNoLevel;
    @NonNull
    public final GOSImageView ivPlat;
    @NonNull
    public final GOSImageView ivSilver;
    /**
     * Filled from slot 30, R.id.layout_container. Like every field here, it is fixed for the
     * binding's lifetime.
     */
    @NonNull
    public final GOSRelativeLayout layoutContainer;
    @NonNull
    public final GOSLinearLayout linearBottom;
    @NonNull
    public final GOSRelativeLayout relativeCenter;
    @NonNull
    public final GOSRelativeLayout relativeStatus;
    @NonNull
    public final GOSTextView tvBasicValue;
    @NonNull
    public final GOSTextView tvCountry;
    @NonNull
    public final GOSTextView tvDiamondValue;
    @NonNull
    public final GOSTextView tvEmail;
    @NonNull
    public final GOSTextView tvGoldValue;
    @NonNull
    public final GOSTextView tvLevelDefaultBg;
    @NonNull
    public final GOSTextView tvLevelHasBg;
    @NonNull
    public final GOSTextView tvLevelStatus;
    @NonNull
    public final GOSTextView tvLevelValue;
    @NonNull
    public final GOSTextView tvLogOut;
    @NonNull
    public final GOSTextView tvPlatValue;
    @NonNull
    public final GOSTextView tvRegisterData;
    @NonNull
    public final GOSTextView tvSend;
    @NonNull
    public final GOSTextView tvSilverValue;
    @NonNull
    public final GOSTextView tvUserId;
    @NonNull
    public final GOSTextView tvUserIdDes;
    @NonNull
    public final GOSTextView tvVersionName;
    @NonNull
    public final GOSLinearLayout viewLayoutError;
    @NonNull
    public final GOSTextView viewRetryNow;
    /**
     * Set from slot 2, which the subclass maps from R.id.view_user_head_img.
     */
    @NonNull
    public final GOSImageView viewUserHead;

    /**
     * Parameters are positional, and many are GOSTextView or GOSImageView, so a reorder that keeps
     * types aligned still compiles but binds the wrong views. The title bar is the second-to-last
     * parameter and the user head image is the last.
     */
    protected ActivityProfileBrazilSetNewLayoutBinding(@Nullable Object bindingComponent, @NonNull View root,
                                                       int localFieldCount, com.nordelia.app.view.custom.GOSImageView ivIconLevel
            , com.nordelia.app.view.custom.GOSImageView ivBasic, com.nordelia.app.view.custom.GOSImageView ivDiamond
            , com.nordelia.app.view.custom.GOSImageView ivGold, com.nordelia.app.view.custom.GOSImageView ivNoLevel
            , com.nordelia.app.view.custom.GOSImageView ivPlat, com.nordelia.app.view.custom.GOSImageView ivSilver
            , com.nordelia.app.view.custom.GOSRelativeLayout layoutContainer, com.nordelia.app.view.custom.GOSLinearLayout linearBottom
            , com.nordelia.app.view.custom.GOSRelativeLayout relativeCenter, com.nordelia.app.view.custom.GOSRelativeLayout relativeStatus
            , com.nordelia.app.view.custom.GOSTextView tvBasicValue, com.nordelia.app.view.custom.GOSTextView tvCountry
            , com.nordelia.app.view.custom.GOSTextView tvDiamondValue, com.nordelia.app.view.custom.GOSTextView tvEmail
            , com.nordelia.app.view.custom.GOSTextView tvGoldValue, com.nordelia.app.view.custom.GOSTextView tvLevelDefaultBg
            , com.nordelia.app.view.custom.GOSTextView tvLevelHasBg, com.nordelia.app.view.custom.GOSTextView tvLevelStatus
            , com.nordelia.app.view.custom.GOSTextView tvLevelValue, com.nordelia.app.view.custom.GOSTextView tvLogOut
            , com.nordelia.app.view.custom.GOSTextView tvPlatValue, com.nordelia.app.view.custom.GOSTextView tvRegisterData
            , com.nordelia.app.view.custom.GOSTextView tvSend, com.nordelia.app.view.custom.GOSTextView tvSilverValue
            , com.nordelia.app.view.custom.GOSTextView tvUserId, com.nordelia.app.view.custom.GOSTextView tvUserIdDes
            , com.nordelia.app.view.custom.GOSTextView tvVersionName, com.nordelia.app.view.custom.GOSLinearLayout viewLayoutError
            , com.nordelia.app.view.custom.GOSTextView viewRetryNow, com.nordelia.app.databinding.LyTitleBar2Binding TitleBar
            , com.nordelia.app.view.custom.GOSImageView viewUserHead) {
        // Passes localFieldCount on to size the base class's observed-field table; the subclass
        // supplies 1.
        super(bindingComponent, root, localFieldCount);
        this.ivIconLevel = ivIconLevel;
        this.ivBasic = ivBasic;
        this.ivDiamond = ivDiamond;
        this.ivGold = ivGold;
        this.ivNoLevel = ivNoLevel;
        this.ivPlat = ivPlat;
        this.ivSilver = ivSilver;
        this.layoutContainer = layoutContainer;
        this.linearBottom = linearBottom;
        this.relativeCenter = relativeCenter;
        this.relativeStatus = relativeStatus;
        this.tvBasicValue = tvBasicValue;
        this.tvCountry = tvCountry;
        this.tvDiamondValue = tvDiamondValue;
        this.tvEmail = tvEmail;
        this.tvGoldValue = tvGoldValue;
        this.tvLevelDefaultBg = tvLevelDefaultBg;
        this.tvLevelHasBg = tvLevelHasBg;
        this.tvLevelStatus = tvLevelStatus;
        this.tvLevelValue = tvLevelValue;
        this.tvLogOut = tvLogOut;
        this.tvPlatValue = tvPlatValue;
        this.tvRegisterData = tvRegisterData;
        this.tvSend = tvSend;
        this.tvSilverValue = tvSilverValue;
        this.tvUserId = tvUserId;
        this.tvUserIdDes = tvUserIdDes;
        this.tvVersionName = tvVersionName;
        this.viewLayoutError = viewLayoutError;
        this.viewRetryNow = viewRetryNow;
        // TitleBar is assigned near the end only because of where it sits in the parameter list.
        // Field order does not matter for assignment.
        this.titleBar = TitleBar;
        this.viewUserHead = viewUserHead;
    }
}
