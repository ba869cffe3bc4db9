/*
 * Binds the newer Brazil profile layout by mapping its view tree into a 33-slot array. Slot 0 is
 * the root relative layout, slot 1 is the included ly_title_bar_2 binding, and slots 2 to 32 come
 * from the id table. The constructor hands the cast slots to the superclass, links the title bar
 * as a contained binding, tags the root and calls invalidateAll. From then on, only a dirty mask
 * guarded by this object's lock changes, and execution and pending checks are forwarded to the
 * title bar binding.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityProfileBrazilSetNewLayoutBindingImpl extends ActivityProfileBrazilSetNewLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 33 must equal the count passed to mapBindings. The single include places ly_title_bar_2
        // from the root's slot 0 into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(0, 
            new String[] {"ly_title_bar_2"},
            new int[] {1},
            new int[] {com.nordelia.app.R.layout.ly_title_bar_2});
        // Maps each id to the array slot the constructor reads. For example, R.id.tv_email goes to
        // slot 3, which becomes tvEmail, and R.id.iv_no_level goes to slot 14, which becomes
        // ivNoLevel.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordelia.app.R.id.view_user_head_img, 2);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_email, 3);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_user_id_des, 4);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_user_id, 5);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_register_data, 6);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_country, 7);
        sViewsWithIds.put(com.nordelia.app.R.id.relative_status, 8);
        sViewsWithIds.put(com.nordelia.app.R.id.icon_level, 9);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_level_value, 10);
        sViewsWithIds.put(com.nordelia.app.R.id.relative_center, 11);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_level_default_bg, 12);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_level_has_bg, 13);
        sViewsWithIds.put(com.nordelia.app.R.id.iv_no_level, 14);
        sViewsWithIds.put(com.nordelia.app.R.id.iv_basic, 15);
        sViewsWithIds.put(com.nordelia.app.R.id.iv_silver, 16);
        sViewsWithIds.put(com.nordelia.app.R.id.iv_gold, 17);
        sViewsWithIds.put(com.nordelia.app.R.id.iv_plat, 18);
        sViewsWithIds.put(com.nordelia.app.R.id.iv_diamond, 19);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_basic_value, 20);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_silver_value, 21);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_gold_value, 22);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_plat_value, 23);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_diamond_value, 24);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_level_status, 25);
        sViewsWithIds.put(com.nordelia.app.R.id.linear_bottom, 26);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_log_out, 27);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_send, 28);
        sViewsWithIds.put(com.nordelia.app.R.id.tv_version_name, 29);
        sViewsWithIds.put(com.nordelia.app.R.id.layout_container, 30);
        sViewsWithIds.put(com.nordelia.app.R.id.view_layout_error, 31);
        sViewsWithIds.put(com.nordelia.app.R.id.view_retryn_now, 32);
    }
    // views
    @NonNull
    private final com.nordelia.app.view.custom.GOSRelativeLayout rootLayout;

    /**
     * mapBindings fills the array from these tables in one walk of the tree. Any view without an
     * entry is left out.
     */
    public ActivityProfileBrazilSetNewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityProfileBrazilSetNewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters, not slot order: slot 9 (ivIconLevel) comes
        // first, slot 1 (the title bar) is passed second to last, and slot 2 (viewUserHead) is
        // last.
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.custom.GOSImageView) bindings[9]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[15]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[19]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[17]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[14]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[18]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[16]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[30]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[26]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[11]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[8]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[20]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[7]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[24]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[3]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[22]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[12]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[13]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[25]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[10]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[27]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[23]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[6]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[28]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[21]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[5]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[4]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[29]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[31]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[32]
            , (com.nordelia.app.databinding.LyTitleBar2Binding) bindings[1]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[2]
            );
        // The root is a GOSRelativeLayout, unlike the constraint-layout root of
        // ActivityProfileBrazilSetLayoutBindingImpl. Its mapping tag is cleared once the slots are
        // filled.
        this.rootLayout = (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the title bar so its rebind requests are routed through this binding.
        setContainedBinding(this.titleBar);
        // Stores this binding on the root view so the root can later be resolved back to it.
        setRootTag(root);
        // Runs after every field and the contained binding are set, since it touches titleBar.
        invalidateAll();
    }
    /**
     * Starts at -1L, with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll replaces the mask with 0x2.
     */
    private long dirtyFlags = -1L;
    /**
     * Resets the mask under the lock, then executes the title bar's pending work. This layout's
     * own views are not written.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(titleBar);
    }
    /**
     * Reports pending work if any own bit is set or the title bar is pending; the child is checked
     * after the lock is released.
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
     * Sets 0x2 by assignment, which drops a pending 0x1. It then invalidates the child and finally
     * requests a rebind, so the flag is already set when the pass is scheduled.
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
     * Only local field 0, which carries the title bar binding, is handled; any other id returns
     * false.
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
     * For field id 0, ORs in 0x1 and returns true, which prompts the base class to rebind. Every
     * other id returns false and sets nothing.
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
     * This binding stores no variables, so any id is accepted and its value is discarded.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
