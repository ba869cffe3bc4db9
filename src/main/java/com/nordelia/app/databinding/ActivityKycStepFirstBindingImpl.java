/*
 * Fills the typed view fields of the three-step form from a single walk of its view tree and
 * passes rebinding on to the included ly_title_bar_3 binding, the only part with pending work.
 * Construction runs mapBindings over 18 slots, passes them to the parent, clears the root's tag,
 * links the title binding and calls invalidateAll. From then on dirtyFlags is the shared state:
 * 0x2 means a full refresh, 0x1 means the title binding reported a change, and executeBindings
 * zeroes it and runs the title binding.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;

public class ActivityKycStepFirstBindingImpl extends ActivityKycStepFirstBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slot 1 the include, leaving slots 2 to 17 for the sixteen ids
        // below; the 18 must equal the size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, new String[]{"ly_title_bar_3"},
                new int[]{1},
                new int[]{R.layout.ly_title_bar_3});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 2);
        sViewsWithIds.put(R.id.layout_progress, 3);
        sViewsWithIds.put(R.id.tv_step_1, 4);
        sViewsWithIds.put(R.id.vv_step_2, 5);
        sViewsWithIds.put(R.id.tv_step_2, 6);
        sViewsWithIds.put(R.id.vv_step_3, 7);
        sViewsWithIds.put(R.id.tv_step_3, 8);
        sViewsWithIds.put(R.id.tv_input_step_hint, 9);
        sViewsWithIds.put(R.id.edit_input_mobile, 10);
        sViewsWithIds.put(R.id.edt_input_name, 11);
        sViewsWithIds.put(R.id.edt_input_aadhaar, 12);
        sViewsWithIds.put(R.id.tv_error_msg, 13);
        sViewsWithIds.put(R.id.view_margin, 14);
        sViewsWithIds.put(R.id.tv_previous, 15);
        sViewsWithIds.put(R.id.tv_next, 16);
        sViewsWithIds.put(R.id.layout_bottom, 17);
    }
    // views
    private final com.nordelia.app.view.custom.GOSRelativeLayout mboundView0;
    private long dirtyFlags = -1L;

    public ActivityKycStepFirstBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityKycStepFirstBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: slot 10 comes first as
        // editInputMobile, and slot 1, the title binding, comes fifteenth, after viewMargin from
        // slot 14.
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.EditFlowHintView) bindings[10]
            , (com.nordelia.app.view.EditFlowHintView) bindings[12]
            , (com.nordelia.app.view.EditFlowHintView) bindings[11]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[17]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[2]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[3]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[13]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[9]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[16]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[15]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[4]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[6]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[8]
            , (com.nordelia.app.view.custom.GOSView) bindings[14]
            , (com.nordelia.app.databinding.LyTitleBar3Binding) bindings[1]
            , (com.nordelia.app.view.custom.GOSView) bindings[5]
            , (com.nordelia.app.view.custom.GOSView) bindings[7]
            );
        this.mboundView0 = (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the title binding as contained here, so its rebinds are routed through this
        // binding instead of running on their own.
        setContainedBinding(this.titleBar);
        // Tags root with this binding so that later lookups from the view return this object.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh flag from the mapping at the end of the class.
                this.dirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first under the lock; only when none is set does the answer
            // come from the title binding.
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
        // Nothing is stored; each id and value, null included, yields true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int branchId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the title binding, the only observed field; any other id
                // returns false and triggers no rebind.
                return onChangeTitleBar((com.nordelia.app.databinding.LyTitleBar3Binding) object, branchId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.nordelia.app.databinding.LyTitleBar3Binding TitleBar, int fieldId) {
        switch (fieldId) {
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
