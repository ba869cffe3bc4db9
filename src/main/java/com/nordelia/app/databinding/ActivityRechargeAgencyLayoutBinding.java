/*
 * Holds final references to the recharge agency screen's user id row, list and user id text, plus
 * the included white title bar binding. A subclass constructor supplies each of them once.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSRecyclerView;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class ActivityRechargeAgencyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final GOSRelativeLayout userIdLayout;

  @NonNull
  public final GOSRecyclerView recyclerView;

  @NonNull
  public final GOSTextView tvUserId;

  @NonNull
  public final LyTitleBarWhiteBinding titleBar;

  /**
   * The subclass fills these from mapped slots 2, 4, 3 and 1, in this parameter order.
   */
  protected ActivityRechargeAgencyLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GOSRelativeLayout userIdLayout, GOSRecyclerView recyclerView,
      GOSTextView tvUserId, LyTitleBarWhiteBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userIdLayout = userIdLayout;
    this.recyclerView = recyclerView;
    this.tvUserId = tvUserId;
    this.titleBar = titleBar;
  }
}
