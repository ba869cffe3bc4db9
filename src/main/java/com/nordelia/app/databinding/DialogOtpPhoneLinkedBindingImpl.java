/*
 * Turns an inflated OTP dialog view tree into a binding. mapBindings fills an indexed array, the
 * private constructor casts each slot into a base-class field, and one dirty flag tracks whether a
 * rebind is pending. Nothing is bound from data, so a rebind only clears that flag.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSTextView;

public class DialogOtpPhoneLinkedBindingImpl extends DialogOtpPhoneLinkedBinding  {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is absent because
        // mapBindings puts the root view there.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.center_view, 1);
        viewIdMap.put(R.id.layout, 2);
        viewIdMap.put(R.id.tv_ok, 3);
        viewIdMap.put(R.id.iv_close, 4);
    }

    /**
     * Starts at -1 and becomes 1 through invalidateAll in the constructor; 0 means no rebind is
     * pending.
     */
    private long dirtyFlags = -1;
    public DialogOtpPhoneLinkedBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 5 is the root in slot 0 plus the four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }
    private DialogOtpPhoneLinkedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[1]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[4]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[2]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[0]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[3]
            );
        // Clears the root's tag once mapBindings has used it to locate the root view.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks the new binding dirty and schedules its first rebind.
        invalidateAll();
    }

    /**
     * Keeps nothing: any id and value, null included, returns true and changes no state.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * There are no expressions to evaluate, so running the rebind only marks the binding clean,
     * which hasPendingBindings then reports as false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

}
