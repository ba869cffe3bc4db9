/*
 * Holds the views of an account settings screen. These are rows for email, phone number and
 * password change, each with a container, a title and an arrow, plus value texts, a delete-account
 * text and an included top title binding. The constructor stores each view in a final field.
 * ActivityAccountBindingImpl picks these views out of the mapped array by meaning, not in field
 * order.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class ActivityAccountBinding extends ViewDataBinding{
  public final GOSConstraintLayout changePasswordLayout;

  public final GOSConstraintLayout emailLayout;

  public final GOSConstraintLayout phoneNumberLayout;

  public final GOSImageView changePasswordArrow;

  public final GOSImageView emailArrow;

  public final GOSImageView phoneNumberArrow;

  public final GOSTextView deleteAccountText;

  public final GOSTextView emailText;

  public final GOSTextView phoneNumberText;

  public final GOSTextView addPhoneNumberText;

  public final GOSTextView changePasswordTitle;

  public final GOSTextView emailTitle;

  public final GOSTextView phoneNumberTitle;

  /**
   * Nested binding for the included top title layout; the subclass observes it as local field 0.
   */
  public final LayoutTopTitleNewBinding topTitle;

  /**
   * Parameters follow field order, which differs from slot order: the subclass passes bindings[11]
   * first, as changePasswordLayout. Any reorder here must be mirrored in that call.
   */
  protected ActivityAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GOSConstraintLayout changePasswordLayout, GOSConstraintLayout emailLayout,
      GOSConstraintLayout phoneNumberLayout, GOSImageView changePasswordArrow,
      GOSImageView emailArrow, GOSImageView phoneNumberArrow, GOSTextView deleteAccountText,
      GOSTextView emailText, GOSTextView phoneNumberText, GOSTextView addPhoneNumberText,
      GOSTextView changePasswordTitle, GOSTextView emailTitle, GOSTextView phoneNumberTitle,
      LayoutTopTitleNewBinding topTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changePasswordLayout = changePasswordLayout;
    this.emailLayout = emailLayout;
    this.phoneNumberLayout = phoneNumberLayout;
    this.changePasswordArrow = changePasswordArrow;
    this.emailArrow = emailArrow;
    this.phoneNumberArrow = phoneNumberArrow;
    this.deleteAccountText = deleteAccountText;
    this.emailText = emailText;
    this.phoneNumberText = phoneNumberText;
    this.addPhoneNumberText = addPhoneNumberText;
    this.changePasswordTitle = changePasswordTitle;
    this.emailTitle = emailTitle;
    this.phoneNumberTitle = phoneNumberTitle;
    this.topTitle = topTitle;
  }
}
