/*
 * Finds the help-screen views under a ScrollView root and passes them to the parent binding,
 * giving null for the two fields its id table lacks. mapBindings fills slots 0 to 11 from the
 * static table. The constructor casts the slots in the parent's parameter order, tags the root and
 * schedules a first pass, which only clears the dirty flag because nothing is bound.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSScrollView;
import com.nordelia.app.view.custom.GOSTextView;

public class FragmentTabHelpNBindingImpl extends FragmentTabHelpNBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots run from img_open at 1 to layout_video_lessons at 11, and slot 0 is the ScrollView
    // root.
    sViewsWithIds.put(R.id.img_open, 1);
    sViewsWithIds.put(R.id.layout_email, 2);
    sViewsWithIds.put(R.id.tv_email, 3);
    sViewsWithIds.put(R.id.layout_online, 4);
    sViewsWithIds.put(R.id.img_chat, 5);
    sViewsWithIds.put(R.id.tv_message_num, 6);
    sViewsWithIds.put(R.id.tv_whats_app, 7);
    sViewsWithIds.put(R.id.tv_common_user, 8);
    sViewsWithIds.put(R.id.layout_super_user, 9);
    sViewsWithIds.put(R.id.layout_faq, 10);
    sViewsWithIds.put(R.id.layout_video_lessons, 11);
  }

  // views
  @NonNull
  private final GOSScrollView mboundView0;

  // dirty flags
  private long mDirtyFlags = -1L;

  public FragmentTabHelpNBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // A count of 12 covers the root plus the eleven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private FragmentTabHelpNBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The two null arguments fill layoutRelative and tvUnbound, which have no entry in
    // sViewsWithIds and therefore no slot. imgOpen comes second, from slot 1.
    super(bindingComponent, root, 0
        , (GOSImageView) bindings[5]
        , (GOSImageView) bindings[1]
        , (GOSLinearLayout) bindings[2]
        , (GOSLinearLayout) bindings[10]
        , (GOSLinearLayout) bindings[4]
        , (GOSLinearLayout) bindings[9]
        , null
        , (GOSLinearLayout) bindings[11]
        , (GOSTextView) bindings[8]
        , (GOSTextView) bindings[3]
        , (GOSTextView) bindings[6]
        , (GOSTextView) bindings[7]
        , null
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
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction, when the flags are -1, and after invalidateAll sets them to 1,
        // until executeBindings sets them to 0.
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
