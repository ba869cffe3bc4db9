/*
 * Holds the views of a help screen as public final fields, each supplied once by a subclass
 * constructor. The fields are LinearLayout rows named for email, online, super user, FAQ and video
 * lessons, a chat image, and text views for email, message count, WhatsApp and common user.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class FragmentTabHelpBinding extends ViewDataBinding {
  @NonNull
  public final GOSImageView imgChat;

  @NonNull
  public final GOSLinearLayout layoutEmail;

  @NonNull
  public final GOSLinearLayout layoutFaq;

  @NonNull
  public final GOSLinearLayout layoutOnline;

  @NonNull
  public final GOSLinearLayout layoutSuperUser;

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
   * Arguments follow alphabetical field order, so a subclass that passed them in layout order
   * would fill the wrong fields.
   */
  protected FragmentTabHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GOSImageView imgChat, GOSLinearLayout layoutEmail, GOSLinearLayout layoutFaq,
      GOSLinearLayout layoutOnline, GOSLinearLayout layoutSuperUser,
      GOSLinearLayout layoutVideoLessons, GOSTextView tvCommonUser, GOSTextView tvEmail,
      GOSTextView tvMessageNum, GOSTextView tvWhatsApp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgChat = imgChat;
    this.layoutEmail = layoutEmail;
    this.layoutFaq = layoutFaq;
    this.layoutOnline = layoutOnline;
    this.layoutSuperUser = layoutSuperUser;
    this.layoutVideoLessons = layoutVideoLessons;
    this.tvCommonUser = tvCommonUser;
    this.tvEmail = tvEmail;
    this.tvMessageNum = tvMessageNum;
    this.tvWhatsApp = tvWhatsApp;
  }
}
