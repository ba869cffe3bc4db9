/*
 * Holds public final references to the views of a form layout: a check box, three
 * ClearEditInputText inputs, two EditFlowHintView views, two images, several linear and relative
 * containers and twenty numbered text views. A subclass locates the views and passes them to the
 * protected constructor, which assigns each field once, so callers can reach every view without
 * searching the hierarchy. No variables are declared here; the class only carries view references.
 */
package com.nordelia.app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.ClearEditInputText;
import com.nordelia.app.view.EditFlowHintView;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;

/**
 * Being abstract, this type cannot be instantiated directly, so a subclass must call the
 * constructor below.
 */
public abstract class FillDepositInfoLayoutBinding extends ViewDataBinding {
  public final CheckBox checkBox;

  /**
   * The numbered suffixes only distinguish fields of the same type. The declaration order
   * interleaves inputs and hints, with clearEditInput3 declared after editFlowHint1.
   */
  public final ClearEditInputText clearEditInput1;

  public final ClearEditInputText clearEditInput2;

  public final EditFlowHintView editFlowHint1;

  public final ClearEditInputText clearEditInput3;

  public final EditFlowHintView editFlowHint2;

  public final GOSImageView imageView1;

  public final GOSImageView imageView2;

  /**
   * Linear and relative containers alternate in declaration order, except linearLayout4 and
   * linearLayout5, which sit next to each other before relativeLayout4.
   */
  public final GOSLinearLayout linearLayout1;

  public final GOSRelativeLayout relativeLayout1;

  public final GOSLinearLayout linearLayout2;

  public final GOSRelativeLayout relativeLayout2;

  public final GOSLinearLayout linearLayout3;

  public final GOSRelativeLayout relativeLayout3;

  public final GOSLinearLayout linearLayout4;

  public final GOSLinearLayout linearLayout5;

  public final GOSRelativeLayout relativeLayout4;

  /**
   * textView1 through textView20 share one type, so the compiler cannot catch an argument handed
   * to the wrong one of them.
   */
  public final GOSTextView textView1;

  public final GOSTextView textView2;

  public final GOSTextView textView3;

  public final GOSTextView textView4;

  public final GOSTextView textView5;

  public final GOSTextView textView6;

  public final GOSTextView textView7;

  public final GOSTextView textView8;

  public final GOSTextView textView9;

  public final GOSTextView textView10;

  public final GOSTextView textView11;

  public final GOSTextView textView12;

  public final GOSTextView textView13;

  public final GOSTextView textView14;

  public final GOSTextView textView15;

  public final GOSTextView textView16;

  public final GOSTextView textView17;

  public final GOSTextView textView18;

  public final GOSTextView textView19;

  public final GOSTextView textView20;

  /**
   * The thirty-seven view arguments are positional and follow the field declaration order exactly.
   * Because many share a type, a subclass that shifts one text view by a position still compiles
   * but binds that view to the neighbouring field.
   */
  protected FillDepositInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, ClearEditInputText clearEditInput1, ClearEditInputText clearEditInput2,
      EditFlowHintView editFlowHint1, ClearEditInputText clearEditInput3,
      EditFlowHintView editFlowHint2, GOSImageView imageView1, GOSImageView imageView2,
      GOSLinearLayout linearLayout1, GOSRelativeLayout relativeLayout1,
      GOSLinearLayout linearLayout2, GOSRelativeLayout relativeLayout2,
      GOSLinearLayout linearLayout3, GOSRelativeLayout relativeLayout3,
      GOSLinearLayout linearLayout4, GOSLinearLayout linearLayout5,
      GOSRelativeLayout relativeLayout4, GOSTextView textView1, GOSTextView textView2,
      GOSTextView textView3, GOSTextView textView4, GOSTextView textView5, GOSTextView textView6,
      GOSTextView textView7, GOSTextView textView8, GOSTextView textView9, GOSTextView textView10,
      GOSTextView textView11, GOSTextView textView12, GOSTextView textView13,
      GOSTextView textView14, GOSTextView textView15, GOSTextView textView16,
      GOSTextView textView17, GOSTextView textView18, GOSTextView textView19,
      GOSTextView textView20) {
    // ViewDataBinding sizes its table of observed-field listeners from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.clearEditInput1 = clearEditInput1;
    this.clearEditInput2 = clearEditInput2;
    this.editFlowHint1 = editFlowHint1;
    this.clearEditInput3 = clearEditInput3;
    this.editFlowHint2 = editFlowHint2;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.linearLayout1 = linearLayout1;
    this.relativeLayout1 = relativeLayout1;
    this.linearLayout2 = linearLayout2;
    this.relativeLayout2 = relativeLayout2;
    this.linearLayout3 = linearLayout3;
    this.relativeLayout3 = relativeLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.relativeLayout4 = relativeLayout4;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
  }
}
