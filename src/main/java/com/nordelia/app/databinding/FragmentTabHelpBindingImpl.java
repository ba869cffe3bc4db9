/*
 * Finds the ten id-mapped help views and the LinearLayout root, then passes them to the parent
 * binding. mapBindings fills slots 0 to 10 from the static table. The constructor casts the slots
 * in the parent's parameter order, tags the root and schedules a first pass, which only resets the
 * dirty flag.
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
import com.nordelia.app.view.custom.GOSTextView;

public class FragmentTabHelpBindingImpl extends FragmentTabHelpBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots run from layout_email at 1 to layout_video_lessons at 10. The root takes slot 0
    // without an entry.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_email, 1);
    sViewsWithIds.put(R.id.tv_email, 2);
    sViewsWithIds.put(R.id.layout_online, 3);
    sViewsWithIds.put(R.id.img_chat, 4);
    sViewsWithIds.put(R.id.tv_message_num, 5);
    sViewsWithIds.put(R.id.tv_whats_app, 6);
    sViewsWithIds.put(R.id.tv_common_user, 7);
    sViewsWithIds.put(R.id.layout_super_user, 8);
    sViewsWithIds.put(R.id.layout_faq, 9);
    sViewsWithIds.put(R.id.layout_video_lessons, 10);
  }

  // views
  @NonNull
  private final GOSLinearLayout mboundView0;

  // dirty flags
  private long mDirtyFlags = -1L;

  public FragmentTabHelpBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // A count of 11 covers the ten mapped ids plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentTabHelpBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Reordered to the parent's parameter list: imgChat from slot 4 comes first, then the rows
    // from slots 1, 9, 3, 8 and 10, then the text views from slots 7, 2, 5 and 6.
    super(bindingComponent, root, 0
        , (GOSImageView) bindings[4]
        , (GOSLinearLayout) bindings[1]
        , (GOSLinearLayout) bindings[9]
        , (GOSLinearLayout) bindings[3]
        , (GOSLinearLayout) bindings[8]
        , (GOSLinearLayout) bindings[10]
        , (GOSTextView) bindings[7]
        , (GOSTextView) bindings[2]
        , (GOSTextView) bindings[5]
        , (GOSTextView) bindings[6]
        );
    this.mboundView0 = (GOSLinearLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on it.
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
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Marks the binding dirty; hasPendingBindings reports true until executeBindings runs.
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
