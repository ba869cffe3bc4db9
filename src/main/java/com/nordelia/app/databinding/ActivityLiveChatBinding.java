/*
 * Holds the live chat screen's view references for callers. A subclass that has already located
 * the views fills them once through the protected constructor, while ViewDataBinding keeps the
 * root and binding component.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;
import com.livechatinc.inappchat.ChatWindowViewImpl;

/**
 * Direct references to the live chat screen's views that have ids, plus the included title bar
 * binding. chatWindow is the chat view from the LiveChat in-app chat library; the other views
 * are the app's own GOS types.
 */
public abstract class ActivityLiveChatBinding extends ViewDataBinding {
  @NonNull
  public final ChatWindowViewImpl chatWindow;

  @NonNull
  public final GOSImageView imgArrow1;

  @NonNull
  public final GOSImageView imgArrow2;

  @NonNull
  public final GOSImageView imgArrow3;

  @NonNull
  public final GOSRelativeLayout layoutContainer;

  @NonNull
  public final GOSRelativeLayout layoutDepositQuestion;

  @NonNull
  public final GOSLinearLayout layoutFastQuestion;

  /**
   * A binding of its own rather than a view, so the title bar's views are reached through it.
   */
  @NonNull
  public final LyTitleBar2Binding titleBar;

  @NonNull
  public final GOSRelativeLayout layoutWithdrawProcessQuestion;

  @NonNull
  public final GOSRelativeLayout layoutWithdrawSuccessQuestion;

  @NonNull
  public final GOSTextView tvStartChat;

  /**
   * The parameters are positional and several share a type, such as the four GOSRelativeLayout
   * ones. The subclass must pass them in this exact order, or views will be bound to the wrong
   * fields without any error.
   */
  protected ActivityLiveChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChatWindowViewImpl chatWindow, GOSImageView imgArrow1, GOSImageView imgArrow2,
      GOSImageView imgArrow3, GOSRelativeLayout layoutContainer,
      GOSRelativeLayout layoutDepositQuestion, GOSLinearLayout layoutFastQuestion,
      LyTitleBar2Binding titleBar, GOSRelativeLayout layoutWithdrawProcessQuestion,
      GOSRelativeLayout layoutWithdrawSuccessQuestion, GOSTextView tvStartChat) {
    // ViewDataBinding must receive the component, root and local field count before any final
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.chatWindow = chatWindow;
    this.imgArrow1 = imgArrow1;
    this.imgArrow2 = imgArrow2;
    this.imgArrow3 = imgArrow3;
    this.layoutContainer = layoutContainer;
    this.layoutDepositQuestion = layoutDepositQuestion;
    this.layoutFastQuestion = layoutFastQuestion;
    this.titleBar = titleBar;
    this.layoutWithdrawProcessQuestion = layoutWithdrawProcessQuestion;
    this.layoutWithdrawSuccessQuestion = layoutWithdrawSuccessQuestion;
    this.tvStartChat = tvStartChat;
  }
}
