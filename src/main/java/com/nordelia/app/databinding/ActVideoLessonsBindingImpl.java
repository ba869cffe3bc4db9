/*
 * Wires the video lessons screen. mapBindings fills three slots: the root layout, the included
 * title bar and the recycler view, guided by a static table holding the include and one view id.
 * The constructor registers the title bar as a contained binding. Two dirty bits are kept: 0x1 for
 * a change reported by the title bar and 0x2 for a full invalidation. Invalidation and pending
 * checks cascade into the title bar, and executeBindings clears the flags, then runs the title
 * bar's bindings.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;

public class ActVideoLessonsBindingImpl extends ActVideoLessonsBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIds;
    static {
        // Sized 3 to match the bindings array. setIncludes says the root, index 0, holds one
        // ly_title_bar_2 include whose binding goes into slot 1.
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        includedLayouts.setIncludes(0
            , new String[] {"ly_title_bar_2"}
            , new int[] {1}
            , new int[] {R.layout.ly_title_bar_2});
        viewIds = new android.util.SparseIntArray();
        // The recycler view takes slot 2, right after the include.
        viewIds.put(R.id.rv_video_list, 2);
    }
    // views
    private final com.nordelia.app.view.custom.GOSConstraintLayout mboundView0;

    public ActVideoLessonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }
    private ActVideoLessonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields: the title bar binding is watched as local field
        // 0.
        super(bindingComponent, root, 1
            , (com.nordelia.app.databinding.LyTitleBar2Binding) bindings[1]
            , (com.nordelia.app.view.custom.GOSRecyclerView) bindings[2]
            );
        // Links the title bar to this binding as its container, so its changes arrive through
        // onFieldChange.
        setContainedBinding(this.titleBar);
        this.mboundView0 = (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // 开始绑定数据
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the flags with 0x2 and invalidates the title bar as well, so both the
            // parent and the child rebind on the next pass.
            dirtyFlags = 0X2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when only the title bar has some. For example, the local flags
        // may be 0 while the child has just been invalidated.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleBarChanged((com.nordelia.app.databinding.LyTitleBar2Binding) variable, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 counts: it sets bit 0x1 and returns true, which makes the base class request
     * a rebind. Any other id returns false. For example, flags of 0x2 after invalidateAll become
     * 0x3.
     */
    private boolean onTitleBarChanged(com.nordelia.app.databinding.LyTitleBar2Binding TitleBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Executes the title bar's pending bindings after this binding's own flags are cleared,
        // outside the lock.
        ViewDataBinding.executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): _all
    flag mapping end*/
}
