/*
 * Holds final references to the recovery screen's views and the included title bar binding, all
 * handed in by a subclass constructor. The views are two edit fields, each with two icon views and
 * a container, a content container, a success container and three text views. No logic lives here.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSEditText;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class ActivityRecoveryPasswordBinding extends ViewDataBinding {
  @NonNull
  public final GOSEditText editPassword;

  @NonNull
  public final GOSEditText editRepeatPassword;

  @NonNull
  public final GOSImageView ivIconClear;

  @NonNull
  public final GOSImageView ivIconClearRepeat;

  @NonNull
  public final GOSImageView ivIconIce;

  @NonNull
  public final GOSImageView ivIconIceRepeat;

  @NonNull
  public final GOSRelativeLayout layoutPassword;

  @NonNull
  public final GOSRelativeLayout layoutRepeatPassword;

  @NonNull
  public final GOSLinearLayout linearContent;

  @NonNull
  public final GOSLinearLayout linearSuccess;

  @NonNull
  public final GOSTextView tvBackLogin;

  @NonNull
  public final GOSTextView tvChangePassword;

  @NonNull
  public final GOSTextView tvErrorDesc;

  /**
   * A binding, not a view: the subclass registers it as a contained binding and observes it as
   * local field 0.
   */
  @NonNull
  public final LyTitleBar3Binding titleBar;

  /**
   * The subclass passes mapped slots in exactly this order, starting with slot 4 for editPassword
   * and ending with slot 1 for titleBar. Changing the order here requires changing the casts
   * there.
   */
  protected ActivityRecoveryPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GOSEditText editPassword, GOSEditText editRepeatPassword,
      GOSImageView ivIconClear, GOSImageView ivIconClearRepeat, GOSImageView ivIconIce,
      GOSImageView ivIconIceRepeat, GOSRelativeLayout layoutPassword,
      GOSRelativeLayout layoutRepeatPassword, GOSLinearLayout linearContent,
      GOSLinearLayout linearSuccess, GOSTextView tvBackLogin, GOSTextView tvChangePassword,
      GOSTextView tvErrorDesc, LyTitleBar3Binding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editPassword = editPassword;
    this.editRepeatPassword = editRepeatPassword;
    this.ivIconClear = ivIconClear;
    this.ivIconClearRepeat = ivIconClearRepeat;
    this.ivIconIce = ivIconIce;
    this.ivIconIceRepeat = ivIconIceRepeat;
    this.layoutPassword = layoutPassword;
    this.layoutRepeatPassword = layoutRepeatPassword;
    this.linearContent = linearContent;
    this.linearSuccess = linearSuccess;
    this.tvBackLogin = tvBackLogin;
    this.tvChangePassword = tvChangePassword;
    this.tvErrorDesc = tvErrorDesc;
    this.titleBar = titleBar;
  }
}
