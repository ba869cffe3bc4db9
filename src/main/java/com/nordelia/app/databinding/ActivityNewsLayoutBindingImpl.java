/*
 * Connects the news list layout to its base binding. A static table puts an included title bar in
 * slot 1 and seven id'd views in slots 2–8, and mapBindings fills a nine-entry array from the
 * root. The private constructor casts each slot into its field and registers the title bar as a
 * child watched as local field 0. A change reported by the child sets dirty bit 0x1, and
 * invalidateAll sets 0x2 and invalidates the child too. executeBindings clears the bits and runs
 * the child's pass, since the layout has no variables of its own.
 */
package com.nordelia.app.databinding;

import android.view.View;

public class ActivityNewsLayoutBindingImpl extends ActivityNewsLayoutBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 9 slots = root at 0, the include at 1, and the seven id'd views at 2–8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // Index 0 says the include sits directly under the root view; its binding object is stored
        // in slot 1.
        sIncludes.setIncludes(0
            , new String[] {"ly_title_bar_2"}
            , new int[] {1}
            , new int[] {com.nordelia.app.R.layout.ly_title_bar_2});
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers here decide the casts in the constructor. For example, layout_error
        // goes to slot 5 and becomes the layoutContainer field, and relative_contain goes to slot
        // 8 and becomes relativeContain.
        sViewsWithIds.put(com.nordelia.app.R.id.swipe_refresh, 2);
        sViewsWithIds.put(com.nordelia.app.R.id.recycler_news, 3);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_empty, 4);
        sViewsWithIds.put(com.nordelia.app.R.id.layout_error, 5);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_error_msg, 6);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_retry, 7);
        sViewsWithIds.put(com.nordelia.app.R.id.relative_contain, 8);
    }
    // views
    private final com.nordelia.app.view.custom.GOSRelativeLayout rootLayout;

    public ActivityNewsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityNewsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the title bar, which onFieldChange handles as local
        // field 0.
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[5]
            , (com.nordelia.app.view.custom.GOSRecyclerView) bindings[3]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[8]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (com.nordelia.app.databinding.LyTitleBar2Binding) bindings[1]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[4]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[6]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[7]
            );
        this.rootLayout = (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Must follow the super call, because titleBar is only assigned there; this links the
        // child so it follows this binding's passes.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is outside the mapped title-bar bit (0x1), so it only marks that a full pass
                // is pending.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well so its own views are rebound on the next pass.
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
        // A pass still pending in the child counts as pending here, even when this binding's own
        // flags are 0.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onTitleBarChanged((com.nordelia.app.databinding.LyTitleBar2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onTitleBarChanged(com.nordelia.app.databinding.LyTitleBar2Binding TitleBar, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets the title-bar bit and returns true to request a rebind; other
            // field ids are ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending pass inside this one so parent and included title bar update
        // together.
        androidx.databinding.ViewDataBinding.executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
    flag mapping end*/
}
