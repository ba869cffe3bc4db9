/*
 * Binds the web player layout by unpacking a four-slot array from mapBindings into the parent's
 * fields. Slot 0 is the root relative layout, slot 1 the included title bar, and slots 2 and 3 the
 * views found by ID. No variables are bound. The dirty flags record either a full invalidation or
 * a title bar change, and executeBindings clears them and runs the title bar's pending bindings.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;

public class ActivityWebPlayerLayoutBindingImpl extends ActivityWebPlayerLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The root in slot 0 contains the include whose binding lands in slot 1.
        sIncludes.setIncludes(0, new String[] {"ly_title_bar_2"}, new int[] {1}, new int[] {R.layout.ly_title_bar_2});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_video_view, 2);
        sViewsWithIds.put(R.id.frame_container, 3);
    }

    public ActivityWebPlayerLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityWebPlayerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 is exposed here as relativeLayout, so no separate root field is kept.
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.custom.GOSFrameLayout) bindings[3]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[0]
            , (com.nordelia.app.databinding.LyTitleBar2Binding) bindings[1]
            , (android.webkit.WebView) bindings[2]
            );
        // Removes the layout marker tag from the root, which is the public relativeLayout field.
        this.relativeLayout.setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 replaces any pending title bar bit; the title bar is then invalidated on its
                // own.
                mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.nordelia.app.databinding.LyTitleBar2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(LyTitleBar2Binding titleBar, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // ORing keeps bit 1 if a full invalidation is still pending: 0x2 | 0x1 = 0x3.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared first, under the lock, so a title bar change during executeBindingsOn is
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
    // bit 0: title bar changed, bit 1: everything invalidated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
