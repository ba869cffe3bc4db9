/*
 * Maps the upload step's view tree into typed fields and passes rebinding on to its included
 * ly_title_bar_3 binding; it binds no data of its own. The root is exposed as rootLayout, so there
 * is no separate root field, and construction clears its tag, links the title binding and calls
 * invalidateAll. dirtyFlags is the only state: 0x2 for a full refresh and 0x1 when the title
 * binding reports a change. executeBindings resets it to 0 before running the title binding.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;

public class ActivityKycStepSecondBindingImpl extends ActivityKycStepSecondBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: 0 for the root, 1 for the include, and 2 through 11 for the ten ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"ly_title_bar_3"},
                new int[]{1},
                new int[]{R.layout.ly_title_bar_3});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 2);
        sViewsWithIds.put(R.id.tv_input_step_hint, 3);
        sViewsWithIds.put(R.id.edt_pan_num, 4);
        sViewsWithIds.put(R.id.tv_error_msg, 5);
        sViewsWithIds.put(R.id.layout_upload_img, 6);
        sViewsWithIds.put(R.id.img_upload, 7);
        sViewsWithIds.put(R.id.tv_error_img, 8);
        sViewsWithIds.put(R.id.view_margin, 9);
        sViewsWithIds.put(R.id.tv_next, 10);
        sViewsWithIds.put(R.id.layout_bottom, 11);
    }
    private long dirtyFlags = -1L;

    public ActivityKycStepSecondBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityKycStepSecondBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is cast straight to GOSRelativeLayout and passed as rootLayout; a root
        // of any other type makes construction fail here.
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.EditFlowHintView) bindings[4]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[7]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[11]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[0]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[2]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[6]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[8]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[5]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[3]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[10]
            , (com.nordelia.app.view.custom.GOSView) bindings[9]
            , (com.nordelia.app.databinding.LyTitleBar3Binding) bindings[1]
            );
        // Clears the layout marker tag left on the root after mapping.
        this.rootLayout.setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting rather than OR-ing replaces any pending 0x1, since the full refresh
                // includes the title anyway.
                this.dirtyFlags = 0x2L;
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
    protected void executeBindings() {
        synchronized (this) {
            // Flags are zeroed before the title binding runs, so a change arriving during that run
            // sets 0x1 again and is handled on the next pass.
            dirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int branchId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.nordelia.app.databinding.LyTitleBar3Binding) object, branchId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.nordelia.app.databinding.LyTitleBar3Binding TitleBar, int fieldId) {
        switch (fieldId) {
            // Field id 0 of the title binding sets bit 0x1 and returns true so that a rebind is
            // scheduled; for example 0x2 becomes 0x3, and the next executeBindings brings it back
            // to 0.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): null
    flag mapping end*/
}
