/*
 * Keeps a final reference to each view of one screen layout, among them a custom email input view
 * and three text views, plus a nested binding for an included title bar. The protected constructor
 * stores each one once after ViewDataBinding is set up.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.EmailInputView;
import com.nordelia.app.view.custom.GOSRecyclerView;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class ActivityUploadNewEmailLayoutBinding extends ViewDataBinding {

  public final EmailInputView emailInput;

  public final GOSRecyclerView recyclerView;

  public final GOSRelativeLayout relativeLayout;

  public final GOSTextView textFirst;

  public final GOSTextView textSecond;

  public final GOSTextView textThird;

  /**
   * titleBar is a LyTitleBar3Binding, a nested binding rather than a view, unlike the
   * LyTitleBar2Binding held by the other two bindings.
   */
  public final LyTitleBar3Binding titleBar;

  protected ActivityUploadNewEmailLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmailInputView emailInput, GOSRecyclerView recyclerView,
      GOSRelativeLayout relativeLayout, GOSTextView textFirst, GOSTextView textSecond,
      GOSTextView textThird, LyTitleBar3Binding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailInput = emailInput;
    this.recyclerView = recyclerView;
    this.relativeLayout = relativeLayout;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.titleBar = titleBar;
  }
}
