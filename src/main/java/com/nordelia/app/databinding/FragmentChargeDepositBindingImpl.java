/*
 * Finds the charge-deposit views in an inflated tree and passes them to the parent binding. Eleven
 * ids map to slots 1 to 11 of the array that mapBindings fills, and slot 0 is the ScrollView root.
 * The constructor then tags the root and requests a first pass, which only clears the dirty flag
 * because nothing is bound.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSScrollView;
import com.nordelia.app.view.custom.GOSTextView;

public class FragmentChargeDepositBindingImpl extends FragmentChargeDepositBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots follow layout order, from layout_first at 1 to tv_submit at 11, which differs from the
    // parent's parameter order.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_first, 1);
    sViewsWithIds.put(R.id.tv_amount_title, 2);
    sViewsWithIds.put(R.id.layout_second, 3);
    sViewsWithIds.put(R.id.tv_step_2_title, 4);
    sViewsWithIds.put(R.id.tv_step_one, 5);
    sViewsWithIds.put(R.id.tv_step_one_content, 6);
    sViewsWithIds.put(R.id.tv_step_two, 7);
    sViewsWithIds.put(R.id.tv_step_two_content, 8);
    sViewsWithIds.put(R.id.tv_step_three, 9);
    sViewsWithIds.put(R.id.tv_step_three_content, 10);
    sViewsWithIds.put(R.id.tv_submit, 11);
  }

  // views
  @NonNull
  private final GOSScrollView mboundView0;

  // dirty flags
  private long mDirtyFlags = -1L;

  public FragmentChargeDepositBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // A count of 12 gives slots 0 to 11: the root plus the eleven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private FragmentChargeDepositBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts the slots into the parent's alphabetical order; for example, tvStepThree takes slot 9
    // before tvStepTwo takes slot 7. Swapping two entries of the same type would bind the wrong
    // view without any error.
    super(bindingComponent, root, 0
        , (GOSLinearLayout) bindings[1]
        , (GOSLinearLayout) bindings[3]
        , (GOSTextView) bindings[2]
        , (GOSTextView) bindings[4]
        , (GOSTextView) bindings[5]
        , (GOSTextView) bindings[6]
        , (GOSTextView) bindings[9]
        , (GOSTextView) bindings[10]
        , (GOSTextView) bindings[7]
        , (GOSTextView) bindings[8]
        , (GOSTextView) bindings[11]
        );
    this.mboundView0 = (GOSScrollView) bindings[0];
    // Clears the root's tag before setRootTag records this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Only resets the flag, since there are no expressions to evaluate.
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
