/*
 * Holds seven views as public final fields so callers reach them directly through this abstract
 * type. A subclass gathers the views and passes them to the protected constructor, which hands the
 * binding component, root and local field count to ViewDataBinding before storing each view.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentTabHistoryBinding extends ViewDataBinding {
  @NonNull
  public final com.nordelia.app.view.custom.GOSLinearLayout layoutError;
  @NonNull
  public final com.nordelia.app.view.custom.GOSRecyclerView msgList;
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
  @NonNull
  public final com.nordelia.app.view.custom.GOSRelativeLayout emptyLayout;
  @NonNull
  public final com.nordelia.app.view.custom.GOSTextView tvEmpty;
  @NonNull
  public final com.nordelia.app.view.custom.GOSTextView tvErrorMsg;
  @NonNull
  public final com.nordelia.app.view.custom.GOSTextView tvRetry;

    protected FragmentTabHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
          , com.nordelia.app.view.custom.GOSLinearLayout layoutError
          , com.nordelia.app.view.custom.GOSRecyclerView msgList
          , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
          , com.nordelia.app.view.custom.GOSRelativeLayout emptyLayout
          , com.nordelia.app.view.custom.GOSTextView tvEmpty
          , com.nordelia.app.view.custom.GOSTextView tvErrorMsg
          , com.nordelia.app.view.custom.GOSTextView tvRetry
        ) {
        // The superclass is set up first, so the view fields are still unassigned while its
        // constructor runs; a subclass passing 0 here declares no observable fields.
        super(_bindingComponent, _root, _localFieldCount);
    this.layoutError = layoutError;
    this.msgList = msgList;
    this.refreshLayout = refreshLayout;
    this.emptyLayout = emptyLayout;
    this.tvEmpty = tvEmpty;
    this.tvErrorMsg = tvErrorMsg;
    this.tvRetry = tvRetry;
  }
}
