/*
 * Holds direct references to the views of the main screen layout, so callers reach them as fields
 * instead of looking them up by id. Two subclasses in this package build it.
 * ActivityMainNewLayoutBindingLandImpl fills every field. ActivityMainNewLayoutBindingImpl fills
 * only frameContainer, radioGroup, the five radio buttons, tvNum, tvMeNum and viewLine, and passes
 * null for the rest. Code that uses any other field must check for null or know which subclass was
 * created.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.activity.main.tab.GOSIDTreeFrameLayout;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSFrameLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRadioButton;
import com.nordelia.app.view.custom.GOSRadioGroup;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.custom.GOSView;

import eightbitlab.com.blurview.BlurView;

public abstract class ActivityMainNewLayoutBinding extends ViewDataBinding {
  /**
   * Null when the binding is an ActivityMainNewLayoutBindingImpl, like every field here apart from
   * frameContainer, radioGroup, the rb buttons, tvMeNum, tvNum and viewLine.
   */
  public final BlurView blurView;

  public final GOSView frameClickView;

  public final GOSIDTreeFrameLayout frameContainer;

  public final GOSFrameLayout frameContainerPop;

  public final GOSImageView imgRollType;

  public final GOSImageView ivTradingModel;

  public final GOSRelativeLayout layoutChangeModel;

  public final GOSConstraintLayout layoutModelContent;

  public final GOSRadioGroup radioGroup;

  public final GOSRadioButton rbAbout;

  public final GOSRadioButton rbHistory;

  public final GOSRadioButton rbMe;

  public final GOSRadioButton rbNews;

  public final GOSRadioButton rbTrade;

  public final GOSTextView tvMeNum;

  public final GOSTextView tvModelContent;

  public final GOSTextView tvModelOk;

  public final GOSTextView tvModelTitle;

  public final GOSTextView tvNewsNum;

  public final GOSTextView tvNum;

  public final GOSView viewLeft;

  /**
   * Typed as a plain View rather than one of the custom view classes, so only View methods are
   * available without a cast; both subclasses set it.
   */
  public final View viewLine;

  public final GOSView viewMeNumLine;

  public final GOSView viewNewLine;

  public final GOSView viewNumLine;

  public final GOSView viewRight;

  public final GOSLinearLayout viewRoll;

  /**
   * Stores each view as passed, in parameter order, which differs from the slot order the
   * subclasses use. Many parameters share a type, so swapping two arguments of the same type still
   * compiles and silently binds the wrong view.
   */
  protected ActivityMainNewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlurView blurView, GOSView frameClickView, GOSIDTreeFrameLayout frameContainer,
      GOSFrameLayout frameContainerPop, GOSImageView imgRollType, GOSImageView ivTradingModel,
      GOSRelativeLayout layoutChangeModel, GOSConstraintLayout layoutModelContent,
      GOSRadioGroup radioGroup, GOSRadioButton rbAbout, GOSRadioButton rbHistory,
      GOSRadioButton rbMe, GOSRadioButton rbNews, GOSRadioButton rbTrade, GOSTextView tvMeNum,
      GOSTextView tvModelContent, GOSTextView tvModelOk, GOSTextView tvModelTitle,
      GOSTextView tvNewsNum, GOSTextView tvNum, GOSView viewLeft, View viewLine,
      GOSView viewMeNumLine, GOSView viewNewLine, GOSView viewNumLine, GOSView viewRight,
      GOSLinearLayout viewRoll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.frameClickView = frameClickView;
    this.frameContainer = frameContainer;
    this.frameContainerPop = frameContainerPop;
    this.imgRollType = imgRollType;
    this.ivTradingModel = ivTradingModel;
    this.layoutChangeModel = layoutChangeModel;
    this.layoutModelContent = layoutModelContent;
    this.radioGroup = radioGroup;
    this.rbAbout = rbAbout;
    this.rbHistory = rbHistory;
    this.rbMe = rbMe;
    this.rbNews = rbNews;
    this.rbTrade = rbTrade;
    this.tvMeNum = tvMeNum;
    this.tvModelContent = tvModelContent;
    this.tvModelOk = tvModelOk;
    this.tvModelTitle = tvModelTitle;
    this.tvNewsNum = tvNewsNum;
    this.tvNum = tvNum;
    this.viewLeft = viewLeft;
    this.viewLine = viewLine;
    this.viewMeNumLine = viewMeNumLine;
    this.viewNewLine = viewNewLine;
    this.viewNumLine = viewNumLine;
    this.viewRight = viewRight;
    this.viewRoll = viewRoll;
  }
}
