/*
 * Declares typed references for a screen made of an included title bar, a list, a continue text, a
 * title text, an alert container and a relative container. All of them are fixed at construction;
 * the protected constructor hands the first three arguments to ViewDataBinding and stores the rest
 * unchanged.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRecyclerView;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.custom.GOSView;

public abstract class ActivityWithdrawChannelListBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTopTitleBinding layoutTopTitle;

  @NonNull
  public final GOSLinearLayout clAlert;

  @NonNull
  public final GOSRelativeLayout relativeContain;

  @NonNull
  public final GOSRecyclerView rvList;

  @NonNull
  public final GOSTextView tvContinue;

  @NonNull
  public final GOSTextView tvTitle;

  @NonNull
  public final GOSView vLine;

  /**
   * Parameters follow the field declaration order, so a subclass passes the views in that order.
   */
  protected ActivityWithdrawChannelListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTopTitleBinding layoutTopTitle, GOSLinearLayout clAlert, GOSRelativeLayout relativeContain,
      GOSRecyclerView rvList, GOSTextView tvContinue, GOSTextView tvTitle, GOSView vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTopTitle = layoutTopTitle;
    this.clAlert = clAlert;
    this.relativeContain = relativeContain;
    this.rvList = rvList;
    this.tvContinue = tvContinue;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }
}
