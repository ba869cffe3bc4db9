/*
 * Builds the binding object for the login screen layout. The static tables tell
 * ViewDataBinding.mapBindings which slot each view and the included title bar go into, and the
 * private constructor casts those slots into the superclass's typed fields. The layout binds no
 * variables, so executeBindings only clears a dirty bitmask and runs the title bar's pending
 * bindings. Title bar changes set a bit in that mask, and hasPendingBindings checks both the mask
 * and the child. Callers use the public constructor, which does the mapping and then hands the
 * array to the private one.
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

public class ActivityLayoutLoginBindingImpl extends ActivityLayoutLoginBinding {
    /**
     * Twenty slots: 0 is the root, 1 is the included title bar, and 2 to 19 are the eighteen views
     * in viewIdMap. The same count is passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(20);
    /**
     * Maps a view id to its slot in the array that mapBindings returns.
     */
    private static final SparseIntArray viewIdMap;
    /**
     * Bit value 1 marks a title bar change and value 2 a full invalidation, while 0 means nothing
     * is pending. It is read and written only under this object's lock.
     */
    private long dirtyFlags;
    private final GOSLinearLayout rootLayout;

    static {
        // The include sits inside the view in slot 0, is tagged ly_title_bar_2, and its binding is
        // stored in slot 1.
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
        viewIdMap.put(R.id.view_reset, 15);
        viewIdMap.put(R.id.view_login_submit, 16);
        viewIdMap.put(R.id.view_login_fbsubmit, 17);
        viewIdMap.put(R.id.recycle_email, 18);
        viewIdMap.put(R.id.tv_to_register, 19);
    }

    public ActivityLayoutLoginBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 20, includedLayouts, viewIdMap));
    }

    /**
     * Only field id 0 from the title bar marks this binding dirty. For example, after construction
     * the mask is 2, and such a change makes it 2 | 1 = 3. Any other id returns false, meaning the
     * change was not handled.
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
        // Accepts any id and value without storing them, because executeBindings reads no
        // variables.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The mask is cleared before the child runs, so a change reported during that run sets
            // a fresh bit and stays pending.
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
        // Checked outside the lock, because the title bar binding keeps its own pending state.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The mask is assigned rather than OR-ed, so an earlier title bar bit is replaced by
            // this one. This loses nothing, because executeBindings clears the whole mask anyway.
            this.dirtyFlags = 2;
        }
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a localFieldCount of 1, so slot 0 is the only observed field, and
        // it holds the title bar.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeTitleBar((LyTitleBar2Binding) object, fieldId);
    }

    private ActivityLayoutLoginBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order; for example, slot 8
        // (img_clear) is the first argument. Putting the wrong slot in a position whose view type
        // differs would throw ClassCastException.
        super(dataBindingComponent, view, 1, (GOSImageView) bindings[8], (GOSImageView) bindings[13], (GOSRelativeLayout) bindings[2], (GOSLinearLayout) bindings[5], (GOSRelativeLayout) bindings[4], (TextInputLayout) bindings[6], (GOSLinearLayout) bindings[9], (TextInputLayout) bindings[10], (LyTitleBar2Binding) bindings[1], (GOSRecyclerView) bindings[18], (GOSTextView) bindings[12], (GOSTextView) bindings[19], (GOSLinearLayout) bindings[14], (AppCompatMLengthEditText) bindings[7], (GOSTextView) bindings[3], (GOSTextView) bindings[17], (GOSButton) bindings[16], (AppCompatMLengthEditText) bindings[11], (GOSTextView) bindings[15]);
        // All bits are set here, and invalidateAll at the end of this constructor overwrites them
        // with 2.
        this.dirtyFlags = -1;
        // Makes this binding the container of the title bar, so rebind requests from the child go
        // through this binding.
        setContainedBinding(this.titleBar);
        GOSLinearLayout root = (GOSLinearLayout) bindings[0];
        this.rootLayout = root;
        // Clears the root's layout tag after mapBindings has used it.
        root.setTag(null);
        // Stores this binding on the root view so the binding can be found from that view.
        setRootTag(view);
        // Marks everything dirty and schedules the first execution.
        invalidateAll();
    }
}
