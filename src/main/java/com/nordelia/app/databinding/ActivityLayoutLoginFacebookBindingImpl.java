/*
 * Builds the binding for the layout declared by ActivityLayoutLoginFacebookBinding. mapBindings
 * fills ten slots using the include table and the id map, and the private constructor casts them
 * into the superclass fields. A dirty bitmask records pending work. No variables are bound, so
 * executeBindings clears the mask and runs the included title bar, and hasPendingBindings reports
 * the mask or the child's pending state.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;

public class ActivityLayoutLoginFacebookBindingImpl extends ActivityLayoutLoginFacebookBinding {
    /**
     * Ten slots: 0 is the root, 1 is the title bar, and 2 to 9 are the eight ids in viewIdMap.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(10);
    private static final SparseIntArray viewIdMap;
    /**
     * Value 1 is set by a title bar change and value 2 by invalidateAll. It is accessed only under
     * this object's lock.
     */
    private long dirtyFlags;
    private final GOSLinearLayout rootLayout;

    static {
        // The include lies inside the root view in slot 0, and its binding fills slot 1.
        includedLayouts.setIncludes(0, new String[]{"ly_title_bar_2"}, new int[]{1}, new int[]{R.layout.ly_title_bar_2});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.layout_container, 2);
        viewIdMap.put(R.id.layout_attach, 3);
        viewIdMap.put(R.id.layout_head, 4);
        viewIdMap.put(R.id.img_attach, 5);
        viewIdMap.put(R.id.tv_name, 6);
        viewIdMap.put(R.id.view_fbsubmit, 7);
        viewIdMap.put(R.id.tv_to_log_in, 8);
        viewIdMap.put(R.id.tv_to_register, 9);
    }

    public ActivityLayoutLoginFacebookBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, includedLayouts, viewIdMap));
    }

    /**
     * Field id 0 from the title bar ORs in 1, so a mask of 2 becomes 3. Any other id returns false
     * and is left unhandled.
     */
    private boolean onChangeTitleBar(LyTitleBar2Binding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Takes any variable without storing it, because nothing here reads one.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the child runs, so a change that arrives during that run stays
            // pending.
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.titleBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Consulted outside the lock, because the child keeps its own state.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any earlier bit. Nothing is lost, because executeBindings clears the whole
            // mask.
            this.dirtyFlags = 2;
        }
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeTitleBar((LyTitleBar2Binding) object, fieldId);
    }

    private ActivityLayoutLoginFacebookBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Follows the superclass constructor's order: imgAttach takes slot 5, layoutAttach slot 3,
        // layoutContainer slot 2, and so on as set in viewIdMap.
        super(dataBindingComponent, view, 1, (GOSImageView) bindings[5], (GOSLinearLayout) bindings[3], (GOSRelativeLayout) bindings[2], (GOSRelativeLayout) bindings[4], (LyTitleBar2Binding) bindings[1], (GOSTextView) bindings[6], (GOSTextView) bindings[8], (GOSTextView) bindings[9], (GOSLinearLayout) bindings[7]);
        // Overwritten by the invalidateAll call below.
        this.dirtyFlags = -1;
        setContainedBinding(this.titleBar);
        GOSLinearLayout root = (GOSLinearLayout) bindings[0];
        this.rootLayout = root;
        // Drops the root's layout tag once mapping is done. setRootTag then ties this binding to
        // the root view.
        root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
