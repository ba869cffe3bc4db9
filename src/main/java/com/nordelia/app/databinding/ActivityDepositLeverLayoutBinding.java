/*
 * Exposes the deposit lever screen's views as final fields. These are the current and max lever
 * images, the level text views, a ViewPager with a dot row, an error panel with viewRetrynNow, and
 * the included second title bar.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityDepositLeverLayoutBinding extends ViewDataBinding {

    public final com.nordelia.app.view.custom.GOSImageView imgCurrentLever;

    public final com.nordelia.app.view.custom.GOSImageView imgMaxLever;

    public final com.nordelia.app.view.custom.GOSLinearLayout layoutPageDot;

    /**
     * This is a binding, not a view; the title bar's own views are reached through it.
     */
    public final com.nordelia.app.databinding.LyTitleBar2Binding titleBar2;

    public final com.nordelia.app.view.custom.GOSTextView tvCurrentLevel;

    public final com.nordelia.app.view.custom.GOSTextView tvCurrentLevelBg;

    public final com.nordelia.app.view.custom.GOSTextView tvCurrentLevelStep;

    public final com.nordelia.app.view.custom.GOSTextView tvDes;

    public final com.nordelia.app.view.custom.GOSTextView tvLevelDefaultBg;

    public final com.nordelia.app.view.custom.GOSLinearLayout viewLayoutError;

    /**
     * A plain androidx ViewPager, unlike the GOS-prefixed types around it, so only the standard
     * ViewPager API is available on it.
     */
    public final androidx.viewpager.widget.ViewPager viewLeverPage;

    public final com.nordelia.app.view.custom.GOSTextView viewRetrynNow;

    /**
     * There are twelve positional arguments and six of them are GOSTextView, so the call order in
     * the subclass must match this list exactly.
     */
    protected ActivityDepositLeverLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.nordelia.app.view.custom.GOSImageView imgCurrentLever,
            com.nordelia.app.view.custom.GOSImageView imgMaxLever,
            com.nordelia.app.view.custom.GOSLinearLayout layoutPageDot,
            com.nordelia.app.databinding.LyTitleBar2Binding titleBar2,
            com.nordelia.app.view.custom.GOSTextView tvCurrentLevel,
            com.nordelia.app.view.custom.GOSTextView tvCurrentLevelBg,
            com.nordelia.app.view.custom.GOSTextView tvCurrentLevelStep,
            com.nordelia.app.view.custom.GOSTextView tvDes,
            com.nordelia.app.view.custom.GOSTextView tvLevelDefaultBg,
            com.nordelia.app.view.custom.GOSLinearLayout viewLayoutError,
            androidx.viewpager.widget.ViewPager viewLeverPage,
            com.nordelia.app.view.custom.GOSTextView viewRetrynNow
    ) {
        // The local field count lets ViewDataBinding size its observed-field slots;
        // ActivityDepositLeverLayoutBindingImpl passes 1, for titleBar2.
        super( _bindingComponent,  _root,  _localFieldCount);
        this.imgCurrentLever = imgCurrentLever;
        this.imgMaxLever = imgMaxLever;
        this.layoutPageDot = layoutPageDot;
        this.titleBar2 = titleBar2;
        this.tvCurrentLevel = tvCurrentLevel;
        this.tvCurrentLevelBg = tvCurrentLevelBg;
        this.tvCurrentLevelStep = tvCurrentLevelStep;
        this.tvDes = tvDes;
        this.tvLevelDefaultBg = tvLevelDefaultBg;
        this.viewLayoutError = viewLayoutError;
        this.viewLeverPage = viewLeverPage;
        this.viewRetrynNow = viewRetrynNow;
    }

}
