/*
 * Maps the view tree inflated for ActivityFbBindEamilSetPswLayoutBinding into fourteen slots and
 * passes them to the base constructor in field order, linking the included ly_title_bar_2 binding
 * as a contained binding. After the root's tag is handled, invalidateAll marks everything dirty
 * and schedules the first pass. From then on, mDirtyFlags is touched only under the lock on this.
 * invalidateAll and whole title-bar changes set bits, hasPendingBindings checks them and the title
 * bar, and executeBindings clears them and then runs only the title bar's bindings.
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
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;

public class ActivityFbBindEamilSetPswLayoutBindingImpl extends ActivityFbBindEamilSetPswLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static {
        // Fourteen slots: the root, the include, and the twelve ids put below.
        includedLayouts = new ViewDataBinding.IncludedLayouts(14);
        // The include sits in the root at slot 0 and its binding goes to slot 1.
        includedLayouts.setIncludes(0,
            new String[] {"ly_title_bar_2"},
            new int[] {1},
            new int[] {R.layout.ly_title_bar_2});
        // R.id.tv_bind_email is put at 5, so bindings[5] becomes tvBindEmail in the base
        // constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.layout_container, 2);
        viewsWithIds.put(R.id.tv_title, 3);
        viewsWithIds.put(R.id.layout_user_email, 4);
        viewsWithIds.put(R.id.tv_bind_email, 5);
        viewsWithIds.put(R.id.tv_desc, 6);
        viewsWithIds.put(R.id.view_error_msg, 7);
        viewsWithIds.put(R.id.layout_pwd, 8);
        viewsWithIds.put(R.id.layout_pwd_input, 9);
        viewsWithIds.put(R.id.view_pwd_input, 10);
        viewsWithIds.put(R.id.tv_pwd, 11);
        viewsWithIds.put(R.id.img_eyes, 12);
        viewsWithIds.put(R.id.tv_submit, 13);
    }
    private final GOSLinearLayout rootLayout;
    /**
     * All bits start set until the constructor's invalidateAll sets the value to 0x2.
     */
    private long mDirtyFlags = -1;

    public ActivityFbBindEamilSetPswLayoutBindingImpl(DataBindingComponent bindingComponent, View root1) {
        this(bindingComponent, root1, mapBindings(bindingComponent, root1, 14, includedLayouts, viewsWithIds));
    }
    private ActivityFbBindEamilSetPswLayoutBindingImpl(DataBindingComponent bindingComponent, View root1, Object[] bindings) {
        // The 1 is the observed local field count; local field 0 is the title bar, handled in
        // onFieldChange.
        super(bindingComponent, root1, 1
            , (GOSImageView) bindings[12]
            , (GOSRelativeLayout) bindings[2]
            , (GOSLinearLayout) bindings[8]
            , (TextInputLayout) bindings[9]
            , (LyTitleBar2Binding) bindings[1]
            , (GOSLinearLayout) bindings[4]
            , (GOSTextView) bindings[5]
            , (GOSTextView) bindings[6]
            , (GOSTextView) bindings[11]
            , (GOSTextView) bindings[13]
            , (GOSTextView) bindings[3]
            , (GOSTextView) bindings[7]
            , (AppCompatMLengthEditText) bindings[10]
            );
        this.setContainedBinding(titleBar);
        this.rootLayout = (GOSLinearLayout) bindings[0];
        // The plain tag is cleared once mapping is done; setRootTag then attaches this binding to
        // root1.
        this.rootLayout.setTag(null);
        this.setRootTag(root1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any earlier 0x1 bit is overwritten, since both bits are cleared together in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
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
        // Work still pending in the title bar counts even when this binding's own flags are zero.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and reports every variable id as handled.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleBarChanged((LyTitleBar2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onTitleBarChanged(LyTitleBar2Binding TitleBar, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true so a rebind can be requested; other ids
        // return false.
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
            // Reset before delegating, so a change during the title bar's pass sets a bit that the
            // next check sees.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
}
