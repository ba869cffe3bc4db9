/*
 * Holds final references to one list layout: an included title-bar binding, a recycler view, a
 * SmartRefreshLayout and a text view. Each is assigned once by the constructor from arguments that
 * a concrete subclass supplies by position.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSRecyclerView;
import com.nordelia.app.view.custom.GOSTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityDropListBinding extends ViewDataBinding {

  /**
   * This is an included layout binding rather than a plain view.
   */
  public final LyTitleBar3Binding titleBar;

  public final GOSRecyclerView recyclerView;

  public final SmartRefreshLayout refreshLyout;

  public final GOSTextView emptyText;

  protected ActivityDropListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LyTitleBar3Binding titleBar, GOSRecyclerView recyclerView,
      SmartRefreshLayout refreshLyout, GOSTextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
    this.refreshLyout = refreshLyout;
    this.emptyText = emptyText;
  }
}
