/*
 * Binds the user settings screen layout. A static table maps each view ID to a slot in the array
 * that mapBindings fills from the inflated tree, and the constructor hands those slots to the
 * parent binding's typed fields. No layout variables are bound here, so the only live work is
 * keeping the included title bar in step. Its changes set a dirty bit, invalidateAll and
 * hasPendingBindings also reach into it, and executeBindings clears the flags and then runs the
 * title bar's pending bindings. Every access to mDirtyFlags synchronizes on this instance.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;

public class ActivityUserSettingBindingImpl extends ActivityUserSettingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root view taken from slot 0 of the bindings array.
     */
    private final com.nordelia.app.view.custom.GOSLinearLayout mboundView0;

    static {
        // Sized to 14 to match the bindings array; the root in slot 0 holds the include whose
        // binding is placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[] {"ly_title_bar_3"}, new int[] {1}, new int[] {R.layout.ly_title_bar_3});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 13 go to views found by ID. Slot 0 is the root and slot 1 the include, so
        // this table starts at 2.
        sViewsWithIds.put(R.id.tv_language_title, 2);
        sViewsWithIds.put(R.id.layout_notify_pop, 3);
        sViewsWithIds.put(R.id.img_notify, 4);
        sViewsWithIds.put(R.id.tv_notify_pop, 5);
        sViewsWithIds.put(R.id.tv_notify_pop_des, 6);
        sViewsWithIds.put(R.id.img_notify_key, 7);
        sViewsWithIds.put(R.id.tv_language, 8);
        sViewsWithIds.put(R.id.layout_one_click, 9);
        sViewsWithIds.put(R.id.img_one, 10);
        sViewsWithIds.put(R.id.tv_one_click, 11);
        sViewsWithIds.put(R.id.tv_one_click_des, 12);
        sViewsWithIds.put(R.id.img_one_click_key, 13);
    }

    public ActivityUserSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and returns a 14-slot array, which the private constructor
        // then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityUserSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, the included title bar, which
        // setContainedBinding registers as local field 0.
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.custom.GOSImageView) bindings[4]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[7]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[10]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[13]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[3]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[9]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[8]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[2]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[5]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[6]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[11]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[12]
            , (com.nordelia.app.databinding.LyTitleBar3Binding) bindings[1]
            );
        this.mboundView0 = (com.nordelia.app.view.custom.GOSLinearLayout) bindings[0];
        // Clears the layout marker tag that identified this root during inflation; setRootTag then
        // ties the root to this binding instead.
        this.mboundView0.setTag(null);
        // Registers the title bar as local field 0, so its changes come back through onFieldChange
        // with localFieldId 0.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Marks the whole binding dirty so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 replaces any pending bit 0, since a full
                // invalidation covers it.
                mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        // Schedules executeBindings instead of running it now, so repeated calls before the next
        // frame fold into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so 0x1, 0x2 or 0x3 all report pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty title bar keeps this binding pending even when its own flags are 0.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed, matching the local field count of 1; any other id falls through
        // to false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.nordelia.app.databinding.LyTitleBar3Binding) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true makes the caller schedule a rebind. Any fieldId other than 0 returns false
     * and sets nothing.
     */
    private boolean onChangeTitleBar(LyTitleBar3Binding titleBar, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // ORs so that an earlier full invalidation survives: 0x2 becomes 0x3.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before the child runs, so a title bar change arriving during
            // executeBindingsOn sets bit 0 again and is picked up on the next pass.
            mDirtyFlags = 0;
        }
        // The layout binds no expressions of its own, so this is the only work: the title bar
        // binds its pending values now.
        executeBindingsOn(titleBar);
    }
    // bit 0: title bar changed, bit 1: everything invalidated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
