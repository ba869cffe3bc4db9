/*
 * Holds a GOSImageView, a GOSRelativeLayout and a fragment container view for one layout, each
 * assigned once in the constructor. The subclass that fills them decides which view becomes which
 * field.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSRelativeLayout;

public abstract class ActivityNewsFullLayoutBinding extends ViewDataBinding {
  public final GOSImageView imageView;

  public final GOSRelativeLayout contentLayout;

  /**
   * The fragment container is an androidx FragmentContainerView rather than one of the custom view
   * classes.
   */
  public final FragmentContainerView newsFragmentContainer;

  protected ActivityNewsFullLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GOSImageView imageView, GOSRelativeLayout contentLayout,
      FragmentContainerView newsFragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.newsFragmentContainer = newsFragmentContainer;
  }
}
