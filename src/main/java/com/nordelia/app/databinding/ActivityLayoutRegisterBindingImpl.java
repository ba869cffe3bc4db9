/*
 * Builds the binding for the registration layout declared by ActivityLayoutRegisterBinding.
 * mapBindings fills 22 slots using the include table and the id map, and the private constructor
 * casts each slot into the matching superclass field. The only state is a dirty bitmask guarded by
 * this object's lock. Title bar changes and invalidateAll set bits in it, and executeBindings
 * clears it and then runs the included title bar's bindings. No layout variables are bound.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.nordelia.app.R;
import com.nordelia.app.view.AppCompatMLengthEditText;
import com.nordelia.app.view.custom.GOSButton;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRecyclerView;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;

public class ActivityLayoutRegisterBindingImpl extends ActivityLayoutRegisterBinding {
    /**
     * 22 slots: 0 is the root, 1 is the title bar, and 2 to 21 are the twenty ids in viewIdMap.
     * mapBindings receives the same count.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(22);
    private static final SparseIntArray viewIdMap;
    /**
     * Value 1 means the title bar changed and value 2 means a full invalidation. Zero means
     * nothing is pending.
     */
    private long dirtyFlags;
    private final GOSLinearLayout rootLayout;

    static {
        // The title bar include lives inside the root view in slot 0, and its binding is placed in
        // slot 1.
        includedLayouts.setIncludes(0, new String[]{"ly_title_bar_2"}, new int[]{1}, new int[]{R.layout.ly_title_bar_2});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.layout_container, 2);
        viewIdMap.put(R.id.view_error_msg, 3);
        viewIdMap.put(R.id.layout_input, 4);
        viewIdMap.put(R.id.layout_email, 5);
        viewIdMap.put(R.id.layout_name_input, 6);
        viewIdMap.put(R.id.view_email_input, 7);
        viewIdMap.put(R.id.img_clear, 8);
        viewIdMap.put(R.id.layout_pwd, 9);
        viewIdMap.put(R.id.layout_pwd_input, 10);
        viewIdMap.put(R.id.view_pwd_input, 11);
        viewIdMap.put(R.id.tv_pwd, 12);
        viewIdMap.put(R.id.img_eyes, 13);
        viewIdMap.put(R.id.view_agreement, 14);
        viewIdMap.put(R.id.view_check_img, 15);
        viewIdMap.put(R.id.tv_agree_content, 16);
        viewIdMap.put(R.id.view_submit_layout, 17);
        viewIdMap.put(R.id.view_submit, 18);
        viewIdMap.put(R.id.view_fbsubmit, 19);
        viewIdMap.put(R.id.recycle_email, 20);
        viewIdMap.put(R.id.tv_to_log_in, 21);
    }

    public ActivityLayoutRegisterBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 22, includedLayouts, viewIdMap));
    }

    /**
     * Only field id 0 counts. For example, right after construction the mask is 2, and a title bar
     * change turns it into 3. Other ids return false.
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
        // Every id is accepted and the value is discarded, because executeBindings reads no
        // variables.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing first means a title bar change during the child's run sets a new bit
            // instead of being wiped.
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
        // Read outside the lock, because the child binding tracks its own pending work.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed. Any older bit is covered, since execution clears the
            // whole mask.
            this.dirtyFlags = 2;
        }
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a localFieldCount of 1, slot 0 is the only observed field, and it holds the title
        // bar.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeTitleBar((LyTitleBar2Binding) object, fieldId);
    }

    private ActivityLayoutRegisterBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Each cast must match ActivityLayoutRegisterBinding's parameter order. For example, slot
        // 20 (recycle_email) goes to recycleEmail and slot 16 (tv_agree_content) to
        // tvAgreeContent. Swapping two views of the same type here would compile but bind them to
        // the wrong fields.
        super(dataBindingComponent, view, 1, (GOSImageView) bindings[8], (GOSImageView) bindings[13], (GOSRelativeLayout) bindings[2], (GOSLinearLayout) bindings[5], (GOSRelativeLayout) bindings[4], (TextInputLayout) bindings[6], (GOSLinearLayout) bindings[9], (TextInputLayout) bindings[10], (LyTitleBar2Binding) bindings[1], (GOSRecyclerView) bindings[20], (GOSTextView) bindings[16], (GOSTextView) bindings[12], (GOSTextView) bindings[21], (GOSLinearLayout) bindings[14], (GOSImageView) bindings[15], (AppCompatMLengthEditText) bindings[7], (GOSTextView) bindings[3], (GOSTextView) bindings[19], (AppCompatMLengthEditText) bindings[11], (GOSButton) bindings[18], (GOSRelativeLayout) bindings[17]);
        // All bits are set, then replaced by 2 when invalidateAll runs at the end.
        this.dirtyFlags = -1;
        // Makes this binding the title bar's container, so the child's rebind requests go through
        // it.
        setContainedBinding(this.titleBar);
        GOSLinearLayout root = (GOSLinearLayout) bindings[0];
        this.rootLayout = root;
        // Removes the root's layout tag after mapping; setRootTag on the next line stores this
        // binding on the view instead.
        root.setTag(null);
        setRootTag(view);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }
}
