/*
 * Turns the view tree inflated for ActivityFbBindEamilLayoutBinding into a twelve-slot array and
 * passes each slot to the base constructor, while keeping the included ly_title_bar_2 binding in
 * step. Construction runs mapBindings, then the base constructor, setContainedBinding and root tag
 * handling, and finally invalidateAll. After that, invalidateAll and title-bar changes set bits in
 * mDirtyFlags, and hasPendingBindings reads them together with the title bar's own state.
 * executeBindings clears the bits and runs the title bar's bindings; no other views get values
 * here.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.nordelia.app.R;
import com.nordelia.app.view.AppCompatMLengthEditText;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRecyclerView;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;

public class ActivityFbBindEamilLayoutBindingImpl extends ActivityFbBindEamilLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        // The root in slot 0 holds one include, ly_title_bar_2, which is inflated from
        // R.layout.ly_title_bar_2 and bound into slot 1.
        includedLayouts.setIncludes(0,
            new String[] {"ly_title_bar_2"},
            new int[] {1},
            new int[] {R.layout.ly_title_bar_2});
        // Slots 2 through 11 follow the order of these puts; the root and the include are not
        // listed here.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.layout_container, 2);
        viewsWithIds.put(R.id.tv_title, 3);
        viewsWithIds.put(R.id.tv_desc, 4);
        viewsWithIds.put(R.id.view_error_msg, 5);
        viewsWithIds.put(R.id.layout_email, 6);
        viewsWithIds.put(R.id.layout_name_input, 7);
        viewsWithIds.put(R.id.view_email_input, 8);
        viewsWithIds.put(R.id.img_clear, 9);
        viewsWithIds.put(R.id.tv_submit, 10);
        viewsWithIds.put(R.id.recycle_email, 11);
    }
    private final GOSLinearLayout rootLayout;
    /**
     * Every bit starts set; invalidateAll at the end of construction replaces the value with 0x2.
     */
    private long mDirtyFlags = -1;

    public ActivityFbBindEamilLayoutBindingImpl(DataBindingComponent bindingComponent, View root1) {
        this(bindingComponent, root1, mapBindings(bindingComponent, root1, 12, includedLayouts, viewsWithIds));
    }
    private ActivityFbBindEamilLayoutBindingImpl(DataBindingComponent bindingComponent, View root1, Object[] bindings) {
        // Casts follow the base-class parameter order. For example, viewEmailInput comes from
        // bindings[8] because R.id.view_email_input was put at 8.
        super(bindingComponent, root1, 1
            , (GOSImageView) bindings[9]
            , (GOSRelativeLayout) bindings[2]
            , (GOSLinearLayout) bindings[6]
            , (TextInputLayout) bindings[7]
            , (LyTitleBar2Binding) bindings[1]
            , (GOSRecyclerView) bindings[11]
            , (GOSTextView) bindings[4]
            , (GOSTextView) bindings[10]
            , (GOSTextView) bindings[3]
            , (AppCompatMLengthEditText) bindings[8]
            , (GOSTextView) bindings[5]
            );
        this.setContainedBinding(titleBar);
        this.rootLayout = (GOSLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned, not ORed, so an earlier 0x1 bit is dropped; the next
                // executeBindings clears every bit either way.
                mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        // Asks ViewDataBinding to schedule the pass that ends in executeBindings.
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
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the title bar; any other local field id returns false.
                return onTitleBarChanged((LyTitleBar2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onTitleBarChanged(LyTitleBar2Binding TitleBar, int fieldId) {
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
            // Clearing under the lock first means a change during the title bar's pass leaves a
            // new bit set.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
}
