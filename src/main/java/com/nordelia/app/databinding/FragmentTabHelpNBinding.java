/*
 * Holds the views of a help screen variant. It has every field of the other help binding plus an
 * open icon, a RelativeLayout and an extra text view. Only layoutRelative and tvUnbound are marked
 * @Nullable, and the subclass shown passes null for both. Code that reads either field has to
 * check for null.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class FragmentTabHelpNBinding extends ViewDataBinding {
  @NonNull
  public final GOSImageView imgChat;

  @NonNull
  public final GOSImageView imgOpen;

  @NonNull
  public final GOSLinearLayout layoutEmail;

  @NonNull
  public final GOSLinearLayout layoutFaq;

  @NonNull
  public final GOSLinearLayout layoutOnline;

  @NonNull
  public final GOSLinearLayout layoutSuperUser;

  /**
   * Nullable: the subclass here passes null for this field.
   */
  @Nullable
  public final GOSRelativeLayout layoutRelative;

  @NonNull
  public final GOSLinearLayout layoutVideoLessons;

  @NonNull
  public final GOSTextView tvCommonUser;

  @NonNull
  public final GOSTextView tvEmail;

  @NonNull
  public final GOSTextView tvMessageNum;

  @NonNull
  public final GOSTextView tvWhatsApp;

  /**
   * Nullable: the subclass here passes null for this field.
   */
  @Nullable
  public final GOSTextView tvUnbound;

  /**
   * The order is mostly alphabetical, but layoutRelative follows layoutSuperUser and tvUnbound
   * comes last, so subclasses must follow this list exactly.
   */
  protected FragmentTabHelpNBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GOSImageView imgChat, GOSImageView imgOpen, GOSLinearLayout layoutEmail,
      GOSLinearLayout layoutFaq, GOSLinearLayout layoutOnline, GOSLinearLayout layoutSuperUser,
      GOSRelativeLayout layoutRelative, GOSLinearLayout layoutVideoLessons,
      GOSTextView tvCommonUser, GOSTextView tvEmail, GOSTextView tvMessageNum,
      GOSTextView tvWhatsApp, GOSTextView tvUnbound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgChat = imgChat;
    this.imgOpen = imgOpen;
    this.layoutEmail = layoutEmail;
    this.layoutFaq = layoutFaq;
    this.layoutOnline = layoutOnline;
    this.layoutSuperUser = layoutSuperUser;
    this.layoutRelative = layoutRelative;
    this.layoutVideoLessons = layoutVideoLessons;
    this.tvCommonUser = tvCommonUser;
    this.tvEmail = tvEmail;
    this.tvMessageNum = tvMessageNum;
    this.tvWhatsApp = tvWhatsApp;
    this.tvUnbound = tvUnbound;
  }
}
