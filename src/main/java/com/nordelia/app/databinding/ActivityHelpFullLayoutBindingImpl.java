/*
 * Builds the help screen binding. mapBindings walks the inflated tree once into a 10-slot array,
 * with the root scroll view at slot 0 and the nine id-tagged views at slots 1 to 9, and the
 * private constructor casts each slot into the parent's fields. With no variables or observed
 * fields, one dirty flag is set by invalidateAll, cleared by executeBindings without touching any
 * view, and reported by hasPendingBindings.
 */
package com.nordelia.app.databinding;

import android.view.View;

import com.nordelia.app.R;

public class ActivityHelpFullLayoutBindingImpl extends ActivityHelpFullLayoutBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_back, 1);
        sViewsWithIds.put(R.id.layout_email, 2);
        sViewsWithIds.put(R.id.tv_email, 3);
        sViewsWithIds.put(R.id.layout_online, 4);
        sViewsWithIds.put(R.id.img_chat, 5);
        sViewsWithIds.put(R.id.tv_message_num, 6);
        sViewsWithIds.put(R.id.tv_whats_app, 7);
        sViewsWithIds.put(R.id.layout_faq, 8);
        sViewsWithIds.put(R.id.layout_video_lessons, 9);
    }
    @androidx.annotation.NonNull
    private final com.nordelia.app.view.custom.GOSScrollView rootScrollView;

    private long mDirtyFlags = -1;

    public ActivityHelpFullLayoutBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 10 is the root slot plus nine id slots, matching the highest slot (9) in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityHelpFullLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Read in field-name order. For example, imgChat is second yet comes from slot 5, and
        // layoutFaq (slot 8) is passed before layoutOnline (slot 4). localFieldCount is 0 because
        // nothing is observed.
        super(bindingComponent, root, 0
            , (com.nordelia.app.view.custom.GOSImageView) bindings[1]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[5]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[2]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[8]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[4]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[9]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[3]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[6]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[7]
            );
        this.rootScrollView = (com.nordelia.app.view.custom.GOSScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        // Lets the binding be found again from its root view.
        setRootTag(root);
        // Starts dirty with a rebind queued, so hasPendingBindings is true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observed fields exist, so no change ever marks the binding dirty.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns true for any id, though nothing is stored, because no variables exist.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
