/*
 * Exposes four views of the register limit dialog as final fields. The root layout is not among
 * them and stays private to the subclass.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSRecyclerView;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class DialogRegisterLimitBinding extends ViewDataBinding {
  public final GOSImageView ivClose;

  public final GOSRecyclerView rvList;

  public final GOSTextView tvDesc;

  public final GOSTextView tvLogIn;

  /**
   * tvDesc and tvLogIn share a type, so their argument order must match the subclass's casts.
   */
  protected DialogRegisterLimitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GOSImageView ivClose, GOSRecyclerView rvList, GOSTextView tvDesc, GOSTextView tvLogIn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rvList = rvList;
    this.tvDesc = tvDesc;
    this.tvLogIn = tvLogIn;
  }
}
