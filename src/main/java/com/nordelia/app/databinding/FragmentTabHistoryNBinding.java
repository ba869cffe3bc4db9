/*
 * Exposes nine views as public final fields for code that holds the binding by this abstract type,
 * whichever subclass built it. The protected constructor lets ViewDataBinding set up first and
 * then stores each view as given, so the fields hold exactly what the subclass passed.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentTabHistoryNBinding extends ViewDataBinding {
  @NonNull
  public final com.nordelia.app.view.custom.GOSLinearLayout layoutError;
  @NonNull
  public final com.nordelia.app.view.custom.GOSRecyclerView msgList;
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
  /**
   * Holds null when built by FragmentTabHistoryNBindingLandImpl, whose id table has no entry for
   * this view; FragmentTabHistoryNBindingImpl fills it from bindings[9].
   */
  @NonNull
  public final com.nordelia.app.view.custom.GOSRelativeLayout relativeContain;
  @NonNull
  public final com.nordelia.app.view.custom.GOSRelativeLayout emptyLayout;
  @NonNull
  public final com.nordelia.app.view.custom.GOSTextView tvEmpty;
  @NonNull
  public final com.nordelia.app.view.custom.GOSTextView tvErrorMsg;
  @NonNull
  public final com.nordelia.app.view.custom.GOSTextView tvGoTrade;
  @NonNull
  public final com.nordelia.app.view.custom.GOSTextView tvRetry;

    /**
     * Parameters are in field order, and both subclasses cast their slots into this order, so
     * reordering here would hand views to the wrong fields.
     */
    protected FragmentTabHistoryNBinding(Object _bindingComponent, View _root, int _localFieldCount
          , com.nordelia.app.view.custom.GOSLinearLayout layoutError
          , com.nordelia.app.view.custom.GOSRecyclerView msgList
          , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
          , com.nordelia.app.view.custom.GOSRelativeLayout relativeContain
          , com.nordelia.app.view.custom.GOSRelativeLayout emptyLayout
          , com.nordelia.app.view.custom.GOSTextView tvEmpty
          , com.nordelia.app.view.custom.GOSTextView tvErrorMsg
          , com.nordelia.app.view.custom.GOSTextView tvGoTrade
          , com.nordelia.app.view.custom.GOSTextView tvRetry
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    this.layoutError = layoutError;
    this.msgList = msgList;
    this.refreshLayout = refreshLayout;
    this.relativeContain = relativeContain;
    this.emptyLayout = emptyLayout;
    this.tvEmpty = tvEmpty;
    this.tvErrorMsg = tvErrorMsg;
    this.tvGoTrade = tvGoTrade;
    this.tvRetry = tvRetry;
  }
}
