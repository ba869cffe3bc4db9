/*
 * Binds the Brazil profile settings layout by mapping its inflated tree into a 26-slot array. Slot
 * 0 is the root constraint layout, slot 1 is the included ly_title_bar_2 binding, and slots 2 to
 * 25 come from the id table. Those slots are cast into the superclass's final fields. All
 * rebinding work is delegated to the title bar binding, while a dirty mask guarded by this
 * object's lock records whether this binding still has work pending.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityProfileBrazilSetLayoutBindingImpl extends ActivityProfileBrazilSetLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 26 must match the count passed to mapBindings. The include list gives the root, slot
        // 0, one child layout, stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0, 
            new String[] {"ly_title_bar_2"},
            new int[] {1},
            new int[] {com.nordelia.app.R.layout.ly_title_bar_2});
        // Slot numbers here are the indices read in the constructor. For example,
        // R.id.tv_user_email maps to slot 4, which becomes tvUserEmail, and R.id.view_retryn_now
        // maps to slot 25, which becomes viewRetryNow.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordelia.app.R.id.cons_info, 2);
        sViewsWithIds.put(com.nordelia.app.R.id.iv_logo, 3);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_user_email, 4);
        sViewsWithIds.put(com.nordelia.app.R.id.linear_user_root, 5);
        sViewsWithIds.put(com.nordelia.app.R.id.view_user_id, 6);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_center_line, 7);
        sViewsWithIds.put(com.nordelia.app.R.id.view_registered_time, 8);
        sViewsWithIds.put(com.nordelia.app.R.id.cons_level, 9);
        sViewsWithIds.put(com.nordelia.app.R.id.iv_level, 10);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_level_des, 11);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_status, 12);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_level_default_bg, 13);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_level_real_bg, 14);
        sViewsWithIds.put(com.nordelia.app.R.id.iv_level_focus, 15);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_basic_value, 16);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_silver_value, 17);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_gold_value, 18);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_plat_value, 19);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_diamond_value, 20);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_log_out, 21);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_send, 22);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_version_name, 23);
        sViewsWithIds.put(com.nordelia.app.R.id.view_layout_error, 24);
        sViewsWithIds.put(com.nordelia.app.R.id.view_retryn_now, 25);
    }
    // views
    @NonNull
    private final com.nordelia.app.view.custom.GOSConstraintLayout rootLayout;

    /**
     * mapBindings walks the view tree once and fills the array using these tables, so a view with
     * no listed id and no include entry never gets a slot.
     */
    public ActivityProfileBrazilSetLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityProfileBrazilSetLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: consInfo takes slot 2, then consLevel
        // takes slot 9, and so on. The title bar at slot 1 is passed second to last.
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[2]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[9]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[10]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[15]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[3]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[5]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[16]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[7]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[20]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[18]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[13]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[11]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[14]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[21]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[19]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[22]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[17]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[12]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[4]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[23]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[24]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[8]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[25]
            , (com.nordelia.app.databinding.LyTitleBar2Binding) bindings[1]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[6]
            );
        this.rootLayout = (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, so the root view keeps no binding
        // tag.
        this.rootLayout.setTag(null);
        // Links the title bar binding to this one, so its rebind requests go through this binding.
        setContainedBinding(this.titleBar);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * All bits start set, so before the constructor finishes the binding reports pending work.
     * Afterwards the mask only ever holds 0x1 or 0x2, or is zero.
     */
    private long dirtyFlags = -1L;
    /**
     * Clears the mask first under the lock, then executes the title bar's pending bindings outside
     * it.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(titleBar);
    }
    /**
     * Returns true if either this binding's mask or the title bar still has pending work. Own bits
     * are checked first, under the lock.
     */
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
    /**
     * Overwrites the mask with 0x2, invalidates the child, and only then calls requestRebind, so
     * the scheduled pass sees the pending state.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }
    /**
     * Only local field 0, which carries the title bar binding, is routed on; any other id reports
     * no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleBarChanged((com.nordelia.app.databinding.LyTitleBar2Binding) variable, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0x1 and returns true, so the base class schedules a rebind. Other field
     * ids are ignored.
     */
    private boolean onTitleBarChanged(com.nordelia.app.databinding.LyTitleBar2Binding TitleBar, int fieldId) {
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

    /**
     * No variables exist, so the value is dropped and true is returned for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
