/*
 * Holds final references to one image view, three text views and the included title bar binding. A
 * subclass constructor assigns each of them once.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class ActivityServerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final GOSImageView imgChat;

  @NonNull
  public final GOSTextView tvEmail;

  @NonNull
  public final GOSTextView tvMessageNum;

  @NonNull
  public final GOSTextView tvWhatsApp;

  @NonNull
  public final LyTitleBar2Binding titleBar;

  /**
   * Parameter order differs from field order because titleBar is second. The subclass therefore
   * passes slot 3, then slot 1, then slots 2, 4 and 5.
   */
  protected ActivityServerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GOSImageView imgChat, LyTitleBar2Binding titleBar, GOSTextView tvEmail,
      GOSTextView tvMessageNum, GOSTextView tvWhatsApp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgChat = imgChat;
    this.titleBar = titleBar;
    this.tvEmail = tvEmail;
    this.tvMessageNum = tvMessageNum;
    this.tvWhatsApp = tvWhatsApp;
  }
}
