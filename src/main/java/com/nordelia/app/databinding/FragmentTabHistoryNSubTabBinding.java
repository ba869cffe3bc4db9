/*
 * Exposes a TabLayout, a MyViewPager and a title text view as public final fields. The protected
 * constructor lets ViewDataBinding set up with the given component, root and local field count
 * first, then stores the three views in the order the subclasses pass them.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.nordelia.app.view.MyViewPager;

public abstract class FragmentTabHistoryNSubTabBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final MyViewPager viewPager;
  @NonNull
  public final com.nordelia.app.view.custom.GOSTextView titleText;

    protected FragmentTabHistoryNSubTabBinding(Object _bindingComponent, View _root, int _localFieldCount
          , TabLayout tabLayout
          , MyViewPager viewPager
          , com.nordelia.app.view.custom.GOSTextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.titleText = titleText;
  }
}
