/*
 * Maps the register limit dialog's view tree into a five-slot array and hands four views to the
 * base class. The root slot goes into a private field of its own. A single dirty flag records a
 * pending rebind, and rebinding only clears it because nothing is bound from data.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSRecyclerView;
import com.nordelia.app.view.custom.GOSTextView;

public class DialogRegisterLimitBindingImpl extends DialogRegisterLimitBinding  {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_desc, 1);
        viewIdMap.put(R.id.rv_list, 2);
        viewIdMap.put(R.id.tv_log_in, 3);
        viewIdMap.put(R.id.iv_close, 4);
    }

    private long dirtyFlags = -1;
    /**
     * Root view from slot 0, cast to GOSConstraintLayout. Unlike the other views, it has no public
     * field in the base class.
     */
    private final com.nordelia.app.view.custom.GOSConstraintLayout rootLayout;

    public DialogRegisterLimitBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four ids mapped in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }
    private DialogRegisterLimitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.nordelia.app.view.custom.GOSImageView) bindings[4]
            , (com.nordelia.app.view.custom.GOSRecyclerView) bindings[2]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[1]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[3]
            );
        // Assigned after super returns, because the base constructor takes only the four public
        // views.
        this.rootLayout = (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Accepts every variable id and value by returning true without storing anything.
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
     * Only clears the dirty flag; no view property is written during a rebind.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

}
