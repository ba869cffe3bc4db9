/*
 * Finds the seven id-mapped views of the tab screen, plus its RelativeLayout root, and hands them
 * to the parent binding. mapBindings places the root at slot 0 and each id at the slot given in
 * the static table. The constructor recasts the slots in the parent's parameter order, tags the
 * root and schedules a first pass, which only clears the dirty flag.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.nordelia.app.R;
import com.nordelia.app.view.MyTabLayout;
import com.nordelia.app.view.MyViewPager;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;

public class FragmentTabDealTabBindingImpl extends FragmentTabDealTabBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots follow the layout's order, from tv_title at 1 to animation_active at 7.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.msg_tablayout, 2);
    sViewsWithIds.put(R.id.tab_left, 3);
    sViewsWithIds.put(R.id.layout_tab_right, 4);
    sViewsWithIds.put(R.id.tab_right, 5);
    sViewsWithIds.put(R.id.msg_viewpage, 6);
    sViewsWithIds.put(R.id.animation_active, 7);
  }

  // views
  @NonNull
  private final GOSRelativeLayout mboundView0;

  // dirty flags
  private long mDirtyFlags = -1L;

  public FragmentTabDealTabBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // A count of 8 gives the root at slot 0 plus indexes 1 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentTabDealTabBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // animationActive is listed first even though it sits in slot 7, because the arguments follow
    // the parent's alphabetical parameter order, not slot order.
    super(bindingComponent, root, 0
        , (LottieAnimationView) bindings[7]
        , (GOSRelativeLayout) bindings[4]
        , (MyTabLayout) bindings[2]
        , (MyViewPager) bindings[6]
        , (GOSTextView) bindings[3]
        , (GOSTextView) bindings[5]
        , (GOSTextView) bindings[1]
        );
    this.mboundView0 = (GOSRelativeLayout) bindings[0];
    // Clears the root's tag so setRootTag can record this binding there.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Resets the flags only, since no expressions are bound.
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
