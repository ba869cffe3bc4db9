/*
 * Concrete binding for the deposit lever screen. mapBindings fills thirteen slots: the root in
 * slot 0, the included ly_title_bar_2 in slot 1, and eleven id-tagged views in slots 2 to 12. The
 * constructor casts each slot to the field the parent class declares. invalidateAll sets bit 0x2,
 * a title-bar change sets bit 0x1 through onChangeTitleBar2, and executeBindings clears both under
 * the lock before binding the title bar.
 */
package com.nordelia.app.databinding;

import android.view.View;

import com.nordelia.app.R;

public class ActivityDepositLeverLayoutBindingImpl extends ActivityDepositLeverLayoutBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 13 must match the count passed to mapBindings; the title bar is included
        // directly under slot 0 and stored in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"ly_title_bar_2"},
            new int[] {1},
            new int[] {R.layout.ly_title_bar_2});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number is the slot the constructor reads. For example, view_lever_page is slot 9
        // and is cast to ViewPager, so a wrong number here gives a ClassCastException or the wrong
        // view.
        sViewsWithIds.put(R.id.img_current_lever, 2);
        sViewsWithIds.put(R.id.tv_current_level, 3);
        sViewsWithIds.put(R.id.img_max_lever, 4);
        sViewsWithIds.put(R.id.tv_level_default_bg, 5);
        sViewsWithIds.put(R.id.tv_current_level_bg, 6);
        sViewsWithIds.put(R.id.tv_current_level_step, 7);
        sViewsWithIds.put(R.id.tv_des, 8);
        sViewsWithIds.put(R.id.view_lever_page, 9);
        sViewsWithIds.put(R.id.layout_page_dot, 10);
        sViewsWithIds.put(R.id.view_layout_error, 11);
        sViewsWithIds.put(R.id.view_retryn_now, 12);
    }
    // views
    private final com.nordelia.app.view.custom.GOSConstraintLayout mboundView0;

    public ActivityDepositLeverLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityDepositLeverLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the title bar at observed index 0.
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.custom.GOSImageView) bindings[2]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[4]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[10]
            , (com.nordelia.app.databinding.LyTitleBar2Binding) bindings[1]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[3]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[6]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[7]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[8]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[5]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[11]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[12]
            );
        this.mboundView0 = (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of the title bar, so the title bar's rebind requests go
        // through this object.
        setContainedBinding(this.titleBar2);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; the child binding is reset too.
                mDirtyFlags = 0x2L;
        }
        titleBar2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts as pending work here.
        if (titleBar2.hasPendingBindings()) {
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
                return onChangeTitleBar2((com.nordelia.app.databinding.LyTitleBar2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar2(com.nordelia.app.databinding.LyTitleBar2Binding TitleBar2, int fieldId) {
        // Only field id 0 sets bit 0x1; other ids return false, so nothing is marked.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing first under the lock means a flag set during the child bind is kept for the
            // next pass rather than lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
