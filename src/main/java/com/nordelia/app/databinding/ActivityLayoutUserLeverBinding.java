/*
 * Declares typed references to the views of the user lever layout, so callers can reach each view
 * directly. Every field is final and is set once by the protected constructor, which a subclass
 * calls with views it has already located; ViewDataBinding receives the binding component, root
 * view and local field count. The views form a grid named tvLeverRC, with R from 1 to 5 and C from
 * 1 to 6. Around the grid sit sets of views numbered 01 to 05, a deposit area, an error panel with
 * a retry view and an included title bar binding.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSTextView;

/**
 * Abstract with a protected constructor, so only a subclass can create it; it adds no behaviour,
 * leaving the locating of views and all rebinding to that subclass and ViewDataBinding.
 */
public abstract class ActivityLayoutUserLeverBinding extends ViewDataBinding {
  @NonNull
  public final GOSImageView ivCurrentLevel;

  @NonNull
  public final GOSImageView ivLevelBg;

  /**
   * layoutDeposit is a container and tvDeposit a text view; the subclass maps them to slots 81 and
   * 82, after the whole lever grid.
   */
  @NonNull
  public final GOSLinearLayout layoutDeposit;

  /**
   * A binding of its own rather than a view, since the subclass calls invalidateAll and
   * executeBindingsOn on it; the title bar's views are reached through it.
   */
  @NonNull
  public final LyTitleBar2Binding titleBar;

  @NonNull
  public final GOSTextView tvDeposit;

  @NonNull
  public final GOSTextView tvDes;

  /**
   * tvFrom01 to tvFrom05 start the five-member sets numbered 01 to 05. In the subclass's id map,
   * set member n sits next to the tv_lever_n_C cells, so the two-digit suffix follows the first
   * digit of the lever grid.
   */
  @NonNull
  public final GOSTextView tvFrom01;

  @NonNull
  public final GOSTextView tvFrom02;

  @NonNull
  public final GOSTextView tvFrom03;

  @NonNull
  public final GOSTextView tvFrom04;

  @NonNull
  public final GOSTextView tvFrom05;

  @NonNull
  public final GOSTextView tvFromPrice;

  /**
   * In the tvLever grid, the cells whose second digit is 1 are GOSTextView, while those ending in
   * 2 to 6 are GOSLinearLayout despite the tv prefix. Changing a cell's type here also means
   * changing its cast in the subclass.
   */
  @NonNull
  public final GOSTextView tvLever11;

  @NonNull
  public final GOSLinearLayout tvLever12;

  @NonNull
  public final GOSLinearLayout tvLever13;

  @NonNull
  public final GOSLinearLayout tvLever14;

  @NonNull
  public final GOSLinearLayout tvLever15;

  @NonNull
  public final GOSLinearLayout tvLever16;

  @NonNull
  public final GOSTextView tvLever21;

  @NonNull
  public final GOSLinearLayout tvLever22;

  @NonNull
  public final GOSLinearLayout tvLever23;

  @NonNull
  public final GOSLinearLayout tvLever24;

  @NonNull
  public final GOSLinearLayout tvLever25;

  @NonNull
  public final GOSLinearLayout tvLever26;

  @NonNull
  public final GOSTextView tvLever31;

  @NonNull
  public final GOSLinearLayout tvLever32;

  @NonNull
  public final GOSLinearLayout tvLever33;

  @NonNull
  public final GOSLinearLayout tvLever34;

  @NonNull
  public final GOSLinearLayout tvLever35;

  @NonNull
  public final GOSLinearLayout tvLever36;

  @NonNull
  public final GOSTextView tvLever41;

  @NonNull
  public final GOSLinearLayout tvLever42;

  @NonNull
  public final GOSLinearLayout tvLever43;

  @NonNull
  public final GOSLinearLayout tvLever44;

  @NonNull
  public final GOSLinearLayout tvLever45;

  @NonNull
  public final GOSLinearLayout tvLever46;

  @NonNull
  public final GOSTextView tvLever51;

  @NonNull
  public final GOSLinearLayout tvLever52;

  @NonNull
  public final GOSLinearLayout tvLever53;

  @NonNull
  public final GOSLinearLayout tvLever54;

  @NonNull
  public final GOSLinearLayout tvLever55;

  @NonNull
  public final GOSLinearLayout tvLever56;

  /**
   * viewAmount01 to 05 pair with viewUnitAmount01 to 05 as value and unit views, and they sit next
   * to the grid cells whose second digit is 3.
   */
  @NonNull
  public final GOSTextView viewAmount01;

  @NonNull
  public final GOSTextView viewAmount02;

  @NonNull
  public final GOSTextView viewAmount03;

  @NonNull
  public final GOSTextView viewAmount04;

  @NonNull
  public final GOSTextView viewAmount05;

  /**
   * viewDay01 to 05 sit next to the cells whose second digit is 6, from tv_lever_1_6 to
   * tv_lever_5_6.
   */
  @NonNull
  public final GOSTextView viewDay01;

  @NonNull
  public final GOSTextView viewDay02;

  @NonNull
  public final GOSTextView viewDay03;

  @NonNull
  public final GOSTextView viewDay04;

  @NonNull
  public final GOSTextView viewDay05;

  /**
   * The deposit text and deposit unit sets go with the cells whose second digit is 2, together
   * with tvFrom; positions go with 4 and transactions with 5.
   */
  @NonNull
  public final GOSTextView viewDepositText01;

  @NonNull
  public final GOSTextView viewDepositText02;

  @NonNull
  public final GOSTextView viewDepositText03;

  @NonNull
  public final GOSTextView viewDepositText04;

  @NonNull
  public final GOSTextView viewDepositText05;

  @NonNull
  public final GOSTextView viewDepositUnitText01;

  @NonNull
  public final GOSTextView viewDepositUnitText02;

  @NonNull
  public final GOSTextView viewDepositUnitText03;

  @NonNull
  public final GOSTextView viewDepositUnitText04;

  @NonNull
  public final GOSTextView viewDepositUnitText05;

  /**
   * layoutError and retryNow are declared among the numbered sets. Field order has no effect, but
   * each one's position among the constructor parameters does, because the subclass passes
   * arguments by position.
   */
  @NonNull
  public final GOSLinearLayout layoutError;

  @NonNull
  public final GOSTextView viewPositions01;

  @NonNull
  public final GOSTextView viewPositions02;

  @NonNull
  public final GOSTextView viewPositions03;

  @NonNull
  public final GOSTextView viewPositions04;

  @NonNull
  public final GOSTextView viewPositions05;

  /**
   * The subclass fills this from the view with id view_retryn_now; layoutError comes from
   * view_layout_error.
   */
  @NonNull
  public final GOSTextView retryNow;

  /**
   * viewTransaction01 to 05 and viewUnitTransaction01 to 05 form value and unit pairs, like the
   * amount and deposit sets.
   */
  @NonNull
  public final GOSTextView viewTransaction01;

  @NonNull
  public final GOSTextView viewTransaction02;

  @NonNull
  public final GOSTextView viewTransaction03;

  @NonNull
  public final GOSTextView viewTransaction04;

  @NonNull
  public final GOSTextView viewTransaction05;

  @NonNull
  public final GOSTextView viewUnitAmount01;

  @NonNull
  public final GOSTextView viewUnitAmount02;

  @NonNull
  public final GOSTextView viewUnitAmount03;

  @NonNull
  public final GOSTextView viewUnitAmount04;

  @NonNull
  public final GOSTextView viewUnitAmount05;

  @NonNull
  public final GOSTextView viewUnitTransaction01;

  @NonNull
  public final GOSTextView viewUnitTransaction02;

  @NonNull
  public final GOSTextView viewUnitTransaction03;

  @NonNull
  public final GOSTextView viewUnitTransaction04;

  @NonNull
  public final GOSTextView viewUnitTransaction05;

  /**
   * Every argument is positional and many share a type, so the subclass must pass them in exactly
   * this order. Swapping two same-typed arguments would still compile and would silently bind the
   * wrong views. _localFieldCount is the number of observable local fields the subclass tracks; it
   * passes 1, for the title bar.
   */
  protected ActivityLayoutUserLeverBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GOSImageView ivCurrentLevel, GOSImageView ivLevelBg,
      GOSLinearLayout layoutDeposit, LyTitleBar2Binding titleBar, GOSTextView tvDeposit,
      GOSTextView tvDes, GOSTextView tvFrom01, GOSTextView tvFrom02, GOSTextView tvFrom03,
      GOSTextView tvFrom04, GOSTextView tvFrom05, GOSTextView tvFromPrice, GOSTextView tvLever11,
      GOSLinearLayout tvLever12, GOSLinearLayout tvLever13, GOSLinearLayout tvLever14,
      GOSLinearLayout tvLever15, GOSLinearLayout tvLever16, GOSTextView tvLever21,
      GOSLinearLayout tvLever22, GOSLinearLayout tvLever23, GOSLinearLayout tvLever24,
      GOSLinearLayout tvLever25, GOSLinearLayout tvLever26, GOSTextView tvLever31,
      GOSLinearLayout tvLever32, GOSLinearLayout tvLever33, GOSLinearLayout tvLever34,
      GOSLinearLayout tvLever35, GOSLinearLayout tvLever36, GOSTextView tvLever41,
      GOSLinearLayout tvLever42, GOSLinearLayout tvLever43, GOSLinearLayout tvLever44,
      GOSLinearLayout tvLever45, GOSLinearLayout tvLever46, GOSTextView tvLever51,
      GOSLinearLayout tvLever52, GOSLinearLayout tvLever53, GOSLinearLayout tvLever54,
      GOSLinearLayout tvLever55, GOSLinearLayout tvLever56, GOSTextView viewAmount01,
      GOSTextView viewAmount02, GOSTextView viewAmount03, GOSTextView viewAmount04,
      GOSTextView viewAmount05, GOSTextView viewDay01, GOSTextView viewDay02,
      GOSTextView viewDay03, GOSTextView viewDay04, GOSTextView viewDay05,
      GOSTextView viewDepositText01, GOSTextView viewDepositText02, GOSTextView viewDepositText03,
      GOSTextView viewDepositText04, GOSTextView viewDepositText05,
      GOSTextView viewDepositUnitText01, GOSTextView viewDepositUnitText02,
      GOSTextView viewDepositUnitText03, GOSTextView viewDepositUnitText04,
      GOSTextView viewDepositUnitText05, GOSLinearLayout layoutError,
      GOSTextView viewPositions01, GOSTextView viewPositions02, GOSTextView viewPositions03,
      GOSTextView viewPositions04, GOSTextView viewPositions05, GOSTextView retryNow,
      GOSTextView viewTransaction01, GOSTextView viewTransaction02, GOSTextView viewTransaction03,
      GOSTextView viewTransaction04, GOSTextView viewTransaction05, GOSTextView viewUnitAmount01,
      GOSTextView viewUnitAmount02, GOSTextView viewUnitAmount03, GOSTextView viewUnitAmount04,
      GOSTextView viewUnitAmount05, GOSTextView viewUnitTransaction01,
      GOSTextView viewUnitTransaction02, GOSTextView viewUnitTransaction03,
      GOSTextView viewUnitTransaction04, GOSTextView viewUnitTransaction05) {
    // ViewDataBinding keeps the component, root and field count for later rebinding, and Java
    // requires this call before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Each line copies one parameter into the final field of the same name. These are the only
    // writes, so a reference can never be replaced later, and pointing at a different view needs a
    // new binding.
    this.ivCurrentLevel = ivCurrentLevel;
    this.ivLevelBg = ivLevelBg;
    this.layoutDeposit = layoutDeposit;
    this.titleBar = titleBar;
    this.tvDeposit = tvDeposit;
    this.tvDes = tvDes;
    this.tvFrom01 = tvFrom01;
    this.tvFrom02 = tvFrom02;
    this.tvFrom03 = tvFrom03;
    this.tvFrom04 = tvFrom04;
    this.tvFrom05 = tvFrom05;
    this.tvFromPrice = tvFromPrice;
    this.tvLever11 = tvLever11;
    this.tvLever12 = tvLever12;
    this.tvLever13 = tvLever13;
    this.tvLever14 = tvLever14;
    this.tvLever15 = tvLever15;
    this.tvLever16 = tvLever16;
    this.tvLever21 = tvLever21;
    this.tvLever22 = tvLever22;
    this.tvLever23 = tvLever23;
    this.tvLever24 = tvLever24;
    this.tvLever25 = tvLever25;
    this.tvLever26 = tvLever26;
    this.tvLever31 = tvLever31;
    this.tvLever32 = tvLever32;
    this.tvLever33 = tvLever33;
    this.tvLever34 = tvLever34;
    this.tvLever35 = tvLever35;
    this.tvLever36 = tvLever36;
    this.tvLever41 = tvLever41;
    this.tvLever42 = tvLever42;
    this.tvLever43 = tvLever43;
    this.tvLever44 = tvLever44;
    this.tvLever45 = tvLever45;
    this.tvLever46 = tvLever46;
    this.tvLever51 = tvLever51;
    this.tvLever52 = tvLever52;
    this.tvLever53 = tvLever53;
    this.tvLever54 = tvLever54;
    this.tvLever55 = tvLever55;
    this.tvLever56 = tvLever56;
    this.viewAmount01 = viewAmount01;
    this.viewAmount02 = viewAmount02;
    this.viewAmount03 = viewAmount03;
    this.viewAmount04 = viewAmount04;
    this.viewAmount05 = viewAmount05;
    this.viewDay01 = viewDay01;
    this.viewDay02 = viewDay02;
    this.viewDay03 = viewDay03;
    this.viewDay04 = viewDay04;
    this.viewDay05 = viewDay05;
    this.viewDepositText01 = viewDepositText01;
    this.viewDepositText02 = viewDepositText02;
    this.viewDepositText03 = viewDepositText03;
    this.viewDepositText04 = viewDepositText04;
    this.viewDepositText05 = viewDepositText05;
    this.viewDepositUnitText01 = viewDepositUnitText01;
    this.viewDepositUnitText02 = viewDepositUnitText02;
    this.viewDepositUnitText03 = viewDepositUnitText03;
    this.viewDepositUnitText04 = viewDepositUnitText04;
    this.viewDepositUnitText05 = viewDepositUnitText05;
    this.layoutError = layoutError;
    this.viewPositions01 = viewPositions01;
    this.viewPositions02 = viewPositions02;
    this.viewPositions03 = viewPositions03;
    this.viewPositions04 = viewPositions04;
    this.viewPositions05 = viewPositions05;
    this.retryNow = retryNow;
    this.viewTransaction01 = viewTransaction01;
    this.viewTransaction02 = viewTransaction02;
    this.viewTransaction03 = viewTransaction03;
    this.viewTransaction04 = viewTransaction04;
    this.viewTransaction05 = viewTransaction05;
    this.viewUnitAmount01 = viewUnitAmount01;
    this.viewUnitAmount02 = viewUnitAmount02;
    this.viewUnitAmount03 = viewUnitAmount03;
    this.viewUnitAmount04 = viewUnitAmount04;
    this.viewUnitAmount05 = viewUnitAmount05;
    this.viewUnitTransaction01 = viewUnitTransaction01;
    this.viewUnitTransaction02 = viewUnitTransaction02;
    this.viewUnitTransaction03 = viewUnitTransaction03;
    this.viewUnitTransaction04 = viewUnitTransaction04;
    this.viewUnitTransaction05 = viewUnitTransaction05;
  }
}
