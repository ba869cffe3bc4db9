/*
 * Holds final references to a MyViewPager, a Material TabLayout and a GOSImageView named
 * backButton, which the Impl passes in after mapping; unlike the other bindings here, it has no
 * included layout binding.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.nordelia.app.view.MyViewPager;
import com.nordelia.app.view.custom.GOSImageView;

public abstract class ActivityChargeBinding extends ViewDataBinding {

    public final MyViewPager messageViewPager;

    public final TabLayout tabLayout;

    public final GOSImageView backButton;

    protected ActivityChargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MyViewPager messageViewPager, TabLayout tabLayout, GOSImageView backButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageViewPager = messageViewPager;
        this.tabLayout = tabLayout;
        this.backButton = backButton;
    }
}
